/*
 * Adapts uCrop's bitmap crop callback to a three-argument Kotlin function taking a path, a width
 * and a height, so one function receives both success and failure.
 */
package app.plugins.crop;

import android.net.Uri;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class CropCompleteListener implements BitmapCropCallback {
        final Function3<? super String, ? super Integer, ? super Integer, Unit> callback;

        CropCompleteListener(Function3<? super String, ? super Integer, ? super Integer, Unit> callback) {
            this.callback = callback;
        }

        @Override
        public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {

            // A null path becomes an empty string, and the crop offsets are dropped.
            String imagePath = resultUri.getPath() != null ? Objects.requireNonNull(resultUri.getPath()) : "";
            callback.invoke(imagePath, imageWidth, imageHeight);
        }

        @Override
        public void onCropFailure(Throwable throwable) {

            // Failure is reported as an empty path and zero size, and the throwable is discarded,
            // so the receiver must test the path to tell failure apart.
            callback.invoke("", 0, 0);
        }
    }
