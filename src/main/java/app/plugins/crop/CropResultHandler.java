/*
 * Turns a crop outcome into a map reply on a pending Flutter Result. One instance is built per
 * "cropped" call and passed to CropView as the Kotlin function it invokes.
 */
package app.plugins.crop;

import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class CropResultHandler extends Lambda<Unit> implements Function3<String, Integer, Integer, Unit> {
        final MethodChannel.Result result;

        public final void sendResult(String imagePath, int width, int height) {
            // LinkedHashMap keeps the keys in insertion order. A failed crop gives path "", width
            // 0 and height 0.
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("path", imagePath);
            data.put("width", width);
            data.put("height", height);

            result.success(data);
        }

        @Override
    public Unit invoke(String imagePath, Integer width, Integer height) {
        // Width and height are unboxed here, so null values would throw.
        sendResult(imagePath, width, height);
        return Unit.INSTANCE;
    }

    CropResultHandler(MethodChannel.Result result) {
            // The 3 passed to Lambda is the function's arity, matching Function3.
            super(3);
            this.result = result;
        }
    }
