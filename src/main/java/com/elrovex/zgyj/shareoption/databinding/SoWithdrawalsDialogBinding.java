/*
 * Binds a LinearLayout-rooted dialog layout to seven typed child references: one LinearLayout, one
 * ImageView and five TextViews. The static inflate methods create the tree and hand it to bind.
 * bind resolves every child by ID, and if any is absent it fails before an instance exists, so a
 * constructed binding always has all seven fields set. The private constructor only stores what
 * bind found and is reached through bind alone.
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

public final class SoWithdrawalsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSoMessageDialogConfirm;

  @NonNull
  public final TextView tvSoDealDialogFx;

  @NonNull
  public final TextView tvSoDealDialogName;

  @NonNull
  public final TextView tvSoDealDialogNumber;

  /**
   * Despite its tv prefix, this field is an ImageView, so text setters do not apply to it.
   */
  @NonNull
  public final ImageView tvSoMessageDialogClose;

  @NonNull
  public final TextView tvSoMessageDialogConfirm;

  @NonNull
  public final TextView tvSoMessageDialogTitle;

  private SoWithdrawalsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSoMessageDialogConfirm, @NonNull TextView tvSoDealDialogFx,
      @NonNull TextView tvSoDealDialogName, @NonNull TextView tvSoDealDialogNumber,
      @NonNull ImageView tvSoMessageDialogClose, @NonNull TextView tvSoMessageDialogConfirm,
      @NonNull TextView tvSoMessageDialogTitle) {
    this.rootView = rootView;
    this.llSoMessageDialogConfirm = llSoMessageDialogConfirm;
    this.tvSoDealDialogFx = tvSoDealDialogFx;
    this.tvSoDealDialogName = tvSoDealDialogName;
    this.tvSoDealDialogNumber = tvSoDealDialogNumber;
    this.tvSoMessageDialogClose = tvSoMessageDialogClose;
    this.tvSoMessageDialogConfirm = tvSoMessageDialogConfirm;
    this.tvSoMessageDialogTitle = tvSoMessageDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoWithdrawalsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is measured without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoWithdrawalsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always receives false for attaching. When the caller asks to attach, addView below
    // does it, after the parameters have been taken from the parent.
    View root = inflater.inflate(R.layout.so_withdrawals_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoWithdrawalsDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingField;
    // Seven lookups run in the order below, and each miss jumps straight to the throw with
    // missingField pointing at that child. For example, if the first four views exist but the
    // ImageView does not, the remaining two are never searched, and the message ends with
    // "tvSoMessageDialogClose". Because findViewById searches descendants, the children may sit at
    // any depth under the root.
    missingId: {
      id = R.id.ll_so_message_dialog_confirm;
      missingField = "llSoMessageDialogConfirm";
      LinearLayout llSoMessageDialogConfirm = rootView.findViewById(id);
      if (llSoMessageDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_so_deal_dialog_fx;
      missingField = "tvSoDealDialogFx";
      TextView tvSoDealDialogFx = rootView.findViewById(id);
      if (tvSoDealDialogFx == null) {
        break missingId;
      }

      id = R.id.tv_so_deal_dialog_name;
      missingField = "tvSoDealDialogName";
      TextView tvSoDealDialogName = rootView.findViewById(id);
      if (tvSoDealDialogName == null) {
        break missingId;
      }

      id = R.id.tv_so_deal_dialog_number;
      missingField = "tvSoDealDialogNumber";
      TextView tvSoDealDialogNumber = rootView.findViewById(id);
      if (tvSoDealDialogNumber == null) {
        break missingId;
      }

      id = R.id.tv_so_message_dialog_close;
      missingField = "tvSoMessageDialogClose";
      ImageView tvSoMessageDialogClose = rootView.findViewById(id);
      if (tvSoMessageDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_so_message_dialog_confirm;
      missingField = "tvSoMessageDialogConfirm";
      TextView tvSoMessageDialogConfirm = rootView.findViewById(id);
      if (tvSoMessageDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_so_message_dialog_title;
      missingField = "tvSoMessageDialogTitle";
      TextView tvSoMessageDialogTitle = rootView.findViewById(id);
      if (tvSoMessageDialogTitle == null) {
        break missingId;
      }

      // Casting requires the root passed to bind to be a LinearLayout. Any other root type throws
      // ClassCastException even when all seven children were found.
      return new SoWithdrawalsDialogBinding((LinearLayout) rootView, llSoMessageDialogConfirm,
          tvSoDealDialogFx, tvSoDealDialogName, tvSoDealDialogNumber, tvSoMessageDialogClose,
          tvSoMessageDialogConfirm, tvSoMessageDialogTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
