package app.adapter.registry;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.adapter.core.base.AdManager;
import app.adapter.core.base.AdapterRegistry;
import app.adapter.core.base.info.ResultCallback;
import sdk.core.runtime.base.module.loader.InitTask;

@RunWith(RobolectricTestRunner.class)
public class MediationManagerTest {
    /** The app has started mediation; a second start reports the adapter class missing from the build. */
    @Test
    public void missingAdapterClassFailsTheStart() {
        Application app = RuntimeEnvironment.getApplication();
        String[] result = new String[1];
        MediationManager.getInstance().initialize(app, new InitCallback() {
            @Override
            public void onSuccess() {
                result[0] = "success";
            }

            @Override
            public void onFailure(String message) {
                result[0] = message;
            }
        }, Collections.singletonList("home"));
        assertEquals("app.adapter.core.source.custom.AdLoadCallback", result[0]);
    }

    /** Adapters whose classes are in the build start, and the start succeeds. */
    @Test
    public void presentAdapterClassesStart() {
        Map<String, ResultCallback> info = new HashMap<>();
        info.put("", new ResultCallback(String.class.getName(), "", ""));
        AdapterRegistry.registerAll(info);
        String[] result = new String[1];
        AdManager.getInstance().start(RuntimeEnvironment.getApplication(), new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
                result[0] = "success";
            }

            @Override
            public void onFailure(String error) {
                result[0] = error;
            }
        });
        assertEquals("success", result[0]);
    }
}
