/*
 * Binds the views of the activity_guide_vip2 layout to typed, non-null fields so callers can reach
 * them without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or hands an already inflated root straight to bind.
 * bind looks up twenty-six child views by ID in a fixed order. It builds an instance only when
 * every one of them is found; otherwise it throws, naming the first absent ID. The object holds no
 * state beyond the view references, and getRoot hands back the root ConstraintLayout.
 */
package com.ai.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ai.common.widget.StatusBarView;
import com.ai.vip.LayoutIds;
import com.ai.vip.ViewIds;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once there, so a binding keeps pointing at the same views for its whole life.
 */
public final class ActivityGuideVip2Binding implements ViewBinding {
  /**
   * This is the view given to bind, cast to ConstraintLayout. It is private and exposed only
   * through getRoot, which is how the ViewBinding contract is met.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buyButton;

  @NonNull
  public final ConstraintLayout product1Container;

  @NonNull
  public final ConstraintLayout product2Container;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final AppCompatTextView autoRecommend1Text;

  @NonNull
  public final AppCompatTextView autoRecommend2Text;

  @NonNull
  public final AppCompatTextView period1Text;

  @NonNull
  public final AppCompatTextView period2Text;

  @NonNull
  public final AppCompatTextView price1Text;

  @NonNull
  public final AppCompatTextView price2Text;

  /**
   * The three Guideline fields and topSpace are required like every other view. Removing any of
   * them from the layout makes bind throw rather than leave the field null.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final AppCompatImageView imageBackground;

  @NonNull
  public final ConstraintLayout productView;

  @NonNull
  public final AppCompatTextView restoreText;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AppCompatTextView freeText1;

  @NonNull
  public final AppCompatTextView freeText2;

  @NonNull
  public final AppCompatTextView priceDescText;

  @NonNull
  public final AppCompatTextView privacyPolicyText;

  @NonNull
  public final AppCompatTextView termsOfUseText;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final View divider;

  /**
   * Takes the root and each child in the same order that bind resolves them. It only stores the
   * references and does no checking of its own, relying on bind to have already rejected nulls.
   */
  private ActivityGuideVip2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buyButton, @NonNull ConstraintLayout product1Container,
      @NonNull ConstraintLayout product2Container, @NonNull AppCompatImageView closeView,
      @NonNull AppCompatTextView autoRecommend1Text, @NonNull AppCompatTextView autoRecommend2Text,
      @NonNull AppCompatTextView period1Text, @NonNull AppCompatTextView period2Text,
      @NonNull AppCompatTextView price1Text, @NonNull AppCompatTextView price2Text,
      @NonNull Guideline bottomGuideline, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull Space topSpace,
      @NonNull AppCompatImageView imageBackground, @NonNull ConstraintLayout productView,
      @NonNull AppCompatTextView restoreText, @NonNull StatusBarView statusBar,
      @NonNull TextView contentText, @NonNull AppCompatTextView freeText1,
      @NonNull AppCompatTextView freeText2, @NonNull AppCompatTextView priceDescText,
      @NonNull AppCompatTextView privacyPolicyText, @NonNull AppCompatTextView termsOfUseText,
      @NonNull AppCompatImageView titleImage, @NonNull View divider) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.product1Container = product1Container;
    this.product2Container = product2Container;
    this.closeView = closeView;
    this.autoRecommend1Text = autoRecommend1Text;
    this.autoRecommend2Text = autoRecommend2Text;
    this.period1Text = period1Text;
    this.period2Text = period2Text;
    this.price1Text = price1Text;
    this.price2Text = price2Text;
    this.bottomGuideline = bottomGuideline;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.topSpace = topSpace;
    this.imageBackground = imageBackground;
    this.productView = productView;
    this.restoreText = restoreText;
    this.statusBar = statusBar;
    this.contentText = contentText;
    this.freeText1 = freeText1;
    this.freeText2 = freeText2;
    this.priceDescText = priceDescText;
    this.privacyPolicyText = privacyPolicyText;
    this.termsOfUseText = termsOfUseText;
    this.titleImage = titleImage;
    this.divider = divider;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed narrowly so that callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes get no parent to
   * produce layout params for. Use the three-argument form when the view will sit in a known
   * container.
   */
  @NonNull
  public static ActivityGuideVip2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout_ attributes become layout
   * params suited to that parent; attaching is done separately by addView. A true attachToParent
   * requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivityGuideVip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root itself rather than the parent, and
    // bind needs that root.
    View root = inflater.inflate(LayoutIds.activity_guide_vip2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception comes with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Each step writes the ID into id before calling findViewById, which searches rootView and its
   * descendants. A null result breaks out of the labeled block and skips the return, so id still
   * holds the failing ID when the exception is built. For example, if the layout lacked
   * clProduct2, the first two lookups succeed, id is left at ViewIds.clProduct2, and the message
   * ends with that ID's resource name.
   */
  @NonNull
  public static ActivityGuideVip2Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // break missingId is the only way to reach the throw after this block; the success path leaves
    // through the return inside it.
    missingId: {
      id = ViewIds.buttonBuy;
      AppCompatTextView buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = ViewIds.clProduct1;
      ConstraintLayout product1Container = rootView.findViewById(id);
      if (product1Container == null) {
        break missingId;
      }

      id = ViewIds.clProduct2;
      ConstraintLayout product2Container = rootView.findViewById(id);
      if (product2Container == null) {
        break missingId;
      }

      id = ViewIds.closeView;
      AppCompatImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = ViewIds.guide2_auto_recommend1;
      AppCompatTextView autoRecommend1Text = rootView.findViewById(id);
      if (autoRecommend1Text == null) {
        break missingId;
      }

      id = ViewIds.guide2_auto_recommend2;
      AppCompatTextView autoRecommend2Text = rootView.findViewById(id);
      if (autoRecommend2Text == null) {
        break missingId;
      }

      id = ViewIds.guide2_period1;
      AppCompatTextView period1Text = rootView.findViewById(id);
      if (period1Text == null) {
        break missingId;
      }

      id = ViewIds.guide2_period2;
      AppCompatTextView period2Text = rootView.findViewById(id);
      if (period2Text == null) {
        break missingId;
      }

      id = ViewIds.guide2_price1;
      AppCompatTextView price1Text = rootView.findViewById(id);
      if (price1Text == null) {
        break missingId;
      }

      id = ViewIds.guide2_price2;
      AppCompatTextView price2Text = rootView.findViewById(id);
      if (price2Text == null) {
        break missingId;
      }

      id = ViewIds.guide_margin_bottom;
      Guideline bottomGuideline = rootView.findViewById(id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = ViewIds.guide_margin_end;
      Guideline endGuideline = rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.guide_margin_start;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.guide_margin_top;
      // The local is typed Space, and findViewById's generic result is cast to that type on
      // assignment. The view under guide_margin_top must therefore be a Space, or a
      // ClassCastException is thrown.
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = ViewIds.iv_img_bg;
      AppCompatImageView imageBackground = rootView.findViewById(id);
      if (imageBackground == null) {
        break missingId;
      }

      id = ViewIds.productView;
      ConstraintLayout productView = rootView.findViewById(id);
      if (productView == null) {
        break missingId;
      }

      id = ViewIds.restoreView;
      AppCompatTextView restoreText = rootView.findViewById(id);
      if (restoreText == null) {
        break missingId;
      }

      id = ViewIds.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = ViewIds.tvContent;
      // Typed as a plain TextView, unlike the other text fields, so any TextView under tvContent
      // is accepted.
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = ViewIds.tvFree1;
      AppCompatTextView freeText1 = rootView.findViewById(id);
      if (freeText1 == null) {
        break missingId;
      }

      id = ViewIds.tvFree2;
      AppCompatTextView freeText2 = rootView.findViewById(id);
      if (freeText2 == null) {
        break missingId;
      }

      id = ViewIds.tvPriceDes;
      AppCompatTextView priceDescText = rootView.findViewById(id);
      if (priceDescText == null) {
        break missingId;
      }

      id = ViewIds.tvPrivacyPolicy;
      AppCompatTextView privacyPolicyText = rootView.findViewById(id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = ViewIds.tvTermsOfUse;
      AppCompatTextView termsOfUseText = rootView.findViewById(id);
      if (termsOfUseText == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      // The tvTitle ID is resolved as an image view here, so the view behind it must be an
      // AppCompatImageView or one of its subclasses.
      AppCompatImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = ViewIds.vLine;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast runs only after every child has been found. A root that is not a ConstraintLayout
      // ends in a ClassCastException rather than the missing-view message.
      return new ActivityGuideVip2Binding((ConstraintLayout) rootView, buyButton, product1Container,
          product2Container, closeView, autoRecommend1Text, autoRecommend2Text, period1Text,
          period2Text, price1Text, price2Text, bottomGuideline, endGuideline, startGuideline,
          topSpace, imageBackground, productView, restoreText, statusBar, contentText, freeText1,
          freeText2, priceDescText, privacyPolicyText, termsOfUseText, titleImage, divider);
    }
    // getResourceName returns the package:type/entry form, and it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails here at bind time, not later when one of its fields is
    // dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
