package app.sdk.core.model.ad;

import app.ads.model.ErrorInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad configs of one config response, with its status.
 */
public class ApiData {
    private int code;
    private String author;
    private String title;
    private ErrorInfo error;
    private final List<AdConfig2> configs = new ArrayList<>();

    public void setCode(int code) {
        this.code = code;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public ErrorInfo getStatus() {
        return error;
    }

    public List<AdConfig2> getData() {
        return configs;
    }

    public void addConfig(AdConfig2 config) {
        configs.add(config);
    }
}
