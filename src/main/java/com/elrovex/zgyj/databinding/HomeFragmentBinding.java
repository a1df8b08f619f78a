/*
 * Binds the home_fragment layout, handing out its app bar, PbButton, CoordinatorLayout content
 * area and two MyWebView instances as public final fields. bind resolves all five ids under a
 * LinearLayout root before constructing anything, so a binding either holds every view or is never
 * created; inflate only adds inflation and an optional attach step in front of bind.
 */
package com.elrovex.zgyj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galrero.pbmobile.customui.PbButton;
import com.elrovex.zgyj.R;
import com.elrovex.zgyj.ui.webview.MyWebView;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final PbButton btnTradeOrder;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final MyWebView webView1;

  @NonNull
  public final MyWebView webView2;

  private HomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull PbButton btnTradeOrder, @NonNull CoordinatorLayout mainContent,
      @NonNull MyWebView webView1, @NonNull MyWebView webView2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnTradeOrder = btnTradeOrder;
    this.mainContent = mainContent;
    this.webView1 = webView1;
    this.webView2 = webView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false; the explicit addView then attaches when requested, so a
    // null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order, appbar first, and stop at the first missing one; missingId is
    // set before each lookup so it names the view that failed.
    missingId: {
      id = R.id.appbar;
      missingId = "appbar";
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_trade_order;
      missingId = "btnTradeOrder";
      PbButton btnTradeOrder = rootView.findViewById(id);
      if (btnTradeOrder == null) {
        break missingId;
      }

      id = R.id.main_content;
      missingId = "mainContent";
      CoordinatorLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.web_view1;
      missingId = "webView1";
      MyWebView webView1 = rootView.findViewById(id);
      if (webView1 == null) {
        break missingId;
      }

      id = R.id.web_view2;
      missingId = "webView2";
      MyWebView webView2 = rootView.findViewById(id);
      if (webView2 == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout; any other type throws ClassCastException here.
      return new HomeFragmentBinding((LinearLayout) rootView, appbar, btnTradeOrder, mainContent,
          webView1, webView2);
    }
    // With both web views missing, only webView1 is reported, since the walk stops there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
