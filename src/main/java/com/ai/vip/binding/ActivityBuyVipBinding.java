/*
 * Wraps the buy-VIP screen layout and holds a typed, final reference to the root ConstraintLayout
 * and to sixteen named views inside it. Instances come only from bind, and both inflate overloads
 * route through it, so every instance has passed the same checks. bind looks up each view by id in
 * a fixed order. It either returns an object with every field filled or throws, naming the first
 * id it could not find. Since every field is final, the references never change after
 * construction.
 */
package com.ai.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ai.common.widget.StatusBarView;
import com.ai.vip.LayoutIds;
import com.ai.vip.ViewIds;
import com.airbnb.lottie.LottieAnimationView;

public final class ActivityBuyVipBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which is how the ViewBinding interface
   * exposes the top-level view.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatTextView buttonBuy;

  @NonNull public final AppCompatImageView closeView;

  @NonNull public final Guideline guideMarginBottom;

  @NonNull public final Guideline guideMarginEnd;

  @NonNull public final Guideline guideMarginStart;

  /**
   * Typed as Space even though its name matches the Guideline fields; bind casts the found view to
   * Space, so the layout must declare this id on a Space.
   */
  @NonNull public final Space guideMarginTop;

  @NonNull public final LinearLayout llTitle;

  @NonNull public final LottieAnimationView lottieView;

  @NonNull public final AppCompatTextView restoreView;

  @NonNull public final RecyclerView rvVipPrices;

  @NonNull public final StatusBarView statusBar;

  @NonNull public final TextView tvCancelHint;

  @NonNull public final TextView tvDes;

  @NonNull public final AppCompatTextView tvPrivacyPolicy;

  @NonNull public final AppCompatTextView tvTermsOfUse;

  @NonNull public final View vLine;

  /**
   * Private, so the only caller is bind, which has already rejected every null before passing the
   * views in.
   */
  private ActivityBuyVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonBuy, @NonNull AppCompatImageView closeView,
      @NonNull Guideline guideMarginBottom, @NonNull Guideline guideMarginEnd,
      @NonNull Guideline guideMarginStart, @NonNull Space guideMarginTop,
      @NonNull LinearLayout llTitle, @NonNull LottieAnimationView lottieView,
      @NonNull AppCompatTextView restoreView, @NonNull RecyclerView rvVipPrices,
      @NonNull StatusBarView statusBar, @NonNull TextView tvCancelHint, @NonNull TextView tvDes,
      @NonNull AppCompatTextView tvPrivacyPolicy, @NonNull AppCompatTextView tvTermsOfUse,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.closeView = closeView;
    this.guideMarginBottom = guideMarginBottom;
    this.guideMarginEnd = guideMarginEnd;
    this.guideMarginStart = guideMarginStart;
    this.guideMarginTop = guideMarginTop;
    this.llTitle = llTitle;
    this.lottieView = lottieView;
    this.restoreView = restoreView;
    this.rvVipPrices = rvVipPrices;
    this.statusBar = statusBar;
    this.tvCancelHint = tvCancelHint;
    this.tvDes = tvDes;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // added to any.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; if the inflater attached it, the returned view would be parent
    // rather than the layout root that bind must receive.
    View root = inflater.inflate(LayoutIds.activity_buy_vip, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up with findViewById under rootView and casts it to its field type; a view
   * that has the right id but a different class fails with ClassCastException, not with the
   * missing-id message.
   */
  @NonNull
  public static ActivityBuyVipBinding bind(@NonNull View rootView) {
    // Any lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    // The success path returns from inside this block, so the code after it runs only after a
    // break; lookups go top to bottom, so if both closeView and tvDes are absent only closeView is
    // reported.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that was just
      // searched for.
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

      id = ViewIds.llTitle;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = ViewIds.lottie_view;
      LottieAnimationView lottieView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = ViewIds.restoreView;
      AppCompatTextView restoreView = (AppCompatTextView) rootView.findViewById(id);
      if (restoreView == null) {
        break missingId;
      }

      id = ViewIds.rvVipPrices;
      RecyclerView rvVipPrices = (RecyclerView) rootView.findViewById(id);
      if (rvVipPrices == null) {
        break missingId;
      }

      id = ViewIds.status_bar;
      StatusBarView statusBar = (StatusBarView) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel_hint;
      TextView tvCancelHint = (TextView) rootView.findViewById(id);
      if (tvCancelHint == null) {
        break missingId;
      }

      id = ViewIds.tvDes;
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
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

      id = ViewIds.vLine;
      // No cast here, so a view of any class carrying this id satisfies the lookup.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of another type fails here even
      // when all sixteen children were found.
      return new ActivityBuyVipBinding((ConstraintLayout) rootView, buttonBuy, closeView,
          guideMarginBottom, guideMarginEnd, guideMarginStart, guideMarginTop, llTitle, lottieView,
          restoreView, rvVipPrices, statusBar, tvCancelHint, tvDes, tvPrivacyPolicy, tvTermsOfUse,
          vLine);
    }
    // Converts the numeric id into its resource name in package:type/entry form, so the message
    // names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here, after any views earlier in the order were found and then
    // discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
