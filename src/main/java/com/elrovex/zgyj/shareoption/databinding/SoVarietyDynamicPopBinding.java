/*
 * Wraps a LinearLayout-rooted layout so callers reach its RecyclerView and one plain View through
 * final fields. Both inflate overloads build the tree and pass it to bind, which looks up each
 * child by ID. bind also accepts a tree inflated elsewhere.
 */
package com.elrovex.zgyj.shareoption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrovex.zgyj.shareoption.R;

public final class SoVarietyDynamicPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSoVarietyDynamicPop;

  @NonNull
  public final View viewSoVarietyDynamic;

  private SoVarietyDynamicPopBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSoVarietyDynamicPop, @NonNull View viewSoVarietyDynamic) {
    this.rootView = rootView;
    this.rvSoVarietyDynamicPop = rvSoVarietyDynamicPop;
    this.viewSoVarietyDynamic = viewSoVarietyDynamic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoVarietyDynamicPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to derive layout parameters from, so the root's
    // layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoVarietyDynamicPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters. Attaching happens by hand below, so
    // the view is never added twice.
    View root = inflater.inflate(R.layout.so_variety_dynamic_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoVarietyDynamicPopBinding bind(@NonNull View rootView) {
    int id;
    String missingField;
    // Lookups run in field order, and the first miss leaves this block with missingField still
    // naming that field. For example, if the list is present but the plain view is absent, the
    // message ends with "viewSoVarietyDynamic".
    missingId: {
      id = R.id.rv_so_variety_dynamic_pop;
      missingField = "rvSoVarietyDynamicPop";
      RecyclerView rvSoVarietyDynamicPop = rootView.findViewById(id);
      if (rvSoVarietyDynamicPop == null) {
        break missingId;
      }

      id = R.id.view_so_variety_dynamic;
      missingField = "viewSoVarietyDynamic";
      View viewSoVarietyDynamic = rootView.findViewById(id);
      if (viewSoVarietyDynamic == null) {
        break missingId;
      }

      return new SoVarietyDynamicPopBinding((LinearLayout) rootView, rvSoVarietyDynamicPop,
          viewSoVarietyDynamic);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
