/*
 * Wraps one LinearLayout-rooted list item layout with ten typed child references: four
 * LinearLayouts and six TextViews. inflate builds the tree, optionally adds it to a parent, and
 * calls bind. bind checks all ten IDs in a fixed order before the private constructor runs, so no
 * partly filled binding can exist. Each instance stays tied to the tree it was built from, because
 * every field is final.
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

public final class SoWithdrawalsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the three LinearLayout fields below are containers from the item layout rather than
   * text views, so they carry no text of their own.
   */
  @NonNull
  public final LinearLayout llSoWithdrawalsClose;

  @NonNull
  public final LinearLayout llSoWithdrawalsCloseContent;

  @NonNull
  public final LinearLayout llSoWithdrawalsItem;

  @NonNull
  public final LinearLayout llSoWithdrawalsName;

  @NonNull
  public final TextView tvSoWithdrawalsFx;

  @NonNull
  public final TextView tvSoWithdrawalsName;

  @NonNull
  public final TextView tvSoWithdrawalsNowPrice;

  @NonNull
  public final TextView tvSoWithdrawalsNumber;

  @NonNull
  public final TextView tvSoWithdrawalsOrderNumber;

  @NonNull
  public final TextView tvSoWithdrawalsWtprice;

  private SoWithdrawalsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSoWithdrawalsClose, @NonNull LinearLayout llSoWithdrawalsCloseContent,
      @NonNull LinearLayout llSoWithdrawalsItem, @NonNull LinearLayout llSoWithdrawalsName,
      @NonNull TextView tvSoWithdrawalsFx, @NonNull TextView tvSoWithdrawalsName,
      @NonNull TextView tvSoWithdrawalsNowPrice, @NonNull TextView tvSoWithdrawalsNumber,
      @NonNull TextView tvSoWithdrawalsOrderNumber, @NonNull TextView tvSoWithdrawalsWtprice) {
    this.rootView = rootView;
    this.llSoWithdrawalsClose = llSoWithdrawalsClose;
    this.llSoWithdrawalsCloseContent = llSoWithdrawalsCloseContent;
    this.llSoWithdrawalsItem = llSoWithdrawalsItem;
    this.llSoWithdrawalsName = llSoWithdrawalsName;
    this.tvSoWithdrawalsFx = tvSoWithdrawalsFx;
    this.tvSoWithdrawalsName = tvSoWithdrawalsName;
    this.tvSoWithdrawalsNowPrice = tvSoWithdrawalsNowPrice;
    this.tvSoWithdrawalsNumber = tvSoWithdrawalsNumber;
    this.tvSoWithdrawalsOrderNumber = tvSoWithdrawalsOrderNumber;
    this.tvSoWithdrawalsWtprice = tvSoWithdrawalsWtprice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoWithdrawalsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so no container supplies layout parameters for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoWithdrawalsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. With attachToParent false, the caller stays
    // responsible for adding the root, which list containers typically expect to do.
    View root = inflater.inflate(R.layout.so_withdrawals_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoWithdrawalsItemBinding bind(@NonNull View rootView) {
    int id;
    String missingField;
    // Each of the ten lookups stores its field name before searching, so a break carries the name
    // of the first missing child. For example, if every view exists except the order-number
    // TextView, nine lookups succeed and the exception names "tvSoWithdrawalsOrderNumber". Lookups
    // after a miss are skipped, so only one absent child is reported even when several are gone.
    missingId: {
      id = R.id.ll_so_withdrawals_close;
      missingField = "llSoWithdrawalsClose";
      LinearLayout llSoWithdrawalsClose = rootView.findViewById(id);
      if (llSoWithdrawalsClose == null) {
        break missingId;
      }

      id = R.id.ll_so_withdrawals_close_content;
      missingField = "llSoWithdrawalsCloseContent";
      LinearLayout llSoWithdrawalsCloseContent = rootView.findViewById(id);
      if (llSoWithdrawalsCloseContent == null) {
        break missingId;
      }

      id = R.id.ll_so_withdrawals_item;
      missingField = "llSoWithdrawalsItem";
      LinearLayout llSoWithdrawalsItem = rootView.findViewById(id);
      if (llSoWithdrawalsItem == null) {
        break missingId;
      }

      id = R.id.ll_so_withdrawals_name;
      missingField = "llSoWithdrawalsName";
      LinearLayout llSoWithdrawalsName = rootView.findViewById(id);
      if (llSoWithdrawalsName == null) {
        break missingId;
      }

      id = R.id.tv_so_withdrawals_fx;
      missingField = "tvSoWithdrawalsFx";
      TextView tvSoWithdrawalsFx = rootView.findViewById(id);
      if (tvSoWithdrawalsFx == null) {
        break missingId;
      }

      id = R.id.tv_so_withdrawals_name;
      missingField = "tvSoWithdrawalsName";
      TextView tvSoWithdrawalsName = rootView.findViewById(id);
      if (tvSoWithdrawalsName == null) {
        break missingId;
      }

      id = R.id.tv_so_withdrawals_now_price;
      missingField = "tvSoWithdrawalsNowPrice";
      TextView tvSoWithdrawalsNowPrice = rootView.findViewById(id);
      if (tvSoWithdrawalsNowPrice == null) {
        break missingId;
      }

      id = R.id.tv_so_withdrawals_number;
      missingField = "tvSoWithdrawalsNumber";
      TextView tvSoWithdrawalsNumber = rootView.findViewById(id);
      if (tvSoWithdrawalsNumber == null) {
        break missingId;
      }

      id = R.id.tv_so_withdrawals_order_number;
      missingField = "tvSoWithdrawalsOrderNumber";
      TextView tvSoWithdrawalsOrderNumber = rootView.findViewById(id);
      if (tvSoWithdrawalsOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_so_withdrawals_wtprice;
      missingField = "tvSoWithdrawalsWtprice";
      TextView tvSoWithdrawalsWtprice = rootView.findViewById(id);
      if (tvSoWithdrawalsWtprice == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. Any other root type fails with
      // ClassCastException only after all ten lookups have passed.
      return new SoWithdrawalsItemBinding((LinearLayout) rootView, llSoWithdrawalsClose,
          llSoWithdrawalsCloseContent, llSoWithdrawalsItem, llSoWithdrawalsName, tvSoWithdrawalsFx,
          tvSoWithdrawalsName, tvSoWithdrawalsNowPrice, tvSoWithdrawalsNumber, tvSoWithdrawalsOrderNumber,
          tvSoWithdrawalsWtprice);
    }
    // This line is reached only through a break, because the block above otherwise returns, so
    // missingField is always set here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
