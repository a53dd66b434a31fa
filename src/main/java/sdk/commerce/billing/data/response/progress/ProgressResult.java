/*
 * Response that adds a list of ProgressCounter entries to the inherited code, tag, message and
 * error fields. toString joins decoded labels with each value; the list prints through its own
 * toString, with each entry in ProgressCounter form, and tag and message appear in single quotes.
 */
package sdk.commerce.billing.data.response.progress;

import ads.init.StringDecryptor;

import androidx.annotation.NonNull;

import java.util.List;

public final class ProgressResult extends sdk.billing.core.client.BaseResponse {
    public List<ProgressCounter> purchases;

    @NonNull
    @Override
    public final String toString() {
        return (StringDecryptor.decode(new byte[]{}, new byte[]{})
                + purchases + StringDecryptor.decode(new byte[]{}, new byte[]{})
                + code + StringDecryptor.decode(new byte[]{}, new byte[]{})
                + tag + "'" + StringDecryptor.decode(new byte[]{},
                new byte[]{}) + message + "'"
                + StringDecryptor.decode(new byte[]{}, new byte[]{})
                + error + '}');
    }
}
