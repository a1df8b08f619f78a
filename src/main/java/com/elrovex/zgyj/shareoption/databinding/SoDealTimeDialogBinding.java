/*
 * Inflates the so_deal_time_dialog layout and keeps typed references to six of its child views, so
 * callers need no findViewById calls of their own. Both inflate overloads end in bind. bind looks
 * up every required ID in a fixed order and either returns a fully populated instance or throws,
 * naming the first view it could not find. The layout's root must be a LinearLayout, because bind
 * casts it to one before storing it.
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

public final class SoDealTimeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSoDealTimeDaytime;

  @NonNull
  public final LinearLayout llSoDealTimeNight;

  @NonNull
  public final TextView tvSoDealTimeDaytime;

  @NonNull
  public final TextView tvSoDealTimeName;

  @NonNull
  public final TextView tvSoDealTimeNight;

  @NonNull
  public final ImageView tvSoMessageDialogClose;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private SoDealTimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSoDealTimeDaytime, @NonNull LinearLayout llSoDealTimeNight,
      @NonNull TextView tvSoDealTimeDaytime, @NonNull TextView tvSoDealTimeName,
      @NonNull TextView tvSoDealTimeNight, @NonNull ImageView tvSoMessageDialogClose) {
    this.rootView = rootView;
    this.llSoDealTimeDaytime = llSoDealTimeDaytime;
    this.llSoDealTimeNight = llSoDealTimeNight;
    this.tvSoDealTimeDaytime = tvSoDealTimeDaytime;
    this.tvSoDealTimeName = tvSoDealTimeName;
    this.tvSoDealTimeNight = tvSoDealTimeNight;
    this.tvSoMessageDialogClose = tvSoMessageDialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoDealTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoDealTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. Passing parent still lets the root's layout params be built for that container.
    // Attaching is then done by hand, so attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.so_deal_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoDealTimeDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so their values survive a break out of it; id keeps the
    // ID whose lookup failed.
    int id;
    String missingName;
    // Each lookup that returns null sets missingName and breaks to the throw below; only passing
    // all six checks reaches the return. Only the first missing view is reported: if both
    // tv_so_deal_time_name and tv_so_deal_time_night are absent, the message names
    // tvSoDealTimeName.
    missingId: {
      id = R.id.ll_so_deal_time_daytime;
      LinearLayout llSoDealTimeDaytime = rootView.findViewById(id);
      if (llSoDealTimeDaytime == null) {
        missingName = "llSoDealTimeDaytime";
        break missingId;
      }

      id = R.id.ll_so_deal_time_night;
      LinearLayout llSoDealTimeNight = rootView.findViewById(id);
      if (llSoDealTimeNight == null) {
        missingName = "llSoDealTimeNight";
        break missingId;
      }

      id = R.id.tv_so_deal_time_daytime;
      TextView tvSoDealTimeDaytime = rootView.findViewById(id);
      if (tvSoDealTimeDaytime == null) {
        missingName = "tvSoDealTimeDaytime";
        break missingId;
      }

      id = R.id.tv_so_deal_time_name;
      TextView tvSoDealTimeName = rootView.findViewById(id);
      if (tvSoDealTimeName == null) {
        missingName = "tvSoDealTimeName";
        break missingId;
      }

      id = R.id.tv_so_deal_time_night;
      TextView tvSoDealTimeNight = rootView.findViewById(id);
      if (tvSoDealTimeNight == null) {
        missingName = "tvSoDealTimeNight";
        break missingId;
      }

      // Despite its tv prefix this is an ImageView. The findViewById result is cast on assignment,
      // so a different view type under this ID raises ClassCastException rather than giving null.
      id = R.id.tv_so_message_dialog_close;
      ImageView tvSoMessageDialogClose = rootView.findViewById(id);
      if (tvSoMessageDialogClose == null) {
        missingName = "tvSoMessageDialogClose";
        break missingId;
      }

      return new SoDealTimeDialogBinding((LinearLayout) rootView, llSoDealTimeDaytime,
          llSoDealTimeNight, tvSoDealTimeDaytime, tvSoDealTimeName, tvSoDealTimeNight,
          tvSoMessageDialogClose);
    }
    // Reached only through a break, so missingName is always set here. The message carries the
    // field name, not the resource name, for example "Missing required view with ID:
    // llSoDealTimeNight".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
