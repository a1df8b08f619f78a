/*
 * Gives typed access to the four child views of the so_close_dialog layout and to its LinearLayout
 * root. Both inflate overloads inflate the layout and pass the root to bind, which finds every
 * child by id and either constructs the binding or throws, naming the first missing field. The
 * fields never change afterwards.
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

public final class SoCloseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSoMessageDialogConfirm;

  /**
   * Declared as ImageView although its name starts with tv, so the view with id
   * tv_so_message_dialog_close must be an ImageView or the lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageView tvSoMessageDialogClose;

  @NonNull
  public final TextView tvSoMessageDialogConfirm;

  @NonNull
  public final TextView tvSoMessageDialogMsg;

  private SoCloseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSoMessageDialogConfirm, @NonNull ImageView tvSoMessageDialogClose,
      @NonNull TextView tvSoMessageDialogConfirm, @NonNull TextView tvSoMessageDialogMsg) {
    this.rootView = rootView;
    this.llSoMessageDialogConfirm = llSoMessageDialogConfirm;
    this.tvSoMessageDialogClose = tvSoMessageDialogClose;
    this.tvSoMessageDialogConfirm = tvSoMessageDialogConfirm;
    this.tvSoMessageDialogMsg = tvSoMessageDialogMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without container layout params. The caller places getRoot()
   * itself.
   */
  @NonNull
  public static SoCloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoCloseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not parent, reaches bind. A parent, when given,
    // still supplies layout params, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.so_close_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoCloseDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // The lookup order decides which name is reported when several views are missing. With both
    // tv_so_message_dialog_confirm and tv_so_message_dialog_msg absent, the message ends in
    // tvSoMessageDialogConfirm.
    missingId: {
      missingId = "llSoMessageDialogConfirm";
      LinearLayout llSoMessageDialogConfirm = rootView.findViewById(R.id.ll_so_message_dialog_confirm);
      if (llSoMessageDialogConfirm == null) {
        break missingId;
      }

      missingId = "tvSoMessageDialogClose";
      ImageView tvSoMessageDialogClose = rootView.findViewById(R.id.tv_so_message_dialog_close);
      if (tvSoMessageDialogClose == null) {
        break missingId;
      }

      missingId = "tvSoMessageDialogConfirm";
      TextView tvSoMessageDialogConfirm = rootView.findViewById(R.id.tv_so_message_dialog_confirm);
      if (tvSoMessageDialogConfirm == null) {
        break missingId;
      }

      missingId = "tvSoMessageDialogMsg";
      TextView tvSoMessageDialogMsg = rootView.findViewById(R.id.tv_so_message_dialog_msg);
      if (tvSoMessageDialogMsg == null) {
        break missingId;
      }

      return new SoCloseDialogBinding((LinearLayout) rootView, llSoMessageDialogConfirm,
          tvSoMessageDialogClose, tvSoMessageDialogConfirm, tvSoMessageDialogMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
