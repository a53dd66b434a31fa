package sdk.ads.adapter.impl.common.store;

import app.ads.scar.adapter.common.signals.ValueSupplier;

/**
 * The query infos kept per placement, shared by the signal collector (which stores them) and the
 * loaders (which read them).
 */
public class KeyedStore<T> extends ValueSupplier<T> {
}
