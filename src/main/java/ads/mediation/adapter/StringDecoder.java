package ads.mediation.adapter;

import obfuscation.runtime.strings.codec.impl.StringCodec;

public final class StringDecoder {

	private static final StringCodec decoder = new StringCodec();

	public static String decode(byte[] salt, byte[] data) {
		return decoder.decode(salt, data);
	}
}
