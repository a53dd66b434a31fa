/*
 * A BaseResponse that also carries one PurchaseDetail. Its toString prints that detail (or "null")
 * and then the inherited code, tag, message and error. An apostrophe follows the tag and the
 * message, and a closing brace ends the text.
 */
package sdk.billing.core.response.purchase;

import sdk.billing.core.ByteArrayHelper;
import sdk.billing.core.client.BaseResponse;

import androidx.annotation.NonNull;

public final class PurchaseResponse extends BaseResponse {
    public PurchaseDetail purchaseDetail;

    @Override
    @NonNull
    public final String toString() {
        return ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + purchaseDetail + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + this.code + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + this.tag + '\'' + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + this.message + '\'' + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + this.error + '}';
    }
}
