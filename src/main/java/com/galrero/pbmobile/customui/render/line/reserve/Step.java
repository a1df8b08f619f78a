/*
 * Base undo/redo entry that holds the line item it acts on; subclasses decide what undo and redo
 * change.
 */
package com.galrero.pbmobile.customui.render.line.reserve;

import com.galrero.pbmobile.customui.render.line.lines.PbLineItem;

public abstract class Step {

    protected PbLineItem curPel;

    public Step(PbLineItem pel){
        curPel = pel;
    }

    abstract void undo();
    abstract void redo();

}
