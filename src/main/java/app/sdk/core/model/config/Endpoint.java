package app.sdk.core.model.config;

import app.sdk.core.model.ad.Group2;
import app.sdk.core.model.ad.ItemConfig;
import app.sdk.core.model.ad.RuleConfig;
import java.util.List;
import sdk.core.runtime.base.model.NetworkInfo;

/**
 * The config of one page: its timeouts, rules, items and groups. It stays fresh for its duration after it was read.
 */
public class Endpoint extends NetworkInfo {
    private String requestId;
    private long duration;
    private String host;
    private String url;
    private String domainError;
    private String token;
    private String domain;
    private String path;
    private boolean flagged;
    private long connectTimeout;
    private long writeTimeout;
    private long readTimeout;
    private int statusCode;
    private int limit;
    private int retryCount;
    private List<RuleConfig> items;
    private List<ItemConfig> entries;
    private List<Group2> rules;
    private final String name;
    private final long readAt = System.currentTimeMillis();

    public Endpoint(String name) {
        this.name = name;
    }

    public void onPathError(String requestId) {
        this.requestId = requestId;
    }

    public void onDurationChange(long duration) {
        this.duration = duration;
    }

    public void onHostError(String host) {
        this.host = host;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void onDomainError(String domainError) {
        this.domainError = domainError;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void onStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void onLimitChange(int limit) {
        this.limit = limit;
    }

    public void onRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setItems(List<RuleConfig> items) {
        this.items = items;
    }

    public void setEntries(List<ItemConfig> entries) {
        this.entries = entries;
    }

    public void setRules(List<Group2> rules) {
        this.rules = rules;
    }

    public boolean isFresh() {
        return System.currentTimeMillis() - readAt < duration;
    }

    public boolean isEmpty() {
        return (rules == null || rules.isEmpty()) && (entries == null || entries.isEmpty());
    }

    // Read by the page loader: connect/write/read timeouts are its sync, group and total timeouts.
    public long getSyncTimeout() { return connectTimeout; }
    public long getGroupTimeout() { return writeTimeout; }
    public long getTimeout() { return readTimeout; }
    public boolean isFlagged() { return flagged; }
    public List<RuleConfig> getRules() { return items; }
    public List<Group2> getGroups() { return rules; }
    public List<ItemConfig> getBottomItems() { return entries; }
    public String getId() { return requestId; }
    public String getPageName() { return name; }
    public String getPolicyId() { return token; }
    public String getBucket() { return domain; }
    public String getSource() { return path; }
}
