/*
 * Binds the zz_index_switch_pop layout, exposing a plain View and a PbWebView under a LinearLayout
 * root. bind requires both ids to be present and throws NullPointerException naming the first
 * absent one; inflate inflates without attaching, attaches manually when asked, and passes the
 * root to bind.
 */
package com.elrovex.zgyj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrero.h5browser.view.PbWebView;
import com.elrovex.zgyj.R;

public final class ZzIndexSwitchPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewZzIndexSwitchPop;

  @NonNull
  public final PbWebView webViewIndexSwitch;

  private ZzIndexSwitchPopBinding(@NonNull LinearLayout rootView,
      @NonNull View viewZzIndexSwitchPop, @NonNull PbWebView webViewIndexSwitch) {
    this.rootView = rootView;
    this.viewZzIndexSwitchPop = viewZzIndexSwitchPop;
    this.webViewIndexSwitch = webViewIndexSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZzIndexSwitchPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZzIndexSwitchPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false, since addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.zz_index_switch_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZzIndexSwitchPopBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // view_zz_index_switch_pop is checked before webView_index_switch, so if both are absent the
    // message names viewZzIndexSwitchPop.
    missingId: {
      id = R.id.view_zz_index_switch_pop;
      missingId = "viewZzIndexSwitchPop";
      View viewZzIndexSwitchPop = rootView.findViewById(id);
      if (viewZzIndexSwitchPop == null) {
        break missingId;
      }

      id = R.id.webView_index_switch;
      missingId = "webViewIndexSwitch";
      PbWebView webViewIndexSwitch = rootView.findViewById(id);
      if (webViewIndexSwitch == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for a root of any other type.
      return new ZzIndexSwitchPopBinding((LinearLayout) rootView, viewZzIndexSwitchPop,
          webViewIndexSwitch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
