/*
 * Immutable holder whose only state is the token given to its constructor.
 */
package sdk.core.runtime.base.data;

public final class TokenHolder{
    private String token;

    public TokenHolder(String token, String region, String secret) {
        this.token = token;
    }
    public final String getToken() {
        return token;
    }

}
