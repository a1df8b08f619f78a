/*
 * Inflates so_tab_item and keeps its LinearLayout root along with three views found by ID: an
 * indicator, a message TextView and a tag ImageView. Both inflate overloads end in bind. bind
 * checks the three IDs in order and throws for the first one missing, otherwise returning a full
 * binding.
 */
package com.elrovex.zgyj.shareoption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrovex.zgyj.shareoption.R;

public final class SoTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class may sit under tab_item_indicator; only View methods are
   * available without a further cast.
   */
  @NonNull
  public final View tabItemIndicator;

  @NonNull
  public final TextView tvTabItemMsg;

  /**
   * An ImageView despite its tv prefix; another view type under tv_tab_item_tag raises
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageView tvTabItemTag;

  private SoTabItemBinding(@NonNull LinearLayout rootView, @NonNull View tabItemIndicator,
      @NonNull TextView tvTabItemMsg, @NonNull ImageView tvTabItemTag) {
    this.rootView = rootView;
    this.tabItemIndicator = tabItemIndicator;
    this.tvTabItemMsg = tvTabItemMsg;
    this.tvTabItemTag = tvTabItemTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the tab item's own root is returned; an attach, if asked for,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.so_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoTabItemBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // A null lookup ends the block at once. If both tv_tab_item_msg and tv_tab_item_tag are
    // missing, the message names tvTabItemMsg.
    missingId: {
      id = R.id.tab_item_indicator;
      View tabItemIndicator = rootView.findViewById(id);
      if (tabItemIndicator == null) {
        missingName = "tabItemIndicator";
        break missingId;
      }

      id = R.id.tv_tab_item_msg;
      TextView tvTabItemMsg = rootView.findViewById(id);
      if (tvTabItemMsg == null) {
        missingName = "tvTabItemMsg";
        break missingId;
      }

      id = R.id.tv_tab_item_tag;
      ImageView tvTabItemTag = rootView.findViewById(id);
      if (tvTabItemTag == null) {
        missingName = "tvTabItemTag";
        break missingId;
      }

      return new SoTabItemBinding((LinearLayout) rootView, tabItemIndicator, tvTabItemMsg,
          tvTabItemTag);
    }
    // Reached only by a break; the message carries the field name, such as "Missing required view
    // with ID: tabItemIndicator".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
