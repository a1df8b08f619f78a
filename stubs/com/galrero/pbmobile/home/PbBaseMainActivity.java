// Stand-in for the SDK's main-screen base: a content area with a status-bar placeholder on top and the bottom menu
// panel (R.id.llayout_bottom_panel) below, built in code.
package com.galrero.pbmobile.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrero.pbmobile.PbBaseActivity;
import com.galrero.pbmobile.R;

public class PbBaseMainActivity extends PbBaseActivity {
    private ImageView mIv_status;
    protected int mContentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mIv_status = new ImageView(this);
        mIv_status.setVisibility(View.GONE);
        root.addView(mIv_status, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        mContentId = content.getId();
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bottomPanel = new LinearLayout(this);
        bottomPanel.setId(R.id.llayout_bottom_panel);
        root.addView(bottomPanel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
