package sdk.core.runtime.base.report;

import java.util.ArrayList;
import java.util.List;

/** Keeps the runtime's reports: started ones until they finish, then the finished ones. */
public final class ReportManager {

    private static final int MAX_FINISHED = 100;
    private static final ReportManager INSTANCE = new ReportManager();

    private final List<ReportRecord> started = new ArrayList<>();
    private final List<ReportRecord> finished = new ArrayList<>();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startReport(ReportRecord record) {
        if (record != null) started.add(record);
    }

    public synchronized void finishReport(ReportRecord record) {
        if (record == null) return;
        started.remove(record);
        record.setEndTime(System.currentTimeMillis());
        finished.add(record);
        if (finished.size() > MAX_FINISHED) finished.remove(0);
    }

    public synchronized List<ReportRecord> getFinished() {
        return new ArrayList<>(finished);
    }
}
