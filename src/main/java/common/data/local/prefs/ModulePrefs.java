package common.data.local.prefs;

import android.content.Context;

/** Small per-module settings: each module keeps its values in a preferences file of its name. */
public final class ModulePrefs {
    public static final ModulePrefs INSTANCE = new ModulePrefs();

    private ModulePrefs() {
    }

    public int getInt(String module, Context context, String key, int defaultValue) {
        return context.getSharedPreferences(module, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public void putInt(String module, Context context, String key, int value) {
        context.getSharedPreferences(module, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
