// Stand-in for the Android SDK's compile-time annotation androidx.annotation.RecentlyNonNull
// (it ships in the SDK's android.jar, not in a served artifact).
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
