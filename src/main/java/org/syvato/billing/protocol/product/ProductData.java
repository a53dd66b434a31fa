/*
 * Holds one product's configuration (id, strategy, unit, name, price, type and verification
 * settings) together with the subscription timing used to judge expiry. Expiry is checked against
 * the device clock, with serverTime as a floor. If the local clock reads earlier than serverTime,
 * isExpired reports not expired and getSurplusSubscribedTime returns -1. setSubsDuration converts
 * seconds to milliseconds. isExpired may fill expiryTimeMillis from purchase time plus that
 * duration, so the timing setters should run before the first isExpired call.
 */
package org.syvato.billing.protocol.product;

import org.syvato.billing.enmus.ProductType;

public class ProductData {
    private String productId;

    private String strategyId;
    private String strategyName;
    private String unitId;

    private String productName;
    private String productDescribe;

    private double price;
    private ProductType productType;

    private int verifyType;
    private boolean isVerify;
    private boolean isVerified;
    private int skuRedundancy;
    private long serverTime;
    /**
     * INDEFINITELY means the subscription never expires, and 0 means no expiry is known yet.
     */
    private long expiryTimeMillis;
    /**
     * Milliseconds, although setSubsDuration takes seconds.
     */
    private long subsDuration;
    /**
     * Starts non-null, so callers can read it without a null check until a setter stores null.
     */
    private String oldProductId = "";

    /**
     * Sentinel compared against expiryTimeMillis in isExpired.
     */
    public static final int INDEFINITELY = -1;

    public ProductData() {
    }

    public long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public String getOldProductId() {
        return oldProductId;
    }

    public double getPrice() {
        return price;
    }

    public String getProductDescribe() {
        return productDescribe;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public ProductType getProductType() {
        return productType;
    }

    public long getServerTime() {
        return serverTime;
    }

    public int getSkuRedundancy() {
        return skuRedundancy;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public long getSubsDuration() {
        return subsDuration;
    }

    /**
     * @return -1表示无效状态
     */
    public long getSurplusSubscribedTime() {
        // Example: expiry 10,000 and now 7,000 give 3,000 ms left. Once the expiry has passed, the
        // result goes negative rather than becoming -1.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis < serverTime) return -1;
        else return expiryTimeMillis - currentTimeMillis;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getVerifyType() {
        return verifyType;
    }

    /**
     * 检查订阅的有效期
     */
    public boolean isExpired(long purchaseTime) {
        // Checks run in order: never-expiring, nothing known, derive the expiry, clock sanity,
        // then the actual comparison.
        if (expiryTimeMillis == ProductData.INDEFINITELY) return false;
        // With neither an expiry nor a duration there is nothing to measure against, so the
        // product counts as expired.
        if (expiryTimeMillis == 0 && subsDuration == 0) return true;
        // Writes the derived expiry back, so later calls reuse it and ignore their purchaseTime
        // argument. Example: purchase 1,000 plus a 30,000 ms duration gives 31,000.
        if (expiryTimeMillis == 0) expiryTimeMillis = purchaseTime + subsDuration;

        long currentTimeMillis = System.currentTimeMillis();
        // A device clock behind server time is not trusted for expiry, so the product counts as
        // still valid.
        if (currentTimeMillis < serverTime) return false;
        else return currentTimeMillis > expiryTimeMillis;
    }

    public boolean isLocalVerify() {
        // Only the value 1 means local verification. Every other value, including the default 0,
        // does not.
        return verifyType == 1;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public boolean isVerify() {
        return isVerify;
    }

    public void setExpiryTimeMillis(long expiryTimeMillis) {
        this.expiryTimeMillis = expiryTimeMillis;
    }

    public void setOldProductId(String oldProductId) {
        this.oldProductId = oldProductId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductDescribe(String productDescribe) {
        this.productDescribe = productDescribe;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setSkuRedundancy(int skuRedundancy) {
        this.skuRedundancy = skuRedundancy;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    public void setSubsDuration(long subsDuration) {
        // Example: 2,592,000 seconds is stored as 2,592,000,000 ms.
        this.subsDuration = subsDuration * 1000;    // 秒转毫秒
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public void setVerify(boolean verify) {
        isVerify = verify;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    @Override
    public String toString() {
        // ProductData extends Object directly, so this returns the default class-and-hash string,
        // not the field values.
        return super.toString();
    }


    /**
     * Other fields keep their defaults. Expiry and duration both stay 0, so isExpired returns true
     * until one of them is set.
     */
    public ProductData(String productId, ProductType productType, int verifyType) {
        this.productId = productId;
        this.productType = productType;
        this.verifyType = verifyType;
    }
}
