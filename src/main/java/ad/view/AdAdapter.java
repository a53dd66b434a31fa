/*
 * Base for view-side ad adapters. getChannel returns token when it is set, and otherwise a decoded
 * default. isReady is final and always returns false.
 */
package ad.view;

import ads.loader.core.report.ReportScheduler;
import ads.init.StringDecryptor;

public abstract class AdAdapter extends ReportScheduler {
    public String token;

    @Override
    public String getChannel() {
        return token == null ? StringDecryptor.decode(new byte[]{}, new byte[]{}) : token;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

}
