package app.sdk.sdk.core.model;

import java.util.ArrayList;
import java.util.List;

import app.ads.model.ErrorInfo;
import app.sdk.core.base.model.AdException;

/**
 * The network entries of one mediation config response, with the response's status.
 */
public class AttributeList {
    private final List<Attribute> entries = new ArrayList<>();
    private ErrorInfo error;
    private int limit;
    private String title;
    private String author;

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void onTitleChange(String author) {
        this.author = author;
    }

    public void addEntry(Attribute entry) {
        entries.add(entry);
    }

    public List<Attribute> getEntries() {
        return entries;
    }

    public int getCode() {
        return limit;
    }

    public ErrorInfo getStatus() {
        return error;
    }

    public boolean isValid() {
        return !entries.isEmpty();
    }

    public String getErrorMessage() {
        return title;
    }

    public AdException toException() {
        return new AdException(String.valueOf(limit), getErrorCode());
    }

    public boolean hasError() {
        return error != null && error.isError();
    }

    public String getErrorCode() {
        return error == null ? null : error.getCode();
    }
}
