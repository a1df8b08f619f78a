/*
 * Binds the activity_test_web_view layout: bind looks up btn_go and et_url under a LinearLayout
 * root and stores them in public final fields, failing fast if either is absent. inflate feeds its
 * freshly inflated root into the same bind.
 */
package com.elrovex.zgyj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrovex.zgyj.R;

public final class ActivityTestWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final EditText etUrl;

  private ActivityTestWebViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnGo,
      @NonNull EditText etUrl) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.etUrl = etUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestWebViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw with missingId naming
    // the field; control reaches the return only when every lookup succeeds.
    missingId: {
      id = R.id.btn_go;
      missingId = "btnGo";
      Button btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.et_url;
      missingId = "etUrl";
      EditText etUrl = rootView.findViewById(id);
      if (etUrl == null) {
        break missingId;
      }

      return new ActivityTestWebViewBinding((LinearLayout) rootView, btnGo, etUrl);
    }
    // If et_url is absent, for example, missingId is "etUrl" and the message reads "Missing
    // required view with ID: etUrl".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
