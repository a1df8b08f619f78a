package com.galrero.pbmobile.customui.render.index;

import com.galrero.pbmobile.customui.render.index.indexgraph.IndexDrawInterface;
import com.galrero.pbmobile.customui.render.index.indexgraph.PbIndexBean;

import java.util.ArrayList;

/**
 * Selectable index list of one drawing region, its current choice and that choice's drawing
 * implementation.
 */
public interface IPAbsIndexData {

    ArrayList<PbIndexBean> getSelectedIndexes(); // every possible index

    IndexDrawInterface getIndexImpls(); // index instance of render

    int getIndexPosition(); // selected index's position in the possible index list

    void setSelectedPosition(int position);

    void setNext(int subIndex);

    void setIndexById(String indexId, int which);
}
