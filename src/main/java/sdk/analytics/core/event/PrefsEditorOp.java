/*
 * A ReportScheduler callback holding a SharedPreferences editor, its preferences and an integer
 * mode; the constructor only stores these three and performs no writes.
 */
package sdk.analytics.core.event;

import android.content.SharedPreferences;

public class PrefsEditorOp implements ReportScheduler.Callback {
    public final SharedPreferences.Editor editor;
    public final SharedPreferences preferences;
    public final int mode;

    public PrefsEditorOp(ReportScheduler reportScheduler, SharedPreferences.Editor editor, SharedPreferences preferences, int mode) {
        this.editor = editor;
        this.preferences = preferences;
        this.mode = mode;
    }
}
