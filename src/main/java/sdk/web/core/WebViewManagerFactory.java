/*
 * Zero-argument function that builds a new WebViewManager on each invoke; WebViewManager's Lazy
 * calls the shared INSTANCE once to create the singleton.
 */
package sdk.web.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebViewManagerFactory extends Lambda<WebViewManager> implements Function0<WebViewManager> {
    public static final WebViewManagerFactory INSTANCE = new WebViewManagerFactory();

    public WebViewManagerFactory() {
        super(0);
    }

    @Override
    public final WebViewManager invoke() {
        return new WebViewManager(null);
    }
}
