/*
 * Keeps the user's subscription status and tells java.util.Observable observers which field
 * changed. state starts from VipManager's stored purchase count, and setState writes each change
 * back there. state, autoSubscribe and endTime notify observers with their field name, but only
 * when the new value differs; vipType and redeemType change without notifying. toJson returns a
 * snapshot that includes the derived isVip and isRedeemVip flags.
 */
package com.ai.vip;

import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public final class VipState extends Observable {
    private int state;
    private boolean autoSubscribe;
    private int vipType;
    private int redeemType;
    private long endTime;
    
    public VipState() {
        this.state = VipManager.INSTANCE.getPurchaseCount();
        this.redeemType = 1;
    }
    
    private void notifyStateChanged(String key) {
        // setChanged has to come first, because Observable's notifyObservers does nothing
        // otherwise. Observers receive the changed field's name as the argument.
        setChanged();
        notifyObservers(key);
    }
    
    public final boolean isRedeemVip() {
        // Requires state 1, like isVip, and a redeemType other than -1. With the constructor's
        // default of 1, any VIP counts as a redeem VIP until setRedeemType(-1) is called.
        return state == 1 && redeemType != -1;
    }
    
    public final String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("state", state);
            json.put("isVip", isVip());
            json.put("vipType", vipType);
            json.put("isRedeemVip", isRedeemVip());
            json.put("endTime", endTime);
            json.put("autoSubscribe", autoSubscribe);
            return json.toString();
        } catch (JSONException e) {
            // JSONException is a checked exception; sneakyThrow rethrows it unchanged without a
            // throws clause. The return type only lets this line read as a throw, since
            // sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }
    
    public final boolean isVip() {
        return state == 1;
    }
    
    public final int getState() { 
        return state;
    }
    
    public final void setAutoSubscribe(boolean b) {
        if (autoSubscribe == b) return;
        autoSubscribe = b;
        notifyStateChanged("autoSubscribe");
    }
    
    public final void setRedeemType(int type) {
        redeemType = type;
    }
    
    public final void setState(int s) {
        if (state == s) return;
        state = s;
        // The new value is saved through VipManager before observers run, so a listener that reads
        // the purchase count sees the new value.
        VipManager.INSTANCE.setPurchaseCount(s);
        notifyStateChanged("state");
    }
    
    public final void setVipType(int type) {
        vipType = type;
    }
    
    public final void setEndTime(long time) {
        if (endTime == time) return;
        endTime = time;
        notifyStateChanged("endTime");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original exception is thrown
        // as it is.
        throw (T) thrown;
    }
}
