package sdk.core.runtime.base.model;

/** The network a request went out on. */
public class NetworkInfo {
    private String networkType;
    private String networkSubtype;
    private String country;
    private String ip;
    private String carrier;

    public String getNetworkType() { return networkType; }
    public void setNetworkType(String networkType) { this.networkType = networkType; }
    public String getNetworkSubtype() { return networkSubtype; }
    public void setNetworkSubtype(String networkSubtype) { this.networkSubtype = networkSubtype; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getCarrier() { return carrier; }
    public void setCarrier(String carrier) { this.carrier = carrier; }
}
