/*
 * Wraps a uCrop UCropView as a Flutter platform view. It loads a local image through a
 * FileProvider URI, sends output to a timestamped file in the app's external pictures directory,
 * and exposes rotate, aspect ratio and crop operations that the plugin drives. Cropping saves a
 * JPEG at quality 90 and reports the result through CropCompleteListener.
 */
package app.plugins.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.yalantis.ucrop.view.UCropView;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.io.File;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * 裁剪视图类
 * 作用: 用于实现图片裁剪功能
 */
 public final class CropView implements PlatformView {
     private Context context;
     private UCropView cropView;

    public CropView(Context context, MethodChannel messenger) {
        this.context = context;
        cropView = new UCropView(context, null);
    }

    /**
     * Returns null for a missing file, and loadImage then leaves the view empty.
     */
    private Uri getFileUri( String path) {
         File file = new File(path);
        if (!file.exists()) {

            return null;
        }

        // The authority is the app's package name with ".fileprovider" appended.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public void cropImage( Function3<? super String, ? super Integer, ? super Integer, Unit> callback) {

        cropView.getCropImageView().cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new CropCompleteListener(callback));
    }

    public void rotate(float angle) {
        cropView.getCropImageView().postRotate(angle);
    }

    public void loadImage(String imagePath) {
        // 加载图片到剪切视图
        Uri imageUri = getFileUri(imagePath);
        if (imageUri != null) {
            // The output is named "crop_" plus the current epoch milliseconds plus ".jpg".
            // requireNonNull throws when the external files directory is unavailable.
            Uri destinationUri = Uri.fromFile(
                    new File(new File(Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getPath()).getAbsolutePath(), "crop_" + System.currentTimeMillis() + ".jpg")
            );

            cropView.getCropImageView().setImageUri(imageUri, destinationUri, false);
        }
    }

    public Context getContext() {
        return context;
    }

    public void setAspectRatio(double ratio) {
        cropView.getCropImageView().setTargetAspectRatio((float)ratio);
    }

    @Override
    public View getView() {
        // Gesture rotation is switched off each time the view is fetched, so only rotate() changes
        // the angle.
        cropView.getCropImageView().setRotateEnabled(false);
        return cropView;
    }

    @Override
    public void dispose() {

    }
}
