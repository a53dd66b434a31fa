/*
 * Defines the message contract shared by the channel setup and the plugin. It holds the Api
 * interface the Java side implements and a codec that carries the VipState record as a list under
 * its own type tag. It also holds an exception type with explicit code and details, and wrapError,
 * which turns any thrown exception into the error reply. VipState travels as a three-element list
 * in a fixed field order, so toList and fromList must stay in step.
 */
package bridge.iap.flutter.helper;

import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

public class IapMessages {
    static class IapMessageCodec extends StandardMessageCodec {
        /**
         * The private constructor leaves INSTANCE as the only codec object.
         */
        public static final IapMessageCodec INSTANCE = new IapMessageCodec();

        private IapMessageCodec() {
        }

        // Type tag 128 marks a VipState.
        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            switch (type) {
                case (byte) 128:
                    // The payload after the tag is an ordinary encoded list; it is read
                    // recursively with readValue and then rebuilt field by field.
                    return VipState.fromList((ArrayList<Object>) readValue(buffer));

                default:
                    return super.readValueOfType(type, buffer);
            }
        }

        @Override
        protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
            // Writes the tag byte, then the toList() list, which the recursive writeValue encodes
            // like any other list. Reading reverses this exactly.
            if (value instanceof VipState) {
                stream.write(128);
                writeValue(stream, ((VipState) value).toList());
            } else {
                super.writeValue(stream, value);
            }
        }
    }

    /**
     * Each method maps to one channel in IapApiSetup. Boolean and VipState results are declared
     * non-null, while void methods are answered with null.
     */
    public interface Api {

        @NonNull
        Boolean showVipDialog(@androidx.annotation.Nullable String route);

        @NonNull
        Boolean startVipActivity(@androidx.annotation.Nullable String route, @androidx.annotation.Nullable Map<Object, Object> arguments);

        void startRefundActivity();

        void startRedeem(@androidx.annotation.Nullable String arg);

        @NonNull
        Boolean isRedeemEnterVisible();

        void getEquityByType(int arg);

        void watchEquityChangeByType(int arg);

        void safeConsumeEquity(int type, int orderQuantity, @androidx.annotation.Nullable String paymentMethod);

        void watchVipState();

        @NonNull
        Boolean isVip();

        @NonNull
        VipState getVipState();
    }

    /**
     * Encodes an error as a list of code, message and details.
     */
    @NonNull
    protected static ArrayList<Object> wrapError(@NonNull Throwable exception) {
        // For a generic exception such as new IllegalStateException("bad") with no cause, the list
        // is ["java.lang.IllegalStateException: bad", "IllegalStateException", "Cause: null,
        // Stacktrace: ..."]. An IapException supplies its own code, message and details unchanged.
        ArrayList<Object> errorList = new ArrayList<Object>(3);
        if (exception instanceof IapException) {
            IapException error = (IapException) exception;
            errorList.add(error.code);
            errorList.add(error.getMessage());
            errorList.add(error.details);
        } else {
            errorList.add(exception.toString());
            errorList.add(exception.getClass().getSimpleName());
            errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        }
        return errorList;
    }

    /**
     * code and details are plain public fields that no constructor here sets. Built with the
     * default constructor, getMessage() returns null.
     */
    public static class IapException extends RuntimeException {

        /**
         * The error code.
         */
        public String code;

        /**
         * The error details.
         */
        public Object details;
    }

    /**
     * Subscription state sent to Flutter in messages.
     */
    public static final class VipState {
        /**
         * All three fields are nullable boxed values, and a null travels as a null list element.
         */
        private @androidx.annotation.Nullable
        Long state;

        public void setState(@androidx.annotation.Nullable Long setterArg) {
            this.state = setterArg;
        }

        private @androidx.annotation.Nullable
        Boolean autoSubscribe;

        public void setAutoSubscribe(@androidx.annotation.Nullable Boolean setterArg) {
            this.autoSubscribe = setterArg;
        }

        private @androidx.annotation.Nullable
        Long endTime;

        public void setEndTime(@androidx.annotation.Nullable Long setterArg) {
            this.endTime = setterArg;
        }

        @NonNull
        ArrayList<Object> toList() {
            // The order is fixed as state, autoSubscribe, endTime, and fromList reads the same
            // indices 0, 1 and 2.
            ArrayList<Object> toListResult = new ArrayList<Object>(3);
            toListResult.add(state);
            toListResult.add(autoSubscribe);
            toListResult.add(endTime);
            return toListResult;
        }

        static @NonNull
        VipState fromList(@NonNull ArrayList<Object> list) {
            VipState pigeonResult = new VipState();
            // The codec decodes whole numbers that fit in 32 bits as Integer and larger ones as
            // Long, so both are accepted. A state of 2 arrives as Integer 2 and is stored as Long
            // 2, while a large endTime arrives already as Long.
            Object state = list.get(0);
            pigeonResult.setState(
                    (state == null)
                            ? null
                            : ((state instanceof Integer) ? (Integer) state : (Long) state));
            Object autoSubscribe = list.get(1);
            pigeonResult.setAutoSubscribe((Boolean) autoSubscribe);
            Object endTime = list.get(2);
            pigeonResult.setEndTime(
                    (endTime == null)
                            ? null
                            : ((endTime instanceof Integer) ? (Integer) endTime : (Long) endTime));
            return pigeonResult;
        }
    }
}
