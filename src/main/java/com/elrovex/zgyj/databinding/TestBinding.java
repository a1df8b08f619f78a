/*
 * Binds the test layout, whose PbRelativeLayout root holds a PbThemeImageView, two PbThemeView
 * instances and a RadioGroup. bind checks the four ids in a fixed order and builds the binding
 * only when all exist; inflate inflates detached, attaches by hand if asked, then calls bind.
 */
package com.elrovex.zgyj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrero.pbmobile.customui.PbRelativeLayout;
import com.galrero.pbmobile.customui.PbThemeImageView;
import com.galrero.pbmobile.customui.PbThemeView;
import com.elrovex.zgyj.R;

public final class TestBinding implements ViewBinding {
  @NonNull
  private final PbRelativeLayout rootView;

  @NonNull
  public final PbThemeImageView ivMore;

  @NonNull
  public final PbThemeView lineTabBottom;

  @NonNull
  public final PbThemeView lineTabTop;

  @NonNull
  public final RadioGroup rgTrendKline;

  private TestBinding(@NonNull PbRelativeLayout rootView, @NonNull PbThemeImageView ivMore,
      @NonNull PbThemeView lineTabBottom, @NonNull PbThemeView lineTabTop,
      @NonNull RadioGroup rgTrendKline) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.lineTabBottom = lineTabBottom;
    this.lineTabTop = lineTabTop;
    this.rgTrendKline = rgTrendKline;
  }

  @Override
  @NonNull
  public PbRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView below does, and it throws on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Checks iv_more, line_tab_bottom, line_tab_top and rg_trend_kline in that order; the first
    // null result ends the walk, so later ids are not looked up at all.
    missingId: {
      id = R.id.iv_more;
      missingId = "ivMore";
      PbThemeImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.line_tab_bottom;
      missingId = "lineTabBottom";
      PbThemeView lineTabBottom = rootView.findViewById(id);
      if (lineTabBottom == null) {
        break missingId;
      }

      id = R.id.line_tab_top;
      missingId = "lineTabTop";
      PbThemeView lineTabTop = rootView.findViewById(id);
      if (lineTabTop == null) {
        break missingId;
      }

      id = R.id.rg_trend_kline;
      missingId = "rgTrendKline";
      RadioGroup rgTrendKline = rootView.findViewById(id);
      if (rgTrendKline == null) {
        break missingId;
      }

      // Every view is non-null at this point, which backs the @NonNull on the fields; a root that
      // isn't a PbRelativeLayout throws ClassCastException.
      return new TestBinding((PbRelativeLayout) rootView, ivMore, lineTabBottom, lineTabTop,
          rgTrendKline);
    }
    // A missing line_tab_top, for example, gives "Missing required view with ID: lineTabTop".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
