/*
 * Creates objects from fully qualified class names by calling their no-argument constructor. The
 * constructor is made accessible first, so private ones work too. Both factories return null for
 * an empty name or for any failure.
 */
package app.device;

import ads.init.StringDecryptor;
import ads.loader.core.report.AdNetworkInitializer;
import ads.loader.core.report.ReportScheduler;

import android.text.TextUtils;

import java.lang.reflect.Constructor;

public final class ReflectionFactory {

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public static AdNetworkInitializer createInitializer(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        try {
            // Because Throwable is caught, a missing class, a missing no-argument constructor, an
            // exception thrown by the constructor, or a class that is not an AdNetworkInitializer
            // all give null with nothing logged.
            Class<?> clazz = Class.forName(source);
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (AdNetworkInitializer) constructor.newInstance();
        } catch (Throwable t) {
            return null;
        }
    }

    public static ReportScheduler createModule(String fullPath) {
        if (TextUtils.isEmpty(fullPath)) return null;
        try {
            // asSubclass checks the type before anything is constructed, so a wrong class fails
            // here without running its constructor. Failures print a trace and fall through to
            // null.
            Class<? extends ReportScheduler> clazz = Class.forName(fullPath).asSubclass(ReportScheduler.class);
            Constructor<? extends ReportScheduler> declaredConstructor = clazz.getDeclaredConstructor();
            declaredConstructor.setAccessible(true);
            return declaredConstructor.newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

}
