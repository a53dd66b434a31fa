package com.ai.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ai.vip.R;

/** Binding for one product row of the buy screen (the name is the one the screen uses). */
public final class BatchUploadRunnable implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView tvUseDescription;
  @NonNull
  public final TextView tvUseCount;
  @NonNull
  public final TextView tvPeriod;
  @NonNull
  public final View container;
  @NonNull
  public final View divider;

  private BatchUploadRunnable(@NonNull View rootView, @NonNull TextView tvUseDescription, @NonNull TextView tvUseCount, @NonNull TextView tvPeriod, @NonNull View container, @NonNull View divider) {
    this.rootView = rootView;
    this.tvUseDescription = tvUseDescription;
    this.tvUseCount = tvUseCount;
    this.tvPeriod = tvPeriod;
    this.container = container;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchUploadRunnable inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_vip_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchUploadRunnable bind(@NonNull View rootView) {
    TextView tvUseDescription = rootView.findViewById(R.id.tvUseDescription);
    TextView tvUseCount = rootView.findViewById(R.id.tvUseCount);
    TextView tvPeriod = rootView.findViewById(R.id.tvPeriod);
    View container = rootView.findViewById(R.id.container);
    View divider = rootView.findViewById(R.id.divider);
    if (tvUseDescription == null || tvUseCount == null || tvPeriod == null || container == null || divider == null) {
      throw new NullPointerException("Missing required view in adapter_vip_product");
    }
    return new BatchUploadRunnable(rootView, tvUseDescription, tvUseCount, tvPeriod, container, divider);
  }
}
