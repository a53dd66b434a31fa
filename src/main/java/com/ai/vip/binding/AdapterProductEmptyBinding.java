/*
 * Binds a layout whose root is a single AppCompatTextView, with no child lookups, and exposes that
 * view through getRoot.
 */
package com.ai.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ai.vip.LayoutIds;

public final class AdapterProductEmptyBinding implements ViewBinding {
  @NonNull private final AppCompatTextView rootView;

  private AdapterProductEmptyBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument overload exists, so callers pass a parent or null explicitly; parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static AdapterProductEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.adapter_product_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductEmptyBinding bind(@NonNull View rootView) {
    // The only check: null rootView fails with NullPointerException whose message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not an AppCompatTextView fails this cast with ClassCastException.
    return new AdapterProductEmptyBinding((AppCompatTextView) rootView);
  }
}
