package sdk.analytics.core.batch;

import java.util.List;

/** A batch of records waiting for the app state monitor. */
public class PendingBatch {
    public List<Object> records;
}
