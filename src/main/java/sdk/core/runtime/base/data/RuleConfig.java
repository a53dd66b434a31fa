/*
 * Serializable holder for a token, a secret and a region, read and written through plain
 * accessors.
 */
package sdk.core.runtime.base.data;

import java.io.Serializable;
import ads.init.StringDecryptor;

public class RuleConfig implements Serializable {
    static {
        StringDecryptor.decode(new byte[]{},new byte[]{});
    }

    private String token;

    private String secret;

    private String region;



    public String getRegion() {
        return region;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }


    public String getSecret() {
        return secret;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppId(String app_id) {
    }

    public void setEndpoint(String endpoint) {
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setExpiry(double expiry) {
    }

    public void setUserId(String l) {
    }

    @Override
    public String toString() {
        // Object's default form prints only the class name and hash code, so the token and secret
        // values don't appear in the output.
        return super.toString();
    }


}
