/*
 * Picks subscription-period labels for a product from the configured label source and wraps them
 * as a pair. The caller's flag chooses the short form (common label plus period label, as
 * ShortPeriodPair) or the full form (full period label plus period label, as PeriodPair). Only
 * YEAR, MONTH and WEEK periods produce labels; a missing source, a non-subscription product,
 * another period type or an empty label gives null.
 */
package sdk.commerce.billing.analytics.period;

import sdk.billing.core.ByteArrayHelper;
import sdk.client.core.config.ConfigState;

import android.text.TextUtils;

import org.syvato.billing.model.PeriodType;
import org.syvato.billing.model.Product;
import org.syvato.billing.model.ProductSubsDetail;

/**
 * Builds a {@link PeriodLabels} for the subscription period of a Product.
 */
public final class PeriodPairFactory {

    static {
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }

    public static PeriodLabels createPeriodPair(Product product, boolean bl) {
        // Without a configured label source no labels can be built, so null is returned before the
        // product is examined.
        PeriodLabelSource periodLabelSource = ConfigState.getListener();
        if (periodLabelSource == null) {
            return null;
        }
        // Checks each step of the chain so that a null detail or an empty subscription list
        // returns null rather than throwing.
        if (product == null || product.getProductDetail() == null || !product.getProductDetail().isSubsProduct() || product.getProductDetail().getSubsDetails() == null || product.getProductDetail().getSubsDetails().isEmpty()) {
            return null;
        }
        // Only the first subscription detail's period type is read; any later entries are ignored.
        PeriodType periodType = ((ProductSubsDetail) product.getProductDetail().getSubsDetails().get(0)).getType();
        PeriodLabels pair = null;
        if (bl) {
            String unitName = periodLabelSource.commonLabel();
            String periodName = null;
            if (periodType == PeriodType.YEAR) {
                periodName = periodLabelSource.yearLabel();
            } else if (periodType == PeriodType.MONTH) {
                periodName = periodLabelSource.monthLabel();
            } else if (periodType == PeriodType.WEEK) {
                periodName = periodLabelSource.weekLabel();
            }
            // Example: for MONTH the result is (commonLabel, monthLabel); for any other type
            // periodName stays null and null is returned.
            if (!TextUtils.isEmpty(unitName) && !TextUtils.isEmpty(periodName)) {
                pair = new ShortPeriodPair(unitName, periodName);
            }
        } else {
            String unitName = null;
            String periodName = null;
            if (periodType == PeriodType.YEAR) {
                unitName = periodLabelSource.yearFullLabel();
                periodName = periodLabelSource.yearLabel();
            } else if (periodType == PeriodType.MONTH) {
                unitName = periodLabelSource.monthFullLabel();
                periodName = periodLabelSource.monthLabel();
            } else if (periodType == PeriodType.WEEK) {
                unitName = periodLabelSource.weekFullLabel();
                periodName = periodLabelSource.weekLabel();
            }
            // Example: YEAR gives (yearFullLabel, yearLabel); an empty or null label from either
            // source leaves the pair null.
            if (!TextUtils.isEmpty(unitName) && !TextUtils.isEmpty(periodName)) {
                pair = new PeriodPair(unitName, periodName);
            }
        }
        return pair;
    }

}
