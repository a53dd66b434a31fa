package app.plugins.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.ai.aigc_avatars.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropPluginTest {
    private static final String CHANNEL = "com.xd.croper";

    @Test
    public void theCropViewOpensTheImageAndCroppedWritesTheJpeg() throws Exception {
        DartSide dart = DartSide.start();
        File image = new File(dart.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "in.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        dart.activity.getFlutterEngine().getPlatformViewRegistry().create(dart.activity,
                "com.xd.croper/AndroidCropView", 1, Map.of("imagePath", image.getPath(), "WHRatio", 1.0));

        Map<?, ?> crop = (Map<?, ?>) ((Map<?, ?>) dart.call(CHANNEL, "cropped", null)).get("success");
        assertEquals(100, crop.get("width"));
        assertEquals(100, crop.get("height"));
        Bitmap written = BitmapFactory.decodeFile((String) crop.get("path"));
        assertEquals(100, written.getWidth());

        // Dart awaits these two, so each answers once it has turned or reshaped the view.
        assertTrue(((Map<?, ?>) dart.call(CHANNEL, "setRotateRight", Map.of("animated", true))).containsKey("success"));
        assertTrue(((Map<?, ?>) dart.call(CHANNEL, "setWHRatio", Map.of("WHRatio", 0.5))).containsKey("success"));
        crop = (Map<?, ?>) ((Map<?, ?>) dart.call(CHANNEL, "cropped", null)).get("success");
        assertEquals(100, crop.get("width"));
        assertEquals(200, crop.get("height"));
        assertTrue(((String) crop.get("path")).endsWith(".jpg"));
    }

    @Test
    public void aMissingImageFileCropsToAnEmptyAnswer() {
        DartSide dart = DartSide.start();
        dart.activity.getFlutterEngine().getPlatformViewRegistry().create(dart.activity,
                "com.xd.croper/AndroidCropView", 1, Map.of("imagePath", "/no/such/file.png"));
        Map<?, ?> crop = (Map<?, ?>) ((Map<?, ?>) dart.call(CHANNEL, "cropped", null)).get("success");
        assertEquals(Map.of("path", "", "width", 0, "height", 0), crop);
    }
}
