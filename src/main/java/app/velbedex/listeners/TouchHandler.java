package app.velbedex.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevan.carpimtablosu.PisagorTablosu;

/**
 * The drop half of the shuffle puzzle, on every product cell of PisagorTablosu.
 * PisagorLongClickListener starts a drag (dragging true, the pressed cell in txtLabel, ln_x_y_alt
 * shown with its number); while it is on, moving carries ln_x_y_alt with the finger and lifting
 * the finger drops the number on the shown product cell under it.
 *
 *  mode 1: product cell of the table.
 */
public final class TouchHandler implements View.OnTouchListener {

    /**
     * Only mode 1 is handled. For any other mode the event is ignored and the positions are not
     * updated.
     */
    public final int mode;
    public final PisagorTablosu table;
    // The finger's last raw position, so the popup keeps the offset the long press gave it.
    public float lastRawX;
    /**
     * These start at 0. ACTION_DOWN goes to default but is still recorded below, so the first
     * move's step is measured from the press.
     */
    public float lastRawY;

    public TouchHandler(int mode, PisagorTablosu table) {
        this.mode = mode;
        this.table = table;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mode == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE: {
                    if (table.dragging) {
                        // The step since the last event is added, not the absolute position, so
                        // the popup keeps its distance from the finger.
                        table.ln_x_y_alt.setX(table.ln_x_y_alt.getX() + (event.getRawX() - lastRawX));
                        table.ln_x_y_alt.setY(table.ln_x_y_alt.getY() + (event.getRawY() - lastRawY));
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (table.dragging) {
                        table.ln_x_y_alt.setVisibility(View.INVISIBLE);
                        // Dragging is switched off first, so later moves no longer shift the
                        // popup.
                        table.dragging = false;

                        // The pressed cell is txtLabel's parent. Comparing it with the drop cell
                        // detects a drop on itself.
                        LinearLayout pressedLayout = (LinearLayout) table.txtLabel.getParent();
                        LinearLayout dropLayout = findShownCell(event.getRawX(), event.getRawY());

                        if (dropLayout != null && dropLayout != pressedLayout) {
                            // The two numbers change places and both cells are checked.
                            TextView dropText = (TextView) dropLayout.getChildAt(0);
                            String carried = table.txtLabel.getText().toString();
                            table.txtLabel.setText(dropText.getText().toString());
                            dropText.setText(carried);

                            // Both cells are checked after the swap, but only the drop cell's
                            // result chooses the sound.
                            PisagorTablosu.checkTableCell(table, pressedLayout);
                            int result = PisagorTablosu.checkTableCell(table, dropLayout);

                            // Clears the highlighted cross and the drag colour; the colours now
                            // follow the two new states.
                            table.resetCellColors();

                            // The sound tells whether the carried number fits where it was dropped.
                            if (table.sesiAcikmi) {
                                if (result == 1) {
                                    table.kazandinmp.start();
                                } else {
                                    table.kaybettinmp.start();
                                }
                            }
                        } else {
                            // Dropped on itself or outside the table: the cell goes back as it was.
                            PisagorTablosu.setCellState(table, table.txtLabel, false);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // The position is stored after every event, including down and up, so the next move
            // starts from it.
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
        }
        // Returning false leaves the event to the cell, so the long press still fires.
        return false;
    }

    /**
     * Returns the layout of the shown product cell (rows and columns startPos to endPos) that holds
     * the screen point, or null when the point is on none of them.
     */
    public LinearLayout findShownCell(float rawX, float rawY) {
        // One array is reused for every cell's screen position.
        int[] location = new int[2];
        for (int i = table.startPos; i <= table.endPos; i++) {
            for (int j = table.startPos; j <= table.endPos; j++) {
                LinearLayout cell = table.ln_cartX_Y[i][j];
                // Only shown cells with exactly one child count, since the drop reads
                // getChildAt(0) as the TextView.
                if (cell.getVisibility() == View.VISIBLE && cell.getChildCount() == 1) {
                    cell.getLocationOnScreen(location);
                    // The edges are half-open, so a point on a shared border belongs to one cell
                    // only.
                    if (location[0] <= rawX && rawX < location[0] + cell.getWidth()
                            && location[1] <= rawY && rawY < location[1] + cell.getHeight()) {
                        return cell;
                    }
                }
            }
        }
        return null;
    }
}
