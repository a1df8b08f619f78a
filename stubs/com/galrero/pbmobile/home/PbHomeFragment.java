// Stand-in for the SDK's home fragment: a PbWebView page (the "url" argument, else the H5 home page) with the
// full-screen container R.id.ll_content over it; subclasses extend initView/initData.
package com.galrero.pbmobile.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.galrero.h5browser.engine.impl.confmanager.PbConfManager;
import com.galrero.h5browser.view.PbWebView;
import com.galrero.pbmobile.R;

public class PbHomeFragment extends Fragment {
    public static final String HOME_PAGE = "web1/modules/home/index.html";
    protected int mPagerId;
    protected PbWebView mPbWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView();
        initData();
        return view;
    }

    public View initView() {
        FrameLayout root = new FrameLayout(requireContext());
        mPbWebView = new PbWebView(requireContext());
        root.addView(mPbWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout content = new FrameLayout(requireContext());
        content.setId(R.id.ll_content);
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return root;
    }

    public void initData() {
        String url = getArguments() != null ? getArguments().getString("url") : null;
        mPbWebView.loadUrl(PbConfManager.getInstance().getValidUrl(url != null ? url : HOME_PAGE));
    }

    public PbWebView getPbWebView() {
        return mPbWebView;
    }
}
