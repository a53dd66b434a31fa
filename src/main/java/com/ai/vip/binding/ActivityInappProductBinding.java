/*
 * Wraps the in-app product screen layout, holding final, typed references to its root
 * ConstraintLayout and thirteen views. Among them are a ViewPager2, a RecyclerView, a LinearLayout
 * for indicators and a nested ConstraintLayout. Callers get an instance from inflate or bind;
 * inflate always finishes in bind. bind resolves each view by id in a set order and either returns
 * a complete object or throws, naming the first absent id.
 */
package com.ai.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ai.common.widget.StatusBarView;
import com.ai.vip.LayoutIds;
import com.ai.vip.ViewIds;

public final class ActivityInappProductBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, as the ViewBinding root.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView; bind finds it by its own
   * id.
   */
  @NonNull public final ConstraintLayout clContinue;

  @NonNull public final AppCompatImageView closeView;

  @NonNull public final Guideline guideMarginBottom;

  @NonNull public final Guideline guideMarginEnd;

  @NonNull public final Guideline guideMarginStart;

  /**
   * Held as a Space although named like the Guideline fields, so the layout must declare this id
   * on a Space.
   */
  @NonNull public final Space guideMarginTop;

  @NonNull public final LinearLayout indicatorContainer;

  @NonNull public final AppCompatImageView ivListHeader;

  @NonNull public final RecyclerView rlvConsume;

  @NonNull public final StatusBarView statusBar;

  @NonNull public final AppCompatTextView tvContinue;

  @NonNull public final AppCompatTextView tvCredits;

  @NonNull public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private ActivityInappProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContinue, @NonNull AppCompatImageView closeView,
      @NonNull Guideline guideMarginBottom, @NonNull Guideline guideMarginEnd,
      @NonNull Guideline guideMarginStart, @NonNull Space guideMarginTop,
      @NonNull LinearLayout indicatorContainer, @NonNull AppCompatImageView ivListHeader,
      @NonNull RecyclerView rlvConsume, @NonNull StatusBarView statusBar,
      @NonNull AppCompatTextView tvContinue, @NonNull AppCompatTextView tvCredits,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clContinue = clContinue;
    this.closeView = closeView;
    this.guideMarginBottom = guideMarginBottom;
    this.guideMarginEnd = guideMarginEnd;
    this.guideMarginStart = guideMarginStart;
    this.guideMarginTop = guideMarginTop;
    this.indicatorContainer = indicatorContainer;
    this.ivListHeader = ivListHeader;
    this.rlvConsume = rlvConsume;
    this.statusBar = statusBar;
    this.tvContinue = tvContinue;
    this.tvCredits = tvCredits;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInappProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInappProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, not parent,
    // while still letting parent supply layout params.
    View root = inflater.inflate(LayoutIds.activity_inapp_product, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts each found view to its field type; a view with the expected id but another class fails
   * with ClassCastException instead of the missing-id message.
   */
  @NonNull
  public static ActivityInappProductBinding bind(@NonNull View rootView) {
    // Any lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    // The success path returns inside the block, so reaching the code after it means a break; with
    // clContinue and viewPager both absent, only clContinue is reported because it is looked up
    // first.
    missingId: {
      id = ViewIds.clContinue;
      ConstraintLayout clContinue = (ConstraintLayout) rootView.findViewById(id);
      if (clContinue == null) {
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

      id = ViewIds.indicatorContainer;
      LinearLayout indicatorContainer = (LinearLayout) rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = ViewIds.ivListHeader;
      AppCompatImageView ivListHeader = (AppCompatImageView) rootView.findViewById(id);
      if (ivListHeader == null) {
        break missingId;
      }

      id = ViewIds.rlvConsume;
      RecyclerView rlvConsume = (RecyclerView) rootView.findViewById(id);
      if (rlvConsume == null) {
        break missingId;
      }

      id = ViewIds.status_bar;
      StatusBarView statusBar = (StatusBarView) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = ViewIds.tvContinue;
      AppCompatTextView tvContinue = (AppCompatTextView) rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = ViewIds.tvCredits;
      AppCompatTextView tvCredits = (AppCompatTextView) rootView.findViewById(id);
      if (tvCredits == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      // Last lookup; reaching the constructor call below means all thirteen views were found.
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other class fails here even with
      // every view present.
      return new ActivityInappProductBinding((ConstraintLayout) rootView, clContinue, closeView,
          guideMarginBottom, guideMarginEnd, guideMarginStart, guideMarginTop, indicatorContainer,
          ivListHeader, rlvConsume, statusBar, tvContinue, tvCredits, viewPager);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
