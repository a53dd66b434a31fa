/*
 * Holds a state code, an enabled flag and a timestamp read from a JSON string, and tells
 * java.util.Observable observers when they change. The constructor fills the fields once. update
 * replaces all three fields and setState replaces one, and each marks the object changed before
 * notifying so that observers actually fire. toJson writes the fields back out and adds the
 * derived isActive flag.
 */
package sdk.billing.core;

import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行为设置
 */
public class BehaviorSettings extends Observable {

    static {
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }
    private int state =0;
    private boolean enabled=false;
    private long timestamp;


    public BehaviorSettings(String data) {
        try {
            // optInt, optLong and optBoolean return 0, 0 and false for absent keys, and the catch
            // swallows malformed input, so bad data leaves state 0, timestamp 0 and enabled false.
            JSONObject json = new JSONObject(data);
            state = json.optInt(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
            timestamp = json.optLong(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
            enabled = json.optBoolean(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException ignored) {
        }
    }


    private void notifyChanged(String key) {
        // Observable.notifyObservers does nothing unless setChanged was called first.
        setChanged();
        notifyObservers(key);
    }

    public int getState() {
        return this.state;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean isActive() {
        return state==1;
    }

    public void update(int putState, boolean putEnabled, long putTimestamp) {
        this.state=putState;
        this.enabled=putEnabled;
        this.timestamp=putTimestamp;
        setChanged();
        // Notifies with a null argument, unlike setState which passes a key, so observers cannot
        // tell which field changed.
        notifyObservers();
    }

    public String toJson() {
        JSONObject data = new JSONObject();
        try {

            data.put(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), this.state);
            data.put(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), isActive());
            data.put(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), this.timestamp);
            data.put(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), this.enabled);  //记录原始的开闭状态
        } catch (JSONException e) {
            return ByteArrayHelper.decode(new byte[]{}, new byte[]{});
        }
        return data.toString();
    }


    public void setState(int state){
        this.state=state;
        notifyChanged(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));  //变更状态
    }


}
