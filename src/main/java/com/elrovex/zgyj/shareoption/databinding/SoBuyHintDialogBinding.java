/*
 * Gives typed access to the two child views of the so_buy_hint_dialog layout and to its
 * LinearLayout root. inflate creates the layout and passes it to bind, which finds both children
 * by id and either builds the binding or throws, naming the missing one.
 */
package com.elrovex.zgyj.shareoption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrovex.zgyj.shareoption.R;

public final class SoBuyHintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSoBuyHintDialogConfirm;

  /**
   * Typed as ImageView despite the tv prefix. bind assigns the result of findViewById to an
   * ImageView, so the layout element with this id must be one or a ClassCastException follows.
   */
  @NonNull
  public final ImageView tvSoBuyHintDialogClose;

  private SoBuyHintDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSoBuyHintDialogConfirm, @NonNull ImageView tvSoBuyHintDialogClose) {
    this.rootView = rootView;
    this.llSoBuyHintDialogConfirm = llSoBuyHintDialogConfirm;
    this.tvSoBuyHintDialogClose = tvSoBuyHintDialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoBuyHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent whenever attachToParent is true. The root is inflated unattached and
   * added afterwards, so bind receives the layout root.
   */
  @NonNull
  public static SoBuyHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.so_buy_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoBuyHintDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // A null from either lookup breaks to the throw. If both views are absent, only
    // llSoBuyHintDialogConfirm is reported, because it is checked first.
    missingId: {
      missingId = "llSoBuyHintDialogConfirm";
      LinearLayout llSoBuyHintDialogConfirm = rootView.findViewById(R.id.ll_so_buy_hint_dialog_confirm);
      if (llSoBuyHintDialogConfirm == null) {
        break missingId;
      }

      missingId = "tvSoBuyHintDialogClose";
      ImageView tvSoBuyHintDialogClose = rootView.findViewById(R.id.tv_so_buy_hint_dialog_close);
      if (tvSoBuyHintDialogClose == null) {
        break missingId;
      }

      return new SoBuyHintDialogBinding((LinearLayout) rootView, llSoBuyHintDialogConfirm,
          tvSoBuyHintDialogClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
