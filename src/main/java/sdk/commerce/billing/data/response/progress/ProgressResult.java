package sdk.commerce.billing.data.response.progress;

import sdk.commerce.billing.StringCipher;

import androidx.annotation.NonNull;

import java.util.List;

public final class ProgressResult extends sdk.commerce.billing.base.BaseResult {
    public List<ProgressCounter> purchases;

    @NonNull
    @Override
    public final String toString() {
        return (StringCipher.decode(new byte[]{}, new byte[]{})
                + purchases + StringCipher.decode(new byte[]{}, new byte[]{})
                + code + StringCipher.decode(new byte[]{}, new byte[]{})
                + tag + "'" + StringCipher.decode(new byte[]{},
                new byte[]{}) + message + "'"
                + StringCipher.decode(new byte[]{}, new byte[]{})
                + error + '}');
    }
}
