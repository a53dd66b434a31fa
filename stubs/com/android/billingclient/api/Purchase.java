// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served: called members only.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A purchase read from its JSON, as the real class does; the stand-in client never makes one. */
public final class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    public String getOrderId() { return json.optString("orderId", null); }

    public String getPackageName() { return json.optString("packageName"); }

    public List<String> getProducts() {
        List<String> list = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) list.add(ids.optString(i));
        } else if (json.has("productId")) {
            list.add(json.optString("productId"));
        }
        return list;
    }

    public long getPurchaseTime() { return json.optLong("purchaseTime"); }

    public String getPurchaseToken() { return json.optString("purchaseToken", json.optString("token")); }

    /** 1 purchased, 2 pending (the JSON's own state 4 means pending, as in the real class). */
    public int getPurchaseState() {
        int state = json.optInt("purchaseState", 1);
        return state == 4 ? PurchaseState.PENDING : (state == 0 || state == 1 ? PurchaseState.PURCHASED : PurchaseState.UNSPECIFIED_STATE);
    }

    public int getQuantity() { return json.optInt("quantity", 1); }

    public boolean isAcknowledged() { return json.optBoolean("acknowledged", true); }

    public boolean isAutoRenewing() { return json.optBoolean("autoRenewing"); }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
