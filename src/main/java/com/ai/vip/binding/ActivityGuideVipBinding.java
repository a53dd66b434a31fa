/*
 * Wraps the guide-VIP screen layout and holds typed, final references to its root ConstraintLayout
 * and sixteen views inside it. One of those references is itself a binding: the product container
 * is bound through ProductItemBinding. Its children are therefore reached through that nested
 * object rather than through fields here. Both inflate overloads go through bind, which resolves
 * the views by id in a fixed order. It returns a fully filled object or throws, naming the first
 * id that is absent.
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

public final class ActivityGuideVipBinding implements ViewBinding {
  /**
   * Private, and returned only through getRoot as the ViewBinding root.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatTextView buttonBuy;

  @NonNull public final AppCompatImageView closeView;

  @NonNull public final Guideline guideMarginBottom;

  @NonNull public final Guideline guideMarginEnd;

  @NonNull public final Guideline guideMarginStart;

  /**
   * Held as a Space despite its name matching the Guideline fields, so the layout must give this
   * id to a Space for the cast in bind to succeed.
   */
  @NonNull public final Space guideMarginTop;

  @NonNull public final AppCompatImageView ivImgBg;

  /**
   * A nested binding rather than a View, so callers reach the product views through this object's
   * own fields and its getRoot.
   */
  @NonNull public final ProductItemBinding productContainer;

  @NonNull public final AppCompatTextView restoreView;

  @NonNull public final StatusBarView statusBar;

  @NonNull public final TextView tvContent;

  @NonNull public final AppCompatTextView tvPriceDes;

  @NonNull public final AppCompatTextView tvPrivacyPolicy;

  @NonNull public final AppCompatTextView tvTermsOfUse;

  /**
   * Typed as an image view, and bind casts to AppCompatImageView, so the view with this id must be
   * one.
   */
  @NonNull public final AppCompatImageView tvTitle;

  @NonNull public final View vLine;

  /**
   * Reached only from bind, which has checked each view for null before calling.
   */
  private ActivityGuideVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonBuy, @NonNull AppCompatImageView closeView,
      @NonNull Guideline guideMarginBottom, @NonNull Guideline guideMarginEnd,
      @NonNull Guideline guideMarginStart, @NonNull Space guideMarginTop,
      @NonNull AppCompatImageView ivImgBg, @NonNull ProductItemBinding productContainer,
      @NonNull AppCompatTextView restoreView, @NonNull StatusBarView statusBar,
      @NonNull TextView tvContent, @NonNull AppCompatTextView tvPriceDes,
      @NonNull AppCompatTextView tvPrivacyPolicy, @NonNull AppCompatTextView tvTermsOfUse,
      @NonNull AppCompatImageView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.closeView = closeView;
    this.guideMarginBottom = guideMarginBottom;
    this.guideMarginEnd = guideMarginEnd;
    this.guideMarginStart = guideMarginStart;
    this.guideMarginTop = guideMarginTop;
    this.ivImgBg = ivImgBg;
    this.productContainer = productContainer;
    this.restoreView = restoreView;
    this.statusBar = statusBar;
    this.tvContent = tvContent;
    this.tvPriceDes = tvPriceDes;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root, which bind
    // needs; attaching, when asked, happens on the next lines instead.
    View root = inflater.inflate(LayoutIds.activity_guide_vip, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field type, so a view with a matching id but a different class
   * ends in ClassCastException rather than the missing-id message.
   */
  @NonNull
  public static ActivityGuideVipBinding bind(@NonNull View rootView) {
    // Any lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    // Only a break leaves this block without returning; since lookups run in order, a missing
    // iv_img_bg is reported even if tvContent is also missing.
    missingId: {
      id = ViewIds.buttonBuy;
      AppCompatTextView buttonBuy = (AppCompatTextView) rootView.findViewById(id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = ViewIds.closeView;
      AppCompatImageView closeView = (AppCompatImageView) rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = ViewIds.guide_margin_bottom;
      Guideline guideMarginBottom = (Guideline) rootView.findViewById(id);
      if (guideMarginBottom == null) {
        break missingId;
      }

      id = ViewIds.guide_margin_end;
      Guideline guideMarginEnd = (Guideline) rootView.findViewById(id);
      if (guideMarginEnd == null) {
        break missingId;
      }

      id = ViewIds.guide_margin_start;
      Guideline guideMarginStart = (Guideline) rootView.findViewById(id);
      if (guideMarginStart == null) {
        break missingId;
      }

      id = ViewIds.guide_margin_top;
      Space guideMarginTop = (Space) rootView.findViewById(id);
      if (guideMarginTop == null) {
        break missingId;
      }

      id = ViewIds.iv_img_bg;
      AppCompatImageView ivImgBg = (AppCompatImageView) rootView.findViewById(id);
      if (ivImgBg == null) {
        break missingId;
      }

      id = ViewIds.product_container;
      // Found as a plain View first so that the null check and the missing-id message cover the
      // container before it is bound.
      View productContainer = rootView.findViewById(id);
      if (productContainer == null) {
        break missingId;
      }
      // ProductItemBinding.bind runs its own lookups within this subtree; any exception it throws
      // leaves this method at once, and the remaining views here are never checked.
      ProductItemBinding binding_productContainer = ProductItemBinding.bind(productContainer);

      id = ViewIds.restoreView;
      AppCompatTextView restoreView = (AppCompatTextView) rootView.findViewById(id);
      if (restoreView == null) {
        break missingId;
      }

      id = ViewIds.status_bar;
      StatusBarView statusBar = (StatusBarView) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = ViewIds.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tvPriceDes;
      AppCompatTextView tvPriceDes = (AppCompatTextView) rootView.findViewById(id);
      if (tvPriceDes == null) {
        break missingId;
      }

      id = ViewIds.tvPrivacyPolicy;
      AppCompatTextView tvPrivacyPolicy = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = ViewIds.tvTermsOfUse;
      AppCompatTextView tvTermsOfUse = (AppCompatTextView) rootView.findViewById(id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatImageView tvTitle = (AppCompatImageView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.vLine;
      // No cast, so any view class with this id is accepted.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; binding a root of another type fails here even after
      // all lookups have succeeded.
      return new ActivityGuideVipBinding((ConstraintLayout) rootView, buttonBuy, closeView,
          guideMarginBottom, guideMarginEnd, guideMarginStart, guideMarginTop, ivImgBg,
          binding_productContainer, restoreView, statusBar, tvContent, tvPriceDes, tvPrivacyPolicy,
          tvTermsOfUse, tvTitle, vLine);
    }
    // Turns the id left by the failed lookup into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
