/*
 * Gives typed access to the eleven child views of the so_deal_dialog layout and to its
 * LinearLayout root. inflate builds the layout and passes its root to bind, which looks up each
 * child by id in a fixed order. bind calls the private constructor only when all are present;
 * otherwise it throws with the first missing field's name. The fields are final, so an instance
 * always refers to the views found when it was bound.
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

public final class SoDealDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSoMessageDialogConfirm;

  @NonNull
  public final TextView tvSoDealDialogMoney;

  @NonNull
  public final TextView tvSoDealDialogName;

  @NonNull
  public final TextView tvSoDealDialogNameHint;

  @NonNull
  public final TextView tvSoDealDialogNumber;

  @NonNull
  public final TextView tvSoDealDialogNumberHint;

  @NonNull
  public final TextView tvSoDealDialogPrice;

  @NonNull
  public final TextView tvSoDealDialogPriceHint;

  /**
   * An ImageView in spite of its tv prefix. The element with id tv_so_message_dialog_close must be
   * an ImageView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvSoMessageDialogClose;

  @NonNull
  public final TextView tvSoMessageDialogConfirm;

  @NonNull
  public final TextView tvSoMessageDialogTitle;

  /**
   * Takes the views in the same order bind finds them and only stores them. Null checks are done
   * before this is called.
   */
  private SoDealDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSoMessageDialogConfirm, @NonNull TextView tvSoDealDialogMoney,
      @NonNull TextView tvSoDealDialogName, @NonNull TextView tvSoDealDialogNameHint,
      @NonNull TextView tvSoDealDialogNumber, @NonNull TextView tvSoDealDialogNumberHint,
      @NonNull TextView tvSoDealDialogPrice, @NonNull TextView tvSoDealDialogPriceHint,
      @NonNull ImageView tvSoMessageDialogClose, @NonNull TextView tvSoMessageDialogConfirm,
      @NonNull TextView tvSoMessageDialogTitle) {
    this.rootView = rootView;
    this.llSoMessageDialogConfirm = llSoMessageDialogConfirm;
    this.tvSoDealDialogMoney = tvSoDealDialogMoney;
    this.tvSoDealDialogName = tvSoDealDialogName;
    this.tvSoDealDialogNameHint = tvSoDealDialogNameHint;
    this.tvSoDealDialogNumber = tvSoDealDialogNumber;
    this.tvSoDealDialogNumberHint = tvSoDealDialogNumberHint;
    this.tvSoDealDialogPrice = tvSoDealDialogPrice;
    this.tvSoDealDialogPriceHint = tvSoDealDialogPriceHint;
    this.tvSoMessageDialogClose = tvSoMessageDialogClose;
    this.tvSoMessageDialogConfirm = tvSoMessageDialogConfirm;
    this.tvSoMessageDialogTitle = tvSoMessageDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and has no container layout params until
   * the caller adds it.
   */
  @NonNull
  public static SoDealDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static SoDealDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the dialog's root for bind. A non-null parent
    // still sets up the root's layout params.
    View root = inflater.inflate(R.layout.so_deal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout, as it is cast, and must hold all eleven ids in its
   * subtree. findViewById checks the view and its descendants.
   */
  @NonNull
  public static SoDealDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Each null result breaks to the throw after this block. The return inside it is the only
    // other way out.
    missingId: {
      // Updated before every lookup so that a break leaves the current field name in it. For
      // example, if tv_so_deal_dialog_number is absent, the four views before it were found, the
      // message ends in tvSoDealDialogNumber, and the six after it are never looked up.
      missingId = "llSoMessageDialogConfirm";
      LinearLayout llSoMessageDialogConfirm = rootView.findViewById(R.id.ll_so_message_dialog_confirm);
      if (llSoMessageDialogConfirm == null) {
        break missingId;
      }

      missingId = "tvSoDealDialogMoney";
      TextView tvSoDealDialogMoney = rootView.findViewById(R.id.tv_so_deal_dialog_money);
      if (tvSoDealDialogMoney == null) {
        break missingId;
      }

      missingId = "tvSoDealDialogName";
      TextView tvSoDealDialogName = rootView.findViewById(R.id.tv_so_deal_dialog_name);
      if (tvSoDealDialogName == null) {
        break missingId;
      }

      missingId = "tvSoDealDialogNameHint";
      TextView tvSoDealDialogNameHint = rootView.findViewById(R.id.tv_so_deal_dialog_name_hint);
      if (tvSoDealDialogNameHint == null) {
        break missingId;
      }

      missingId = "tvSoDealDialogNumber";
      TextView tvSoDealDialogNumber = rootView.findViewById(R.id.tv_so_deal_dialog_number);
      if (tvSoDealDialogNumber == null) {
        break missingId;
      }

      missingId = "tvSoDealDialogNumberHint";
      TextView tvSoDealDialogNumberHint = rootView.findViewById(R.id.tv_so_deal_dialog_number_hint);
      if (tvSoDealDialogNumberHint == null) {
        break missingId;
      }

      missingId = "tvSoDealDialogPrice";
      TextView tvSoDealDialogPrice = rootView.findViewById(R.id.tv_so_deal_dialog_price);
      if (tvSoDealDialogPrice == null) {
        break missingId;
      }

      missingId = "tvSoDealDialogPriceHint";
      TextView tvSoDealDialogPriceHint = rootView.findViewById(R.id.tv_so_deal_dialog_price_hint);
      if (tvSoDealDialogPriceHint == null) {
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

      missingId = "tvSoMessageDialogTitle";
      TextView tvSoMessageDialogTitle = rootView.findViewById(R.id.tv_so_message_dialog_title);
      if (tvSoMessageDialogTitle == null) {
        break missingId;
      }

      // All eleven views are non-null here. The LinearLayout cast of rootView is the last thing
      // that can fail.
      return new SoDealDialogBinding((LinearLayout) rootView, llSoMessageDialogConfirm,
          tvSoDealDialogMoney, tvSoDealDialogName, tvSoDealDialogNameHint, tvSoDealDialogNumber,
          tvSoDealDialogNumberHint, tvSoDealDialogPrice, tvSoDealDialogPriceHint,
          tvSoMessageDialogClose, tvSoMessageDialogConfirm, tvSoMessageDialogTitle);
    }
    // The message holds the field name, such as tvSoDealDialogMoney, rather than the id
    // tv_so_deal_dialog_money.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
