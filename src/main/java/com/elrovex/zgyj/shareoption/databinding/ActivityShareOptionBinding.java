/*
 * Inflates the activity_share_option layout, or takes an already built view tree, and resolves
 * each view that has an ID into a final public field, so callers reach views through fields
 * instead of repeated lookups. Control runs from either inflate overload into bind, which looks
 * every ID up in a fixed order and calls the private constructor only once all lookups have
 * succeeded. The result is all or nothing: callers get a binding whose fields are all non-null, or
 * a NullPointerException that names the first field whose view was not found. Fields are set once
 * in the constructor and never reassigned, and getRoot hands back the same root view each time.
 */
package com.elrovex.zgyj.shareoption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralnevik.kline.view.KLineLayout;
import com.google.android.material.tabs.TabLayout;
import com.galrero.pbmobile.customui.PbAutoScaleTextView;
import com.elrovex.zgyj.shareoption.R;

/**
 * A view binding class for the layout {@code activity_share_option.xml}.
 */
public final class ActivityShareOptionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the very view passed to bind, cast to
   * LinearLayout, so with inflate it is the freshly inflated root and with a direct bind call it
   * is the caller's own view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so the view carrying this ID in the layout must be an EditText or a
   * subclass; any other class makes bind fail with a ClassCastException rather than the
   * missing-view NullPointerException.
   */
  @NonNull
  public final EditText etSoDealNumber;

  /**
   * Like every public field here, it is final and annotated NonNull because bind only builds a
   * binding after each lookup returned a view, so code using the binding needs no null checks on
   * these fields.
   */
  @NonNull
  public final FrameLayout flShareOptionHlError;

  @NonNull
  public final FrameLayout flShareOptionLpError;

  @NonNull
  public final FrameLayout flSoDealContent;

  @NonNull
  public final FrameLayout flSoShareOptionHpContent;

  @NonNull
  public final FrameLayout flSoShareOptionLpContent;

  /**
   * ImageView fields only hold the views; bind sets no image, click listener or visibility on
   * them, so any such state comes from the layout XML or from code that uses the binding.
   */
  @NonNull
  public final ImageView ivShareOption;

  @NonNull
  public final ImageView ivShareOptionAll;

  @NonNull
  public final ImageView ivShareOptionBack;

  @NonNull
  public final ImageView ivShareOptionSet;

  @NonNull
  public final ImageView ivSoNumberAdd;

  @NonNull
  public final ImageView ivSoNumberMinus;

  @NonNull
  public final ImageView ivSoQuestion;

  /**
   * The field type comes from a library outside the Android framework, so the layout must declare
   * that exact class, or a subclass, at this ID for the typed lookup in bind to succeed.
   */
  @NonNull
  public final KLineLayout kllShareOption;

  /**
   * LinearLayout fields must match the layout type exactly or be a subclass; changing the layout
   * to another container type without changing this field makes bind throw a ClassCastException at
   * the matching lookup.
   */
  @NonNull
  public final LinearLayout llShareOption;

  @NonNull
  public final LinearLayout llShareOptionBd;

  @NonNull
  public final LinearLayout llShareOptionBuy;

  @NonNull
  public final LinearLayout llShareOptionCloseAll;

  @NonNull
  public final LinearLayout llShareOptionCloseDuo;

  @NonNull
  public final LinearLayout llShareOptionCloseKong;

  @NonNull
  public final LinearLayout llShareOptionContent;

  @NonNull
  public final LinearLayout llShareOptionDealContent;

  @NonNull
  public final LinearLayout llShareOptionFall;

  /**
   * Despite its prefix this field is a RelativeLayout, so code holding it must treat it as one;
   * its type, not its name, decides what casts and layout params apply.
   */
  @NonNull
  public final RelativeLayout llShareOptionKline;

  @NonNull
  public final LinearLayout llShareOptionRefresh;

  @NonNull
  public final LinearLayout llShareOptionRevokeAll;

  @NonNull
  public final LinearLayout llShareOptionTitle;

  @NonNull
  public final LinearLayout llShareOptionUp;

  @NonNull
  public final LinearLayout llShareOptionUpFallContent;

  @NonNull
  public final LinearLayout llSoCapitalContent;

  @NonNull
  public final LinearLayout llSoFuturesTag;

  /**
   * Declared as a FrameLayout even though its name starts with ll; code that casts it to
   * LinearLayout would fail at run time.
   */
  @NonNull
  public final FrameLayout llSoHighLeverageContent;

  @NonNull
  public final LinearLayout llSoHlDateContent;

  @NonNull
  public final LinearLayout llSoHoldPosition;

  @NonNull
  public final LinearLayout llSoHoldPositionContent;

  @NonNull
  public final LinearLayout llSoHoldPositionHint;

  @NonNull
  public final LinearLayout llSoHpNoData;

  @NonNull
  public final LinearLayout llSoLogin;

  /**
   * Another FrameLayout behind an ll prefix; its layout params belong to whatever parent holds it,
   * while children added to it take FrameLayout.LayoutParams.
   */
  @NonNull
  public final FrameLayout llSoLowPriceContent;

  @NonNull
  public final LinearLayout llSoLpDateContent;

  @NonNull
  public final LinearLayout llSoOpeningStatus;

  @NonNull
  public final LinearLayout llSoRevocable;

  @NonNull
  public final LinearLayout llSoRiskWarningHint;

  @NonNull
  public final LinearLayout llSoShareOptionHl;

  @NonNull
  public final LinearLayout llSoShareOptionHlDjg;

  @NonNull
  public final LinearLayout llSoShareOptionHlGgg;

  @NonNull
  public final LinearLayout llSoShareOptionHlNoData;

  /**
   * A RelativeLayout, unlike the FrameLayout field flSoShareOptionHpContent whose name is close to
   * this one; the two are distinct views with distinct IDs.
   */
  @NonNull
  public final RelativeLayout llSoShareOptionHpContent;

  @NonNull
  public final LinearLayout llSoShareOptionLp;

  /**
   * Also a RelativeLayout; it and flSoShareOptionLpContent are looked up by different ID
   * constants, so renaming one in XML affects only its own field.
   */
  @NonNull
  public final RelativeLayout llSoShareOptionLpContent;

  @NonNull
  public final LinearLayout llSoShareOptionLpDjg;

  @NonNull
  public final LinearLayout llSoShareOptionLpGgg;

  @NonNull
  public final LinearLayout llSoShareOptionLpNoData;

  @NonNull
  public final LinearLayout llSoVariety;

  @NonNull
  public final LinearLayout llSoWithdrawalsContent;

  @NonNull
  public final LinearLayout llSoWithdrawalsVariety;

  /**
   * A NestedScrollView from androidx.core; the layout must use that class, and a plain ScrollView
   * at this ID would fail the typed lookup in bind.
   */
  @NonNull
  public final NestedScrollView nsvShareOptionContent;

  /**
   * bind only finds this RecyclerView and sets nothing on it, so any adapter or layout manager it
   * shows items with is not supplied by this class.
   */
  @NonNull
  public final RecyclerView rvSoHoldPosition;

  /**
   * A second RecyclerView, found by its own ID; the two lists share no state through the binding.
   */
  @NonNull
  public final RecyclerView rvSoWithdrawals;

  /**
   * A TabLayout from the Material Components library, so the app must have that library and the
   * layout must declare this class at the ID.
   */
  @NonNull
  public final TabLayout tablShareOption;

  /**
   * TextView fields accept any TextView subclass at their ID, including EditText or Button,
   * because the lookup only needs the found view to be assignable to TextView.
   */
  @NonNull
  public final TextView tvShareOptionBuy;

  @NonNull
  public final TextView tvShareOptionCloseAll;

  @NonNull
  public final TextView tvShareOptionCloseDuo;

  @NonNull
  public final TextView tvShareOptionCloseKong;

  @NonNull
  public final TextView tvShareOptionFall;

  @NonNull
  public final TextView tvShareOptionHlErrorHint;

  @NonNull
  public final TextView tvShareOptionHlErrorHint1;

  @NonNull
  public final TextView tvShareOptionLpErrorHint;

  @NonNull
  public final TextView tvShareOptionLpErrorHint1;

  @NonNull
  public final TextView tvShareOptionRevokeAll;

  @NonNull
  public final TextView tvShareOptionUp;

  @NonNull
  public final TextView tvSoCapital;

  @NonNull
  public final TextView tvSoDealMaxNumber;

  @NonNull
  public final TextView tvSoDealMoney;

  @NonNull
  public final TextView tvSoFuturesMarkup;

  @NonNull
  public final TextView tvSoFuturesMarkupPercentage;

  @NonNull
  public final TextView tvSoFuturesName;

  @NonNull
  public final TextView tvSoFuturesPrice;

  @NonNull
  public final TextView tvSoFuturesTag;

  @NonNull
  public final TextView tvSoHlChange;

  /**
   * A custom text view type from a library outside the framework; unlike the plain TextView
   * fields, a standard TextView at this ID would fail the cast in bind.
   */
  @NonNull
  public final PbAutoScaleTextView tvSoHlChangeHint;

  @NonNull
  public final TextView tvSoHlDate;

  @NonNull
  public final TextView tvSoHlDateHint;

  /**
   * Same custom text view type; the layout must keep this class at this ID or bind throws a
   * ClassCastException at this field's lookup.
   */
  @NonNull
  public final PbAutoScaleTextView tvSoHlGainHint;

  @NonNull
  public final TextView tvSoHlGainHint1;

  @NonNull
  public final TextView tvSoHlKmnumber;

  @NonNull
  public final TextView tvSoHlLever;

  @NonNull
  public final TextView tvSoHlLossHint;

  @NonNull
  public final TextView tvSoHlLossHint1;

  /**
   * Also the custom text view type, not TextView, so code passing it where a TextView is wanted
   * works, but assigning a TextView into code that expects this type does not.
   */
  @NonNull
  public final PbAutoScaleTextView tvSoHlPrice;

  @NonNull
  public final TextView tvSoHlResidueDate;

  @NonNull
  public final TextView tvSoHoldPosition;

  @NonNull
  public final TextView tvSoHoldPositionDuo;

  @NonNull
  public final TextView tvSoHoldPositionHint1;

  @NonNull
  public final TextView tvSoHoldPositionHint2;

  @NonNull
  public final TextView tvSoHoldPositionJia;

  @NonNull
  public final TextView tvSoHoldPositionKong;

  @NonNull
  public final TextView tvSoHpNoData;

  @NonNull
  public final TextView tvSoLogin;

  @NonNull
  public final TextView tvSoLpChange;

  /**
   * Another field of the custom text view type; its ID differs from tvSoHlChangeHint only in its
   * middle part, and each is found independently.
   */
  @NonNull
  public final PbAutoScaleTextView tvSoLpChangeHint;

  @NonNull
  public final TextView tvSoLpDate;

  @NonNull
  public final TextView tvSoLpDateHint;

  /**
   * Custom text view type again; bind looks it up right after tvSoLpDateHint and before
   * tvSoLpGainHint1, following the alphabetical order of field names.
   */
  @NonNull
  public final PbAutoScaleTextView tvSoLpGainHint;

  @NonNull
  public final TextView tvSoLpGainHint1;

  @NonNull
  public final TextView tvSoLpKmnumber;

  @NonNull
  public final TextView tvSoLpLever;

  @NonNull
  public final TextView tvSoLpLossHint;

  @NonNull
  public final TextView tvSoLpLossHint1;

  /**
   * The last field of the custom text view type in lookup order; a missing view here is reported
   * only if every earlier lookup passed.
   */
  @NonNull
  public final PbAutoScaleTextView tvSoLpPrice;

  @NonNull
  public final TextView tvSoLpResidueDate;

  @NonNull
  public final TextView tvSoOpeningStatus;

  @NonNull
  public final TextView tvSoOpeningTime;

  @NonNull
  public final TextView tvSoQuestion;

  @NonNull
  public final TextView tvSoRevocable;

  @NonNull
  public final TextView tvSoRevocableNumber;

  @NonNull
  public final TextView tvSoRiskWarningHint;

  @NonNull
  public final TextView tvSoVariety;

  @NonNull
  public final TextView tvSoWithdrawalsVariety;

  /**
   * A ViewFlipper; bind does not pick a displayed child, so which child shows first is set by the
   * layout or by later code.
   */
  @NonNull
  public final ViewFlipper vfShareOption;

  /**
   * Typed as plain View, so any view class at this ID passes the typed lookup; only a missing ID
   * can make bind fail for this field.
   */
  @NonNull
  public final View viewShareOptionContent;

  /**
   * Plain View like its neighbours, so swapping the view class in the layout needs no change here.
   */
  @NonNull
  public final View viewSoHoldPositionLine;

  /**
   * The last field in both declaration and lookup order, and the last argument of the constructor.
   */
  @NonNull
  public final View viewSoRevocableLine;

  /**
   * Private, so bind is the only way to build a binding. Many parameters share a type, so passing
   * two same-typed views in swapped order would still compile but wire the wrong view to each
   * field; the argument list in bind must follow this parameter order exactly.
   */
  private ActivityShareOptionBinding(@NonNull LinearLayout rootView, @NonNull EditText etSoDealNumber,
      @NonNull FrameLayout flShareOptionHlError, @NonNull FrameLayout flShareOptionLpError,
      @NonNull FrameLayout flSoDealContent, @NonNull FrameLayout flSoShareOptionHpContent,
      @NonNull FrameLayout flSoShareOptionLpContent, @NonNull ImageView ivShareOption,
      @NonNull ImageView ivShareOptionAll, @NonNull ImageView ivShareOptionBack,
      @NonNull ImageView ivShareOptionSet, @NonNull ImageView ivSoNumberAdd,
      @NonNull ImageView ivSoNumberMinus, @NonNull ImageView ivSoQuestion,
      @NonNull KLineLayout kllShareOption, @NonNull LinearLayout llShareOption,
      @NonNull LinearLayout llShareOptionBd, @NonNull LinearLayout llShareOptionBuy,
      @NonNull LinearLayout llShareOptionCloseAll, @NonNull LinearLayout llShareOptionCloseDuo,
      @NonNull LinearLayout llShareOptionCloseKong, @NonNull LinearLayout llShareOptionContent,
      @NonNull LinearLayout llShareOptionDealContent, @NonNull LinearLayout llShareOptionFall,
      @NonNull RelativeLayout llShareOptionKline, @NonNull LinearLayout llShareOptionRefresh,
      @NonNull LinearLayout llShareOptionRevokeAll, @NonNull LinearLayout llShareOptionTitle,
      @NonNull LinearLayout llShareOptionUp, @NonNull LinearLayout llShareOptionUpFallContent,
      @NonNull LinearLayout llSoCapitalContent, @NonNull LinearLayout llSoFuturesTag,
      @NonNull FrameLayout llSoHighLeverageContent, @NonNull LinearLayout llSoHlDateContent,
      @NonNull LinearLayout llSoHoldPosition, @NonNull LinearLayout llSoHoldPositionContent,
      @NonNull LinearLayout llSoHoldPositionHint, @NonNull LinearLayout llSoHpNoData,
      @NonNull LinearLayout llSoLogin, @NonNull FrameLayout llSoLowPriceContent,
      @NonNull LinearLayout llSoLpDateContent, @NonNull LinearLayout llSoOpeningStatus,
      @NonNull LinearLayout llSoRevocable, @NonNull LinearLayout llSoRiskWarningHint,
      @NonNull LinearLayout llSoShareOptionHl, @NonNull LinearLayout llSoShareOptionHlDjg,
      @NonNull LinearLayout llSoShareOptionHlGgg, @NonNull LinearLayout llSoShareOptionHlNoData,
      @NonNull RelativeLayout llSoShareOptionHpContent, @NonNull LinearLayout llSoShareOptionLp,
      @NonNull RelativeLayout llSoShareOptionLpContent, @NonNull LinearLayout llSoShareOptionLpDjg,
      @NonNull LinearLayout llSoShareOptionLpGgg, @NonNull LinearLayout llSoShareOptionLpNoData,
      @NonNull LinearLayout llSoVariety, @NonNull LinearLayout llSoWithdrawalsContent,
      @NonNull LinearLayout llSoWithdrawalsVariety, @NonNull NestedScrollView nsvShareOptionContent,
      @NonNull RecyclerView rvSoHoldPosition, @NonNull RecyclerView rvSoWithdrawals,
      @NonNull TabLayout tablShareOption, @NonNull TextView tvShareOptionBuy,
      @NonNull TextView tvShareOptionCloseAll, @NonNull TextView tvShareOptionCloseDuo,
      @NonNull TextView tvShareOptionCloseKong, @NonNull TextView tvShareOptionFall,
      @NonNull TextView tvShareOptionHlErrorHint, @NonNull TextView tvShareOptionHlErrorHint1,
      @NonNull TextView tvShareOptionLpErrorHint, @NonNull TextView tvShareOptionLpErrorHint1,
      @NonNull TextView tvShareOptionRevokeAll, @NonNull TextView tvShareOptionUp,
      @NonNull TextView tvSoCapital, @NonNull TextView tvSoDealMaxNumber,
      @NonNull TextView tvSoDealMoney, @NonNull TextView tvSoFuturesMarkup,
      @NonNull TextView tvSoFuturesMarkupPercentage, @NonNull TextView tvSoFuturesName,
      @NonNull TextView tvSoFuturesPrice, @NonNull TextView tvSoFuturesTag,
      @NonNull TextView tvSoHlChange, @NonNull PbAutoScaleTextView tvSoHlChangeHint,
      @NonNull TextView tvSoHlDate, @NonNull TextView tvSoHlDateHint,
      @NonNull PbAutoScaleTextView tvSoHlGainHint, @NonNull TextView tvSoHlGainHint1,
      @NonNull TextView tvSoHlKmnumber, @NonNull TextView tvSoHlLever,
      @NonNull TextView tvSoHlLossHint, @NonNull TextView tvSoHlLossHint1,
      @NonNull PbAutoScaleTextView tvSoHlPrice, @NonNull TextView tvSoHlResidueDate,
      @NonNull TextView tvSoHoldPosition, @NonNull TextView tvSoHoldPositionDuo,
      @NonNull TextView tvSoHoldPositionHint1, @NonNull TextView tvSoHoldPositionHint2,
      @NonNull TextView tvSoHoldPositionJia, @NonNull TextView tvSoHoldPositionKong,
      @NonNull TextView tvSoHpNoData, @NonNull TextView tvSoLogin, @NonNull TextView tvSoLpChange,
      @NonNull PbAutoScaleTextView tvSoLpChangeHint, @NonNull TextView tvSoLpDate,
      @NonNull TextView tvSoLpDateHint, @NonNull PbAutoScaleTextView tvSoLpGainHint,
      @NonNull TextView tvSoLpGainHint1, @NonNull TextView tvSoLpKmnumber,
      @NonNull TextView tvSoLpLever, @NonNull TextView tvSoLpLossHint,
      @NonNull TextView tvSoLpLossHint1, @NonNull PbAutoScaleTextView tvSoLpPrice,
      @NonNull TextView tvSoLpResidueDate, @NonNull TextView tvSoOpeningStatus,
      @NonNull TextView tvSoOpeningTime, @NonNull TextView tvSoQuestion,
      @NonNull TextView tvSoRevocable, @NonNull TextView tvSoRevocableNumber,
      @NonNull TextView tvSoRiskWarningHint, @NonNull TextView tvSoVariety,
      @NonNull TextView tvSoWithdrawalsVariety, @NonNull ViewFlipper vfShareOption,
      @NonNull View viewShareOptionContent, @NonNull View viewSoHoldPositionLine,
      @NonNull View viewSoRevocableLine) {
    // Each argument is stored unchanged; no copying, wrapping or checking is done, because bind
    // has already made sure every argument is non-null.
    this.rootView = rootView;
    this.etSoDealNumber = etSoDealNumber;
    this.flShareOptionHlError = flShareOptionHlError;
    this.flShareOptionLpError = flShareOptionLpError;
    this.flSoDealContent = flSoDealContent;
    this.flSoShareOptionHpContent = flSoShareOptionHpContent;
    this.flSoShareOptionLpContent = flSoShareOptionLpContent;
    this.ivShareOption = ivShareOption;
    this.ivShareOptionAll = ivShareOptionAll;
    this.ivShareOptionBack = ivShareOptionBack;
    this.ivShareOptionSet = ivShareOptionSet;
    this.ivSoNumberAdd = ivSoNumberAdd;
    this.ivSoNumberMinus = ivSoNumberMinus;
    this.ivSoQuestion = ivSoQuestion;
    this.kllShareOption = kllShareOption;
    this.llShareOption = llShareOption;
    this.llShareOptionBd = llShareOptionBd;
    this.llShareOptionBuy = llShareOptionBuy;
    this.llShareOptionCloseAll = llShareOptionCloseAll;
    this.llShareOptionCloseDuo = llShareOptionCloseDuo;
    this.llShareOptionCloseKong = llShareOptionCloseKong;
    this.llShareOptionContent = llShareOptionContent;
    this.llShareOptionDealContent = llShareOptionDealContent;
    this.llShareOptionFall = llShareOptionFall;
    this.llShareOptionKline = llShareOptionKline;
    this.llShareOptionRefresh = llShareOptionRefresh;
    this.llShareOptionRevokeAll = llShareOptionRevokeAll;
    this.llShareOptionTitle = llShareOptionTitle;
    this.llShareOptionUp = llShareOptionUp;
    this.llShareOptionUpFallContent = llShareOptionUpFallContent;
    this.llSoCapitalContent = llSoCapitalContent;
    this.llSoFuturesTag = llSoFuturesTag;
    this.llSoHighLeverageContent = llSoHighLeverageContent;
    this.llSoHlDateContent = llSoHlDateContent;
    this.llSoHoldPosition = llSoHoldPosition;
    this.llSoHoldPositionContent = llSoHoldPositionContent;
    this.llSoHoldPositionHint = llSoHoldPositionHint;
    this.llSoHpNoData = llSoHpNoData;
    this.llSoLogin = llSoLogin;
    this.llSoLowPriceContent = llSoLowPriceContent;
    this.llSoLpDateContent = llSoLpDateContent;
    this.llSoOpeningStatus = llSoOpeningStatus;
    this.llSoRevocable = llSoRevocable;
    this.llSoRiskWarningHint = llSoRiskWarningHint;
    this.llSoShareOptionHl = llSoShareOptionHl;
    this.llSoShareOptionHlDjg = llSoShareOptionHlDjg;
    this.llSoShareOptionHlGgg = llSoShareOptionHlGgg;
    this.llSoShareOptionHlNoData = llSoShareOptionHlNoData;
    this.llSoShareOptionHpContent = llSoShareOptionHpContent;
    this.llSoShareOptionLp = llSoShareOptionLp;
    this.llSoShareOptionLpContent = llSoShareOptionLpContent;
    this.llSoShareOptionLpDjg = llSoShareOptionLpDjg;
    this.llSoShareOptionLpGgg = llSoShareOptionLpGgg;
    this.llSoShareOptionLpNoData = llSoShareOptionLpNoData;
    this.llSoVariety = llSoVariety;
    this.llSoWithdrawalsContent = llSoWithdrawalsContent;
    this.llSoWithdrawalsVariety = llSoWithdrawalsVariety;
    this.nsvShareOptionContent = nsvShareOptionContent;
    this.rvSoHoldPosition = rvSoHoldPosition;
    this.rvSoWithdrawals = rvSoWithdrawals;
    this.tablShareOption = tablShareOption;
    this.tvShareOptionBuy = tvShareOptionBuy;
    this.tvShareOptionCloseAll = tvShareOptionCloseAll;
    this.tvShareOptionCloseDuo = tvShareOptionCloseDuo;
    this.tvShareOptionCloseKong = tvShareOptionCloseKong;
    this.tvShareOptionFall = tvShareOptionFall;
    this.tvShareOptionHlErrorHint = tvShareOptionHlErrorHint;
    this.tvShareOptionHlErrorHint1 = tvShareOptionHlErrorHint1;
    this.tvShareOptionLpErrorHint = tvShareOptionLpErrorHint;
    this.tvShareOptionLpErrorHint1 = tvShareOptionLpErrorHint1;
    this.tvShareOptionRevokeAll = tvShareOptionRevokeAll;
    this.tvShareOptionUp = tvShareOptionUp;
    this.tvSoCapital = tvSoCapital;
    this.tvSoDealMaxNumber = tvSoDealMaxNumber;
    this.tvSoDealMoney = tvSoDealMoney;
    this.tvSoFuturesMarkup = tvSoFuturesMarkup;
    this.tvSoFuturesMarkupPercentage = tvSoFuturesMarkupPercentage;
    this.tvSoFuturesName = tvSoFuturesName;
    this.tvSoFuturesPrice = tvSoFuturesPrice;
    this.tvSoFuturesTag = tvSoFuturesTag;
    this.tvSoHlChange = tvSoHlChange;
    this.tvSoHlChangeHint = tvSoHlChangeHint;
    this.tvSoHlDate = tvSoHlDate;
    this.tvSoHlDateHint = tvSoHlDateHint;
    this.tvSoHlGainHint = tvSoHlGainHint;
    this.tvSoHlGainHint1 = tvSoHlGainHint1;
    this.tvSoHlKmnumber = tvSoHlKmnumber;
    this.tvSoHlLever = tvSoHlLever;
    this.tvSoHlLossHint = tvSoHlLossHint;
    this.tvSoHlLossHint1 = tvSoHlLossHint1;
    this.tvSoHlPrice = tvSoHlPrice;
    this.tvSoHlResidueDate = tvSoHlResidueDate;
    this.tvSoHoldPosition = tvSoHoldPosition;
    this.tvSoHoldPositionDuo = tvSoHoldPositionDuo;
    this.tvSoHoldPositionHint1 = tvSoHoldPositionHint1;
    this.tvSoHoldPositionHint2 = tvSoHoldPositionHint2;
    this.tvSoHoldPositionJia = tvSoHoldPositionJia;
    this.tvSoHoldPositionKong = tvSoHoldPositionKong;
    this.tvSoHpNoData = tvSoHpNoData;
    this.tvSoLogin = tvSoLogin;
    this.tvSoLpChange = tvSoLpChange;
    this.tvSoLpChangeHint = tvSoLpChangeHint;
    this.tvSoLpDate = tvSoLpDate;
    this.tvSoLpDateHint = tvSoLpDateHint;
    this.tvSoLpGainHint = tvSoLpGainHint;
    this.tvSoLpGainHint1 = tvSoLpGainHint1;
    this.tvSoLpKmnumber = tvSoLpKmnumber;
    this.tvSoLpLever = tvSoLpLever;
    this.tvSoLpLossHint = tvSoLpLossHint;
    this.tvSoLpLossHint1 = tvSoLpLossHint1;
    this.tvSoLpPrice = tvSoLpPrice;
    this.tvSoLpResidueDate = tvSoLpResidueDate;
    this.tvSoOpeningStatus = tvSoOpeningStatus;
    this.tvSoOpeningTime = tvSoOpeningTime;
    this.tvSoQuestion = tvSoQuestion;
    this.tvSoRevocable = tvSoRevocable;
    this.tvSoRevocableNumber = tvSoRevocableNumber;
    this.tvSoRiskWarningHint = tvSoRiskWarningHint;
    this.tvSoVariety = tvSoVariety;
    this.tvSoWithdrawalsVariety = tvSoWithdrawalsVariety;
    this.vfShareOption = vfShareOption;
    this.viewShareOptionContent = viewShareOptionContent;
    this.viewSoHoldPositionLine = viewSoHoldPositionLine;
    // After this last assignment the object never changes again, since every field is final.
    this.viewSoRevocableLine = viewSoRevocableLine;
  }

  /**
   * Meets the ViewBinding contract with a narrower LinearLayout return type, so callers get the
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call, the one stored by the constructor.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not turned into params
   * for any container; the caller must place getRoot into the UI, for example via setContentView
   * or addView.
   */
  @NonNull
  public static ActivityShareOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Example: inflate(inflater) behaves exactly like inflate(inflater, null, false), so the null
    // parent is never touched because attachToParent is false.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly;
   * with false, parent may be null and is used only to shape the root's layout params.
   */
  @NonNull
  public static ActivityShareOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot means the inflater never adds the root itself; a non-null
    // parent still makes the inflater build layout params for the root from the parent's type and
    // the root's XML attributes.
    View root = inflater.inflate(R.layout.activity_share_option, parent, false);
    // Attaching is done here by hand after inflation, so the root joins the parent with the layout
    // params produced in the inflate call above.
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException on this call, before
      // any view lookup is attempted.
      parent.addView(root);
    }
    // addView runs before bind, so if bind throws because a view is missing, the root stays added
    // to the parent even though no binding is returned.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as it holds every needed ID and its
   * root is a LinearLayout. Lookups cover the root and its descendants, so nested views are found
   * at any depth.
   */
  @NonNull
  public static ActivityShareOptionBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing one is reported by its field name.
    int id;
    // Set to the field name just before each lookup, so after a break it names the field whose
    // view was missing; every break follows such an assignment, so it is never unset at the throw.
    String missingId;
    // A labeled block used as a jump target: each failed lookup breaks out of it to the throw
    // below, while the success path leaves the method through the return at its end, so the block
    // never completes normally.
    missingId: {
      // The ID is a resource constant from the layout's R class; findViewById first checks
      // rootView itself and then searches its children, returning the first view whose ID matches.
      id = R.id.et_so_deal_number;
      missingId = "etSoDealNumber";
      // findViewById is generic, so the cast to EditText happens on this assignment; a view of
      // another class at this ID throws a ClassCastException here instead of reaching the null
      // check.
      EditText etSoDealNumber = rootView.findViewById(id);
      // A null result means no view in the tree has this ID; breaking here skips every later
      // lookup.
      if (etSoDealNumber == null) {
        break missingId;
      }

      // Example: if the tree has et_so_deal_number but no fl_share_option_hl_error, the first
      // check passes, missingId becomes "flShareOptionHlError", this lookup returns null, and the
      // thrown message ends with that field name.
      id = R.id.fl_share_option_hl_error;
      missingId = "flShareOptionHlError";
      FrameLayout flShareOptionHlError = rootView.findViewById(id);
      if (flShareOptionHlError == null) {
        break missingId;
      }

      id = R.id.fl_share_option_lp_error;
      missingId = "flShareOptionLpError";
      FrameLayout flShareOptionLpError = rootView.findViewById(id);
      if (flShareOptionLpError == null) {
        break missingId;
      }

      id = R.id.fl_so_deal_content;
      missingId = "flSoDealContent";
      FrameLayout flSoDealContent = rootView.findViewById(id);
      if (flSoDealContent == null) {
        break missingId;
      }

      id = R.id.fl_so_share_option_hp_content;
      missingId = "flSoShareOptionHpContent";
      FrameLayout flSoShareOptionHpContent = rootView.findViewById(id);
      if (flSoShareOptionHpContent == null) {
        break missingId;
      }

      id = R.id.fl_so_share_option_lp_content;
      missingId = "flSoShareOptionLpContent";
      FrameLayout flSoShareOptionLpContent = rootView.findViewById(id);
      if (flSoShareOptionLpContent == null) {
        break missingId;
      }

      id = R.id.iv_share_option;
      missingId = "ivShareOption";
      ImageView ivShareOption = rootView.findViewById(id);
      if (ivShareOption == null) {
        break missingId;
      }

      id = R.id.iv_share_option_all;
      missingId = "ivShareOptionAll";
      ImageView ivShareOptionAll = rootView.findViewById(id);
      if (ivShareOptionAll == null) {
        break missingId;
      }

      id = R.id.iv_share_option_back;
      missingId = "ivShareOptionBack";
      ImageView ivShareOptionBack = rootView.findViewById(id);
      if (ivShareOptionBack == null) {
        break missingId;
      }

      id = R.id.iv_share_option_set;
      missingId = "ivShareOptionSet";
      ImageView ivShareOptionSet = rootView.findViewById(id);
      if (ivShareOptionSet == null) {
        break missingId;
      }

      id = R.id.iv_so_number_add;
      missingId = "ivSoNumberAdd";
      ImageView ivSoNumberAdd = rootView.findViewById(id);
      if (ivSoNumberAdd == null) {
        break missingId;
      }

      id = R.id.iv_so_number_minus;
      missingId = "ivSoNumberMinus";
      ImageView ivSoNumberMinus = rootView.findViewById(id);
      if (ivSoNumberMinus == null) {
        break missingId;
      }

      id = R.id.iv_so_question;
      missingId = "ivSoQuestion";
      ImageView ivSoQuestion = rootView.findViewById(id);
      if (ivSoQuestion == null) {
        break missingId;
      }

      // The typed assignment checks the view against the library class; an ordinary layout at this
      // ID would throw a ClassCastException here.
      id = R.id.kll_share_option;
      missingId = "kllShareOption";
      KLineLayout kllShareOption = rootView.findViewById(id);
      if (kllShareOption == null) {
        break missingId;
      }

      id = R.id.ll_share_option;
      missingId = "llShareOption";
      LinearLayout llShareOption = rootView.findViewById(id);
      if (llShareOption == null) {
        break missingId;
      }

      id = R.id.ll_share_option_bd;
      missingId = "llShareOptionBd";
      LinearLayout llShareOptionBd = rootView.findViewById(id);
      if (llShareOptionBd == null) {
        break missingId;
      }

      id = R.id.ll_share_option_buy;
      missingId = "llShareOptionBuy";
      LinearLayout llShareOptionBuy = rootView.findViewById(id);
      if (llShareOptionBuy == null) {
        break missingId;
      }

      id = R.id.ll_share_option_close_all;
      missingId = "llShareOptionCloseAll";
      LinearLayout llShareOptionCloseAll = rootView.findViewById(id);
      if (llShareOptionCloseAll == null) {
        break missingId;
      }

      id = R.id.ll_share_option_close_duo;
      missingId = "llShareOptionCloseDuo";
      LinearLayout llShareOptionCloseDuo = rootView.findViewById(id);
      if (llShareOptionCloseDuo == null) {
        break missingId;
      }

      id = R.id.ll_share_option_close_kong;
      missingId = "llShareOptionCloseKong";
      LinearLayout llShareOptionCloseKong = rootView.findViewById(id);
      if (llShareOptionCloseKong == null) {
        break missingId;
      }

      id = R.id.ll_share_option_content;
      missingId = "llShareOptionContent";
      LinearLayout llShareOptionContent = rootView.findViewById(id);
      if (llShareOptionContent == null) {
        break missingId;
      }

      id = R.id.ll_share_option_deal_content;
      missingId = "llShareOptionDealContent";
      LinearLayout llShareOptionDealContent = rootView.findViewById(id);
      if (llShareOptionDealContent == null) {
        break missingId;
      }

      id = R.id.ll_share_option_fall;
      missingId = "llShareOptionFall";
      LinearLayout llShareOptionFall = rootView.findViewById(id);
      if (llShareOptionFall == null) {
        break missingId;
      }

      // The found view must be a RelativeLayout, matching the field type, even though the ID
      // starts with ll.
      id = R.id.ll_share_option_kline;
      missingId = "llShareOptionKline";
      RelativeLayout llShareOptionKline = rootView.findViewById(id);
      if (llShareOptionKline == null) {
        break missingId;
      }

      id = R.id.ll_share_option_refresh;
      missingId = "llShareOptionRefresh";
      LinearLayout llShareOptionRefresh = rootView.findViewById(id);
      if (llShareOptionRefresh == null) {
        break missingId;
      }

      id = R.id.ll_share_option_revoke_all;
      missingId = "llShareOptionRevokeAll";
      LinearLayout llShareOptionRevokeAll = rootView.findViewById(id);
      if (llShareOptionRevokeAll == null) {
        break missingId;
      }

      id = R.id.ll_share_option_title;
      missingId = "llShareOptionTitle";
      LinearLayout llShareOptionTitle = rootView.findViewById(id);
      if (llShareOptionTitle == null) {
        break missingId;
      }

      id = R.id.ll_share_option_up;
      missingId = "llShareOptionUp";
      LinearLayout llShareOptionUp = rootView.findViewById(id);
      if (llShareOptionUp == null) {
        break missingId;
      }

      id = R.id.ll_share_option_up_fall_content;
      missingId = "llShareOptionUpFallContent";
      LinearLayout llShareOptionUpFallContent = rootView.findViewById(id);
      if (llShareOptionUpFallContent == null) {
        break missingId;
      }

      id = R.id.ll_so_capital_content;
      missingId = "llSoCapitalContent";
      LinearLayout llSoCapitalContent = rootView.findViewById(id);
      if (llSoCapitalContent == null) {
        break missingId;
      }

      id = R.id.ll_so_futures_tag;
      missingId = "llSoFuturesTag";
      LinearLayout llSoFuturesTag = rootView.findViewById(id);
      if (llSoFuturesTag == null) {
        break missingId;
      }

      // Looked up as a FrameLayout; a LinearLayout at this ID would pass the null check but fail
      // the cast on this assignment.
      id = R.id.ll_so_high_leverage_content;
      missingId = "llSoHighLeverageContent";
      FrameLayout llSoHighLeverageContent = rootView.findViewById(id);
      if (llSoHighLeverageContent == null) {
        break missingId;
      }

      id = R.id.ll_so_hl_date_content;
      missingId = "llSoHlDateContent";
      LinearLayout llSoHlDateContent = rootView.findViewById(id);
      if (llSoHlDateContent == null) {
        break missingId;
      }

      id = R.id.ll_so_hold_position;
      missingId = "llSoHoldPosition";
      LinearLayout llSoHoldPosition = rootView.findViewById(id);
      if (llSoHoldPosition == null) {
        break missingId;
      }

      id = R.id.ll_so_hold_position_content;
      missingId = "llSoHoldPositionContent";
      LinearLayout llSoHoldPositionContent = rootView.findViewById(id);
      if (llSoHoldPositionContent == null) {
        break missingId;
      }

      id = R.id.ll_so_hold_position_hint;
      missingId = "llSoHoldPositionHint";
      LinearLayout llSoHoldPositionHint = rootView.findViewById(id);
      if (llSoHoldPositionHint == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of field names, not the order of views in the
      // layout, so if both ll_so_hp_no_data and ll_so_login were missing, this one, llSoHpNoData,
      // is the one reported.
      id = R.id.ll_so_hp_no_data;
      missingId = "llSoHpNoData";
      LinearLayout llSoHpNoData = rootView.findViewById(id);
      if (llSoHpNoData == null) {
        break missingId;
      }

      id = R.id.ll_so_login;
      missingId = "llSoLogin";
      LinearLayout llSoLogin = rootView.findViewById(id);
      if (llSoLogin == null) {
        break missingId;
      }

      id = R.id.ll_so_low_price_content;
      missingId = "llSoLowPriceContent";
      FrameLayout llSoLowPriceContent = rootView.findViewById(id);
      if (llSoLowPriceContent == null) {
        break missingId;
      }

      id = R.id.ll_so_lp_date_content;
      missingId = "llSoLpDateContent";
      LinearLayout llSoLpDateContent = rootView.findViewById(id);
      if (llSoLpDateContent == null) {
        break missingId;
      }

      id = R.id.ll_so_opening_status;
      missingId = "llSoOpeningStatus";
      LinearLayout llSoOpeningStatus = rootView.findViewById(id);
      if (llSoOpeningStatus == null) {
        break missingId;
      }

      id = R.id.ll_so_revocable;
      missingId = "llSoRevocable";
      LinearLayout llSoRevocable = rootView.findViewById(id);
      if (llSoRevocable == null) {
        break missingId;
      }

      id = R.id.ll_so_risk_warning_hint;
      missingId = "llSoRiskWarningHint";
      LinearLayout llSoRiskWarningHint = rootView.findViewById(id);
      if (llSoRiskWarningHint == null) {
        break missingId;
      }

      id = R.id.ll_so_share_option_hl;
      missingId = "llSoShareOptionHl";
      LinearLayout llSoShareOptionHl = rootView.findViewById(id);
      if (llSoShareOptionHl == null) {
        break missingId;
      }

      id = R.id.ll_so_share_option_hl_djg;
      missingId = "llSoShareOptionHlDjg";
      LinearLayout llSoShareOptionHlDjg = rootView.findViewById(id);
      if (llSoShareOptionHlDjg == null) {
        break missingId;
      }

      id = R.id.ll_so_share_option_hl_ggg;
      missingId = "llSoShareOptionHlGgg";
      LinearLayout llSoShareOptionHlGgg = rootView.findViewById(id);
      if (llSoShareOptionHlGgg == null) {
        break missingId;
      }

      id = R.id.ll_so_share_option_hl_no_data;
      missingId = "llSoShareOptionHlNoData";
      LinearLayout llSoShareOptionHlNoData = rootView.findViewById(id);
      if (llSoShareOptionHlNoData == null) {
        break missingId;
      }

      // Cast to RelativeLayout on assignment, like llShareOptionKline and
      // llSoShareOptionLpContent.
      id = R.id.ll_so_share_option_hp_content;
      missingId = "llSoShareOptionHpContent";
      RelativeLayout llSoShareOptionHpContent = rootView.findViewById(id);
      if (llSoShareOptionHpContent == null) {
        break missingId;
      }

      id = R.id.ll_so_share_option_lp;
      missingId = "llSoShareOptionLp";
      LinearLayout llSoShareOptionLp = rootView.findViewById(id);
      if (llSoShareOptionLp == null) {
        break missingId;
      }

      id = R.id.ll_so_share_option_lp_content;
      missingId = "llSoShareOptionLpContent";
      RelativeLayout llSoShareOptionLpContent = rootView.findViewById(id);
      if (llSoShareOptionLpContent == null) {
        break missingId;
      }

      id = R.id.ll_so_share_option_lp_djg;
      missingId = "llSoShareOptionLpDjg";
      LinearLayout llSoShareOptionLpDjg = rootView.findViewById(id);
      if (llSoShareOptionLpDjg == null) {
        break missingId;
      }

      id = R.id.ll_so_share_option_lp_ggg;
      missingId = "llSoShareOptionLpGgg";
      LinearLayout llSoShareOptionLpGgg = rootView.findViewById(id);
      if (llSoShareOptionLpGgg == null) {
        break missingId;
      }

      id = R.id.ll_so_share_option_lp_no_data;
      missingId = "llSoShareOptionLpNoData";
      LinearLayout llSoShareOptionLpNoData = rootView.findViewById(id);
      if (llSoShareOptionLpNoData == null) {
        break missingId;
      }

      id = R.id.ll_so_variety;
      missingId = "llSoVariety";
      LinearLayout llSoVariety = rootView.findViewById(id);
      if (llSoVariety == null) {
        break missingId;
      }

      id = R.id.ll_so_withdrawals_content;
      missingId = "llSoWithdrawalsContent";
      LinearLayout llSoWithdrawalsContent = rootView.findViewById(id);
      if (llSoWithdrawalsContent == null) {
        break missingId;
      }

      id = R.id.ll_so_withdrawals_variety;
      missingId = "llSoWithdrawalsVariety";
      LinearLayout llSoWithdrawalsVariety = rootView.findViewById(id);
      if (llSoWithdrawalsVariety == null) {
        break missingId;
      }

      // The found view must be a NestedScrollView; subclasses pass, other scroll containers do
      // not.
      id = R.id.nsv_share_option_content;
      missingId = "nsvShareOptionContent";
      NestedScrollView nsvShareOptionContent = rootView.findViewById(id);
      if (nsvShareOptionContent == null) {
        break missingId;
      }

      // Only the view is looked up; bind leaves the list empty of adapter and data, so a
      // successful bind says nothing about what the list will show.
      id = R.id.rv_so_hold_position;
      missingId = "rvSoHoldPosition";
      RecyclerView rvSoHoldPosition = rootView.findViewById(id);
      if (rvSoHoldPosition == null) {
        break missingId;
      }

      id = R.id.rv_so_withdrawals;
      missingId = "rvSoWithdrawals";
      RecyclerView rvSoWithdrawals = rootView.findViewById(id);
      if (rvSoWithdrawals == null) {
        break missingId;
      }

      // A missing TabLayout stops bind here, so none of the TextView lookups that follow run.
      id = R.id.tabl_share_option;
      missingId = "tablShareOption";
      TabLayout tablShareOption = rootView.findViewById(id);
      if (tablShareOption == null) {
        break missingId;
      }

      // From here on the lookups are for TextView fields, which pass for any TextView subclass at
      // the ID.
      id = R.id.tv_share_option_buy;
      missingId = "tvShareOptionBuy";
      TextView tvShareOptionBuy = rootView.findViewById(id);
      if (tvShareOptionBuy == null) {
        break missingId;
      }

      id = R.id.tv_share_option_close_all;
      missingId = "tvShareOptionCloseAll";
      TextView tvShareOptionCloseAll = rootView.findViewById(id);
      if (tvShareOptionCloseAll == null) {
        break missingId;
      }

      id = R.id.tv_share_option_close_duo;
      missingId = "tvShareOptionCloseDuo";
      TextView tvShareOptionCloseDuo = rootView.findViewById(id);
      if (tvShareOptionCloseDuo == null) {
        break missingId;
      }

      id = R.id.tv_share_option_close_kong;
      missingId = "tvShareOptionCloseKong";
      TextView tvShareOptionCloseKong = rootView.findViewById(id);
      if (tvShareOptionCloseKong == null) {
        break missingId;
      }

      id = R.id.tv_share_option_fall;
      missingId = "tvShareOptionFall";
      TextView tvShareOptionFall = rootView.findViewById(id);
      if (tvShareOptionFall == null) {
        break missingId;
      }

      id = R.id.tv_share_option_hl_error_hint;
      missingId = "tvShareOptionHlErrorHint";
      TextView tvShareOptionHlErrorHint = rootView.findViewById(id);
      if (tvShareOptionHlErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_share_option_hl_error_hint1;
      missingId = "tvShareOptionHlErrorHint1";
      TextView tvShareOptionHlErrorHint1 = rootView.findViewById(id);
      if (tvShareOptionHlErrorHint1 == null) {
        break missingId;
      }

      id = R.id.tv_share_option_lp_error_hint;
      missingId = "tvShareOptionLpErrorHint";
      TextView tvShareOptionLpErrorHint = rootView.findViewById(id);
      if (tvShareOptionLpErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_share_option_lp_error_hint1;
      missingId = "tvShareOptionLpErrorHint1";
      TextView tvShareOptionLpErrorHint1 = rootView.findViewById(id);
      if (tvShareOptionLpErrorHint1 == null) {
        break missingId;
      }

      id = R.id.tv_share_option_revoke_all;
      missingId = "tvShareOptionRevokeAll";
      TextView tvShareOptionRevokeAll = rootView.findViewById(id);
      if (tvShareOptionRevokeAll == null) {
        break missingId;
      }

      id = R.id.tv_share_option_up;
      missingId = "tvShareOptionUp";
      TextView tvShareOptionUp = rootView.findViewById(id);
      if (tvShareOptionUp == null) {
        break missingId;
      }

      id = R.id.tv_so_capital;
      missingId = "tvSoCapital";
      TextView tvSoCapital = rootView.findViewById(id);
      if (tvSoCapital == null) {
        break missingId;
      }

      id = R.id.tv_so_deal_max_number;
      missingId = "tvSoDealMaxNumber";
      TextView tvSoDealMaxNumber = rootView.findViewById(id);
      if (tvSoDealMaxNumber == null) {
        break missingId;
      }

      id = R.id.tv_so_deal_money;
      missingId = "tvSoDealMoney";
      TextView tvSoDealMoney = rootView.findViewById(id);
      if (tvSoDealMoney == null) {
        break missingId;
      }

      id = R.id.tv_so_futures_markup;
      missingId = "tvSoFuturesMarkup";
      TextView tvSoFuturesMarkup = rootView.findViewById(id);
      if (tvSoFuturesMarkup == null) {
        break missingId;
      }

      id = R.id.tv_so_futures_markup_percentage;
      missingId = "tvSoFuturesMarkupPercentage";
      TextView tvSoFuturesMarkupPercentage = rootView.findViewById(id);
      if (tvSoFuturesMarkupPercentage == null) {
        break missingId;
      }

      id = R.id.tv_so_futures_name;
      missingId = "tvSoFuturesName";
      TextView tvSoFuturesName = rootView.findViewById(id);
      if (tvSoFuturesName == null) {
        break missingId;
      }

      id = R.id.tv_so_futures_price;
      missingId = "tvSoFuturesPrice";
      TextView tvSoFuturesPrice = rootView.findViewById(id);
      if (tvSoFuturesPrice == null) {
        break missingId;
      }

      id = R.id.tv_so_futures_tag;
      missingId = "tvSoFuturesTag";
      TextView tvSoFuturesTag = rootView.findViewById(id);
      if (tvSoFuturesTag == null) {
        break missingId;
      }

      id = R.id.tv_so_hl_change;
      missingId = "tvSoHlChange";
      TextView tvSoHlChange = rootView.findViewById(id);
      if (tvSoHlChange == null) {
        break missingId;
      }

      // Cast to the custom text view type on assignment, unlike the neighbouring TextView lookups.
      id = R.id.tv_so_hl_change_hint;
      missingId = "tvSoHlChangeHint";
      PbAutoScaleTextView tvSoHlChangeHint = rootView.findViewById(id);
      if (tvSoHlChangeHint == null) {
        break missingId;
      }

      id = R.id.tv_so_hl_date;
      missingId = "tvSoHlDate";
      TextView tvSoHlDate = rootView.findViewById(id);
      if (tvSoHlDate == null) {
        break missingId;
      }

      id = R.id.tv_so_hl_date_hint;
      missingId = "tvSoHlDateHint";
      TextView tvSoHlDateHint = rootView.findViewById(id);
      if (tvSoHlDateHint == null) {
        break missingId;
      }

      id = R.id.tv_so_hl_gain_hint;
      missingId = "tvSoHlGainHint";
      PbAutoScaleTextView tvSoHlGainHint = rootView.findViewById(id);
      if (tvSoHlGainHint == null) {
        break missingId;
      }

      id = R.id.tv_so_hl_gain_hint1;
      missingId = "tvSoHlGainHint1";
      TextView tvSoHlGainHint1 = rootView.findViewById(id);
      if (tvSoHlGainHint1 == null) {
        break missingId;
      }

      id = R.id.tv_so_hl_kmnumber;
      missingId = "tvSoHlKmnumber";
      TextView tvSoHlKmnumber = rootView.findViewById(id);
      if (tvSoHlKmnumber == null) {
        break missingId;
      }

      id = R.id.tv_so_hl_lever;
      missingId = "tvSoHlLever";
      TextView tvSoHlLever = rootView.findViewById(id);
      if (tvSoHlLever == null) {
        break missingId;
      }

      id = R.id.tv_so_hl_loss_hint;
      missingId = "tvSoHlLossHint";
      TextView tvSoHlLossHint = rootView.findViewById(id);
      if (tvSoHlLossHint == null) {
        break missingId;
      }

      id = R.id.tv_so_hl_loss_hint1;
      missingId = "tvSoHlLossHint1";
      TextView tvSoHlLossHint1 = rootView.findViewById(id);
      if (tvSoHlLossHint1 == null) {
        break missingId;
      }

      // Example: if tv_so_hl_price is declared as a plain TextView in XML, findViewById returns a
      // non-null view, but this assignment throws a ClassCastException, so the missing-view
      // message is never built.
      id = R.id.tv_so_hl_price;
      missingId = "tvSoHlPrice";
      PbAutoScaleTextView tvSoHlPrice = rootView.findViewById(id);
      if (tvSoHlPrice == null) {
        break missingId;
      }

      id = R.id.tv_so_hl_residue_date;
      missingId = "tvSoHlResidueDate";
      TextView tvSoHlResidueDate = rootView.findViewById(id);
      if (tvSoHlResidueDate == null) {
        break missingId;
      }

      id = R.id.tv_so_hold_position;
      missingId = "tvSoHoldPosition";
      TextView tvSoHoldPosition = rootView.findViewById(id);
      if (tvSoHoldPosition == null) {
        break missingId;
      }

      id = R.id.tv_so_hold_position_duo;
      missingId = "tvSoHoldPositionDuo";
      TextView tvSoHoldPositionDuo = rootView.findViewById(id);
      if (tvSoHoldPositionDuo == null) {
        break missingId;
      }

      id = R.id.tv_so_hold_position_hint1;
      missingId = "tvSoHoldPositionHint1";
      TextView tvSoHoldPositionHint1 = rootView.findViewById(id);
      if (tvSoHoldPositionHint1 == null) {
        break missingId;
      }

      id = R.id.tv_so_hold_position_hint2;
      missingId = "tvSoHoldPositionHint2";
      TextView tvSoHoldPositionHint2 = rootView.findViewById(id);
      if (tvSoHoldPositionHint2 == null) {
        break missingId;
      }

      id = R.id.tv_so_hold_position_jia;
      missingId = "tvSoHoldPositionJia";
      TextView tvSoHoldPositionJia = rootView.findViewById(id);
      if (tvSoHoldPositionJia == null) {
        break missingId;
      }

      id = R.id.tv_so_hold_position_kong;
      missingId = "tvSoHoldPositionKong";
      TextView tvSoHoldPositionKong = rootView.findViewById(id);
      if (tvSoHoldPositionKong == null) {
        break missingId;
      }

      id = R.id.tv_so_hp_no_data;
      missingId = "tvSoHpNoData";
      TextView tvSoHpNoData = rootView.findViewById(id);
      if (tvSoHpNoData == null) {
        break missingId;
      }

      id = R.id.tv_so_login;
      missingId = "tvSoLogin";
      TextView tvSoLogin = rootView.findViewById(id);
      if (tvSoLogin == null) {
        break missingId;
      }

      id = R.id.tv_so_lp_change;
      missingId = "tvSoLpChange";
      TextView tvSoLpChange = rootView.findViewById(id);
      if (tvSoLpChange == null) {
        break missingId;
      }

      id = R.id.tv_so_lp_change_hint;
      missingId = "tvSoLpChangeHint";
      PbAutoScaleTextView tvSoLpChangeHint = rootView.findViewById(id);
      if (tvSoLpChangeHint == null) {
        break missingId;
      }

      id = R.id.tv_so_lp_date;
      missingId = "tvSoLpDate";
      TextView tvSoLpDate = rootView.findViewById(id);
      if (tvSoLpDate == null) {
        break missingId;
      }

      id = R.id.tv_so_lp_date_hint;
      missingId = "tvSoLpDateHint";
      TextView tvSoLpDateHint = rootView.findViewById(id);
      if (tvSoLpDateHint == null) {
        break missingId;
      }

      id = R.id.tv_so_lp_gain_hint;
      missingId = "tvSoLpGainHint";
      PbAutoScaleTextView tvSoLpGainHint = rootView.findViewById(id);
      if (tvSoLpGainHint == null) {
        break missingId;
      }

      id = R.id.tv_so_lp_gain_hint1;
      missingId = "tvSoLpGainHint1";
      TextView tvSoLpGainHint1 = rootView.findViewById(id);
      if (tvSoLpGainHint1 == null) {
        break missingId;
      }

      id = R.id.tv_so_lp_kmnumber;
      missingId = "tvSoLpKmnumber";
      TextView tvSoLpKmnumber = rootView.findViewById(id);
      if (tvSoLpKmnumber == null) {
        break missingId;
      }

      id = R.id.tv_so_lp_lever;
      missingId = "tvSoLpLever";
      TextView tvSoLpLever = rootView.findViewById(id);
      if (tvSoLpLever == null) {
        break missingId;
      }

      id = R.id.tv_so_lp_loss_hint;
      missingId = "tvSoLpLossHint";
      TextView tvSoLpLossHint = rootView.findViewById(id);
      if (tvSoLpLossHint == null) {
        break missingId;
      }

      id = R.id.tv_so_lp_loss_hint1;
      missingId = "tvSoLpLossHint1";
      TextView tvSoLpLossHint1 = rootView.findViewById(id);
      if (tvSoLpLossHint1 == null) {
        break missingId;
      }

      id = R.id.tv_so_lp_price;
      missingId = "tvSoLpPrice";
      PbAutoScaleTextView tvSoLpPrice = rootView.findViewById(id);
      if (tvSoLpPrice == null) {
        break missingId;
      }

      id = R.id.tv_so_lp_residue_date;
      missingId = "tvSoLpResidueDate";
      TextView tvSoLpResidueDate = rootView.findViewById(id);
      if (tvSoLpResidueDate == null) {
        break missingId;
      }

      id = R.id.tv_so_opening_status;
      missingId = "tvSoOpeningStatus";
      TextView tvSoOpeningStatus = rootView.findViewById(id);
      if (tvSoOpeningStatus == null) {
        break missingId;
      }

      id = R.id.tv_so_opening_time;
      missingId = "tvSoOpeningTime";
      TextView tvSoOpeningTime = rootView.findViewById(id);
      if (tvSoOpeningTime == null) {
        break missingId;
      }

      id = R.id.tv_so_question;
      missingId = "tvSoQuestion";
      TextView tvSoQuestion = rootView.findViewById(id);
      if (tvSoQuestion == null) {
        break missingId;
      }

      id = R.id.tv_so_revocable;
      missingId = "tvSoRevocable";
      TextView tvSoRevocable = rootView.findViewById(id);
      if (tvSoRevocable == null) {
        break missingId;
      }

      id = R.id.tv_so_revocable_number;
      missingId = "tvSoRevocableNumber";
      TextView tvSoRevocableNumber = rootView.findViewById(id);
      if (tvSoRevocableNumber == null) {
        break missingId;
      }

      id = R.id.tv_so_risk_warning_hint;
      missingId = "tvSoRiskWarningHint";
      TextView tvSoRiskWarningHint = rootView.findViewById(id);
      if (tvSoRiskWarningHint == null) {
        break missingId;
      }

      // Example of order: if tv_so_variety and vf_share_option were both absent, bind breaks here
      // and reports tvSoVariety, and the later ViewFlipper lookup never runs.
      id = R.id.tv_so_variety;
      missingId = "tvSoVariety";
      TextView tvSoVariety = rootView.findViewById(id);
      if (tvSoVariety == null) {
        break missingId;
      }

      id = R.id.tv_so_withdrawals_variety;
      missingId = "tvSoWithdrawalsVariety";
      TextView tvSoWithdrawalsVariety = rootView.findViewById(id);
      if (tvSoWithdrawalsVariety == null) {
        break missingId;
      }

      // Cast to ViewFlipper on assignment; a FrameLayout or another animator at this ID would fail
      // the cast.
      id = R.id.vf_share_option;
      missingId = "vfShareOption";
      ViewFlipper vfShareOption = rootView.findViewById(id);
      if (vfShareOption == null) {
        break missingId;
      }

      // Plain View, so only absence can fail this lookup.
      id = R.id.view_share_option_content;
      missingId = "viewShareOptionContent";
      View viewShareOptionContent = rootView.findViewById(id);
      if (viewShareOptionContent == null) {
        break missingId;
      }

      id = R.id.view_so_hold_position_line;
      missingId = "viewSoHoldPositionLine";
      View viewSoHoldPositionLine = rootView.findViewById(id);
      if (viewSoHoldPositionLine == null) {
        break missingId;
      }

      // The final lookup; once it passes, every field value is known to be non-null, which is what
      // the NonNull annotations on the fields rely on.
      id = R.id.view_so_revocable_line;
      missingId = "viewSoRevocableLine";
      View viewSoRevocableLine = rootView.findViewById(id);
      if (viewSoRevocableLine == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all lookups, so a tree with every ID but
      // a different root class throws a ClassCastException at this line rather than a
      // NullPointerException.
      return new ActivityShareOptionBinding((LinearLayout) rootView, etSoDealNumber,
          flShareOptionHlError, flShareOptionLpError, flSoDealContent, flSoShareOptionHpContent,
          flSoShareOptionLpContent, ivShareOption, ivShareOptionAll, ivShareOptionBack,
          ivShareOptionSet, ivSoNumberAdd, ivSoNumberMinus, ivSoQuestion, kllShareOption,
          llShareOption, llShareOptionBd, llShareOptionBuy, llShareOptionCloseAll,
          llShareOptionCloseDuo, llShareOptionCloseKong, llShareOptionContent,
          llShareOptionDealContent, llShareOptionFall, llShareOptionKline, llShareOptionRefresh,
          llShareOptionRevokeAll, llShareOptionTitle, llShareOptionUp, llShareOptionUpFallContent,
          llSoCapitalContent, llSoFuturesTag, llSoHighLeverageContent, llSoHlDateContent,
          llSoHoldPosition, llSoHoldPositionContent, llSoHoldPositionHint, llSoHpNoData, llSoLogin,
          llSoLowPriceContent, llSoLpDateContent, llSoOpeningStatus, llSoRevocable,
          llSoRiskWarningHint, llSoShareOptionHl, llSoShareOptionHlDjg, llSoShareOptionHlGgg,
          llSoShareOptionHlNoData, llSoShareOptionHpContent, llSoShareOptionLp,
          llSoShareOptionLpContent, llSoShareOptionLpDjg, llSoShareOptionLpGgg,
          llSoShareOptionLpNoData, llSoVariety, llSoWithdrawalsContent, llSoWithdrawalsVariety,
          nsvShareOptionContent, rvSoHoldPosition, rvSoWithdrawals, tablShareOption,
          tvShareOptionBuy, tvShareOptionCloseAll, tvShareOptionCloseDuo, tvShareOptionCloseKong,
          tvShareOptionFall, tvShareOptionHlErrorHint, tvShareOptionHlErrorHint1,
          tvShareOptionLpErrorHint, tvShareOptionLpErrorHint1, tvShareOptionRevokeAll,
          tvShareOptionUp, tvSoCapital, tvSoDealMaxNumber, tvSoDealMoney, tvSoFuturesMarkup,
          tvSoFuturesMarkupPercentage, tvSoFuturesName, tvSoFuturesPrice, tvSoFuturesTag,
          tvSoHlChange, tvSoHlChangeHint, tvSoHlDate, tvSoHlDateHint, tvSoHlGainHint,
          tvSoHlGainHint1, tvSoHlKmnumber, tvSoHlLever, tvSoHlLossHint, tvSoHlLossHint1,
          tvSoHlPrice, tvSoHlResidueDate, tvSoHoldPosition, tvSoHoldPositionDuo,
          tvSoHoldPositionHint1, tvSoHoldPositionHint2, tvSoHoldPositionJia, tvSoHoldPositionKong,
          tvSoHpNoData, tvSoLogin, tvSoLpChange, tvSoLpChangeHint, tvSoLpDate, tvSoLpDateHint,
          tvSoLpGainHint, tvSoLpGainHint1, tvSoLpKmnumber, tvSoLpLever, tvSoLpLossHint,
          tvSoLpLossHint1, tvSoLpPrice, tvSoLpResidueDate, tvSoOpeningStatus, tvSoOpeningTime,
          tvSoQuestion, tvSoRevocable, tvSoRevocableNumber, tvSoRiskWarningHint, tvSoVariety,
          tvSoWithdrawalsVariety, vfShareOption, viewShareOptionContent, viewSoHoldPositionLine,
          viewSoRevocableLine);
    }
    // Reached only through a break. The message names the field, not the resource: for a missing
    // et_so_deal_number it reads "Missing required view with ID: etSoDealNumber". The exception is
    // a NullPointerException, so callers catching it must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
