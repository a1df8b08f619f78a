/*
 * Gives callers typed access to the two TextViews of a LinearLayout-rooted layout. inflate creates
 * the tree and delegates to bind, and bind finds both children by ID, then fixes them in final
 * fields for the life of the binding.
 */
package com.elrovex.zgyj.shareoption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrovex.zgyj.shareoption.R;

public final class SoVarietyPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSoVarietyAll;

  @NonNull
  public final TextView tvSoVarietyCurrent;

  private SoVarietyPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSoVarietyAll,
      @NonNull TextView tvSoVarietyCurrent) {
    this.rootView = rootView;
    this.tvSoVarietyAll = tvSoVarietyAll;
    this.tvSoVarietyCurrent = tvSoVarietyCurrent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoVarietyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoVarietyPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout parameters on
    // the root without attaching it inside the inflater.
    View root = inflater.inflate(R.layout.so_variety_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoVarietyPopBinding bind(@NonNull View rootView) {
    int id;
    String missingField;
    // Only the first absent child is reported. If neither TextView exists, the exception names
    // "tvSoVarietyAll", because it is looked up first.
    missingId: {
      id = R.id.tv_so_variety_all;
      missingField = "tvSoVarietyAll";
      TextView tvSoVarietyAll = rootView.findViewById(id);
      if (tvSoVarietyAll == null) {
        break missingId;
      }

      id = R.id.tv_so_variety_current;
      missingField = "tvSoVarietyCurrent";
      TextView tvSoVarietyCurrent = rootView.findViewById(id);
      if (tvSoVarietyCurrent == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new SoVarietyPopBinding((LinearLayout) rootView, tvSoVarietyAll, tvSoVarietyCurrent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
