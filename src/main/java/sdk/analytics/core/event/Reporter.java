package sdk.analytics.core.event;

/**
 * The report side of the SDK: the log thread (the app state monitor's) the module loggers
 * dispatch to, and the payload encoding. {@link Holder#INSTANCE} is null until {@link #start()} runs; until then events are
 * dropped.
 */
public class Reporter {
    public final EventLogger dispatcher;

    public Reporter(EventLogger dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static class Holder {
        public static volatile Reporter INSTANCE;
    }

    public static synchronized Reporter start() {
        if (Holder.INSTANCE == null) {
            Holder.INSTANCE = new Reporter(AppStateMonitor.InstanceHolder.instance.eventHandler);
        }
        return Holder.INSTANCE;
    }

    /** The payload encoding: no key is known here, so the bytes pass as they stand. */
    public byte[] encode(byte[] data) {
        return data;
    }
}
