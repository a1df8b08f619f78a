// Stand-in for the SDK's portrait futures detail: the base detail page (cycle bar + charts) opened on the stored cycle.
package com.galrero.pbmobile.stockdetail;

import com.galrero.uimanager.uidefine.PbUIPageDef;

public class PbQiHuoPortDetailFragment extends PbHQDetailComFragment {
    @Override
    protected int getFragmentPagerId() {
        return PbUIPageDef.PBPAGE_ID_STOCK_DETAIL_QIHUO;
    }

    @Override
    protected void initFragmentData() {
        super.initFragmentData();
        parseBundle(getArguments());
    }

    @Override
    protected void initFragmentView() {
        super.initFragmentView();
        setHqIndicatorDefaultChecked();
    }
}
