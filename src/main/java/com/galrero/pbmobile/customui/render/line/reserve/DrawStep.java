package com.galrero.pbmobile.customui.render.line.reserve;

import com.galrero.pbmobile.customui.render.line.lines.PbLineItem;

/**
 * Step holding a drawn line item for the undo and redo stacks.
 */
public class DrawStep extends Step {

    public DrawStep(PbLineItem pel){
        super(pel);
    }
    @Override
    void undo() {
        
    }

    @Override
    void redo() {

    }
}
