/*
 * Inflates so_hold_position_item and keeps typed references to fifteen of its views: two
 * ImageViews, four LinearLayouts, one EditText and eight TextViews. Both inflate overloads end in
 * bind. bind looks up all fifteen IDs in a fixed order, stops at the first one missing and throws
 * naming it, and otherwise returns an instance with every field set. The layout's root is cast to
 * LinearLayout, so it must be one.
 */
package com.elrovex.zgyj.shareoption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrovex.zgyj.shareoption.R;

public final class SoHoldPositionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSoHpNumberAdd;

  @NonNull
  public final ImageView ivSoHpNumberMinus;

  @NonNull
  public final LinearLayout llSoHoldPositionItem;

  @NonNull
  public final LinearLayout llSoHpClose;

  @NonNull
  public final LinearLayout llSoHpCloseContent;

  @NonNull
  public final LinearLayout llSoHpName;

  /**
   * An EditText although its name carries the tv prefix. The view under tv_so_deal_number must be
   * an EditText (or a subclass), or the assignment in bind raises ClassCastException; being
   * editable, its text can change after binding.
   */
  @NonNull
  public final EditText tvSoDealNumber;

  @NonNull
  public final TextView tvSoHpCostPrice;

  @NonNull
  public final TextView tvSoHpCurrentPrice;

  @NonNull
  public final TextView tvSoHpExecutivePrice;

  @NonNull
  public final TextView tvSoHpFloatPrice;

  @NonNull
  public final TextView tvSoHpName;

  @NonNull
  public final TextView tvSoHpNumber;

  @NonNull
  public final TextView tvSoHpProfitLoss;

  @NonNull
  public final TextView tvSoHpUsableNumber;

  /**
   * Private: instances come only from bind after all fifteen lookups have succeeded, so no public
   * field is ever null.
   */
  private SoHoldPositionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSoHpNumberAdd, @NonNull ImageView ivSoHpNumberMinus,
      @NonNull LinearLayout llSoHoldPositionItem, @NonNull LinearLayout llSoHpClose,
      @NonNull LinearLayout llSoHpCloseContent, @NonNull LinearLayout llSoHpName,
      @NonNull EditText tvSoDealNumber, @NonNull TextView tvSoHpCostPrice,
      @NonNull TextView tvSoHpCurrentPrice, @NonNull TextView tvSoHpExecutivePrice,
      @NonNull TextView tvSoHpFloatPrice, @NonNull TextView tvSoHpName,
      @NonNull TextView tvSoHpNumber, @NonNull TextView tvSoHpProfitLoss,
      @NonNull TextView tvSoHpUsableNumber) {
    this.rootView = rootView;
    this.ivSoHpNumberAdd = ivSoHpNumberAdd;
    this.ivSoHpNumberMinus = ivSoHpNumberMinus;
    this.llSoHoldPositionItem = llSoHoldPositionItem;
    this.llSoHpClose = llSoHpClose;
    this.llSoHpCloseContent = llSoHpCloseContent;
    this.llSoHpName = llSoHpName;
    this.tvSoDealNumber = tvSoDealNumber;
    this.tvSoHpCostPrice = tvSoHpCostPrice;
    this.tvSoHpCurrentPrice = tvSoHpCurrentPrice;
    this.tvSoHpExecutivePrice = tvSoHpExecutivePrice;
    this.tvSoHpFloatPrice = tvSoHpFloatPrice;
    this.tvSoHpName = tvSoHpName;
    this.tvSoHpNumber = tvSoHpNumber;
    this.tvSoHpProfitLoss = tvSoHpProfitLoss;
    this.tvSoHpUsableNumber = tvSoHpUsableNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoHoldPositionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoHoldPositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the item root itself. Attaching is
    // done afterwards by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.so_hold_position_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoHoldPositionItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so missingName is still readable after a break jumps past the
    // return.
    int id;
    String missingName;
    // Each null lookup records the field name and breaks straight to the throw, skipping the
    // remaining lookups. Order decides what gets reported: if both ll_so_hp_close and
    // tv_so_hp_usable_number are absent, the fourth check fires first and the message names
    // llSoHpClose.
    missingId: {
      id = R.id.iv_so_hp_number_add;
      ImageView ivSoHpNumberAdd = rootView.findViewById(id);
      if (ivSoHpNumberAdd == null) {
        missingName = "ivSoHpNumberAdd";
        break missingId;
      }

      id = R.id.iv_so_hp_number_minus;
      ImageView ivSoHpNumberMinus = rootView.findViewById(id);
      if (ivSoHpNumberMinus == null) {
        missingName = "ivSoHpNumberMinus";
        break missingId;
      }

      id = R.id.ll_so_hold_position_item;
      LinearLayout llSoHoldPositionItem = rootView.findViewById(id);
      if (llSoHoldPositionItem == null) {
        missingName = "llSoHoldPositionItem";
        break missingId;
      }

      id = R.id.ll_so_hp_close;
      LinearLayout llSoHpClose = rootView.findViewById(id);
      if (llSoHpClose == null) {
        missingName = "llSoHpClose";
        break missingId;
      }

      id = R.id.ll_so_hp_close_content;
      LinearLayout llSoHpCloseContent = rootView.findViewById(id);
      if (llSoHpCloseContent == null) {
        missingName = "llSoHpCloseContent";
        break missingId;
      }

      id = R.id.ll_so_hp_name;
      LinearLayout llSoHpName = rootView.findViewById(id);
      if (llSoHpName == null) {
        missingName = "llSoHpName";
        break missingId;
      }

      id = R.id.tv_so_deal_number;
      EditText tvSoDealNumber = rootView.findViewById(id);
      if (tvSoDealNumber == null) {
        missingName = "tvSoDealNumber";
        break missingId;
      }

      id = R.id.tv_so_hp_cost_price;
      TextView tvSoHpCostPrice = rootView.findViewById(id);
      if (tvSoHpCostPrice == null) {
        missingName = "tvSoHpCostPrice";
        break missingId;
      }

      id = R.id.tv_so_hp_current_price;
      TextView tvSoHpCurrentPrice = rootView.findViewById(id);
      if (tvSoHpCurrentPrice == null) {
        missingName = "tvSoHpCurrentPrice";
        break missingId;
      }

      id = R.id.tv_so_hp_executive_price;
      TextView tvSoHpExecutivePrice = rootView.findViewById(id);
      if (tvSoHpExecutivePrice == null) {
        missingName = "tvSoHpExecutivePrice";
        break missingId;
      }

      id = R.id.tv_so_hp_float_price;
      TextView tvSoHpFloatPrice = rootView.findViewById(id);
      if (tvSoHpFloatPrice == null) {
        missingName = "tvSoHpFloatPrice";
        break missingId;
      }

      id = R.id.tv_so_hp_name;
      TextView tvSoHpName = rootView.findViewById(id);
      if (tvSoHpName == null) {
        missingName = "tvSoHpName";
        break missingId;
      }

      id = R.id.tv_so_hp_number;
      TextView tvSoHpNumber = rootView.findViewById(id);
      if (tvSoHpNumber == null) {
        missingName = "tvSoHpNumber";
        break missingId;
      }

      id = R.id.tv_so_hp_profit_loss;
      TextView tvSoHpProfitLoss = rootView.findViewById(id);
      if (tvSoHpProfitLoss == null) {
        missingName = "tvSoHpProfitLoss";
        break missingId;
      }

      id = R.id.tv_so_hp_usable_number;
      TextView tvSoHpUsableNumber = rootView.findViewById(id);
      if (tvSoHpUsableNumber == null) {
        missingName = "tvSoHpUsableNumber";
        break missingId;
      }

      // Reached only when every lookup returned a view. The root cast throws ClassCastException if
      // bind is handed a view that is not a LinearLayout.
      return new SoHoldPositionItemBinding((LinearLayout) rootView, ivSoHpNumberAdd,
          ivSoHpNumberMinus, llSoHoldPositionItem, llSoHpClose, llSoHpCloseContent, llSoHpName,
          tvSoDealNumber, tvSoHpCostPrice, tvSoHpCurrentPrice, tvSoHpExecutivePrice,
          tvSoHpFloatPrice, tvSoHpName, tvSoHpNumber, tvSoHpProfitLoss, tvSoHpUsableNumber);
    }
    // Only reachable by a break, so missingName is set. The text names the Java field, for example
    // "Missing required view with ID: tvSoHpProfitLoss", not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
