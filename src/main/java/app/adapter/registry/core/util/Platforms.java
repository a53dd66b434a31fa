package app.adapter.registry.core.util;

import app.adapter.core.base.info.ResultCallback;
import sdk.core.runtime.base.module.loader.InitTask;

import java.lang.reflect.Constructor;

/** A new instance of a registered network class of the given type; null when none is registered, in the build or of that type. */
public final class Platforms {
    public static InitTask create(ResultCallback info) {
        return create(info, InitTask.class);
    }

    public static <T> T create(ResultCallback info, Class<T> type) {
        if (info == null) {
            return null;
        }
        try {
            Constructor<?> constructor = Class.forName(info.getClassName()).getDeclaredConstructor();
            constructor.setAccessible(true);
            Object instance = constructor.newInstance();
            return type.isInstance(instance) ? type.cast(instance) : null;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
