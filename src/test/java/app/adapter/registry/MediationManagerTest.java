package app.adapter.registry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.adapter.core.base.AdManager;
import app.adapter.core.base.AdapterRegistry;
import app.adapter.core.base.info.ResultCallback;
import app.ads.adapter.MintegralSplashAdapter;
import sdk.core.runtime.base.module.loader.InitTask;

@RunWith(RobolectricTestRunner.class)
public class MediationManagerTest {
    /** After the app's start the registry holds the last adapter put on the hidden ("") key. */
    @Test
    public void theStartRegistersTheAdaptersByClass() throws Exception {
        String name = AdapterRegistry.find("").getClassName();
        assertEquals(MintegralSplashAdapter.class.getName(), name);
        assertEquals(MintegralSplashAdapter.class, Class.forName(name));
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
