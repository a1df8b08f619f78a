/*
 * Binds the so_title layout, which is inflated straight into a caller's container, and keeps the
 * back ImageView and title TextView found there. Unlike bindings that own their root, this one
 * stores the container it was bound to, and getRoot returns that view.
 */
package com.elrovex.zgyj.shareoption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elrovex.zgyj.shareoption.R;

public final class SoTitleBinding implements ViewBinding {
  /**
   * Typed View rather than LinearLayout because it holds whatever view bind received, with no
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  private SoTitleBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SoTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before inflating, since this method binds to parent
    // itself and cannot work without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. bind then searches parent's
    // whole tree, so the first view with each ID under parent is the one stored.
    inflater.inflate(R.layout.so_title, parent);
    return bind(parent);
  }

  @NonNull
  public static SoTitleBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        missingName = "ivBack";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingName = "tvTitle";
        break missingId;
      }

      // No cast is applied, so any view type works as the root.
      return new SoTitleBinding(rootView, ivBack, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
