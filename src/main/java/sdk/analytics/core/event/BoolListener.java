package sdk.analytics.core.event;

/** Told a yes/no answer (attribution ready, network marker). */
public interface BoolListener {
    void onChanged(boolean value);
}
