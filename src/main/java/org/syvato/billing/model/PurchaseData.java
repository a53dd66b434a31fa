package org.syvato.billing.model;

/** What a purchase carries back from the store: signature and the purchase's own JSON. */
public class PurchaseData {
    private final String signature;
    private final String receiptData;

    public PurchaseData(String signature, String receiptData) {
        this.signature = signature;
        this.receiptData = receiptData;
    }

    public String getSignature() {
        return signature;
    }

    public String getReceiptData() {
        return receiptData;
    }

    /** The store fills no order, token or package into a purchase started from the app: all null. */
    public String getOrderId() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String getPackageName() {
        return null;
    }
}
