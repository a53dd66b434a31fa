/*
 * Stateless class whose only constructor takes a ReferenceCleaner argument.
 */
package mlkit.common.concurrent;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class Component {
    public Component(@RecentlyNonNull ReferenceCleaner cleaner) {
    }
}
