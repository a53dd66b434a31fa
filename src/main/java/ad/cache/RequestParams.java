package ad.cache;

/** The request parameters shared by every ad config. */
public final class RequestParams {
    public static final RequestParams INSTANCE = new RequestParams();
    private String packageName = "";

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
