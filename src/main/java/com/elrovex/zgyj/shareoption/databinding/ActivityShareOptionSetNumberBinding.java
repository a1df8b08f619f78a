/*
 * Gives callers typed access to the thirteen child views of the activity_share_option_set_number
 * layout and to its LinearLayout root. The one-argument inflate delegates to the three-argument
 * one, which inflates the layout, attaches it if asked and passes the root to bind. bind finds
 * each child by id and calls the private constructor only when every lookup succeeded, so an
 * instance never holds a null view.
 */
package com.elrovex.zgyj.shareoption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrovex.zgyj.shareoption.R;

public final class ActivityShareOptionSetNumberBinding implements ViewBinding {
  /**
   * Handed out through getRoot. bind fills it by casting the view it was given, so the layout's
   * top element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSoSetNumberBl;

  @NonNull
  public final EditText etSoSetNumberSs;

  @NonNull
  public final EditText etSoSetNumberZj;

  @NonNull
  public final ImageView ivSoSetNumberBl;

  @NonNull
  public final ImageView ivSoSetNumberSs;

  @NonNull
  public final ImageView ivSoSetNumberZj;

  @NonNull
  public final RelativeLayout llSoSetNumberBl;

  @NonNull
  public final RelativeLayout llSoSetNumberSs;

  @NonNull
  public final RelativeLayout llSoSetNumberZj;

  @NonNull
  public final TextView tvSoSetNumberBlHint;

  @NonNull
  public final TextView tvSoSetNumberBlHint1;

  @NonNull
  public final TextView tvSoSetNumberSsHint;

  @NonNull
  public final TextView tvSoSetNumberZjHint;

  /**
   * Only stores its arguments. bind has already rejected any null view before it calls this.
   */
  private ActivityShareOptionSetNumberBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSoSetNumberBl, @NonNull EditText etSoSetNumberSs,
      @NonNull EditText etSoSetNumberZj, @NonNull ImageView ivSoSetNumberBl,
      @NonNull ImageView ivSoSetNumberSs, @NonNull ImageView ivSoSetNumberZj,
      @NonNull RelativeLayout llSoSetNumberBl, @NonNull RelativeLayout llSoSetNumberSs,
      @NonNull RelativeLayout llSoSetNumberZj, @NonNull TextView tvSoSetNumberBlHint,
      @NonNull TextView tvSoSetNumberBlHint1, @NonNull TextView tvSoSetNumberSsHint,
      @NonNull TextView tvSoSetNumberZjHint) {
    this.rootView = rootView;
    this.etSoSetNumberBl = etSoSetNumberBl;
    this.etSoSetNumberSs = etSoSetNumberSs;
    this.etSoSetNumberZj = etSoSetNumberZj;
    this.ivSoSetNumberBl = ivSoSetNumberBl;
    this.ivSoSetNumberSs = ivSoSetNumberSs;
    this.ivSoSetNumberZj = ivSoSetNumberZj;
    this.llSoSetNumberBl = llSoSetNumberBl;
    this.llSoSetNumberSs = llSoSetNumberSs;
    this.llSoSetNumberZj = llSoSetNumberZj;
    this.tvSoSetNumberBlHint = tvSoSetNumberBlHint;
    this.tvSoSetNumberBlHint1 = tvSoSetNumberBlHint1;
    this.tvSoSetNumberSsHint = tvSoSetNumberSsHint;
    this.tvSoSetNumberZjHint = tvSoSetNumberZjHint;
  }

  /**
   * Returns the view bind received, with the return type narrowed from the View the interface
   * declares to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout params by a
   * container. The caller must add getRoot() to the hierarchy itself.
   */
  @NonNull
  public static ActivityShareOptionSetNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityShareOptionSetNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets a non-null parent create the root's layout
    // params. inflate still returns the layout root rather than the parent, and that root is the
    // view bind has to receive.
    View root = inflater.inflate(R.layout.activity_share_option_set_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any LinearLayout whose subtree holds all thirteen ids, not only one from inflate.
   * findViewById searches the view and its descendants.
   */
  @NonNull
  public static ActivityShareOptionSetNumberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Each failed lookup breaks out of this labelled block to the throw below. The return is the
    // only other exit, so reaching the throw means some view was missing.
    missingId: {
      // Set before every lookup so that it names the view being searched for when a break happens.
      // For example, if et_so_set_number_ss is absent, the search stops there, the message ends in
      // etSoSetNumberSs, and the views after it are never looked up.
      missingId = "etSoSetNumberBl";
      EditText etSoSetNumberBl = rootView.findViewById(R.id.et_so_set_number_bl);
      if (etSoSetNumberBl == null) {
        break missingId;
      }

      missingId = "etSoSetNumberSs";
      EditText etSoSetNumberSs = rootView.findViewById(R.id.et_so_set_number_ss);
      if (etSoSetNumberSs == null) {
        break missingId;
      }

      missingId = "etSoSetNumberZj";
      EditText etSoSetNumberZj = rootView.findViewById(R.id.et_so_set_number_zj);
      if (etSoSetNumberZj == null) {
        break missingId;
      }

      missingId = "ivSoSetNumberBl";
      ImageView ivSoSetNumberBl = rootView.findViewById(R.id.iv_so_set_number_bl);
      if (ivSoSetNumberBl == null) {
        break missingId;
      }

      missingId = "ivSoSetNumberSs";
      ImageView ivSoSetNumberSs = rootView.findViewById(R.id.iv_so_set_number_ss);
      if (ivSoSetNumberSs == null) {
        break missingId;
      }

      missingId = "ivSoSetNumberZj";
      ImageView ivSoSetNumberZj = rootView.findViewById(R.id.iv_so_set_number_zj);
      if (ivSoSetNumberZj == null) {
        break missingId;
      }

      missingId = "llSoSetNumberBl";
      RelativeLayout llSoSetNumberBl = rootView.findViewById(R.id.ll_so_set_number_bl);
      if (llSoSetNumberBl == null) {
        break missingId;
      }

      missingId = "llSoSetNumberSs";
      RelativeLayout llSoSetNumberSs = rootView.findViewById(R.id.ll_so_set_number_ss);
      if (llSoSetNumberSs == null) {
        break missingId;
      }

      missingId = "llSoSetNumberZj";
      RelativeLayout llSoSetNumberZj = rootView.findViewById(R.id.ll_so_set_number_zj);
      if (llSoSetNumberZj == null) {
        break missingId;
      }

      missingId = "tvSoSetNumberBlHint";
      TextView tvSoSetNumberBlHint = rootView.findViewById(R.id.tv_so_set_number_bl_hint);
      if (tvSoSetNumberBlHint == null) {
        break missingId;
      }

      missingId = "tvSoSetNumberBlHint1";
      TextView tvSoSetNumberBlHint1 = rootView.findViewById(R.id.tv_so_set_number_bl_hint1);
      if (tvSoSetNumberBlHint1 == null) {
        break missingId;
      }

      missingId = "tvSoSetNumberSsHint";
      TextView tvSoSetNumberSsHint = rootView.findViewById(R.id.tv_so_set_number_ss_hint);
      if (tvSoSetNumberSsHint == null) {
        break missingId;
      }

      missingId = "tvSoSetNumberZjHint";
      TextView tvSoSetNumberZjHint = rootView.findViewById(R.id.tv_so_set_number_zj_hint);
      if (tvSoSetNumberZjHint == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast here is the last step
      // that can fail.
      return new ActivityShareOptionSetNumberBinding((LinearLayout) rootView, etSoSetNumberBl,
          etSoSetNumberSs, etSoSetNumberZj, ivSoSetNumberBl, ivSoSetNumberSs, ivSoSetNumberZj,
          llSoSetNumberBl, llSoSetNumberSs, llSoSetNumberZj, tvSoSetNumberBlHint,
          tvSoSetNumberBlHint1, tvSoSetNumberSsHint, tvSoSetNumberZjHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
