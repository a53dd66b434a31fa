/*
 * Defines the message type and codec used when ad requests cross the Flutter channel. AdRequest2
 * is flattened into a nine-element list by toList and rebuilt by fromList. AdMessageCodec tags it
 * with type byte 128 so StandardMessageCodec can carry it. wrapError turns any throwable into a
 * three-element list of code, message and details.
 */
package app.ads.bridge;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class NativeAdMessages {
    @NonNull
    protected static ArrayList<Object> wrapError(@NonNull Throwable exception) {
        // A BridgeException supplies its own code, message and details. Any other throwable
        // becomes its toString, its simple class name and a text holding its cause and stack
        // trace, so the list always has three entries. For example, an IllegalStateException with
        // message x gives "java.lang.IllegalStateException: x", "IllegalStateException", then the
        // cause and trace text.
        ArrayList<Object> errorList = new ArrayList<>(3);
        if (exception instanceof BridgeException) {
            BridgeException error = (BridgeException) exception;
            errorList.add(error.code);
            errorList.add(error.getMessage());
            errorList.add(error.details);
        } else {
            errorList.add(exception.toString());
            errorList.add(exception.getClass().getSimpleName());
            errorList.add(
                    "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        }
        return errorList;
    }
    public interface AdValidator {
        @NonNull
        Boolean initialize(@NonNull AdRequest2 request);
    }
     static class AdMessageCodec extends StandardMessageCodec {
        /**
         * Shared instance; the private constructor keeps it the only one.
         */
        public static final AdMessageCodec INSTANCE = new AdMessageCodec();
        private AdMessageCodec() {}
        // Type byte 128 tags an AdRequest2 value.
        @Override
        protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
            switch (type) {
                case (byte) 128:
                    // The value after the tag is read as a list and cast without a check, so it
                    // must be the list that writeValue wrote.
                    return AdRequest2.fromList((ArrayList<Object>) readValue(buffer));
                default:
                    return super.readValueOfType(type, buffer);
            }
        }
        @Override
        protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
            if (value instanceof AdRequest2) {
                // This tag must stay equal to the byte that readValueOfType matches, or the
                // receiving side reads the payload as a plain list.
                stream.write(128);
                // Calling writeValue again sends the list and its strings through the standard
                // encoding.
                writeValue(stream, ((AdRequest2) value).toList());
            } else {
                super.writeValue(stream, value);
            }
        }
    }
    /**
     * Mutable holder of nine nullable strings; any field may be null on either side of the
     * channel.
     */
    public static final class AdRequest2 {
        @Nullable
        private String requestId;
        @Nullable
        private String unitId;
        @Nullable
        private String appId;
        @Nullable
        private String placement;
        @Nullable
        private String extra;
        @Nullable
        private String channel;
        @Nullable
        private String sceneId;
        @Nullable
        private String source;
        @Nullable
        private String tag;
        @Nullable
        public String getRequestId() {
            return requestId;
        }
        public void setRequestId(@Nullable String setterArg) {
            this.requestId = setterArg;
        }
        @Nullable
        public String getUnitId() {
            return unitId;
        }
        public void setUnitId(@Nullable String setterArg) {
            this.unitId = setterArg;
        }
        @Nullable
        public String getAppId() {
            return appId;
        }
        public void setAppId(@Nullable String setterArg) {
            this.appId = setterArg;
        }
        @Nullable
        public String getPlacement() {
            return placement;
        }
        public void setPlacement(@Nullable String setterArg) {
            this.placement = setterArg;
        }
        @Nullable
        public String getExtra() {
            return extra;
        }
        public void setExtra(@Nullable String setterArg) {
            this.extra = setterArg;
        }
        @Nullable
        public String getChannel() {
            return channel;
        }
        public void setChannel(@Nullable String setterArg) {
            this.channel = setterArg;
        }
        @Nullable
        public String getSceneId() {
            return sceneId;
        }
        public void setSceneId(@Nullable String setterArg) {
            this.sceneId = setterArg;
        }
        @Nullable
        public String getSource() {
            return source;
        }
        public void setSource(@Nullable String setterArg) {
            this.source = setterArg;
        }
        @Nullable
        public String getTag() {
            return tag;
        }
        public void setTag(@Nullable String setterArg) {
            this.tag = setterArg;
        }
        @NonNull
        ArrayList<Object> toList() {
            // This order is the wire format. sceneId sits at index 5 before channel, and tag at
            // index 7 before source, which differs from the field order. fromList reads the same
            // indices, so the two methods must change together.
            ArrayList<Object> toListResult = new ArrayList<>(9);
            toListResult.add(requestId);
            toListResult.add(unitId);
            toListResult.add(appId);
            toListResult.add(placement);
            toListResult.add(extra);
            toListResult.add(sceneId);
            toListResult.add(channel);
            toListResult.add(tag);
            toListResult.add(source);
            return toListResult;
        }
        static @NonNull AdRequest2 fromList(@NonNull ArrayList<Object> list) {
            // Expects at least nine entries and casts each one to String. A shorter list throws
            // IndexOutOfBoundsException and a non-string entry throws ClassCastException.
            AdRequest2 fromListResult = new AdRequest2();
            Object requestId = list.get(0);
            fromListResult.setRequestId((String) requestId);
            Object unitId = list.get(1);
            fromListResult.setUnitId((String) unitId);
            Object appId = list.get(2);
            fromListResult.setAppId((String) appId);
            Object placement = list.get(3);
            fromListResult.setPlacement((String) placement);
            Object extra = list.get(4);
            fromListResult.setExtra((String) extra);
            Object sceneId = list.get(5);
            fromListResult.setSceneId((String) sceneId);
            Object channel = list.get(6);
            fromListResult.setChannel((String) channel);
            Object tag = list.get(7);
            fromListResult.setTag((String) tag);
            Object source = list.get(8);
            fromListResult.setSource((String) source);
            return fromListResult;
        }
    }
    /**
     * Error type that wrapError reports field by field. code and details are public and set
     * directly, and the message comes from RuntimeException.
     */
    public static class BridgeException extends RuntimeException {
        /** The error code. */
        public String code;
        /** The error details. */
        public Object details;
    }
}
