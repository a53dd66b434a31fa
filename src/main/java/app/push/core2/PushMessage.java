/*
 * Mutable push-message record filled by MessageParser; localId and status start at -1 when unset.
 */
package app.push.core2;

public class PushMessage {
    public long localId = -1;
    public String remoteId = null;
    public String contactId = "";
    public long remoteTime = 0;
    public String messageBody = null;
    public int status = -1;
    public long serverTime = 0;
    public int module = 0;
    public int messageType;
    public long expireTime;
}
