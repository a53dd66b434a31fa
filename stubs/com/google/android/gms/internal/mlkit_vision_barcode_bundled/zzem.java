// Stands in for ML Kit's bundled barcode internals: zzem is protobuf-lite's ProtobufList.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public final class zzem<E> extends AbstractList<E> implements RandomAccess {
    private static final zzem<Object> EMPTY = new zzem<>(new ArrayList<>(0), false);
    private final List<E> items;
    private boolean modifiable;

    private zzem(List<E> items, boolean modifiable) {
        this.items = items;
        this.modifiable = modifiable;
    }

    static <E> zzem<E> empty() {
        return (zzem<E>) EMPTY;
    }

    public boolean zzc() {
        return this.modifiable;
    }

    void zzb() {
        this.modifiable = false;
    }

    zzem<E> zzd(int capacity) {
        List<E> copy = new ArrayList<>(Math.max(capacity, this.items.size()));
        copy.addAll(this.items);
        return new zzem<>(copy, true);
    }

    @Override
    public void add(int index, E element) {
        if (!this.modifiable) {
            throw new UnsupportedOperationException();
        }
        this.items.add(index, element);
        this.modCount++;
    }

    @Override
    public E get(int index) {
        return this.items.get(index);
    }

    @Override
    public int size() {
        return this.items.size();
    }
}
