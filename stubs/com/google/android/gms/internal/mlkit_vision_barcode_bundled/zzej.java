// Stands in for ML Kit's bundled barcode internals: zzej is protobuf-lite's FloatList.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.RandomAccess;

public final class zzej extends AbstractList<Float> implements RandomAccess {
    static final zzej EMPTY = new zzej(new float[0], 0, false);
    private float[] values;
    private int size;
    private boolean modifiable;

    private zzej(float[] values, int size, boolean modifiable) {
        this.values = values;
        this.size = size;
        this.modifiable = modifiable;
    }

    public boolean zzc() {
        return this.modifiable;
    }

    void zzb() {
        this.modifiable = false;
    }

    zzej zzd(int capacity) {
        return new zzej(Arrays.copyOf(this.values, Math.max(capacity, this.size)), this.size, true);
    }

    public void zzg(float value) {
        if (!this.modifiable) {
            throw new UnsupportedOperationException();
        }
        if (this.size == this.values.length) {
            this.values = Arrays.copyOf(this.values, this.size * 3 / 2 + 1);
        }
        this.values[this.size++] = value;
    }

    @Override
    public Float get(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return this.values[index];
    }

    @Override
    public int size() {
        return this.size;
    }
}
