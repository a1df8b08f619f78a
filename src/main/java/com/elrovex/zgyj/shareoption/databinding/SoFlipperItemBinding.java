/*
 * Inflates so_flipper_item, a LinearLayout root holding one message TextView, and returns a
 * binding that keeps both. Both inflate overloads end in bind, which throws NullPointerException
 * if the TextView is not found.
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

public final class SoFlipperItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFlipperItemMsg;

  private SoFlipperItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFlipperItemMsg) {
    this.rootView = rootView;
    this.tvFlipperItemMsg = tvFlipperItemMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoFlipperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoFlipperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the item root, not parent, is returned. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.so_flipper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoFlipperItemBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_flipper_item_msg;
      TextView tvFlipperItemMsg = rootView.findViewById(id);
      if (tvFlipperItemMsg == null) {
        missingName = "tvFlipperItemMsg";
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new SoFlipperItemBinding((LinearLayout) rootView, tvFlipperItemMsg);
    }
    // Only reached when tv_flipper_item_msg was not found; the message then reads "Missing
    // required view with ID: tvFlipperItemMsg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
