package sdk.analytics.core.event;

import sdk.common.base.util.StringDecoder;

public class StorageKeys {
  public static final String PRIMARY_KEY = StringDecoder.decode(new byte[]{});
  public static final String SECONDARY_KEY = StringDecoder.decode(new byte[]{});
}
