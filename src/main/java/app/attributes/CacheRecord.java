/*
 * Holds two constant gRPC attribute keys: one for a security level and one for nested attributes.
 */
package app.attributes;

import io.grpc.Attributes;
import io.grpc.SecurityLevel;

public final class CacheRecord {
    public static final Attributes.Key<SecurityLevel> SECURITY_LEVEL_KEY =
    ((Attributes.Key) null)
    .create("io.grpc.internal.GrpcAttributes.securityLevel");
    public static final Attributes.Key<Attributes> CLIENT_EAG_ATTRS_KEY =
    ((Attributes.Key) null)
    .create("io.grpc.internal.GrpcAttributes.clientEagAttrs");
}
