package billing.core.state;

/** Whether the user has bought ad removal; unpaid until a purchase is set. */
public final class BillingState {
    public static final BillingState INSTANCE = new BillingState();
    private volatile boolean purchased;

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}
