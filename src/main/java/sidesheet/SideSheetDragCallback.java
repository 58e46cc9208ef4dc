/*
 * Connects a drag helper to a SideSheetBehavior. It decides whether a view may be grabbed, bounds
 * its horizontal motion, shifts the margin of a second view held in reference q as the sheet
 * slides, and on release picks a target state for the behavior's t method. All geometry comes from
 * the behavior's SideSheetOffsets in field a, whose mode selects mirrored left-edge or right-edge
 * math.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import drag.DragCallback;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

import math.MathUtil;

import util.TextUtil;

public final class SideSheetDragCallback extends DragCallback {
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior sideSheetBehavior) {
        this.behavior = sideSheetBehavior;
    }

    @Override // drag.DragCallback
    public final int getHorizontalDragRange(View view) {
        // The range is the behavior's l plus o. For example, 300 and 16 give 316.
        return this.behavior.l + this.behavior.o;
    }

    @Override // drag.DragCallback
    public final void onDragStateChanged(int i) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        // Acts only when g is set and the new state is 1. Any other state is ignored here.
        if (sideSheetBehavior.g && i == 1) {
            sideSheetBehavior.r(1);
        }
    }

    @Override // drag.DragCallback
    public final void onPositionChanged(View view, int i, int i2) {
        View view2;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        // If q is null or its view is gone, the margin update is skipped and only the step over
        // set u runs.
        Reference reference = sideSheetBehavior.q;
        if (reference != null) {
            view2 = (View) reference.get();
        } else {
            view2 = null;
        }
        if (view2 != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
            if (marginLayoutParams != null) {
                SideSheetOffsets offsets = sideSheetBehavior.a;
                int left = view.getLeft();
                int right = view.getRight();
                int mode = offsets.mode;
                SideSheetBehavior sheet = offsets.sheet;
                switch (mode) {
                    case 0:
                        // In mode 0, once the sheet's left edge is at or left of m, the other
                        // view's left margin follows the sheet's right edge, so right 240 gives
                        // leftMargin 240. If left is past m, the margin is left as it was.
                        if (left <= sheet.m) {
                            marginLayoutParams.leftMargin = right;
                            break;
                        }
                        break;
                    default:
                        int i3 = sheet.m;
                        if (left <= i3) {
                            // In other modes, the right margin becomes m minus left. With m 1080
                            // and left 800, the right margin is 280.
                            marginLayoutParams.rightMargin = i3 - left;
                            break;
                        }
                        break;
                }
                // setLayoutParams is called even when neither margin changed.
                view2.setLayoutParams(marginLayoutParams);
            }
        }
        Set set = sideSheetBehavior.u;
        if (!set.isEmpty()) {
            // The slide offset is computed only when set u has members.
            sideSheetBehavior.a.calculateSlideOffset(i);
            Iterator it = set.iterator();
            if (it.hasNext()) {
                TextUtil.checkCast(it.next());
                throw null;
            }
        }
    }

    @Override // drag.DragCallback
    public final void onReleased(View view, float f, float f2) {
        int i;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        // When isFlingingToHidden(f) is true, the target is 3 and no other test runs.
        if (sideSheetBehavior.a.isFlingingToHidden(f)) {
            i = 3;
        } else {
            // Past the threshold, a fast fling or a position past halfway picks 5. A release that
            // is neither picks 3.
            if (sideSheetBehavior.a.isDraggedPastThreshold(view, f)) {
                if (!sideSheetBehavior.a.isFastFling(f, f2) && !sideSheetBehavior.a.isPastHalfway(view)) {
                    i = 3;
                } else {
                    i = 5;
                }
            } else if (f == 0.0f || !(Math.abs(f) > Math.abs(f2))) {
                int left = view.getLeft();
                if (Math.abs(left - sideSheetBehavior.a.getExpandedOffset()) >= Math.abs(left - sideSheetBehavior.a.getCollapsedOffset())) {
                    i = 5;
                } else {
                    i = 3;
                }
            } else {
                // A mostly horizontal fling below the threshold picks 5.
                i = 5;
            }
        }
        sideSheetBehavior.t(view, i, true);
    }

    @Override // drag.DragCallback
    public final boolean canCapture(View view, int i) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        int i2 = sideSheetBehavior.h;
        // Nothing is captured while h equals 1.
        if (i2 == 1) {
            return false;
        }
        Reference reference = sideSheetBehavior.p;
        // Only the view held in p can be captured. A null or cleared reference refuses every view.
        if (reference == null || reference.get() != view) {
            return false;
        }
        return true;
    }

    @Override // drag.DragCallback
    public final int clampHorizontal(View view, int i) {
        int expandedOffset;
        int collapsedOffset;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        SideSheetOffsets offsets = sideSheetBehavior.a;
        int mode = offsets.mode;
        SideSheetBehavior sheet = offsets.sheet;
        switch (mode) {
            case 0:
                // Mode 0 passes the bounds -l and o to MathUtil.clamp, for example -300 and 16.
                // Other modes pass the expanded offset and m.
                expandedOffset = -sheet.l;
                break;
            default:
                expandedOffset = offsets.getExpandedOffset();
                break;
        }
        switch (mode) {
            case 0:
                collapsedOffset = sheet.o;
                break;
            default:
                collapsedOffset = sheet.m;
                break;
        }
        return MathUtil.clamp(i, expandedOffset, collapsedOffset);
    }

    @Override // drag.DragCallback
    public final int clampVertical(View view, int i) {
        // Returning the current top keeps the view's vertical position as it is.
        return view.getTop();
    }
}
