package app.adapter.registry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import ads.loader.ExpressAdAdapter;
import app.adapter.core.base.AdManager;
import app.adapter.core.base.AdapterRegistry;
import app.adapter.core.base.info.ResultCallback;
import app.ads.adapter.MintegralSplashAdapter;
import sdk.core.runtime.base.module.loader.InitTask;

@RunWith(RobolectricTestRunner.class)
public class MediationManagerTest {
    /**
     * The registry keys are hidden (""): after the app's start the last put stands, AppStartup's
     * (it runs after MediationManager's start); MediationManager's own last put names the
     * Mintegral splash adapter. Each names a class of the build.
     */
    @Test
    public void theStartsRegisterTheAdaptersByClass() throws Exception {
        assertEquals(ExpressAdAdapter.class.getName(), AdapterRegistry.find("").getClassName());
        // an earlier app of this JVM may have completed the mediation start, which then returns at once
        Field done = MediationManager.class.getDeclaredField("initialized");
        done.setAccessible(true);
        done.set(MediationManager.getInstance(), false);
        MediationManager.getInstance().initialize(RuntimeEnvironment.getApplication(), null, Collections.emptyList());
        assertEquals(MintegralSplashAdapter.class.getName(), AdapterRegistry.find("").getClassName());
    }

    /** An adapter class that is not in the build (the HuaWei ones) is skipped: the start succeeds. */
    @Test
    public void aMissingAdapterClassIsSkipped() {
        AdapterRegistry.registerAll(Collections.singletonMap("",
                new ResultCallback("org.syvato.mediation.source.HuaWei.HuaWeiInitManager", "", "")));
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
