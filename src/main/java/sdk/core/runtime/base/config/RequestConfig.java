package sdk.core.runtime.base.config;

import java.io.Serializable;

/** The config of one ad request: which unit of which provider, under which config. */
public class RequestConfig implements Serializable {
    private String configId;
    private String configName;
    private String provider;
    private String url;
    private String adToken;

    public String getConfigId() { return configId; }
    public void setConfigId(String configId) { this.configId = configId; }
    public String getConfigName() { return configName; }
    public void setConfigName(String configName) { this.configName = configName; }
    public String getProvider() { return provider; }
    public void setProvider(String provider) { this.provider = provider; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getAdToken() { return adToken; }
    public void setAdToken(String adToken) { this.adToken = adToken; }
}
