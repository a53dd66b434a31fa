package com.ai.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ai.vip.R;

/** Binding for one credit pack row of the in-app product screen. */
public final class ItemInappProductBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ImageView ivSelect;
  @NonNull
  public final TextView tvAmount;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvBestValue;
  @NonNull
  public final TextView tvDiscount;

  private ItemInappProductBinding(@NonNull View rootView, @NonNull ImageView ivSelect, @NonNull TextView tvAmount, @NonNull TextView tvPrice, @NonNull TextView tvBestValue, @NonNull TextView tvDiscount) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvAmount = tvAmount;
    this.tvPrice = tvPrice;
    this.tvBestValue = tvBestValue;
    this.tvDiscount = tvDiscount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInappProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inapp_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInappProductBinding bind(@NonNull View rootView) {
    ImageView ivSelect = rootView.findViewById(R.id.ivSelect);
    TextView tvAmount = rootView.findViewById(R.id.tvAmount);
    TextView tvPrice = rootView.findViewById(R.id.tvPrice);
    TextView tvBestValue = rootView.findViewById(R.id.tvBestValue);
    TextView tvDiscount = rootView.findViewById(R.id.tvDiscount);
    if (ivSelect == null || tvAmount == null || tvPrice == null || tvBestValue == null || tvDiscount == null) {
      throw new NullPointerException("Missing required view in item_inapp_product");
    }
    return new ItemInappProductBinding(rootView, ivSelect, tvAmount, tvPrice, tvBestValue, tvDiscount);
  }
}
