/*
 * Maps each component class to the Provider that supplies it, built once from a set of
 * Registration pairs passed to the constructor. Each Registration holds one class and one
 * provider, and the runtime copies them into its own HashMap.
 */
package mlkit.common.component;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ComponentRuntime {

    /**
     * Keyed by component class, so if two registrations share a class, the one iterated last
     * replaces the other.
     */
    private final Map<Class<? extends RegisteredComponent>, Provider<?>> components;

    @KeepForSdk
    public ComponentRuntime(@RecentlyNonNull Set<Registration> registrations) {
        this.components = new HashMap<>();
        for (Registration registration : registrations) {
            components.put(registration.getComponentClass(), registration.getProvider());
        }
    }

    @KeepForSdk
    public static class Registration {

        private final Class<? extends RegisteredComponent> componentClass;
        private final Provider<?> provider;

        @KeepForSdk
        public <RemoteT extends RegisteredComponent> Registration(@RecentlyNonNull Class<RemoteT> componentClass, @RecentlyNonNull Provider<?> provider) {
            this.componentClass = componentClass;
            this.provider = provider;
        }

        final Class<? extends RegisteredComponent> getComponentClass() {
            return componentClass;
        }

        final Provider<?> getProvider() {
            return provider;
        }
    }
}
