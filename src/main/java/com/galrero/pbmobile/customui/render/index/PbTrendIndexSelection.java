/*
 * Variant of the index selection for the trend chart: it swaps in the trend preference keys and
 * trend index lists, and builds at most two slots, main and one sub region.
 */
package com.galrero.pbmobile.customui.render.index;

import com.galrero.pbmobile.customui.render.index.indexgraph.PbIndexBean;
import com.galrero.pbmobile.customui.render.index.indexgraph.PbIndexManager;

import java.util.ArrayList;

/**
 * 直接继承原方法，之后覆盖原始key，再手动构造数据即可
 */
public class PbTrendIndexSelection extends PbIndexSelection {

    /**
     * Called from the parent constructor before loading, so only the key array is assigned here.
     */
    @Override
    protected void initKeysPres() {
                keysOfPres = new String[]{
                    PbIndexManager.KEY_PREVIOUS_TREND_MAIN_INDICATOR,
                    PbIndexManager.KEY_PREVIOUS_TREND_SUB_INDICATOR,
                    PbIndexManager.KEY_PREVIOUS_TREND_THIRD_INDICATOR,
                    PbIndexManager.KEY_PREVIOUS_TREND_FOURTH_INDICATOR};
    }

    @Override
    public void loadAllSelectedIndexes() {
        if (indexDataImpls == null) {
            indexDataImpls = new ArrayList<>();
        }
        indexDataImpls.clear();

        ArrayList<PbIndexBean> datas = PbIndexManager.getInstance().getSelectedTrendMainIndex();
        if (datas != null && datas.size() > 0) {
            IndexDataImpl impl = new IndexDataImpl(getPrefKeysOfIndex(0));
            impl.setCollection(datas);
            impl.initSelectionFromPref(datas.get(0).IndexId);
            indexDataImpls.add(impl);
        }else{
            indexDataImpls.add(null);
        }

        ArrayList<PbIndexBean> subIndexBeans = PbIndexManager.getInstance().getSelectedTrendSubIndex();
        if (null == subIndexBeans || subIndexBeans.size() <= 0) {
            return;
        }

        // Only the first sub bean serves as the default; unlike the parent, no extra slots are
        // filled.
        PbIndexBean firstSubBean = subIndexBeans.get(0);
        if (firstSubBean != null) {
            IndexDataImpl impl = new IndexDataImpl(getPrefKeysOfIndex(1));
            impl.setCollection(subIndexBeans);
            impl.initSelectionFromPref(firstSubBean.IndexId);
            indexDataImpls.add(impl);
        }
    }
}
