package com.dalvario.qrcode.recognition_qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.ai.aigc_avatars.DartSide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
    private final DartSide dart = DartSide.start();
    private final AtomicReference<Object> reply = new AtomicReference<>();
    private Intent started;

    private ActivityController<QrCodeActivity> scan(String text) throws Exception {
        File png = new File(dart.activity.getCacheDir(), "qr.png");
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        dart.activity.getFlutterEngine().getDartExecutor().dispatch("recognition_qrcode",
                new MethodCall("scan", Map.of("path", png.getPath())), reply::set);
        started = shadowOf(dart.activity).getNextStartedActivityForResult().intent;
        ActivityController<QrCodeActivity> screen = Robolectric.buildActivity(QrCodeActivity.class, started).setup();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private void handBack(QrCodeActivity screen) {
        ShadowActivity shadow = shadowOf(screen);
        shadowOf(dart.activity).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scanningAQrImageReturnsItsValueToDart() throws Exception {
        QrCodeActivity screen = scan("xapplink://drawing-app.example/main").get();
        TextView button = screen.findViewById(ViewIds.btn);
        assertEquals("xapplink://drawing-app.example/main", button.getText().toString());
        button.performClick();
        handBack(screen);
        assertEquals(Map.of("success", Map.of("value", "xapplink://drawing-app.example/main", "code", "0")), reply.get());
    }

    @Test
    public void closingTheScreenAnswersNothing() throws Exception {
        QrCodeActivity screen = scan(null).get();
        assertEquals(false, screen.findViewById(ViewIds.btn).isEnabled());
        screen.findViewById(ViewIds.root_view).performClick();
        handBack(screen);
        assertNull(reply.get());
    }
}
