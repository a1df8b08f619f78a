/*
 * Inflates so_message_dialog and keeps typed references to five of its views: a confirm
 * LinearLayout, a close ImageView and three TextViews. Both inflate overloads end in bind. bind
 * checks each ID in a fixed order and either returns a populated instance or throws for the first
 * view it cannot find. The layout's root must be a LinearLayout, as bind casts it.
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

public final class SoMessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSoMessageDialogConfirm;

  /**
   * An ImageView despite its tv prefix. Its ID, R.id.tv_so_message_dialog_close, is the same
   * resource SoDealTimeDialogBinding looks up for its close icon, and both bindings cast the found
   * view to ImageView.
   */
  @NonNull
  public final ImageView tvSoMessageDialogClose;

  @NonNull
  public final TextView tvSoMessageDialogConfirm;

  @NonNull
  public final TextView tvSoMessageDialogContent;

  @NonNull
  public final TextView tvSoMessageDialogTitle;

  /**
   * Private: only bind creates instances, after confirming all five views exist.
   */
  private SoMessageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSoMessageDialogConfirm, @NonNull ImageView tvSoMessageDialogClose,
      @NonNull TextView tvSoMessageDialogConfirm, @NonNull TextView tvSoMessageDialogContent,
      @NonNull TextView tvSoMessageDialogTitle) {
    this.rootView = rootView;
    this.llSoMessageDialogConfirm = llSoMessageDialogConfirm;
    this.tvSoMessageDialogClose = tvSoMessageDialogClose;
    this.tvSoMessageDialogConfirm = tvSoMessageDialogConfirm;
    this.tvSoMessageDialogContent = tvSoMessageDialogContent;
    this.tvSoMessageDialogTitle = tvSoMessageDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the dialog's root is returned rather than parent. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.so_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoMessageDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Checks run in declaration order and stop at the first null. If tv_so_message_dialog_content
    // and tv_so_message_dialog_title are both absent, only tvSoMessageDialogContent is reported.
    missingId: {
      id = R.id.ll_so_message_dialog_confirm;
      LinearLayout llSoMessageDialogConfirm = rootView.findViewById(id);
      if (llSoMessageDialogConfirm == null) {
        missingName = "llSoMessageDialogConfirm";
        break missingId;
      }

      id = R.id.tv_so_message_dialog_close;
      ImageView tvSoMessageDialogClose = rootView.findViewById(id);
      if (tvSoMessageDialogClose == null) {
        missingName = "tvSoMessageDialogClose";
        break missingId;
      }

      id = R.id.tv_so_message_dialog_confirm;
      TextView tvSoMessageDialogConfirm = rootView.findViewById(id);
      if (tvSoMessageDialogConfirm == null) {
        missingName = "tvSoMessageDialogConfirm";
        break missingId;
      }

      id = R.id.tv_so_message_dialog_content;
      TextView tvSoMessageDialogContent = rootView.findViewById(id);
      if (tvSoMessageDialogContent == null) {
        missingName = "tvSoMessageDialogContent";
        break missingId;
      }

      id = R.id.tv_so_message_dialog_title;
      TextView tvSoMessageDialogTitle = rootView.findViewById(id);
      if (tvSoMessageDialogTitle == null) {
        missingName = "tvSoMessageDialogTitle";
        break missingId;
      }

      // Every lookup succeeded. The cast needs a LinearLayout root, else ClassCastException.
      return new SoMessageDialogBinding((LinearLayout) rootView, llSoMessageDialogConfirm,
          tvSoMessageDialogClose, tvSoMessageDialogConfirm, tvSoMessageDialogContent,
          tvSoMessageDialogTitle);
    }
    // Only a break leads here, so missingName is set, giving e.g. "Missing required view with ID:
    // llSoMessageDialogConfirm".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
