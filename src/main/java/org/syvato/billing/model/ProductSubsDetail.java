/*
 * Turns one Google Play subscription offer, plus an optional purchase, into flat price and period
 * fields. The constructor walks the offer's pricing phases and sorts each one into a free-trial,
 * discounted or regular-price slot, then passes the purchase to updatePurchase for auto-renew
 * state and purchase time. hasFree and hasDiscount decide which slots count as present.
 * getNextPeriodTime then adds the duration of the first applicable slot to the purchase time.
 * Prices are in the billing library's micro units, and durations come from
 * SubscriptionPeriod.toMillis in milliseconds.
 */
package org.syvato.billing.model;

import app.core.support.i18n.SubscriptionPeriod;
import sdk.billing.core.ByteArrayHelper;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * 会员(订阅)产品的信息
 */
public class ProductSubsDetail {
    /**
     * Regular price in micros, so 4.99 is stored as 4,990,000. It stays 0 if no non-finite phase
     * was seen.
     */
    private long amount;
    /**
     * Stays 0 until updatePurchase receives a non-null purchase. getNextPeriodTime treats 0 or
     * less as no purchase yet.
     */
    private long purchaseTime;
    /**
     * Overwritten by every phase in turn, so the last phase in the list decides the value.
     */
    private String priceCurrencyCode;
    private boolean isAutoRenewing;

    private PeriodType freeType;       //订阅 -- 免费周期类型
    private int freeCount;        //订阅 -- 免费周期时长（按周期类型计）
    /**
     * Only used when hasFree is true, and hasFree tests freeCount, not this duration.
     */
    private long freeDuration;      //订阅 -- 免费周期时长，毫秒数

    private String discountFormatPrice;   //折扣价
    /**
     * hasDiscount tests this micros value, not the formatted price string.
     */
    private long discountAmount;          //折扣价（整数）
    /**
     * Stored as given, but getNextPeriodTime adds a single discountDuration and does not multiply
     * it by this count.
     */
    private int discountBillingCycleCount;     //折扣周期数。
    private PeriodType discountType;       //折扣周期类型
    private int discountCount;       //折扣周期时长（按周期类型计）
    private long discountDuration;      //折扣周期时长，毫秒数

    private String formatPrice;   //正常价
    private PeriodType type;       //周期类型
    private int count;       //周期时长（按周期类型计）
    private long subsDuration;      //订阅周期时长，毫秒数

    /**
     * A null offer leaves every field at its default and returns before updatePurchase, so a
     * non-null purchase is ignored too. Phases are handled in list order. If two phases land in
     * the same slot, the later one overwrites the earlier.
     */
    public ProductSubsDetail(ProductDetails.SubscriptionOfferDetails subsInfo, Purchase info) {
        if (subsInfo == null) return;

        List<ProductDetails.PricingPhase> pricingPhases = subsInfo.getPricingPhases().getPricingPhaseList();
        for (ProductDetails.PricingPhase pricingPhase : pricingPhases) {
            // 2 is the billing library's finite-recurring mode. Any other mode, including infinite
            // recurring, falls through to the regular-price branch.
            if (pricingPhase.getRecurrenceMode() == 2) {    // 有限次循环的阶段（免费或折扣）
                // 价格为0表示免费周期，否则为折扣周期
                if (pricingPhase.getPriceAmountMicros() == 0) {
                    SubscriptionPeriod cycle = SubscriptionPeriod.parse(pricingPhase.getBillingPeriod());
                    freeType = cycle.getType();
                    freeCount = cycle.countFor(freeType);
                    freeDuration = cycle.toMillis();
                } else {
                    SubscriptionPeriod cycle = SubscriptionPeriod.parse(pricingPhase.getBillingPeriod());
                    discountAmount = pricingPhase.getPriceAmountMicros();
                    discountFormatPrice = pricingPhase.getFormattedPrice();
                    discountBillingCycleCount = pricingPhase.getBillingCycleCount();
                    discountType = cycle.getType();
                    discountCount = cycle.countFor(discountType);
                    discountDuration = cycle.toMillis();
                }
            }
            //  订阅 -- 正常价
            else {
                SubscriptionPeriod nodePeriod = SubscriptionPeriod.parse(pricingPhase.getBillingPeriod());
                amount = pricingPhase.getPriceAmountMicros();
                formatPrice = pricingPhase.getFormattedPrice();
                type = nodePeriod.getType();
                count = nodePeriod.countFor(type);
                subsDuration = nodePeriod.toMillis();
            }
            priceCurrencyCode = pricingPhase.getPriceCurrencyCode();
        }
        // With a null purchase, purchaseTime stays 0 and getNextPeriodTime returns -1.
        updatePurchase(info);
    }

    public long getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountBillingCycleCount() {
        return discountBillingCycleCount;
    }

    public int getDiscountCount() {
        return discountCount;
    }

    public long getDiscountDuration() {
        return discountDuration;
    }

    public String getDiscountFormatPrice() {
        return discountFormatPrice;
    }

    public PeriodType getDiscountType() {
        return discountType;
    }

    public String getFormatPrice() {
        return formatPrice;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public long getFreeDuration() {
        return freeDuration;
    }

    public PeriodType getFreeType() {
        return freeType;
    }

    /**
     * 订阅的下个周期时间。（每个阶段只可能三选一）
     * @return -1表示尚无购买时间
     */
    public long getNextPeriodTime() {
        // Free wins over discount, and discount wins over the regular period. Example:
        // purchaseTime 1,000 with a 7-day free phase (604,800,000 ms) gives 604,801,000, whatever
        // discount is also present.
        if (purchaseTime <= 0) return -1;
        if (hasFree())
            return purchaseTime + freeDuration;

        else if (hasDiscount())
            return discountDuration + purchaseTime;

        else
            return subsDuration + purchaseTime;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public long getSubsDuration() {
        return subsDuration;
    }

    public PeriodType getType() {
        return type;
    }

    /**
     * True only for a finite phase with a non-zero price. A null offer leaves this false.
     */
    public boolean hasDiscount() {
        return discountAmount > 0;
    }

    /**
     * True only when a zero-price phase produced a positive count.
     */
    public boolean hasFree() {
        return freeCount > 0;
    }

    public boolean isAutoRenewing() {
        return isAutoRenewing;
    }

    @Override
    public String toString() {
        return ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + purchaseTime + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + subsDuration + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + priceCurrencyCode + '\'' +

                ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + freeType + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + freeCount + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + freeDuration + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + discountFormatPrice + '\'' +
                ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + discountAmount + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + discountBillingCycleCount + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + discountType + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + discountDuration + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + discountCount + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + formatPrice + '\'' +

                ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + amount + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + type + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + count + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + isAutoRenewing + '}';
    }

    /**
     * Can be called again later to refresh the values. A null purchase keeps the previous values
     * rather than clearing them.
     */
    public void updatePurchase(Purchase purchase) {
        if (purchase == null) return;

        isAutoRenewing = purchase.isAutoRenewing();
        purchaseTime = purchase.getPurchaseTime();
    }
}
