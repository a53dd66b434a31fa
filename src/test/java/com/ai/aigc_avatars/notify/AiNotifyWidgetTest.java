package com.ai.aigc_avatars.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.ai.aigc_avatars.MainActivity;
import com.ai.aigc_avatars.notify.widget.AiNotifyWidget;
import com.lantador.picture.drawai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AiNotifyWidgetTest {
    @Test
    public void updateSetsTheViewsAndEachOpensMainActivityWithNotifySource() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(AiNotifyWidget.class, R.layout.layout_ai_widget_notify);
        View root = null;
        for (int i = 0; i < 200 && (root == null || !root.findViewById(R.id.iv_logo).hasOnClickListeners()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            root = widgets.getViewFor(id);
        }
        for (int viewId : new int[]{R.id.drawing_tool, R.id.ai_picture_tool, R.id.iv_logo, R.id.ll_text}) {
            assertTrue(root.findViewById(viewId).performClick());
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(started.getBooleanExtra("notify_source", false));
        }
    }
}
