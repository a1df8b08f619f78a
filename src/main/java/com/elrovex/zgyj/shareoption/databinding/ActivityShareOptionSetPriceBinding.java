/*
 * Gives callers typed access to the eight child views of the activity_share_option_set_price
 * layout and to its LinearLayout root. Both inflate overloads end in bind, which looks up every
 * child by id and builds an instance only when none is missing. Otherwise it throws, naming the
 * first absent field. Fields are final and assigned once, so the binding keeps the views found at
 * bind time.
 */
package com.elrovex.zgyj.shareoption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrovex.zgyj.shareoption.R;

public final class ActivityShareOptionSetPriceBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind obtains it by casting its argument, so the layout's top element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSoSetPriceDsj;

  @NonNull
  public final ImageView ivSoSetPriceDsjcy;

  @NonNull
  public final ImageView ivSoSetPriceTbj;

  @NonNull
  public final RelativeLayout llSoSetPriceDsj;

  @NonNull
  public final RelativeLayout llSoSetPriceDsjcy;

  @NonNull
  public final RelativeLayout llSoSetPriceTbj;

  @NonNull
  public final TextView tvSoSetExitPrice;

  @NonNull
  public final TextView tvSoSetPriceDsjcy;

  /**
   * Stores the views as given. Every null check is done in bind before this is reached.
   */
  private ActivityShareOptionSetPriceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSoSetPriceDsj, @NonNull ImageView ivSoSetPriceDsjcy,
      @NonNull ImageView ivSoSetPriceTbj, @NonNull RelativeLayout llSoSetPriceDsj,
      @NonNull RelativeLayout llSoSetPriceDsjcy, @NonNull RelativeLayout llSoSetPriceTbj,
      @NonNull TextView tvSoSetExitPrice, @NonNull TextView tvSoSetPriceDsjcy) {
    this.rootView = rootView;
    this.ivSoSetPriceDsj = ivSoSetPriceDsj;
    this.ivSoSetPriceDsjcy = ivSoSetPriceDsjcy;
    this.ivSoSetPriceTbj = ivSoSetPriceTbj;
    this.llSoSetPriceDsj = llSoSetPriceDsj;
    this.llSoSetPriceDsjcy = llSoSetPriceDsjcy;
    this.llSoSetPriceTbj = llSoSetPriceTbj;
    this.tvSoSetExitPrice = tvSoSetExitPrice;
    this.tvSoSetPriceDsjcy = tvSoSetPriceDsjcy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and gets no layout params from a container.
   */
  @NonNull
  public static ActivityShareOptionSetPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ActivityShareOptionSetPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind, while a non-null
    // parent can still supply its layout params. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_share_option_set_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root itself, since it is cast, and must contain all eight
   * ids somewhere in its subtree.
   */
  @NonNull
  public static ActivityShareOptionSetPriceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Failed lookups break to the throw after this block. Success leaves only through the return.
    missingId: {
      // Updated before each lookup so that the thrown message names the first view not found. For
      // example, if iv_so_set_price_tbj is absent, the two image views before it were found and
      // the message ends in ivSoSetPriceTbj.
      missingId = "ivSoSetPriceDsj";
      ImageView ivSoSetPriceDsj = rootView.findViewById(R.id.iv_so_set_price_dsj);
      if (ivSoSetPriceDsj == null) {
        break missingId;
      }

      missingId = "ivSoSetPriceDsjcy";
      ImageView ivSoSetPriceDsjcy = rootView.findViewById(R.id.iv_so_set_price_dsjcy);
      if (ivSoSetPriceDsjcy == null) {
        break missingId;
      }

      missingId = "ivSoSetPriceTbj";
      ImageView ivSoSetPriceTbj = rootView.findViewById(R.id.iv_so_set_price_tbj);
      if (ivSoSetPriceTbj == null) {
        break missingId;
      }

      missingId = "llSoSetPriceDsj";
      RelativeLayout llSoSetPriceDsj = rootView.findViewById(R.id.ll_so_set_price_dsj);
      if (llSoSetPriceDsj == null) {
        break missingId;
      }

      missingId = "llSoSetPriceDsjcy";
      RelativeLayout llSoSetPriceDsjcy = rootView.findViewById(R.id.ll_so_set_price_dsjcy);
      if (llSoSetPriceDsjcy == null) {
        break missingId;
      }

      missingId = "llSoSetPriceTbj";
      RelativeLayout llSoSetPriceTbj = rootView.findViewById(R.id.ll_so_set_price_tbj);
      if (llSoSetPriceTbj == null) {
        break missingId;
      }

      missingId = "tvSoSetExitPrice";
      TextView tvSoSetExitPrice = rootView.findViewById(R.id.tv_so_set_exit_price);
      if (tvSoSetExitPrice == null) {
        break missingId;
      }

      missingId = "tvSoSetPriceDsjcy";
      TextView tvSoSetPriceDsjcy = rootView.findViewById(R.id.tv_so_set_price_dsjcy);
      if (tvSoSetPriceDsjcy == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ActivityShareOptionSetPriceBinding((LinearLayout) rootView, ivSoSetPriceDsj,
          ivSoSetPriceDsjcy, ivSoSetPriceTbj, llSoSetPriceDsj, llSoSetPriceDsjcy, llSoSetPriceTbj,
          tvSoSetExitPrice, tvSoSetPriceDsjcy);
    }
    // Reached only through a break, with missingId naming the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
