/*
 * Serves as a UrlProvider whose base URL is the key of one process-wide AppKeyHolder, built from
 * the wrapped provider on the first getBaseUrl call.
 */
package sdk.analytics.core.event;

import app.referrer.AppContextHolder;

public class SingletonValueHolder implements UrlProvider {
    public final UrlProvider source;

    public SingletonValueHolder(UrlProvider source) {
        super();
        this.source = source;

        // The source must also be a UserAgentProvider, or this cast throws ClassCastException.
        UserAgentProvider userAgentProvider = (UserAgentProvider) source;
        userAgentProvider.prepare();
        userAgentProvider.getPlatform();
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public String getBaseUrl() {
        UrlProvider provider = this.source;
        if (AppKeyHolder.instance == null) {
            synchronized (AppKeyHolder.class) {
                // Checked again under the class lock so concurrent first calls build only one
                // holder.
                if (AppKeyHolder.instance == null) {
                    AppContextHolder.getContext();
                    AppKeyHolder.instance = new AppKeyHolder(provider);
                }
            }
        }
        return AppKeyHolder.instance.key;
    }
}
