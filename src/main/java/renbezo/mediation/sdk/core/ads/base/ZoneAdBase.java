package renbezo.mediation.sdk.core.ads.base;

import java.util.Map;

/**
 * What a zone-based network adapter gives: the members the subclass writes (it loads in
 * initialize(Map) and reports through the request's callback and its eventListener). Each
 * format's base stands on the runtime's base of that format and keeps the fields.
 */
public interface ZoneAdBase {
    void initialize(Map<String, Object> extras);

    String getKey();

    String getSdkVersion();

    String getAdapterVersion();

    void destroy();
}
