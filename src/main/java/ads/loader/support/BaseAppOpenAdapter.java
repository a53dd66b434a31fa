package ads.loader.support;

import ads.loader.core.AdapterSettings;

/** The app-open format: the same extras, callbacks and record as the other full-screen adapters. */
public abstract class BaseAppOpenAdapter extends AdapterSettings {
}
