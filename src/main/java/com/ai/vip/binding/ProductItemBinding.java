package com.ai.vip.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ai.vip.R;

/** Binding for the guide screen's product card (product_container): description and prices. */
public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView description;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final TextView extraText;

  private ProductItemBinding(@NonNull View rootView, @NonNull TextView description,
      @NonNull TextView priceText, @NonNull TextView extraText) {
    this.rootView = rootView;
    this.description = description;
    this.priceText = priceText;
    this.extraText = extraText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    TextView description = rootView.findViewById(R.id.description);
    TextView priceText = rootView.findViewById(R.id.priceText);
    TextView extraText = rootView.findViewById(R.id.extraText);
    if (description == null || priceText == null || extraText == null) {
      throw new NullPointerException("Missing required view in product card");
    }
    return new ProductItemBinding(rootView, description, priceText, extraText);
  }
}
