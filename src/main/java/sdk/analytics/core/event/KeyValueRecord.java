/*
 * Mutable record of a name, a value, a short level and a tag; the constructor stores its time
 * argument in tag.
 */
package sdk.analytics.core.event;

public class KeyValueRecord {
    public String name;
    public String value;
    public short level;
    public String tag;

    public KeyValueRecord(int id, String name, String value, short level, String time) {
        this.name = name;
        this.value = value;
        this.level = level;
        this.tag = time;
    }
}
