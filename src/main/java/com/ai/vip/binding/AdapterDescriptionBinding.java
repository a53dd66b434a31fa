package com.ai.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ai.vip.R;

/** Binding for one line of the buy screen's benefit list. */
public final class AdapterDescriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView tvDescription;

  private AdapterDescriptionBinding(@NonNull View rootView, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDescriptionBinding bind(@NonNull View rootView) {
    TextView tvDescription = rootView.findViewById(R.id.tvDescription);
    if (tvDescription == null) {
      throw new NullPointerException("Missing required view in adapter_description");
    }
    return new AdapterDescriptionBinding(rootView, tvDescription);
  }
}
