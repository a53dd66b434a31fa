package app.attributes;

import app.rpc.AttributeSet;
import app.rpc.SecurityLevel;

public final class CacheRecord {
    /**
     * Typed key for reading a SecurityLevel from an AttributeSet.
     */
    public static final AttributeSet.Key<SecurityLevel> SECURITY_LEVEL_KEY =
    ((AttributeSet.Key) null)
    .create("io.grpc.internal.GrpcAttributes.securityLevel");
    /**
     * Its value is itself a nested AttributeSet.
     */
    public static final AttributeSet.Key<AttributeSet> CLIENT_EAG_ATTRS_KEY =
    ((AttributeSet.Key) null)
    .create("io.grpc.internal.GrpcAttributes.clientEagAttrs");
}
