/*
 * Computes the positions and release tests for a side sheet from fields of the SideSheetBehavior
 * it is built with. Every method branches on mode, so the two cases are mirror images of each
 * other. SideSheetDragCallback reads these results to bound drags, to place a second view and to
 * choose a state on release.
 */
package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import sheet.SheetOffsetsBase;

public final class SideSheetOffsets extends SheetOffsetsBase {
    // 0 lays the sheet out against the left edge, any other value against the right edge.
    public final int mode;
    public final SideSheetBehavior sheet;

    public SideSheetOffsets(SideSheetBehavior behavior, int i) {
        this.mode = i;
        this.sheet = behavior;
    }

    @Override
    public final float calculateSlideOffset(int i) {
        switch (this.mode) {
            case 0:
                float collapsedOffset = getCollapsedOffset();
                // Mode 0 maps x linearly, so the collapsed offset gives 0 and the expanded offset
                // gives 1. With collapsed -316, expanded 0 and x -158, the result is 0.5. The
                // other branch is the same ratio measured from the right edge. Equal offsets
                // divide by zero in float, giving infinity or NaN.
                return (i - collapsedOffset) / (getExpandedOffset() - collapsedOffset);
            default:
                float collapsedOffset2 = getCollapsedOffset();
                return (collapsedOffset2 - i) / (collapsedOffset2 - getExpandedOffset());
        }
    }

    @Override
    public final int getCollapsedOffset() {
        switch (this.mode) {
            case 0:
                // Mode 0 collapses to -(l + o), for example -316 for l 300 and o 16. Other modes
                // collapse to m.
                return -sheet.l - sheet.o;
            default:
                return sheet.m;
        }
    }

    @Override
    public final int getExpandedOffset() {
        switch (this.mode) {
            case 0:
                // Math.max keeps both results at 0 or above. In other modes the expanded offset is
                // m - l - o, for example 1080 - 300 - 16 = 764.
                return Math.max(0, sheet.n + sheet.o);
            default:
                return Math.max(0, getCollapsedOffset() - sheet.l - sheet.o);
        }
    }

    @Override
    public final boolean isFastFling(float f, float f2) {
        boolean z = false;
        SideSheetBehavior behavior = this.sheet;
        switch (this.mode) {
            case 0:
                if (Math.abs(f) > Math.abs(f2)) {
                            behavior.getClass();
                            // Both branches test the same thing: a mostly horizontal velocity
                            // whose size is over 500. behavior.getClass() only throws if sheet is
                            // null.
                            if (Math.abs(f) > 500) {
                                return true;
                            }
                        }
                return z;
            default:
                if (Math.abs(f) > Math.abs(f2)) {
                            behavior.getClass();
                            if (Math.abs(f) > 500) {
                                return true;
                            }
                        }
                return z;
        }
    }

    @Override
    public final boolean isDraggedPastThreshold(View view, float f) {
        boolean z = false;
        SideSheetBehavior sheet = this.sheet;
        switch (this.mode) {
            case 0:
                float left = view.getLeft();
                // The edge is projected forward by the velocity times k, and the size of the
                // result is compared with 0.5. For example, k 0.1, f 1000 and left -50 give 50, so
                // the result is true. Other modes use the right edge instead.
                return Math.abs(f * sheet.k + left) > 0.5f ? true : z;
            default:
                float right = view.getRight();
                if (Math.abs(f * sheet.k + right) > 0.5f) {
                            z = true;
                        }
                return z;
        }
    }

    @Override
    public final boolean isFlingingToHidden(float f) {
        switch (this.mode) {
            case 0:
                // Only the sign of f matters: positive in mode 0, negative otherwise. Zero gives
                // false in both.
                if (f > 0.0f) {
                            return true;
                        }
                break;
            default:
                if (f < 0.0f) {
                            return true;
                        }
                break;
        }
        return false;
    }

    @Override
    public final boolean isPastHalfway(View view) {
        int i = 0;
        switch (this.mode) {
            case 0:
                // Mode 0 compares the right edge with half of (expanded - collapsed), for example
                // (0 + 316) / 2 = 158. Integer division drops any remainder.
                if (view.getRight() < (getExpandedOffset() - getCollapsedOffset()) / 2) {
                            i = 1;
                        }
                return i != 0;
            default:
                int left = view.getLeft();
                int collapsedOffset = getCollapsedOffset();
                // Other modes check whether left is past the midpoint of the expanded and
                // collapsed offsets, for example (764 + 1080) / 2 = 922.
                if (left > (getExpandedOffset() + collapsedOffset) / 2) {
                            i = 1;
                        }
                return i != 0;
        }
    }
}
