/*
 * A command that moves a SideSheetBehavior to a fixed state when performed on a view. It refuses
 * states 1 and 2. When the view in p is absent, it applies the state at once through r. Otherwise
 * it wraps the change in a TaskRunnable that runs either now or after a pending layout.
 */
package sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import command.ViewCommand;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import tasks.TaskRunnable;

import util.TextUtil;

import viewstate.ViewChecks;
import viewstate.ViewRegistry;

public final class SideSheetStateSetter implements ViewCommand {

    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetStateSetter(SideSheetBehavior sideSheetBehavior, int i) {
        this.behavior = sideSheetBehavior;
        this.state = i;
    }

    @Override // command.ViewCommand
    public final boolean perform(View view) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        sideSheetBehavior.getClass();
        int i2 = this.state;
        // States 1 and 2 throw IllegalArgumentException, with a message naming DRAGGING or
        // SETTLING.
        if (i2 == 1 || i2 == 2) {
            throw new IllegalArgumentException(TextUtil.join(new StringBuilder("STATE_"), i2 == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.p;
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.r(i2);
        } else {
            View view2 = (View) sideSheetBehavior.p.get();
            TaskRunnable task = new TaskRunnable(i2, 1, sideSheetBehavior);
            ViewParent parent = view2.getParent();
            // If the parent has a layout pending and the view is attached, the task is posted to
            // the view's queue so it runs later. In every other case it runs at once during this
            // call.
            if (parent != null && parent.isLayoutRequested()) {
                WeakHashMap weakHashMap = ViewRegistry.views;
                if (ViewChecks.isAttached(view2)) {
                    view2.post(task);
                    return true;
                }
            }
            task.run();
        }
        // Every path that does not throw returns true.
        return true;
    }
}
