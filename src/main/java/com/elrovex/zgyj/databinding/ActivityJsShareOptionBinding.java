/*
 * Binds the activity_js_share_option layout, whose root must be a ConstraintLayout and which
 * exposes no child views. inflate always inflates detached, adds the root to parent itself when
 * asked, and both inflate paths end in bind, which wraps the root.
 */
package com.elrovex.zgyj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elrovex.zgyj.R;

public final class ActivityJsShareOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityJsShareOptionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJsShareOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJsShareOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attach false still lets the inflater build layout params from it;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_js_share_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJsShareOptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityJsShareOptionBinding((ConstraintLayout) rootView);
  }
}
