/*
 * Undo entry for a newly drawn line. Undo removes it from the shared list and redo appends it
 * again, so after redo the line sits at the end of the list rather than at its old index.
 */
package com.galrero.pbmobile.customui.render.line.reserve;

import com.galrero.pbmobile.customui.render.line.lines.PbLineItem;

import java.util.List;

public class DrawStep extends Step {

    private final List<PbLineItem> pelList;

    /**
     * @param pelList 画好的线所在的列表，撤销从中移出，重做放回
     */
    public DrawStep(PbLineItem pel, List<PbLineItem> pelList){
        super(pel);
        this.pelList = pelList;
    }
    @Override
    void undo() {
        pelList.remove(curPel);
    }

    @Override
    void redo() {
        pelList.add(curPel);
    }
}
