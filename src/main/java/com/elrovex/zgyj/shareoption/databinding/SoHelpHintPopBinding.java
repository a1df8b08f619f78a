/*
 * Inflates so_help_hint_pop and keeps only its LinearLayout root, since no child views are looked
 * up by ID. Both inflate overloads end in bind, which just checks the root and casts it.
 */
package com.elrovex.zgyj.shareoption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrovex.zgyj.shareoption.R;

public final class SoHelpHintPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SoHelpHintPopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoHelpHintPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoHelpHintPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.so_help_hint_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoHelpHintPopBinding bind(@NonNull View rootView) {
    // With no IDs to look up, this is the only check. A null root fails here with the message
    // "rootView" instead of at the cast below, while a non-LinearLayout root still fails at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SoHelpHintPopBinding((LinearLayout) rootView);
  }
}
