package sdk.commerce.billing.analytics.event;

/**
 * Holds the price and identification data for a product.
 */
public final class PriceEntry {

    /** The identifier this entry is looked up by. */
    public String tierId;

    /** The price of the product. */
    public double price;

    /** The price identifier string. */
    public String priceId;

    public PriceEntry() {}

    public PriceEntry(String tierId, double price, String priceId) {
        this.tierId = tierId;
        this.price = price;
        this.priceId = priceId;
    }
}
