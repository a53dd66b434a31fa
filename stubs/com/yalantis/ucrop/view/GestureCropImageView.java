// Stand-in for uCrop's GestureCropImageView (uCrop is not served): a small working replacement
// that crops with Android's own bitmap calls. It loads the image, keeps the rotation and the
// target aspect ratio, and on cropAndSaveImage writes the largest centred area of that ratio of
// the rotated image to the output file. No gestures: the crop area is always the centred one.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.widget.ImageView;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GestureCropImageView extends ImageView {
    private Bitmap bitmap;
    private Uri outputUri;
    private float angle;
    private float targetAspectRatio;
    private boolean rotateEnabled = true;

    public GestureCropImageView(Context context) {
        super(context);
    }

    /** Loads the image to crop and remembers where the crop is written. */
    public void setImageUri(Uri imageUri, Uri outputUri, boolean useCustomLoader) {
        this.outputUri = outputUri;
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        angle = 0;
        setImageBitmap(bitmap);
    }

    public void postRotate(float deltaAngle) {
        angle = (angle + deltaAngle) % 360;
        setRotation(angle);
    }

    /** Width over height of the crop area; 0 or less keeps the image's own ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        if (bitmap == null || outputUri == null || outputUri.getPath() == null) {
            callback.onCropFailure(new IllegalStateException("no image to crop"));
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        int width = rotated.getWidth();
        int height = rotated.getHeight();
        if (targetAspectRatio > 0) {
            if (width > height * targetAspectRatio) {
                width = Math.max(1, Math.round(height * targetAspectRatio));
            } else {
                height = Math.max(1, Math.round(width / targetAspectRatio));
            }
        }
        int left = (rotated.getWidth() - width) / 2;
        int top = (rotated.getHeight() - height) / 2;
        Bitmap cropped = Bitmap.createBitmap(rotated, left, top, width, height);
        File out = new File(outputUri.getPath());
        try (OutputStream stream = new FileOutputStream(out)) {
            cropped.compress(format, quality, stream);
        } catch (Exception e) {
            callback.onCropFailure(e);
            return;
        }
        callback.onBitmapCropped(Uri.fromFile(out), left, top, width, height);
    }
}
