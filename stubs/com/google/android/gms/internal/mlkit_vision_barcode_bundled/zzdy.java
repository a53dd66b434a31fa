// Stands in for ML Kit's bundled barcode internals: zzdy is protobuf-lite's GeneratedMessageLite.Builder.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public abstract class zzdy<MessageType extends zzee<MessageType, BuilderType>, BuilderType extends zzdy<MessageType, BuilderType>> {
    protected MessageType zza;
    protected boolean zzb;

    protected zzdy(MessageType defaultInstance) {
        this.zza = (MessageType) defaultInstance.zzg(4, null, null);
    }

    // Copy-on-write: a new mutable instance takes the fields of the built one.
    protected void zzo() {
        MessageType copy = (MessageType) this.zza.zzg(4, null, null);
        this.zza.copyInto(copy);
        this.zza = copy;
    }

    public final MessageType zzl() {
        if (!this.zzb) {
            this.zza.makeImmutable();
            this.zzb = true;
        }
        return this.zza;
    }
}
