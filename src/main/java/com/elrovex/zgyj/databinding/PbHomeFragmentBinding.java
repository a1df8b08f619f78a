/*
 * Binds the pb_home_fragment layout, exposing a head view, a FrameLayout and a PbWebView under a
 * RelativeLayout root. Both inflate overloads inflate without attaching, optionally add the root
 * to parent, and delegate to bind, which resolves every child before building the binding.
 */
package com.elrovex.zgyj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrero.h5browser.view.PbWebView;
import com.elrovex.zgyj.R;

public final class PbHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so callers need a cast for any widget-specific method.
   */
  @NonNull
  public final View indHomeFragmentHead;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final PbWebView pbwvHomeFragment;

  private PbHomeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull View indHomeFragmentHead, @NonNull FrameLayout llContent,
      @NonNull PbWebView pbwvHomeFragment) {
    this.rootView = rootView;
    this.indHomeFragmentHead = indHomeFragmentHead;
    this.llContent = llContent;
    this.pbwvHomeFragment = pbwvHomeFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pb_home_fragment, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each missing id breaks out with missingId set to its field name; if ll_content is absent,
    // the head lookup has already passed and the message ends in "llContent".
    missingId: {
      id = R.id.ind_home_fragment_head;
      missingId = "indHomeFragmentHead";
      View indHomeFragmentHead = rootView.findViewById(id);
      if (indHomeFragmentHead == null) {
        break missingId;
      }

      id = R.id.ll_content;
      missingId = "llContent";
      FrameLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.pbwv_home_fragment;
      missingId = "pbwvHomeFragment";
      PbWebView pbwvHomeFragment = rootView.findViewById(id);
      if (pbwvHomeFragment == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new PbHomeFragmentBinding((RelativeLayout) rootView, indHomeFragmentHead, llContent,
          pbwvHomeFragment);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
