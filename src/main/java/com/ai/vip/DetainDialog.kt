/*
 * Shows a retention dialog for the first product in the list. It reads that product's subscription
 * pricing phases to fill three text views, and the buy button starts a purchase. The view fields
 * are lateinit and are assigned only in initView, which then calls bindPrices, so bindPrices must
 * not run before initView. A successful purchase calls the global BuyVipActivity callback, closes
 * the dialog and then calls the optional callback set through setResultCallback.
 */
package com.ai.vip

import app.core.support.i18n.SubscriptionPeriod
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ai.common.widget.LayoutDialog
import org.syvato.billing.model.Product
import java.util.Locale

/**
 * 试用期挽留弹框
 */
class DetainDialog(private val appContext: Context, private val products: List<Product>) :
    LayoutDialog(appContext) {

    /**
     * Taken from products[0] in init, so the constructor throws when the list is empty; only this
     * first product is shown and bought, while the whole list is only passed to the show event.
     */
    private val product: Product?

    private lateinit var productPriceTitle: TextView
    private lateinit var productPriceTV: TextView
    private lateinit var productDescTV: TextView
    /**
     * Set through setResultCallback and only ever invoked with true, after a successful purchase
     * and dismiss.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null

    init {
        product = products[0]
    }

    private fun bindPrices() {

        var currencyCode = ""
        var subCurrencyTips = ""
        var currencyTips = ""
        var subUnit = ""
        var trialUnit = ""
        var trialDays = 0

        // Only the first offer's phases are read; if any link in this chain is missing,
        // pricingPhases stays null and the loop below is skipped.
        val offers = product?.productDetails?.subscriptionOfferDetails
        val pricingPhases =
            if (product != null && product.productDetails != null && offers != null && offers.isNotEmpty()) offers[0].pricingPhases.pricingPhaseList else null

        if (pricingPhases != null && pricingPhases.isNotEmpty()) {


            // Each phase overwrites the values of its own kind, so with several phases of one kind
            // the last one wins, and currencyCode ends as that of the last priced phase. Example:
            // a zero-price finite phase of three days followed by a recurring weekly phase sets
            // trialDays to 3 and trialUnit from the trial period, and it sets subCurrencyTips and
            // subUnit from the weekly phase.
            for (pricingPhase in pricingPhases) {

                // 有限次循环的阶段：价格为 0 是免费试用，否则是优惠价
                if (pricingPhase.recurrenceMode == 2) {
                    if (pricingPhase.priceAmountMicros == 0L) {
                        trialDays =
                            SubscriptionPeriod.parse(pricingPhase.billingPeriod).toDays()
                        trialUnit =
                            VipAnalytics.INSTANCE.formatPeriod(
                                context,
                                SubscriptionPeriod.parse(pricingPhase.billingPeriod).toDays()
                            ).lowercase(
                                Locale.ROOT
                            )

                    } else {
                        currencyCode = pricingPhase.priceCurrencyCode

                        currencyTips =
                            VipAnalytics.INSTANCE.formatPrice(VipAnalytics.INSTANCE.microsToSeconds(pricingPhase.priceAmountMicros))
                    }

                } else {
                    currencyCode = pricingPhase.priceCurrencyCode

                    subCurrencyTips =
                        VipAnalytics.INSTANCE.formatPrice(VipAnalytics.INSTANCE.microsToSeconds(pricingPhase.priceAmountMicros))
                    subUnit =
                        VipAnalytics.INSTANCE.formatPeriod(
                            context,
                            SubscriptionPeriod.parse(pricingPhase.billingPeriod).toDays()
                        ).lowercase(
                            Locale.ROOT
                        )

                }

            }
        }


        // A free trial takes precedence over a discounted price; when neither trialDays nor
        // currencyTips was set, the views keep the text from the layout.
        if (trialDays > 0) {
            // The plural format is used when the formatted trial period contains a digit, and the
            // singular one otherwise; in both, the period is the only argument.
            productPriceTV.text = String.format(
                if (Regex("\\d").containsMatchIn(trialUnit))
                    productPriceTV.context.getString(
                        StringRes.guide_sub_dialog_free_des
                    )
                else
                    productPriceTV.context.getString(
                        StringRes.guide_sub_dialog_free_des_singular
                    ), trialUnit
            )
            productDescTV.text = String.format(
                getContext().getString(
                    StringRes.guide_sub_dialog_free_price
                ),
                "$currencyCode $subCurrencyTips",
                subUnit,
                trialUnit
            )

        } else if (currencyTips.isNotEmpty()) {
            // subUnit is the lowercased formatted period, so this branch runs only when that text
            // is exactly week.
            if (subUnit == "week") {


                productPriceTitle.text =
                    getContext().getString(StringRes.guide_sub_dialog_detain_title1)
                productPriceTV.text =
                    String.format(
                        productPriceTV.context.getString(
                            StringRes.guide_sub_dialog_detain_price1
                        ), "$currencyCode $currencyTips", subUnit
                    )
                productDescTV.text =
                    String.format(
                        productDescTV.context.getString(
                            StringRes.guide_sub_dialog_detain_des1
                        ), "$currencyCode $subCurrencyTips", subUnit
                    )

                // Colours the recurring price and unit inside the description black; the text to
                // find is built as currency code, price, slash and unit.
                TextHighlighter.INSTANCE.highlight(
                    productDescTV,
                    "$currencyCode $subCurrencyTips/$subUnit",
                    Color.parseColor("#000000")
                )

            } else {
                productPriceTitle.text =
                    getContext().getString(StringRes.guide_sub_dialog_detain_title1)

                productPriceTV.text =
                    String.format(
                        productPriceTV.context.getString(
                            StringRes.guide_sub_dialog_detain_price1
                        ), "$currencyCode $currencyTips", subUnit
                    )
                // In this branch the description template is shown as stored, with no price or
                // unit arguments and no highlighting.
                productDescTV.text =
                    getContext().getString(
                        StringRes.guide_sub_dialog_detain_des1
                    )
            }
        }


    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onBuyClick(v: View) {
        product?.let {
            VipAnalytics.INSTANCE.logPurchaseClick(
                getContext(),
                "sub_pop_show",
                "sub_pop",
                product,
                ""
            )
            // appContext must be an Activity or this cast throws; when the result is unsuccessful
            // nothing happens and the dialog stays open.
            VipManager.launchPurchase(appContext as Activity, it) { success ->
                if (success) {
                    VipAnalytics.INSTANCE.logEvent(appContext, "sub_pop_success")
                    BuyVipActivity.getCallback()?.invoke(true)
                    dismiss()
                    resultCallback?.invoke(true)
                }
            }
        }
    }

    override fun getLayoutId(): Int = LayoutIds.dialog_detain

    override fun initView(view: View) {
        VipAnalytics.INSTANCE.logGuideShow(
            getContext(),
            "sub_pop_show",
            products,
            ""
        )

        productPriceTitle = view.findViewById<TextView>(ViewIds.tv_title)!!
        productPriceTV = view.findViewById<TextView>(ViewIds.tv_text2)!!
        productDescTV = view.findViewById<TextView>(ViewIds.tv_text3)!!

        val ivCancel = view.findViewById<ImageView>(ViewIds.iv_cancle)!!
        val tvBuy = view.findViewById<TextView>(ViewIds.tv_sure)!!

        ivCancel.setOnClickListener { onCancelClick(it) }
        tvBuy.setOnClickListener { onBuyClick(it) }

        // With both disabled, back presses and outside taps leave the dialog open; only the cancel
        // icon or a successful purchase closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        bindPrices()
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setResultCallback(resultCallback: ((Boolean) -> Unit)?): DetainDialog {
        this.resultCallback = resultCallback
        return this
    }
}
