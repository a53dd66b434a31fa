/*
 * Plain public-field holder for one purchase's details. Its toString joins labels from
 * ByteArrayHelper with each field value, puts an apostrophe after the order id, package name and
 * product id, and ends the signature with "'}".
 */
package sdk.billing.core.response.purchase;

import sdk.billing.core.ByteArrayHelper;

public final class PurchaseDetail {
    public int quantity;
    public long purchaseTime;
    public String signature;
    public String orderId;

    public String packageName;

    public String productId;

    public int purchaseState;

    @Override
    public final String toString() {
        return ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + orderId + '\'' + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + packageName + '\'' + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + productId + '\'' + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + purchaseState + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + quantity + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + purchaseTime + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + signature + "'}";
    }
}
