package app.sdk.core.config.service.util.codec;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.adapter.registry.StringDecoder;

/** Splits a request's page ids at the separator SyncCache joins them with. */
public final class UrlSplitter {
    private UrlSplitter() {
    }

    public static List<String> split(String ids) {
        String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (TextUtils.isEmpty(separator)) {
            return Collections.singletonList(ids);
        }
        return Arrays.asList(TextUtils.split(ids, java.util.regex.Pattern.quote(separator)));
    }
}
