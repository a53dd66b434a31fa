package org.syvato.billing.enmus;

/** Kind of product, as the server numbers it. */
public enum ProductType {
    Consumable(1), Subscription(2), ContinuousSubscription(3);

    public final int value;

    ProductType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with the server's number, or null for a number it does not know. */
    public static ProductType valueOf(int value) {
        for (ProductType type : values()) {
            if (type.value == value) return type;
        }
        return null;
    }
}
