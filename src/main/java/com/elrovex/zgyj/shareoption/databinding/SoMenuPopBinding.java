/*
 * Inflates so_menu_pop and keeps its LinearLayout root plus three LinearLayouts found by ID. Both
 * inflate overloads end in bind. bind checks the three IDs in order and either returns a full
 * binding or throws for the first one missing.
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

public final class SoMenuPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSoMenuBook;

  @NonNull
  public final LinearLayout llSoMenuQuestionMark;

  @NonNull
  public final LinearLayout llSoMenuSet;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private SoMenuPopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSoMenuBook,
      @NonNull LinearLayout llSoMenuQuestionMark, @NonNull LinearLayout llSoMenuSet) {
    this.rootView = rootView;
    this.llSoMenuBook = llSoMenuBook;
    this.llSoMenuQuestionMark = llSoMenuQuestionMark;
    this.llSoMenuSet = llSoMenuSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoMenuPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoMenuPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false to the inflater so the popup's own root is returned. A requested attach is done
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.so_menu_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoMenuPopBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // A null lookup sets missingName and jumps to the throw, skipping later checks. If both
    // ll_so_menu_question_mark and ll_so_menu_set are absent, the message names
    // llSoMenuQuestionMark, since it is checked first.
    missingId: {
      id = R.id.ll_so_menu_book;
      LinearLayout llSoMenuBook = rootView.findViewById(id);
      if (llSoMenuBook == null) {
        missingName = "llSoMenuBook";
        break missingId;
      }

      id = R.id.ll_so_menu_question_mark;
      LinearLayout llSoMenuQuestionMark = rootView.findViewById(id);
      if (llSoMenuQuestionMark == null) {
        missingName = "llSoMenuQuestionMark";
        break missingId;
      }

      id = R.id.ll_so_menu_set;
      LinearLayout llSoMenuSet = rootView.findViewById(id);
      if (llSoMenuSet == null) {
        missingName = "llSoMenuSet";
        break missingId;
      }

      // The root cast requires a LinearLayout root; another type raises ClassCastException here.
      return new SoMenuPopBinding((LinearLayout) rootView, llSoMenuBook, llSoMenuQuestionMark,
          llSoMenuSet);
    }
    // Reached only by a break, so missingName always holds the field name of the first view not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
