/*
 * A static facade that routes every decode call through one shared NativeStringCodec, created when
 * the class loads.
 */
package ads.mediation.adapter;

import codec.text.runtime.impl.internal.NativeStringCodec;

public final class StringDecoder {

	private static final NativeStringCodec decoder = new NativeStringCodec();

	public static String decode(byte[] salt, byte[] data) {
		return decoder.decode(salt, data);
	}
}
