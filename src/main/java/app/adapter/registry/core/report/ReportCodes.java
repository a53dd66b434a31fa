package app.adapter.registry.core.report;

/** The codes a page loader writes into its reports: how an ad was had, the loader's stage, the group it came from. */
public final class ReportCodes {
    public enum LoadType {
        CACHE("cache"), NETWORK("network");

        public final String value;

        LoadType(String value) {
            this.value = value;
        }
    }

    public enum Stage {
        RUNNING(0), FINISHED(1);

        public final int value;

        Stage(int value) {
            this.value = value;
        }
    }

    public enum GroupType {
        PRIORITY(1), BOTTOM(2), FALLBACK(3);

        public final int value;

        GroupType(int value) {
            this.value = value;
        }
    }
}
