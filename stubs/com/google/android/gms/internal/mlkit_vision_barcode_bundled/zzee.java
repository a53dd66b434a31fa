// Stands in for ML Kit's bundled barcode internals: zzee is protobuf-lite's GeneratedMessageLite.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class zzee<MessageType extends zzee<MessageType, BuilderType>, BuilderType extends zzdy<MessageType, BuilderType>> {
    private static final Map<Class<?>, zzee<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    // The message's dispatch: 1 memoized is-initialized, 2 set it, 3 message info,
    // 4 new mutable instance, 5 new builder, 6 default instance.
    protected abstract Object zzg(int method, Object arg0, Object arg1);

    public final BuilderType zzF() {
        return (BuilderType) zzg(5, null, null);
    }

    protected static <T extends zzee<?, ?>> void zzS(Class<T> type, T defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    // The schema stays as given; nothing here reads it.
    protected static Object zzR(zzee<?, ?> defaultInstance, String info, Object[] objects) {
        return new Object[]{defaultInstance, info, objects};
    }

    protected static zzej zzL() {
        return zzej.EMPTY;
    }

    protected static zzej zzM(zzej list) {
        return list.zzd(Math.max(10, list.size() * 2));
    }

    protected static <E> zzem<E> zzO() {
        return zzem.empty();
    }

    protected static <E> zzem<E> zzP(zzem<E> list) {
        return list.zzd(Math.max(10, list.size() * 2));
    }

    // The schema is hidden, so the message's own fields are its fields.
    private List<Field> fields() {
        List<Field> fields = new ArrayList<>();
        for (Field field : getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    final void copyInto(MessageType target) {
        try {
            for (Field field : fields()) {
                field.set(target, field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    final void makeImmutable() {
        try {
            for (Field field : fields()) {
                Object value = field.get(this);
                if (value instanceof zzem) {
                    ((zzem<?>) value).zzb();
                } else if (value instanceof zzej) {
                    ((zzej) value).zzb();
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
