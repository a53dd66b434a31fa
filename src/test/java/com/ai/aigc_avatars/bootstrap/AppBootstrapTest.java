package com.ai.aigc_avatars.bootstrap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ai.aigc_avatars.DartSide;
import com.ai.aigc_avatars.policy.StartupPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The start runs AppBootstrap: privacy accepted opens the startup gate; the WebView lock is kept. */
@RunWith(RobolectricTestRunner.class)
public class AppBootstrapTest {
    @Test
    public void startAcceptsPrivacyAndKeepsAFreeWebViewLock() throws Exception {
        Application app = (Application) DartSide.start().activity.getApplication();
        assertTrue(StartupPolicy.isAllowed(app));
        File lock = new File(app.getDataDir(), "app_webview/webview_data.lock");
        assertTrue(lock.getParentFile().mkdirs() | lock.createNewFile());
        AppBootstrap.INSTANCE.setupWebViewDataDir(app);
        assertTrue(lock.exists());
        app.getSharedPreferences("app_startup", 0).edit().clear().commit();
        assertFalse(StartupPolicy.isAllowed(app));
    }
}
