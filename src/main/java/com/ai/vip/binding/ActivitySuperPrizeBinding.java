/*
 * Binds the views of the activity_super_prize layout to typed, non-null fields, following the same
 * inflate-then-bind path as the other bindings. The inflate overloads build the root and pass it
 * to bind. bind resolves twenty-four child views in a fixed order and only then calls the private
 * constructor. The first lookup that fails stops the sequence and raises a NullPointerException
 * carrying that view's resource name. Three of the fields are ConstraintLayout Groups, which let
 * callers show or hide whole sections of the screen through one reference each.
 */
package com.ai.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ai.vip.LayoutIds;
import com.ai.vip.ViewIds;

/**
 * Every public field is final and is set once by the private constructor, which only bind calls. A
 * live instance therefore always has all twenty-four children present.
 */
public final class ActivitySuperPrizeBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout, and it is returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton claimButton;

  @NonNull
  public final AppCompatButton giveUpButton;

  /**
   * Setting the visibility of a ConstraintLayout Group changes the visibility of every view it
   * references. These three fields are the handles for switching the discount, no-product and
   * original-price sections.
   */
  @NonNull
  public final Group discountGroup;

  @NonNull
  public final Group noProductGroup;

  @NonNull
  public final Group originalPriceGroup;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final AppCompatImageView discountImage;

  @NonNull
  public final AppCompatImageView productContainerImage;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final AppCompatTextView bottomTipsText;

  @NonNull
  public final AppCompatTextView discountAutoRenewableText;

  @NonNull
  public final AppCompatTextView discountCycleText;

  @NonNull
  public final AppCompatTextView discountDetailsText;

  @NonNull
  public final AppCompatTextView discountPriceText;

  @NonNull
  public final AppCompatTextView noProductText;

  @NonNull
  public final AppCompatTextView originalAutoRenewableText;

  @NonNull
  public final AppCompatTextView originalPriceText;

  @NonNull
  public final AppCompatTextView privacyPolicyText;

  @NonNull
  public final AppCompatTextView subscriptionCycleText;

  @NonNull
  public final AppCompatTextView termsOfUseText;

  @NonNull
  public final AppCompatTextView titleDescribeText;

  @NonNull
  public final View divider;

  /**
   * Parameters follow the exact order of the lookups in bind. The constructor stores references
   * without checking them, because bind has already rejected any null.
   */
  private ActivitySuperPrizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton claimButton, @NonNull AppCompatButton giveUpButton,
      @NonNull Group discountGroup, @NonNull Group noProductGroup,
      @NonNull Group originalPriceGroup, @NonNull Guideline bottomGuideline,
      @NonNull Guideline endGuideline, @NonNull Guideline startGuideline,
      @NonNull AppCompatImageView discountImage,
      @NonNull AppCompatImageView productContainerImage, @NonNull AppCompatImageView titleImage,
      @NonNull AppCompatTextView bottomTipsText,
      @NonNull AppCompatTextView discountAutoRenewableText,
      @NonNull AppCompatTextView discountCycleText,
      @NonNull AppCompatTextView discountDetailsText, @NonNull AppCompatTextView discountPriceText,
      @NonNull AppCompatTextView noProductText,
      @NonNull AppCompatTextView originalAutoRenewableText,
      @NonNull AppCompatTextView originalPriceText, @NonNull AppCompatTextView privacyPolicyText,
      @NonNull AppCompatTextView subscriptionCycleText,
      @NonNull AppCompatTextView termsOfUseText, @NonNull AppCompatTextView titleDescribeText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.claimButton = claimButton;
    this.giveUpButton = giveUpButton;
    this.discountGroup = discountGroup;
    this.noProductGroup = noProductGroup;
    this.originalPriceGroup = originalPriceGroup;
    this.bottomGuideline = bottomGuideline;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.discountImage = discountImage;
    this.productContainerImage = productContainerImage;
    this.titleImage = titleImage;
    this.bottomTipsText = bottomTipsText;
    this.discountAutoRenewableText = discountAutoRenewableText;
    this.discountCycleText = discountCycleText;
    this.discountDetailsText = discountDetailsText;
    this.discountPriceText = discountPriceText;
    this.noProductText = noProductText;
    this.originalAutoRenewableText = originalAutoRenewableText;
    this.originalPriceText = originalPriceText;
    this.privacyPolicyText = privacyPolicyText;
    this.subscriptionCycleText = subscriptionCycleText;
    this.termsOfUseText = termsOfUseText;
    this.titleDescribeText = titleDescribeText;
    this.divider = divider;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root's layout_ attributes are not turned
   * into layout params.
   */
  @NonNull
  public static ActivitySuperPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes the root's layout params during inflation; addView does
   * the attaching afterwards. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ActivitySuperPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the layout root rather than the parent, and that root is
    // what bind must receive.
    View root = inflater.inflate(LayoutIds.activity_super_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each findViewById, so on a null result the labeled break leaves it
   * holding the ID that failed. For example, if tv_no_product were absent, the first sixteen
   * lookups succeed, id stays at ViewIds.tv_no_product, and that name appears in the message.
   * Lookups are scoped to rootView and its descendants.
   */
  @NonNull
  public static ActivitySuperPrizeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // A break out of this block is the only route to the throw below; success returns from inside
    // the block.
    missingId: {
      id = ViewIds.btn_claim;
      AppCompatButton claimButton = rootView.findViewById(id);
      if (claimButton == null) {
        break missingId;
      }

      id = ViewIds.btn_give_up;
      AppCompatButton giveUpButton = rootView.findViewById(id);
      if (giveUpButton == null) {
        break missingId;
      }

      id = ViewIds.group_discount_views;
      Group discountGroup = rootView.findViewById(id);
      if (discountGroup == null) {
        break missingId;
      }

      id = ViewIds.group_no_product_views;
      Group noProductGroup = rootView.findViewById(id);
      if (noProductGroup == null) {
        break missingId;
      }

      id = ViewIds.group_original_price_views;
      Group originalPriceGroup = rootView.findViewById(id);
      if (originalPriceGroup == null) {
        break missingId;
      }

      // The guide_margin_* IDs also appear in the guide layout's binding, but each lookup searches
      // only this rootView, so sharing the IDs across layouts does not make them clash.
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

      id = ViewIds.iv_discount;
      AppCompatImageView discountImage = rootView.findViewById(id);
      if (discountImage == null) {
        break missingId;
      }

      id = ViewIds.iv_product_container;
      AppCompatImageView productContainerImage = rootView.findViewById(id);
      if (productContainerImage == null) {
        break missingId;
      }

      id = ViewIds.iv_title;
      AppCompatImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = ViewIds.tv_bottom_tips;
      AppCompatTextView bottomTipsText = rootView.findViewById(id);
      if (bottomTipsText == null) {
        break missingId;
      }

      id = ViewIds.tv_discount_auto_renewable;
      AppCompatTextView discountAutoRenewableText = rootView.findViewById(id);
      if (discountAutoRenewableText == null) {
        break missingId;
      }

      id = ViewIds.tv_discount_cycle;
      AppCompatTextView discountCycleText = rootView.findViewById(id);
      if (discountCycleText == null) {
        break missingId;
      }

      id = ViewIds.tv_discount_details_des;
      AppCompatTextView discountDetailsText = rootView.findViewById(id);
      if (discountDetailsText == null) {
        break missingId;
      }

      id = ViewIds.tv_discount_price;
      AppCompatTextView discountPriceText = rootView.findViewById(id);
      if (discountPriceText == null) {
        break missingId;
      }

      id = ViewIds.tv_no_product;
      AppCompatTextView noProductText = rootView.findViewById(id);
      if (noProductText == null) {
        break missingId;
      }

      id = ViewIds.tv_original_auto_renewable;
      AppCompatTextView originalAutoRenewableText = rootView.findViewById(id);
      if (originalAutoRenewableText == null) {
        break missingId;
      }

      id = ViewIds.tv_original_price;
      AppCompatTextView originalPriceText = rootView.findViewById(id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = ViewIds.tv_privacy_policy;
      AppCompatTextView privacyPolicyText = rootView.findViewById(id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = ViewIds.tv_subscription_cycle;
      AppCompatTextView subscriptionCycleText = rootView.findViewById(id);
      if (subscriptionCycleText == null) {
        break missingId;
      }

      id = ViewIds.tv_terms_of_use;
      AppCompatTextView termsOfUseText = rootView.findViewById(id);
      if (termsOfUseText == null) {
        break missingId;
      }

      // Each local's declared type is applied as a cast on assignment, so a view of the wrong
      // class under an ID throws ClassCastException instead of breaking out to the missing-view
      // path.
      id = ViewIds.tv_title_describe;
      AppCompatTextView titleDescribeText = rootView.findViewById(id);
      if (titleDescribeText == null) {
        break missingId;
      }

      id = ViewIds.v_line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after all twenty-four children have been found. A root that is not a
      // ConstraintLayout fails with ClassCastException here.
      return new ActivitySuperPrizeBinding((ConstraintLayout) rootView, claimButton, giveUpButton,
          discountGroup, noProductGroup, originalPriceGroup, bottomGuideline, endGuideline,
          startGuideline, discountImage, productContainerImage, titleImage, bottomTipsText,
          discountAutoRenewableText, discountCycleText, discountDetailsText, discountPriceText,
          noProductText, originalAutoRenewableText, originalPriceText, privacyPolicyText,
          subscriptionCycleText, termsOfUseText, titleDescribeText, divider);
    }
    // getResourceName gives the package:type/entry name of the failing ID, and it throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
