/*
 * The constructor ignores the component container and only calls zzqk.zzb with the string
 * "common".
 */
package com.google.mlkit.common.internal.OOOO;

import com.google.android.gms.internal.mlkit_common.zzqk;

import com.google.firebase.components.ComponentContainer;

public final class OOOO {
    public OOOO(ComponentContainer componentContainer) {
        zzqk.zzb("common");
    }
}
