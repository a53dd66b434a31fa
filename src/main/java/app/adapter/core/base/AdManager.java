package app.adapter.core.base;

import app.adapter.core.base.info.ResultCallback;
import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;
import sdk.core.runtime.base.module.DeviceInfo;
import sdk.core.runtime.base.module.loader.InitTask;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts the registered network adapters and hands the adapter configs the server gives to the
 * network starts ({@link AppContext#loaderConfigs}).
 */
public final class AdManager {
    public static final Map<String, Attribute> adapters = new ConcurrentHashMap<>();
    private static final List<DeviceInfo> listeners = new ArrayList<>();
    private static volatile List<String> names;
    private static volatile AdManager instance;
    private Context context;

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public static void setNames(List<String> list) {
        names = list;
    }

    public static void addListener(DeviceInfo listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setAdapters(Map<String, Attribute> map) {
        AppContext.loaderConfigs.putAll(map);
    }

    /** Registers the adapters of a start's map (AppStartup's) and starts them as {@link #start} does. */
    public void initialize(Context context, Map<String, ResultCallback> map, ads.init.InitCallback callback) {
        init(context);
        AdapterRegistry.registerAll(map);
        start(context, new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Loads every registered adapter class by name and starts those that are init tasks.
     * An adapter class that is not in the build is skipped.
     */
    public void start(Context context, InitTask.CompletionListener listener) {
        List<InitTask> tasks = new ArrayList<>();
        for (ResultCallback info : AdapterRegistry.getAll()) {
            Class<?> type;
            try {
                type = Class.forName(info.getClassName());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            if (InitTask.class.isAssignableFrom(type)) {
                try {
                    Constructor<?> constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    tasks.add((InitTask) constructor.newInstance());
                } catch (ReflectiveOperationException e) {
                    listener.onFailure(info.getClassName());
                    return;
                }
            }
        }
        if (tasks.isEmpty()) {
            listener.onSuccess();
            return;
        }
        AtomicInteger left = new AtomicInteger(tasks.size());
        InitTask.CompletionListener each = new InitTask.CompletionListener() {
            private volatile boolean failed;

            @Override
            public void onSuccess() {
                if (left.decrementAndGet() == 0 && !failed) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(String error) {
                if (!failed) {
                    failed = true;
                    listener.onFailure(error);
                }
            }
        };
        for (InitTask task : tasks) {
            task.initLoader(context, adapters.get(task.getName()), each);
        }
    }
}
