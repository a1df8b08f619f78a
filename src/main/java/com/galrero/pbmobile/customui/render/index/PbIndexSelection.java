/*
 * Builds one selection slot per chart region: slot 0 for the main index, then one per sub region,
 * each holding a candidate list of index beans, the chosen position and that index's draw
 * implementation. The constructor fills the preference keys and then loads every slot, reading
 * each slot's last choice from the key at its slot number. Every selection change writes the
 * chosen id back under that key. Draw implementations come from a cache that all slots of one
 * instance share, so slots that pick the same ordinary index use one object.
 */
package com.galrero.pbmobile.customui.render.index;

import com.galrero.commutils.fileutils.PbPreferenceEngine;
import com.galrero.pbmobile.customui.render.PbFFConstants;
import com.galrero.pbmobile.customui.render.index.indexgraph.IndexDrawInterface;
import com.galrero.pbmobile.customui.render.index.indexgraph.PbIndexBean;
import com.galrero.pbmobile.customui.render.index.indexgraph.PbIndexManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * description: index selection， 指标选择
 */
public class PbIndexSelection {
    /**
     * Slot order is region order; slot 0 holds null when there is no main index, which keeps sub
     * slots at 1 and after.
     */
    protected ArrayList<IndexDataImpl> indexDataImpls = new ArrayList<>();
    /**
     * Created on first lookup in getOrCreateIndexImpl.
     */
    HashMap<String, IndexDrawInterface> indexImplCache;
    protected String[] keysOfPres;

    public PbIndexSelection() {
        initKeysPres();
        initIndexes();
    }

    /**
     * Returns a fresh list holding the same slot objects: adding or removing entries there leaves
     * these slots alone, while changing a slot is seen by both.
     */
    public ArrayList<IPAbsIndexData> getIndexDataImpls() {
        ArrayList<IPAbsIndexData> impls = new ArrayList<IPAbsIndexData>();
        impls.addAll(indexDataImpls);
        return impls;
    }

    protected void initIndexes() {
        loadAllSelectedIndexes();
    }

    /**
     * Slot n uses the key at position n; with the four keys set here, a position of four or more
     * throws, so the sub region count must stay at most three.
     */
    protected String getPrefKeysOfIndex(int position) {
        if (keysOfPres == null || keysOfPres.length == 0) {
            initKeysPres();
        }
        if (position < keysOfPres.length) {
            return keysOfPres[position];
        } else {
            throw new IllegalArgumentException("get pref keys of index wrong. position:"
                    + position + " length:" + keysOfPres.length);
        }
    }

    protected int getSizeOfSubIndex(){
        return PbFFConstants.getMaxSubViewNum();
    }

    protected void initKeysPres() {
                keysOfPres = new String[]{
                    PbIndexManager.KEY_PREVIOUS_KLINE_MAIN_INDICATOR,
                    PbIndexManager.KEY_PREVIOUS_KLINE_SUB_INDICATOR,
                    PbIndexManager.KEY_PREVIOUS_KLINE_THIRD_INDICATOR,
                    PbIndexManager.KEY_PREVIOUS_KLINE_FOURTH_INDICATOR};
    }

    // if not find the indexId in indexIdJavaBeanList, the index at position of 0 will be chosen.
    private int findIndexPosition(
            ArrayList<PbIndexBean> indexIdJavaBeanList, String indexId) {
        int indexPosition = 0;
        if (indexIdJavaBeanList != null && indexId != null) {
            for (int i = 0; i < indexIdJavaBeanList.size(); i++) {
                // Matching ignores case and stops at the first hit.
                if (indexId.equalsIgnoreCase(indexIdJavaBeanList.get(i).IndexId)) {
                    indexPosition = i ;
                    break;
                }
            }
        }
        return indexPosition;
    }

    /************************************************************
     * load selected main & sub index impl from memory.
     ************************************************************/
    public void loadAllSelectedIndexes() {
        loadMainSelectedIndex(indexDataImpls);
        loadSubSelectedIndex(indexDataImpls);
    }

    /***********************************************************
     * this method will load previous main index
     *
     * @param indexDataImpls array data model list
     ***********************************************************
     */
    protected void loadMainSelectedIndex(ArrayList<IndexDataImpl> indexDataImpls) {
        if (indexDataImpls == null) {
            indexDataImpls = new ArrayList<>();
        }
        // Clearing first puts the main slot at position 0 before the sub slots are appended.
        indexDataImpls.clear();

        ArrayList<PbIndexBean> datas = PbIndexManager.getInstance().getSelectedMainIndex();
        if (datas != null && datas.size() > 0) {
            // The first bean's id is the default when no choice was stored.
            IndexDataImpl impl = new IndexDataImpl(getPrefKeysOfIndex(0));
            impl.setCollection(datas);
            impl.initSelectionFromPref(datas.get(0).IndexId);
            indexDataImpls.add(impl);
        }else{
            // Placeholder so sub slots keep their positions.
            indexDataImpls.add(null);
        }
    }

    /************************************************************
     * this method will load selected sub index
     *
     * @param indexDataImpls array data model list
     ************************************************************
     */

    protected void loadSubSelectedIndex(ArrayList<IndexDataImpl> indexDataImpls) {
        int sizeOfSubIndex = getSizeOfSubIndex();
        ArrayList<PbIndexBean> subIndexDatas = PbIndexManager.getInstance().getSelectedSubIndex();
        if (!subIndexDatas.isEmpty()){
            // Fills every sub slot even when fewer sub indexes exist, using the last bean as the
            // default past the end. With beans A and B and three slots, the defaults are A, B, B
            // under keys 1, 2 and 3.
            for (int i=0; i<sizeOfSubIndex; ++i) {
                PbIndexBean indexBean;
                if (i >= subIndexDatas.size()){
                    indexBean = subIndexDatas.get(subIndexDatas.size()-1);
                } else {
                    indexBean = subIndexDatas.get(i);
                }
                // A null bean adds no slot, so each later slot moves down one place.
                if (indexBean != null) {
                    IndexDataImpl impl = new IndexDataImpl(getPrefKeysOfIndex(i+1));
                    // Every sub slot shares this one list object.
                    impl.setCollection(subIndexDatas);
                    impl.initSelectionFromPref(indexBean.IndexId);
                    indexDataImpls.add(impl);
                }
            }
        }
    }

    /********************************************************************
     * get the cached index impl or create and cache a new one
     *
     * @param indexBean data for indexImpl class construction
     *                  judge impl for different group
     * @param which          marker appended to the cache key of indexes with getIsZZIndex() == 1
     * @return impl of index in all situation
     ********************************************************************
     */
    private IndexDrawInterface getOrCreateIndexImpl(PbIndexBean indexBean, int which) {
        if (indexImplCache == null) {
            indexImplCache = new HashMap<String, IndexDrawInterface>();
        }
        // Plain string concatenation: id "X" with which 1 gives "X1".
        String markedKey = indexBean.IndexId + which;
        // A hit under either key counts; on a hit the marked key is tried first.
        if (indexImplCache.get(markedKey) == null && indexImplCache.get(indexBean.IndexId) == null) {
            IndexDrawInterface impl = PbIndexManager.getInstance().createIndexImpl(indexBean);

            // A null result is returned but not cached, so the next call tries to create it again.
            if (impl != null) {
                // Indexes flagged as ZZ get one instance per which value; all others share one
                // instance per id across every slot.
                if (indexBean.getIsZZIndex() == PbIndexBean.ZZ_INDEX_VALUE){
                    indexImplCache.put(markedKey, impl);
                } else {
                    indexImplCache.put(indexBean.IndexId, impl);
                }
            }
            return impl;
        } else {
            return indexImplCache.get(markedKey) == null? indexImplCache.get(indexBean.IndexId) : indexImplCache.get(markedKey);
        }
    }

    /********************************************************************
     * interface declaration for index data and implement of drawing theory.
     ********************************************************************
     */
    public class IndexDataImpl implements IPAbsIndexData{
        ArrayList<PbIndexBean> collection; // collection of indexes.
        PbIndexBean indexBean;
        IndexDrawInterface indexImpl; // interface for different calculation model
        /**
         * Index into collection of the current choice; starts at 0.
         */
        int position; // position in all possible indexes;
        /**
         * Preference key under which this slot saves its choice.
         */
        String prefKey;

        public IndexDataImpl(String prefKey) {
            this.prefKey = prefKey;
        }

        public void setCollection(ArrayList<PbIndexBean> collection) {
            this.collection = collection;
        }

        @Override
        public ArrayList<PbIndexBean> getSelectedIndexes() {
            return collection;
        }

        @Override
        public IndexDrawInterface getIndexImpls() {
            return indexImpl;
        }

        @Override
        public int getIndexPosition() {
            return position;
        }

        @Override
        public void setSelectedPosition(int position) {
            // Positions at or beyond the list size are ignored; otherwise which 0 is used and the
            // chosen id is stored.
            if (collection == null
                    || position >= collection.size()) {
                return ;
            }
            this.position = position;
            PbIndexBean selectedBean = collection.get(position);
            setIndexInterface(selectedBean, 0);
            PbIndexManager.getInstance().savePreviousIndicatorId(prefKey, selectedBean.IndexId);
        }

        /**
         * A null bean clears indexBean but keeps the previous indexImpl.
         */
        public void setIndexInterface(PbIndexBean indexBean, int which) {
            this.indexBean = indexBean;
            if ( indexBean != null) {
                indexImpl = getOrCreateIndexImpl(indexBean, which);
            }
        }

        /**
         * Same as the one-argument form except that which is passed to the cache, which changes
         * the result only for ZZ indexes.
         */
        public  void setSelectedPosition(int position, int which) {
            if (collection == null
                    || position >= collection.size()) {
                return ;
            }
            this.position = position;
            PbIndexBean selectedBean = collection.get(position);
            setIndexInterface(selectedBean, which);
            PbIndexManager.getInstance().savePreviousIndicatorId(prefKey, selectedBean.IndexId);
        }
        @Override
        public void setNext(int which) {
            if (collection == null) {
                return ;
            }
            // Gated by a user setting that defaults to on; when it is off, the selection is left
            // as is.
            boolean isSingleTap2ChangeIndex = PbPreferenceEngine.getInstance().getBoolean(
                    "MySettingConfig",
                    "PREF_KEY_IS_SINGLETAP_CHANGE_INDICATOR",
                    true);
            if (!isSingleTap2ChangeIndex) {
                return ;
            }

            // Cycles through the list: with three indexes, position 2 becomes 3 and wraps to 0.
            ++position;
            if (position == collection.size()) {
                position = 0 ;
            }
            setSelectedPosition(position, which);
        }

        @Override
        public void setIndexById(String id, int which) {
            if (collection == null) {
                return ;
            }
            // Exact, case-sensitive match, unlike findIndexPosition; with no match the position
            // stays, and the current index is applied again with the new which and saved.
            for (int i = 0; i < collection.size(); ++i) {
                if ( id.equals(collection.get(i).getIndexId())) {
                    position = i;
                    break;
                }
            }

            PbIndexBean selectedBean = collection.get(position);
            setIndexInterface(selectedBean, which);
            PbIndexManager.getInstance().savePreviousIndicatorId(prefKey, selectedBean.IndexId);

        }


        public void initSelectionFromPref(String preDefaultId){
            if (collection == null) {
                return ;
            }
            // This slot's key and the caller's default id go to the manager; an id not found in
            // the list falls back to position 0.
            String previousIndex = PbIndexManager.getInstance().getPreviousIndicatorId(prefKey, preDefaultId);
            int position = findIndexPosition(collection, previousIndex);
            // Uses which 0 and writes the resolved id back, so the stored choice matches the one
            // shown.
            setSelectedPosition(position);
        }
    }

}
