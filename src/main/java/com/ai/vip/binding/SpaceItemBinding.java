/*
 * Wraps the adapter_space_item layout, whose FrameLayout root is the only view this binding holds.
 */
package com.ai.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ai.vip.LayoutIds;

public final class SpaceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SpaceItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * This is the only inflate overload here. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static SpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.adapter_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks for null explicitly, naming the parameter in the exception; a root that is not a
   * FrameLayout ends in a ClassCastException.
   */
  @NonNull
  public static SpaceItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpaceItemBinding((FrameLayout) rootView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
