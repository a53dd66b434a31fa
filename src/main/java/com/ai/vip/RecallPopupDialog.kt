/*
 * Shows a subscription popup built from the first Product in the list, and the popup can't be
 * cancelled by back press or an outside touch. bindView finds the views and wires the close and
 * subscribe buttons. It then calls initialize, which records the popup count and time in
 * VipManager and fills in the texts. bindPriceText walks the pricing phases of the product's first
 * offer, keeping the free-trial length and the regular price and period, and writes text only when
 * a free trial exists. Subscribe launches a purchase with ctx as an Activity; on success it logs,
 * calls BuyVipActivity's callback if one is set and dismisses.
 */
package com.ai.vip

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.support.i18n.SubscriptionPeriod
import com.ai.common.widget.LayoutDialog
import com.android.billingclient.api.ProductDetails
import org.syvato.billing.model.Product
import java.util.Locale

/**
 * Recall popup offering a subscription with a free trial.
 */
internal class RecallPopupDialog(private val ctx: Context?, private val products: List<Product>) :
    LayoutDialog(ctx) {

    /**
     * Both are assigned in bindView before initialize runs; reading them any earlier would throw.
     */
    private lateinit var productPriceTV: TextView
    private lateinit var productDescTV: TextView

    /** First product in list (popup works on the first product only) */
    private val product: Product? = products[0]

    // ── UI setup ─────────────────────────────────────────────────────────────────

    /**
     * Binds the free-trial and price texts from the first product's pricing phases.
     */
    private fun bindPriceText() {
        // Any of these that no phase fills stays empty or zero; with no offers, freeDays stays 0
        // and no text is set.
        var price          = ""
        var formattedPrice = ""
        var billingPeriod  = ""
        var freePeriod     = ""
        var freeDays       = 0

        val offers: List<ProductDetails.SubscriptionOfferDetails>? = product?.productDetails?.subscriptionOfferDetails
        // Only the first subscription offer is read, and a null or empty offer list leaves
        // pricingPhases null.
        val pricingPhases: List<ProductDetails.PricingPhase>? = offers
            ?.takeIf { list -> list.isNotEmpty() }
            ?.let { list -> list[0].pricingPhases.pricingPhaseList }

        if (pricingPhases != null && pricingPhases.isNotEmpty()) {
            // Phases are read in order and each match overwrites earlier values, so the last free
            // phase and the last regular phase win.
            for (phase in pricingPhases) {
                // 2 is Play Billing's finite-recurring mode; a phase with any other mode counts as
                // the regular price.
                if (phase.recurrenceMode == 2) {
                    if (phase.priceAmountMicros == 0L) {
                        // Free trial phase
                        freeDays   = SubscriptionPeriod.parse(phase.billingPeriod).toDays()
                        freePeriod = VipAnalytics.INSTANCE.formatPeriod(context, SubscriptionPeriod.parse(phase.billingPeriod).toDays()).lowercase(Locale.ROOT)
                    } else {
                        // Discounted phase: only its currency code is kept
                        price = phase.priceCurrencyCode
                        VipAnalytics.INSTANCE.formatPrice(VipAnalytics.INSTANCE.microsToSeconds(phase.priceAmountMicros))
                    }
                } else {
                    // The regular phase supplies the currency code, the formatted amount and the
                    // lowercased period label.
                    price          = phase.priceCurrencyCode
                    formattedPrice = VipAnalytics.INSTANCE.formatPrice(VipAnalytics.INSTANCE.microsToSeconds(phase.priceAmountMicros))
                    billingPeriod  = VipAnalytics.INSTANCE.formatPeriod(context, SubscriptionPeriod.parse(phase.billingPeriod).toDays()).lowercase(Locale.ROOT)
                }
            }
        }

        // Without a free-trial phase, both text views keep the text from the layout.
        if (freeDays > 0) {
            // Only a period text of exactly one digit selects guide_sub_dialog_free_des; any other
            // text, such as "7 days", selects the singular string.
            val freeText = if (freePeriod.matches("\\d".toRegex())) {
                productPriceTV.context.getString(StringRes.guide_sub_dialog_free_des)
            } else {
                productPriceTV.context.getString(StringRes.guide_sub_dialog_free_des_singular)
            }
            productPriceTV.text = String.format(freeText, freePeriod)

            val descText = productDescTV.context.getString(StringRes.guide_sub_dialog_free_price)
            // The arguments are passed in this order: price with currency, billing period, trial
            // period.
            productDescTV.text = String.format(descText, price + " " + formattedPrice, billingPeriod, freePeriod)
            // The span to color is rebuilt as currency, a space, the amount, a slash and the
            // period.
            TextHighlighter.INSTANCE.highlight(productDescTV, price + " " + formattedPrice + "/" + billingPeriod, Color.parseColor("#000000"))
        }
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────────

    /** Records the popup display and binds the price texts */
    private fun initialize() {
        // Each time the view is bound, the popup count goes up and the last-shown time is saved.
        VipManager.incrementFreePopCount()
        VipManager.saveLastFreePopTime()
        bindPriceText()
    }

    override fun getLayoutId(): Int = LayoutIds.dialog_free

    override fun bindView(rootView: View) {
        VipAnalytics.INSTANCE.logGuideShow(context, "recall_pop_show", products, "")

        productPriceTV = rootView.findViewById<TextView>(ViewIds.tv_text2)!!
        productDescTV  = rootView.findViewById<TextView>(ViewIds.tv_text3)!!
        val cancelBtn: ImageView = rootView.findViewById<ImageView>(ViewIds.iv_cancle)!!
        val subBtn: TextView     = rootView.findViewById<TextView>(ViewIds.tv_sure)!!

        cancelBtn.setOnClickListener {
            dismiss()
        }

        // A click does nothing when the product or ctx is null.
        subBtn.setOnClickListener {
            product?.let { nonNullProduct ->
                VipAnalytics.INSTANCE.logPurchaseClick(context, "recall_pop_show", "recall_pop", nonNullProduct, "")
                // ctx is cast to Activity, so a context that is not an Activity throws
                // ClassCastException on click.
                ctx?.let { context ->
                    VipManager.launchPurchase(
                        context as Activity,
                        nonNullProduct
                    ) { success ->
                        if (success) {
                            // Only a successful purchase logs, notifies and dismisses; a failed
                            // one leaves the popup open.
                            VipAnalytics.INSTANCE.logEvent(context, "recall_pop_success")
                            val callback = BuyVipActivity.getCallback()
                            if (callback != null) {
                                callback(true)
                            }
                            dismiss()
                        }
                    }
                }
            }
        }

        // Only the close button or a successful purchase dismisses the popup.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Runs last because bindPriceText needs the text views assigned above.
        initialize()
    }
}
