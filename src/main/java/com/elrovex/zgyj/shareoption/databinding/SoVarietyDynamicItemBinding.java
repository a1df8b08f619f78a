/*
 * Inflates so_variety_dynamic_item and keeps its LinearLayout root plus two views found by ID: a
 * LinearLayout and a PbAutoScaleTextView. Both inflate overloads end in bind. bind checks the two
 * IDs in order and either returns a populated binding or throws, naming the first view missing.
 */
package com.elrovex.zgyj.shareoption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrero.pbmobile.customui.PbAutoScaleTextView;
import com.elrovex.zgyj.shareoption.R;

public final class SoVarietyDynamicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSoVarietyDynamicItem;

  /**
   * Typed as PbAutoScaleTextView, so the view under tv_so_variety_dynamic_item_name must be that
   * class or a subclass; any other type raises ClassCastException on assignment in bind.
   */
  @NonNull
  public final PbAutoScaleTextView tvSoVarietyDynamicItemName;

  private SoVarietyDynamicItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSoVarietyDynamicItem,
      @NonNull PbAutoScaleTextView tvSoVarietyDynamicItemName) {
    this.rootView = rootView;
    this.llSoVarietyDynamicItem = llSoVarietyDynamicItem;
    this.tvSoVarietyDynamicItemName = tvSoVarietyDynamicItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoVarietyDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoVarietyDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the item's own root is returned; attaching afterwards with addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.so_variety_dynamic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoVarietyDynamicItemBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookups stop at the first null. If both IDs are missing, the message names
    // llSoVarietyDynamicItem, because it is checked first.
    missingId: {
      id = R.id.ll_so_variety_dynamic_item;
      LinearLayout llSoVarietyDynamicItem = rootView.findViewById(id);
      if (llSoVarietyDynamicItem == null) {
        missingName = "llSoVarietyDynamicItem";
        break missingId;
      }

      id = R.id.tv_so_variety_dynamic_item_name;
      PbAutoScaleTextView tvSoVarietyDynamicItemName = rootView.findViewById(id);
      if (tvSoVarietyDynamicItemName == null) {
        missingName = "tvSoVarietyDynamicItemName";
        break missingId;
      }

      // Both views were found. The cast requires a LinearLayout root, else ClassCastException.
      return new SoVarietyDynamicItemBinding((LinearLayout) rootView, llSoVarietyDynamicItem,
          tvSoVarietyDynamicItemName);
    }
    // Only reachable by a break, so missingName is set, e.g. "Missing required view with ID:
    // tvSoVarietyDynamicItemName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
