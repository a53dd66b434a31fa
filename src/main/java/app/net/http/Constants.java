package app.net.http;

import ads.init.StringDecryptor;

/**
 * Holds three string constants whose values StringDecryptor.decode produces from byte arrays when
 * the class is first initialized.
 */
public class Constants {
    public static final String PRIMARY_VALUE = StringDecryptor.decode(new byte[]{
    }, new byte[]{});
    public static final String SECONDARY_VALUE = StringDecryptor.decode(new byte[]{
    }, new byte[]{});
    public static final String TERTIARY_VALUE = StringDecryptor.decode(new byte[]{
    }, new byte[]{});
}
