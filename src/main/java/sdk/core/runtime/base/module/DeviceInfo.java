/*
 * Carries a set of device properties (manufacturer, brand, device, model, serial, a supplied
 * value, and root, emulator and debug flags) gathered through a fluent Builder. A DeviceInfo keeps
 * a reference to its Builder instead of copying fields, so the getters read the builder's current
 * state, and setter calls made on that builder after build() still show through. The model is
 * prefilled from Build.MODEL when the builder is created. Other strings stay null and flags false
 * unless set.
 */
package sdk.core.runtime.base.module;

import android.os.Build;
import android.text.TextUtils;

public class DeviceInfo {

    private final Builder builder;

    public String getManufacturer() {
        return builder.manufacturer;
    }

    public String getBrand() {
        return builder.brand;
    }

    public String getDevice() {
        return builder.device;
    }

    /**
     * Asks the supplier on every call, so the result can differ between calls; a builder built
     * without setSupplier throws NullPointerException here.
     */
    public String getSupplierValue() {
        return builder.supplier.getValue();
    }

    /**
     * Turns a null or empty serial into an empty string, while the other string getters may return
     * null.
     */
    public String getSerial() {
        if (TextUtils.isEmpty(builder.serial)) {
            return "";
        } else {
            return builder.serial;
        }
    }

    public boolean isRooted() {
        return builder.rooted;
    }

    public boolean isEmulator() {
        return builder.emulator;
    }

    public boolean isDebugMode() {
        return builder.debugMode;
    }

    public String getModel() {
        return builder.model;
    }

    /**
     * Private, so instances come only from Builder.build(), which passes the builder itself.
     */
    private DeviceInfo(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        private String manufacturer;
        private String brand;
        private String device;
        private String serial;
        private String model;
        private ValueSupplier supplier;
        private boolean rooted;
        private boolean emulator;
        private boolean debugMode;

        /**
         * Prefilled so the model is set even when setModel is never called; setModel(null) still
         * overwrites it with null.
         */
        public Builder() {
            this.model = Build.MODEL;
        }

        public final DeviceInfo build() {
            return new DeviceInfo(this);
        }

        public final Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public final Builder setRooted(boolean rooted) {
            this.rooted = rooted;
            return this;
        }

        public final Builder setSupplier(ValueSupplier supplier) {
            this.supplier = supplier;
            return this;
        }

        public final Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public final Builder setEmulator(boolean emulator) {
            this.emulator = emulator;
            return this;
        }

        public final Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public final Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public final Builder setDevice(String device) {
            this.device = device;
            return this;
        }

        public final Builder setSerial(String serial) {
            this.serial = serial;
            return this;
        }
    }

    /**
     * Provides a value lazily; getSupplierValue consults it each time instead of storing a result.
     */
    public interface ValueSupplier {
        String getValue();
    }
}
