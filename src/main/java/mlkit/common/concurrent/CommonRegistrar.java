/*
 * Singleton ComponentFactory that wraps the Context from the component container in a
 * ContextHolder, and the private constructor leaves INSTANCE as its only instance.
 */
package mlkit.common.concurrent;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class CommonRegistrar implements ComponentFactory {
    public static final CommonRegistrar INSTANCE = new CommonRegistrar();

    private CommonRegistrar() {
    }

    @Override
    public final Object create(ComponentContainer provider) {
        return new ContextHolder(provider.get(Context.class));
    }
}
