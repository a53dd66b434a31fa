package app.sdk.core.model.ad;

/**
 * A nested part of an ad config: its name and detail text.
 */
public class SubConfig {
    private String name;
    private String detail;

    public void setName(String name) {
        this.name = name;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
