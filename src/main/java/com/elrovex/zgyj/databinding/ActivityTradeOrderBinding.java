/*
 * Binds the views of R.layout.activity_trade_order to typed, non-null fields, so callers can use
 * them without looking each one up. There are two ways in. The inflate methods build the layout
 * and pass its root to bind, or a caller who already holds a root calls bind on it directly. bind
 * looks up every child by resource ID in a fixed order and stops at the first one that is absent.
 * Only when every lookup succeeds does it hand all the views to the private constructor. The
 * result is an immutable holder whose root is exposed through getRoot as a PbLinearlayout.
 */
package com.elrovex.zgyj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrero.pbmobile.customui.PbAutoCompleteTextView;
import com.galrero.pbmobile.customui.PbAutoScaleTextView;
import com.galrero.pbmobile.customui.PbLinearlayout;
import com.galrero.pbmobile.customui.PbRoundColorRelativeLayout;
import com.galrero.pbmobile.customui.PbTextView;
import com.elrovex.zgyj.R;

/**
 * Holds one public final reference per bound view, plus the root. The constructor is private, and
 * bind calls it only after a non-null check on every view, so every field of any existing instance
 * is non-null. The references are the ones found at bind time; the holder does not follow later
 * changes to the view hierarchy.
 */
public final class ActivityTradeOrderBinding implements ViewBinding {
  /**
   * The layout root, kept private and read through getRoot. It is the same object that was passed
   * to bind, cast to PbLinearlayout, so a root of any other type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final PbLinearlayout rootView;

  /**
   * Bound to R.id.cb_trade_order_confirm. Like every field here, it holds whatever findViewById
   * returned for its ID from the root's subtree. The field's declared type is also the type that
   * the matching lookup in bind assigns into.
   */
  @NonNull
  public final CheckBox cbTradeOrderConfirm;

  @NonNull
  public final CheckBox cbTradeOrderNoclose;

  @NonNull
  public final EditText editPrice;

  @NonNull
  public final EditText editQuantity;

  @NonNull
  public final ImageView ivAddPrice;

  @NonNull
  public final ImageView ivAddQuantity;

  @NonNull
  public final ImageView ivFokFakContainer;

  @NonNull
  public final ImageView ivReducePrice;

  @NonNull
  public final ImageView ivReduceQuantity;

  @NonNull
  public final ImageView ivStatusOccupant;

  @NonNull
  public final LinearLayout llContractNameWrapper;

  /**
   * Looked up by R.id.ll_newtrade_parent as its own entry, apart from rootView, even though both
   * are PbLinearlayout; bind does no check that relates the two.
   */
  @NonNull
  public final PbLinearlayout llNewtradeParent;

  @NonNull
  public final LinearLayout llTradeOrderConfirm;

  @NonNull
  public final LinearLayout llTradeOrderNoclose;

  @NonNull
  public final PbLinearlayout llUpperLowerBzjContainer;

  /**
   * Declared as LinearLayout, so the view with R.id.rl_account_status must be a LinearLayout or a
   * subclass of it. Otherwise the implicit cast of findViewById's generic result in bind throws
   * ClassCastException. The same holds for rlTransactionOperationContainer.
   */
  @NonNull
  public final LinearLayout rlAccountStatus;

  /**
   * Both order buttons, rlBtnBuy and rlBtnSell, are PbRoundColorRelativeLayout, so callers get
   * that class's API rather than plain RelativeLayout.
   */
  @NonNull
  public final PbRoundColorRelativeLayout rlBtnBuy;

  @NonNull
  public final PbRoundColorRelativeLayout rlBtnSell;

  @NonNull
  public final RelativeLayout rlContractNameContainer;

  @NonNull
  public final RelativeLayout rlContractPriceInfo;

  @NonNull
  public final RelativeLayout rlPriceInnerContainer;

  @NonNull
  public final RelativeLayout rlQuantityInnerContainer;

  @NonNull
  public final LinearLayout rlTransactionOperationContainer;

  /**
   * Bound to R.id.tv_avaliable; the field name and the ID share that spelling, and bind relies on
   * the ID exactly as written.
   */
  @NonNull
  public final PbAutoScaleTextView tvAvaliable;

  @NonNull
  public final PbTextView tvAvaliableTag;

  @NonNull
  public final PbAutoScaleTextView tvBtnBuyPrice;

  @NonNull
  public final PbAutoScaleTextView tvBtnSellPrice;

  @NonNull
  public final PbAutoScaleTextView tvBuyPrice;

  @NonNull
  public final PbAutoScaleTextView tvBuyQuantity;

  @NonNull
  public final PbTextView tvBzj;

  @NonNull
  public final TextView tvDescBuy;

  @NonNull
  public final TextView tvDescNew;

  @NonNull
  public final TextView tvDescSell;

  @NonNull
  public final PbAutoScaleTextView tvEquity;

  @NonNull
  public final PbTextView tvEquityTag;

  @NonNull
  public final PbTextView tvLower;

  @NonNull
  public final PbAutoScaleTextView tvNewFloating;

  @NonNull
  public final PbAutoScaleTextView tvNewPrice;

  @NonNull
  public final PbAutoScaleTextView tvRiskRate;

  @NonNull
  public final PbTextView tvRiskRateTag;

  @NonNull
  public final PbAutoScaleTextView tvSellPrice;

  @NonNull
  public final PbAutoScaleTextView tvSellQuantity;

  @NonNull
  public final PbTextView tvTasFlag;

  @NonNull
  public final TextView tvTradeMethodBuy;

  @NonNull
  public final TextView tvTradeMethodSell;

  @NonNull
  public final PbTextView tvTradeOrderConfirm;

  @NonNull
  public final PbTextView tvTradeOrderKmsl;

  /**
   * Bound to R.id.tv_trade_order_kmslHint. Unlike the other IDs, this one keeps a capital letter,
   * so the layout ID and this lookup must be renamed together.
   */
  @NonNull
  public final TextView tvTradeOrderKmslHint;

  /**
   * The only field typed PbAutoCompleteTextView, so the view at R.id.tv_trade_order_name must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final PbAutoCompleteTextView tvTradeOrderName;

  @NonNull
  public final PbTextView tvTradeOrderNoclose;

  @NonNull
  public final PbTextView tvUpper;

  @NonNull
  public final View vContractNameBottomDivider;

  /**
   * Matches R.id.v_contranct_name_right_divider letter for letter. Renaming either side alone
   * breaks the lookup or every caller that reads this field.
   */
  @NonNull
  public final View vContranctNameRightDivider;

  @NonNull
  public final View vPriceLeftDivider;

  @NonNull
  public final View vPriceRightDivider;

  @NonNull
  public final View vQuantityLeftDivider;

  @NonNull
  public final View vQuantityRightDivider;

  /**
   * Typed as plain View, as are the other divider-like fields, so callers get only the View API
   * (visibility, layout, background) without a cast.
   */
  @NonNull
  public final View viewBtnBuyPrice;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  @NonNull
  public final View viewDivider5;

  @NonNull
  public final View viewTradeMethodSell;

  /**
   * Called only from bind, once every view has been found. Many parameters share a type (thirteen
   * are plain View, several are PbAutoScaleTextView or PbTextView), so swapping two arguments
   * still compiles but silently binds the wrong views. The argument order in bind must track this
   * parameter list exactly.
   */
  private ActivityTradeOrderBinding(@NonNull PbLinearlayout rootView,
      @NonNull CheckBox cbTradeOrderConfirm, @NonNull CheckBox cbTradeOrderNoclose,
      @NonNull EditText editPrice, @NonNull EditText editQuantity, @NonNull ImageView ivAddPrice,
      @NonNull ImageView ivAddQuantity, @NonNull ImageView ivFokFakContainer,
      @NonNull ImageView ivReducePrice, @NonNull ImageView ivReduceQuantity,
      @NonNull ImageView ivStatusOccupant, @NonNull LinearLayout llContractNameWrapper,
      @NonNull PbLinearlayout llNewtradeParent, @NonNull LinearLayout llTradeOrderConfirm,
      @NonNull LinearLayout llTradeOrderNoclose, @NonNull PbLinearlayout llUpperLowerBzjContainer,
      @NonNull LinearLayout rlAccountStatus, @NonNull PbRoundColorRelativeLayout rlBtnBuy,
      @NonNull PbRoundColorRelativeLayout rlBtnSell,
      @NonNull RelativeLayout rlContractNameContainer, @NonNull RelativeLayout rlContractPriceInfo,
      @NonNull RelativeLayout rlPriceInnerContainer, @NonNull RelativeLayout rlQuantityInnerContainer,
      @NonNull LinearLayout rlTransactionOperationContainer,
      @NonNull PbAutoScaleTextView tvAvaliable, @NonNull PbTextView tvAvaliableTag,
      @NonNull PbAutoScaleTextView tvBtnBuyPrice, @NonNull PbAutoScaleTextView tvBtnSellPrice,
      @NonNull PbAutoScaleTextView tvBuyPrice, @NonNull PbAutoScaleTextView tvBuyQuantity,
      @NonNull PbTextView tvBzj, @NonNull TextView tvDescBuy, @NonNull TextView tvDescNew,
      @NonNull TextView tvDescSell, @NonNull PbAutoScaleTextView tvEquity,
      @NonNull PbTextView tvEquityTag, @NonNull PbTextView tvLower,
      @NonNull PbAutoScaleTextView tvNewFloating, @NonNull PbAutoScaleTextView tvNewPrice,
      @NonNull PbAutoScaleTextView tvRiskRate, @NonNull PbTextView tvRiskRateTag,
      @NonNull PbAutoScaleTextView tvSellPrice, @NonNull PbAutoScaleTextView tvSellQuantity,
      @NonNull PbTextView tvTasFlag, @NonNull TextView tvTradeMethodBuy,
      @NonNull TextView tvTradeMethodSell, @NonNull PbTextView tvTradeOrderConfirm,
      @NonNull PbTextView tvTradeOrderKmsl, @NonNull TextView tvTradeOrderKmslHint,
      @NonNull PbAutoCompleteTextView tvTradeOrderName, @NonNull PbTextView tvTradeOrderNoclose,
      @NonNull PbTextView tvUpper, @NonNull View vContractNameBottomDivider,
      @NonNull View vContranctNameRightDivider, @NonNull View vPriceLeftDivider,
      @NonNull View vPriceRightDivider, @NonNull View vQuantityLeftDivider,
      @NonNull View vQuantityRightDivider, @NonNull View viewBtnBuyPrice,
      @NonNull View viewDivider1, @NonNull View viewDivider2, @NonNull View viewDivider3,
      @NonNull View viewDivider4, @NonNull View viewDivider5, @NonNull View viewTradeMethodSell) {
    // Each parameter is stored unchanged. No lookup or validation happens here, so the non-null
    // guarantee rests entirely on bind.
    this.rootView = rootView;
    this.cbTradeOrderConfirm = cbTradeOrderConfirm;
    this.cbTradeOrderNoclose = cbTradeOrderNoclose;
    this.editPrice = editPrice;
    this.editQuantity = editQuantity;
    this.ivAddPrice = ivAddPrice;
    this.ivAddQuantity = ivAddQuantity;
    this.ivFokFakContainer = ivFokFakContainer;
    this.ivReducePrice = ivReducePrice;
    this.ivReduceQuantity = ivReduceQuantity;
    this.ivStatusOccupant = ivStatusOccupant;
    this.llContractNameWrapper = llContractNameWrapper;
    this.llNewtradeParent = llNewtradeParent;
    this.llTradeOrderConfirm = llTradeOrderConfirm;
    this.llTradeOrderNoclose = llTradeOrderNoclose;
    this.llUpperLowerBzjContainer = llUpperLowerBzjContainer;
    this.rlAccountStatus = rlAccountStatus;
    this.rlBtnBuy = rlBtnBuy;
    this.rlBtnSell = rlBtnSell;
    this.rlContractNameContainer = rlContractNameContainer;
    this.rlContractPriceInfo = rlContractPriceInfo;
    this.rlPriceInnerContainer = rlPriceInnerContainer;
    this.rlQuantityInnerContainer = rlQuantityInnerContainer;
    this.rlTransactionOperationContainer = rlTransactionOperationContainer;
    this.tvAvaliable = tvAvaliable;
    this.tvAvaliableTag = tvAvaliableTag;
    this.tvBtnBuyPrice = tvBtnBuyPrice;
    this.tvBtnSellPrice = tvBtnSellPrice;
    this.tvBuyPrice = tvBuyPrice;
    this.tvBuyQuantity = tvBuyQuantity;
    this.tvBzj = tvBzj;
    this.tvDescBuy = tvDescBuy;
    this.tvDescNew = tvDescNew;
    this.tvDescSell = tvDescSell;
    this.tvEquity = tvEquity;
    this.tvEquityTag = tvEquityTag;
    this.tvLower = tvLower;
    this.tvNewFloating = tvNewFloating;
    this.tvNewPrice = tvNewPrice;
    this.tvRiskRate = tvRiskRate;
    this.tvRiskRateTag = tvRiskRateTag;
    this.tvSellPrice = tvSellPrice;
    this.tvSellQuantity = tvSellQuantity;
    this.tvTasFlag = tvTasFlag;
    this.tvTradeMethodBuy = tvTradeMethodBuy;
    this.tvTradeMethodSell = tvTradeMethodSell;
    this.tvTradeOrderConfirm = tvTradeOrderConfirm;
    this.tvTradeOrderKmsl = tvTradeOrderKmsl;
    this.tvTradeOrderKmslHint = tvTradeOrderKmslHint;
    this.tvTradeOrderName = tvTradeOrderName;
    this.tvTradeOrderNoclose = tvTradeOrderNoclose;
    this.tvUpper = tvUpper;
    this.vContractNameBottomDivider = vContractNameBottomDivider;
    this.vContranctNameRightDivider = vContranctNameRightDivider;
    this.vPriceLeftDivider = vPriceLeftDivider;
    this.vPriceRightDivider = vPriceRightDivider;
    this.vQuantityLeftDivider = vQuantityLeftDivider;
    this.vQuantityRightDivider = vQuantityRightDivider;
    this.viewBtnBuyPrice = viewBtnBuyPrice;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
    this.viewDivider5 = viewDivider5;
    this.viewTradeMethodSell = viewTradeMethodSell;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to PbLinearlayout. Callers can then use the
   * root as that class without casting; the cast was already done once, in bind.
   */
  @Override
  @NonNull
  public PbLinearlayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and attachToParent false. With no parent,
   * the inflater has nothing to build LayoutParams from, so the root's XML layout attributes are
   * not applied until the root is added to some container.
   */
  @NonNull
  public static ActivityTradeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call below throws NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityTradeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than parent. That root is what bind casts to PbLinearlayout. parent, when given,
    // still supplies the LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_trade_order, parent, false);
    // Attaching is done by hand after inflation rather than through the inflater, so the returned
    // view stays the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent was true, the root is already in parent at this point. If bind throws,
    // it stays attached even though no binding is returned.
    return bind(root);
  }

  /**
   * Fails with NullPointerException, never by returning null, when any required ID is absent below
   * rootView. It also throws ClassCastException when a found view is not of its field's type, or
   * when rootView is not a PbLinearlayout. The root check happens only at the final constructor
   * call, after every child lookup has passed.
   */
  @NonNull
  public static ActivityTradeOrderBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; missingName names the field that was not found.
    int id;
    // Assigned before every possible break, so Java treats it as definitely assigned at the throw
    // after the block.
    String missingName;
    missingId: {
      // The order of these blocks decides which name is reported. If both edit_price and tv_bzj
      // are absent, the break in the editPrice block fires first and the message reads "Missing
      // required view with ID: editPrice".
      id = R.id.cb_trade_order_confirm;
      missingName = "cbTradeOrderConfirm";
      // findViewById is generic, so its result is cast to the local's declared type here. A view
      // of the wrong class fails at this assignment rather than later in a caller.
      CheckBox cbTradeOrderConfirm = rootView.findViewById(id);
      if (cbTradeOrderConfirm == null) {
        break missingId;
      }

      id = R.id.cb_trade_order_noclose;
      missingName = "cbTradeOrderNoclose";
      CheckBox cbTradeOrderNoclose = rootView.findViewById(id);
      if (cbTradeOrderNoclose == null) {
        break missingId;
      }

      id = R.id.edit_price;
      missingName = "editPrice";
      EditText editPrice = rootView.findViewById(id);
      if (editPrice == null) {
        break missingId;
      }

      id = R.id.edit_quantity;
      missingName = "editQuantity";
      EditText editQuantity = rootView.findViewById(id);
      if (editQuantity == null) {
        break missingId;
      }

      id = R.id.iv_add_price;
      missingName = "ivAddPrice";
      ImageView ivAddPrice = rootView.findViewById(id);
      if (ivAddPrice == null) {
        break missingId;
      }

      id = R.id.iv_add_quantity;
      missingName = "ivAddQuantity";
      ImageView ivAddQuantity = rootView.findViewById(id);
      if (ivAddQuantity == null) {
        break missingId;
      }

      id = R.id.iv_fok_fak_container;
      missingName = "ivFokFakContainer";
      ImageView ivFokFakContainer = rootView.findViewById(id);
      if (ivFokFakContainer == null) {
        break missingId;
      }

      id = R.id.iv_reduce_price;
      missingName = "ivReducePrice";
      ImageView ivReducePrice = rootView.findViewById(id);
      if (ivReducePrice == null) {
        break missingId;
      }

      id = R.id.iv_reduce_quantity;
      missingName = "ivReduceQuantity";
      ImageView ivReduceQuantity = rootView.findViewById(id);
      if (ivReduceQuantity == null) {
        break missingId;
      }

      id = R.id.iv_status_occupant;
      missingName = "ivStatusOccupant";
      ImageView ivStatusOccupant = rootView.findViewById(id);
      if (ivStatusOccupant == null) {
        break missingId;
      }

      id = R.id.ll_contract_name_wrapper;
      missingName = "llContractNameWrapper";
      LinearLayout llContractNameWrapper = rootView.findViewById(id);
      if (llContractNameWrapper == null) {
        break missingId;
      }

      // Looked up as PbLinearlayout like the root. The cast happens here, and a null result takes
      // the same break path as any other missing view.
      id = R.id.ll_newtrade_parent;
      missingName = "llNewtradeParent";
      PbLinearlayout llNewtradeParent = rootView.findViewById(id);
      if (llNewtradeParent == null) {
        break missingId;
      }

      id = R.id.ll_trade_order_confirm;
      missingName = "llTradeOrderConfirm";
      LinearLayout llTradeOrderConfirm = rootView.findViewById(id);
      if (llTradeOrderConfirm == null) {
        break missingId;
      }

      id = R.id.ll_trade_order_noclose;
      missingName = "llTradeOrderNoclose";
      LinearLayout llTradeOrderNoclose = rootView.findViewById(id);
      if (llTradeOrderNoclose == null) {
        break missingId;
      }

      id = R.id.ll_upper_lower_bzj_container;
      missingName = "llUpperLowerBzjContainer";
      PbLinearlayout llUpperLowerBzjContainer = rootView.findViewById(id);
      if (llUpperLowerBzjContainer == null) {
        break missingId;
      }

      id = R.id.rl_account_status;
      missingName = "rlAccountStatus";
      LinearLayout rlAccountStatus = rootView.findViewById(id);
      if (rlAccountStatus == null) {
        break missingId;
      }

      id = R.id.rl_btn_buy;
      missingName = "rlBtnBuy";
      // Found under R.id.rl_btn_buy, and rlBtnSell under R.id.rl_btn_sell in the next block; both
      // require the layout to declare PbRoundColorRelativeLayout or a subclass.
      PbRoundColorRelativeLayout rlBtnBuy = rootView.findViewById(id);
      if (rlBtnBuy == null) {
        break missingId;
      }

      id = R.id.rl_btn_sell;
      missingName = "rlBtnSell";
      PbRoundColorRelativeLayout rlBtnSell = rootView.findViewById(id);
      if (rlBtnSell == null) {
        break missingId;
      }

      id = R.id.rl_contract_name_container;
      missingName = "rlContractNameContainer";
      RelativeLayout rlContractNameContainer = rootView.findViewById(id);
      if (rlContractNameContainer == null) {
        break missingId;
      }

      id = R.id.rl_contract_price_info;
      missingName = "rlContractPriceInfo";
      RelativeLayout rlContractPriceInfo = rootView.findViewById(id);
      if (rlContractPriceInfo == null) {
        break missingId;
      }

      id = R.id.rl_price_inner_container;
      missingName = "rlPriceInnerContainer";
      RelativeLayout rlPriceInnerContainer = rootView.findViewById(id);
      if (rlPriceInnerContainer == null) {
        break missingId;
      }

      id = R.id.rl_quantity_inner_container;
      missingName = "rlQuantityInnerContainer";
      RelativeLayout rlQuantityInnerContainer = rootView.findViewById(id);
      if (rlQuantityInnerContainer == null) {
        break missingId;
      }

      id = R.id.rl_transaction_operation_container;
      missingName = "rlTransactionOperationContainer";
      LinearLayout rlTransactionOperationContainer = rootView.findViewById(id);
      if (rlTransactionOperationContainer == null) {
        break missingId;
      }

      // From here the lookups switch to text views. PbAutoScaleTextView and PbTextView are kept as
      // separate types, and each ID must resolve to the type its local declares.
      id = R.id.tv_avaliable;
      missingName = "tvAvaliable";
      PbAutoScaleTextView tvAvaliable = rootView.findViewById(id);
      if (tvAvaliable == null) {
        break missingId;
      }

      id = R.id.tv_avaliable_tag;
      missingName = "tvAvaliableTag";
      PbTextView tvAvaliableTag = rootView.findViewById(id);
      if (tvAvaliableTag == null) {
        break missingId;
      }

      id = R.id.tv_btn_buy_price;
      missingName = "tvBtnBuyPrice";
      PbAutoScaleTextView tvBtnBuyPrice = rootView.findViewById(id);
      if (tvBtnBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_btn_sell_price;
      missingName = "tvBtnSellPrice";
      PbAutoScaleTextView tvBtnSellPrice = rootView.findViewById(id);
      if (tvBtnSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_buy_price;
      missingName = "tvBuyPrice";
      PbAutoScaleTextView tvBuyPrice = rootView.findViewById(id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_buy_quantity;
      missingName = "tvBuyQuantity";
      PbAutoScaleTextView tvBuyQuantity = rootView.findViewById(id);
      if (tvBuyQuantity == null) {
        break missingId;
      }

      id = R.id.tv_bzj;
      missingName = "tvBzj";
      PbTextView tvBzj = rootView.findViewById(id);
      if (tvBzj == null) {
        break missingId;
      }

      id = R.id.tv_desc_buy;
      missingName = "tvDescBuy";
      TextView tvDescBuy = rootView.findViewById(id);
      if (tvDescBuy == null) {
        break missingId;
      }

      id = R.id.tv_desc_new;
      missingName = "tvDescNew";
      TextView tvDescNew = rootView.findViewById(id);
      if (tvDescNew == null) {
        break missingId;
      }

      id = R.id.tv_desc_sell;
      missingName = "tvDescSell";
      TextView tvDescSell = rootView.findViewById(id);
      if (tvDescSell == null) {
        break missingId;
      }

      id = R.id.tv_equity;
      missingName = "tvEquity";
      PbAutoScaleTextView tvEquity = rootView.findViewById(id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tv_equity_tag;
      missingName = "tvEquityTag";
      PbTextView tvEquityTag = rootView.findViewById(id);
      if (tvEquityTag == null) {
        break missingId;
      }

      id = R.id.tv_lower;
      missingName = "tvLower";
      PbTextView tvLower = rootView.findViewById(id);
      if (tvLower == null) {
        break missingId;
      }

      id = R.id.tv_new_floating;
      missingName = "tvNewFloating";
      PbAutoScaleTextView tvNewFloating = rootView.findViewById(id);
      if (tvNewFloating == null) {
        break missingId;
      }

      id = R.id.tv_new_price;
      missingName = "tvNewPrice";
      PbAutoScaleTextView tvNewPrice = rootView.findViewById(id);
      if (tvNewPrice == null) {
        break missingId;
      }

      id = R.id.tv_risk_rate;
      missingName = "tvRiskRate";
      PbAutoScaleTextView tvRiskRate = rootView.findViewById(id);
      if (tvRiskRate == null) {
        break missingId;
      }

      id = R.id.tv_risk_rate_tag;
      missingName = "tvRiskRateTag";
      PbTextView tvRiskRateTag = rootView.findViewById(id);
      if (tvRiskRateTag == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      missingName = "tvSellPrice";
      PbAutoScaleTextView tvSellPrice = rootView.findViewById(id);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_sell_quantity;
      missingName = "tvSellQuantity";
      PbAutoScaleTextView tvSellQuantity = rootView.findViewById(id);
      if (tvSellQuantity == null) {
        break missingId;
      }

      id = R.id.tv_tas_flag;
      missingName = "tvTasFlag";
      PbTextView tvTasFlag = rootView.findViewById(id);
      if (tvTasFlag == null) {
        break missingId;
      }

      id = R.id.tv_trade_method_buy;
      missingName = "tvTradeMethodBuy";
      TextView tvTradeMethodBuy = rootView.findViewById(id);
      if (tvTradeMethodBuy == null) {
        break missingId;
      }

      id = R.id.tv_trade_method_sell;
      missingName = "tvTradeMethodSell";
      TextView tvTradeMethodSell = rootView.findViewById(id);
      if (tvTradeMethodSell == null) {
        break missingId;
      }

      id = R.id.tv_trade_order_confirm;
      missingName = "tvTradeOrderConfirm";
      PbTextView tvTradeOrderConfirm = rootView.findViewById(id);
      if (tvTradeOrderConfirm == null) {
        break missingId;
      }

      id = R.id.tv_trade_order_kmsl;
      missingName = "tvTradeOrderKmsl";
      PbTextView tvTradeOrderKmsl = rootView.findViewById(id);
      if (tvTradeOrderKmsl == null) {
        break missingId;
      }

      // The only ID with an uppercase letter. missingName still uses the field's spelling, so a
      // failure here reports "tvTradeOrderKmslHint".
      id = R.id.tv_trade_order_kmslHint;
      missingName = "tvTradeOrderKmslHint";
      TextView tvTradeOrderKmslHint = rootView.findViewById(id);
      if (tvTradeOrderKmslHint == null) {
        break missingId;
      }

      id = R.id.tv_trade_order_name;
      missingName = "tvTradeOrderName";
      // A PbAutoCompleteTextView lookup. A plain TextView at this ID would pass the null check but
      // fail the implicit cast.
      PbAutoCompleteTextView tvTradeOrderName = rootView.findViewById(id);
      if (tvTradeOrderName == null) {
        break missingId;
      }

      id = R.id.tv_trade_order_noclose;
      missingName = "tvTradeOrderNoclose";
      PbTextView tvTradeOrderNoclose = rootView.findViewById(id);
      if (tvTradeOrderNoclose == null) {
        break missingId;
      }

      id = R.id.tv_upper;
      missingName = "tvUpper";
      PbTextView tvUpper = rootView.findViewById(id);
      if (tvUpper == null) {
        break missingId;
      }

      id = R.id.v_contract_name_bottom_divider;
      missingName = "vContractNameBottomDivider";
      View vContractNameBottomDivider = rootView.findViewById(id);
      if (vContractNameBottomDivider == null) {
        break missingId;
      }

      // The ID and missingName carry the same "contranct" spelling, so a failure message matches
      // the field name callers see.
      id = R.id.v_contranct_name_right_divider;
      missingName = "vContranctNameRightDivider";
      View vContranctNameRightDivider = rootView.findViewById(id);
      if (vContranctNameRightDivider == null) {
        break missingId;
      }

      id = R.id.v_price_left_divider;
      missingName = "vPriceLeftDivider";
      View vPriceLeftDivider = rootView.findViewById(id);
      if (vPriceLeftDivider == null) {
        break missingId;
      }

      id = R.id.v_price_right_divider;
      missingName = "vPriceRightDivider";
      View vPriceRightDivider = rootView.findViewById(id);
      if (vPriceRightDivider == null) {
        break missingId;
      }

      id = R.id.v_quantity_left_divider;
      missingName = "vQuantityLeftDivider";
      View vQuantityLeftDivider = rootView.findViewById(id);
      if (vQuantityLeftDivider == null) {
        break missingId;
      }

      id = R.id.v_quantity_right_divider;
      missingName = "vQuantityRightDivider";
      View vQuantityRightDivider = rootView.findViewById(id);
      if (vQuantityRightDivider == null) {
        break missingId;
      }

      // From here down, the lookups are typed as plain View, so only presence is checked and any
      // view class satisfies them.
      id = R.id.view_btn_buy_price;
      missingName = "viewBtnBuyPrice";
      View viewBtnBuyPrice = rootView.findViewById(id);
      if (viewBtnBuyPrice == null) {
        break missingId;
      }

      // R.id.view_divider_1 maps to viewDivider1; the same pattern holds for the other four
      // dividers that follow.
      id = R.id.view_divider_1;
      missingName = "viewDivider1";
      View viewDivider1 = rootView.findViewById(id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      missingName = "viewDivider2";
      View viewDivider2 = rootView.findViewById(id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider_3;
      missingName = "viewDivider3";
      View viewDivider3 = rootView.findViewById(id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.view_divider_4;
      missingName = "viewDivider4";
      View viewDivider4 = rootView.findViewById(id);
      if (viewDivider4 == null) {
        break missingId;
      }

      id = R.id.view_divider_5;
      missingName = "viewDivider5";
      View viewDivider5 = rootView.findViewById(id);
      if (viewDivider5 == null) {
        break missingId;
      }

      // The last lookup. Passing this check means all 66 child views were found, and control falls
      // through to the constructor call instead of breaking out.
      id = R.id.view_trade_method_sell;
      missingName = "viewTradeMethodSell";
      View viewTradeMethodSell = rootView.findViewById(id);
      if (viewTradeMethodSell == null) {
        break missingId;
      }

      // Reached only when no break fired. rootView is cast only now, so a non-PbLinearlayout root
      // is detected after all child lookups have succeeded. The argument list must follow the
      // constructor's parameter order one for one.
      return new ActivityTradeOrderBinding((PbLinearlayout) rootView, cbTradeOrderConfirm,
          cbTradeOrderNoclose, editPrice, editQuantity, ivAddPrice, ivAddQuantity, ivFokFakContainer,
          ivReducePrice, ivReduceQuantity, ivStatusOccupant, llContractNameWrapper,
          llNewtradeParent, llTradeOrderConfirm, llTradeOrderNoclose, llUpperLowerBzjContainer,
          rlAccountStatus, rlBtnBuy, rlBtnSell, rlContractNameContainer, rlContractPriceInfo,
          rlPriceInnerContainer, rlQuantityInnerContainer, rlTransactionOperationContainer,
          tvAvaliable, tvAvaliableTag, tvBtnBuyPrice, tvBtnSellPrice, tvBuyPrice, tvBuyQuantity,
          tvBzj, tvDescBuy, tvDescNew, tvDescSell, tvEquity, tvEquityTag, tvLower, tvNewFloating,
          tvNewPrice, tvRiskRate, tvRiskRateTag, tvSellPrice, tvSellQuantity, tvTasFlag,
          tvTradeMethodBuy, tvTradeMethodSell, tvTradeOrderConfirm, tvTradeOrderKmsl,
          tvTradeOrderKmslHint, tvTradeOrderName, tvTradeOrderNoclose, tvUpper,
          vContractNameBottomDivider, vContranctNameRightDivider, vPriceLeftDivider,
          vPriceRightDivider, vQuantityLeftDivider, vQuantityRightDivider, viewBtnBuyPrice,
          viewDivider1, viewDivider2, viewDivider3, viewDivider4, viewDivider5, viewTradeMethodSell
          );
    }
    // Reached only through a break, so missingName holds the field name set in the failing block,
    // not the resource ID name. For example, a missing tv_upper gives "Missing required view with
    // ID: tvUpper".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
