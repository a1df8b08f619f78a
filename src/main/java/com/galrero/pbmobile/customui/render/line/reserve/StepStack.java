/*
 * Keeps undo and redo histories as stacks. A finished action is pushed onto the undo stack; undo
 * moves the top step to the redo stack and redo moves it back. The View arguments are not read.
 */
package com.galrero.pbmobile.customui.render.line.reserve;

import android.view.View;

import java.util.LinkedList;

public class StepStack {

    LinkedList<Step> undoStack = new LinkedList<>();
    LinkedList<Step> redoStack = new LinkedList<>();

    public void onActionUp(Step step){
        // Only the undo stack changes here; steps already on the redo stack stay there.
        undoStack.push(step);
    }

    public void onUndoBtn(View view){
        // With an empty history, the button does nothing.
        if(undoStack.isEmpty())
            return;
        Step step = undoStack.pop();
        step.undo();
        redoStack.push(step);
    }

    public void onRedoBtn(View view){
        if(redoStack.isEmpty())
            return;
        Step step = redoStack.pop();
        step.redo();
        undoStack.push(step);
    }

    public void onClearBtn(View view){
        // Both histories are dropped without calling undo on any step.
        undoStack.clear();
        redoStack.clear();
    }

}
