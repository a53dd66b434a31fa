/*
 * Builds CropView instances for the platform view registry and keeps the most recent one, which
 * CropPlugin uses to route channel calls. Creation arguments, decoded by the standard codec, may
 * carry an image path and a width-to-height ratio.
 */
package app.plugins.crop;

import android.content.Context;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * 裁剪视图工厂类
 * 作用: 用于创建裁剪视图的工厂类
 */
public final class CropViewFactory extends PlatformViewFactory {
      /**
       * Only the latest view is held, so a second created view replaces the first as the target of
       * channel calls.
       */
      private CropView cropView;
      private final MethodChannel messenger;

    public CropViewFactory(
             MethodChannel messenger
    ) {

        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    public final CropView getCropView() {
        return cropView;
    }

    @Override
    public PlatformView create(Context context, int viewId,  Object args) {
        cropView = new CropView(context, messenger);

        // Arguments that are not a Map leave the view with no image.
        if (args instanceof Map) {
                 Object imagePath = ((Map<?, ?>) args).get("imagePath");
                 Object aspectRatio = ((Map<?, ?>) args).get("WHRatio");

                // The ratio is applied only when an image path is also given, and only after the
                // image load is started.
                if (imagePath != null) {

                    if(cropView != null) {
                        cropView.loadImage(imagePath.toString());
                    }


                    // Only a Double is accepted, so an integer ratio such as 1 is ignored.
                    if(aspectRatio != null && aspectRatio instanceof Double) {
                        if(cropView != null) {
                            cropView.setAspectRatio(((Double)aspectRatio).doubleValue());
                        }
                    }
                }
        }



        return cropView;
    }
}
