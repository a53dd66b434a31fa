/*
 * Holds two key constants, each decoded once by ByteStringDecoder when the class is initialized.
 */
package sdk.analytics.core.event;

import app.sdk.core.util.ByteStringDecoder;

public class StorageKeys {
  public static final String PRIMARY_KEY = ByteStringDecoder.decode(new byte[]{});
  public static final String SECONDARY_KEY = ByteStringDecoder.decode(new byte[]{});
}
