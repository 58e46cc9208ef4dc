/*
 * Swaps two LinearLayouts on click: the first one given is set GONE, so it stops taking space, and
 * the second is made VISIBLE.
 */
package app.velbedex.listeners;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Hides one layout and shows the other on click.
 */
public final class LayoutToggleListener implements View.OnClickListener {

    public final LinearLayout hideView;
    public final LinearLayout showView;

    public LayoutToggleListener(LinearLayout hideView, LinearLayout showView) {
        this.hideView = hideView;
        this.showView = showView;
    }

    @Override
    public void onClick(View v) {
        hideView.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
    }
}
