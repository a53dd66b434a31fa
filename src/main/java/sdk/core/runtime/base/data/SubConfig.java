/*
 * Name and title pair whose toString builds JSON-like text by placing both values between quote
 * fragments.
 */
package sdk.core.runtime.base.data;

import ads.init.StringDecryptor;

public class SubConfig {
    private String name ;
    private String title;

    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setName(String name) {
        this.name = name;
    }
    @Override
    public String toString() {
        // Values are appended as they are, without escaping, and a null field appears as the text
        // null.
        return StringDecryptor.decode(new byte[]{},new byte[]{}) +
                this.name + "\"" +StringDecryptor.decode(new byte[]{},new byte[]{})+ this.title + "\"}";
    }
}
