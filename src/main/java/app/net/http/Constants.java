package app.net.http;

import app.net.http.codec.ByteStringDecoder;

public class Constants {
    public static final String PRIMARY_VALUE = ByteStringDecoder.decode(new byte[]{
    });
    public static final String SECONDARY_VALUE = ByteStringDecoder.decode(new byte[]{
    });
    public static final String TERTIARY_VALUE = ByteStringDecoder.decode(new byte[]{
    });
}
