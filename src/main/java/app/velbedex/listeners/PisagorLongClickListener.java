/*
 * Starts a drag from a long-pressed table cell, but only while shuffling is on and the span is
 * non-zero. It marks the cell and stores its text view on the table as the current label. It then
 * shows a popup with the cell's text, placed at the left edge of the cell's parent row and lifted
 * above it.
 */
package app.velbedex.listeners;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevan.carpimtablosu.PisagorTablosu;

public final class PisagorLongClickListener implements View.OnLongClickListener{
  public final TextView textView;
  public final PisagorTablosu table;
  public PisagorLongClickListener(PisagorTablosu table,TextView textView){
    this.textView=textView;this.table=table;
  }
  @Override
  public boolean onLongClick(View v) {
    if(table.isShuffled){
      // A span of 0 leaves the long press without effect.
      if(table.span!=0){
        table.dragging=true;
        PisagorTablosu.highlightCell(table,v);
        table.txtLabel=textView;
        PisagorTablosu.setCellState(table,textView,true);

        table.ln_x_y_alt.setVisibility(View.VISIBLE);
        table.txtX_Y_AltLeft.setText(textView.getText().toString());
        LinearLayout heightLayout=(LinearLayout)textView.getParent();
        Point point;
        if(heightLayout!=null){
          Rect outRect = new Rect();
          heightLayout.getGlobalVisibleRect(outRect);
          point=new Point(outRect.left,outRect.top);
        }else{
          point= new Point(0,0);
        }

        // place the popup above the touched cell
        float floatX = point.x;
        float floatY = point.y;
        table.ln_x_y_alt.setX(floatX);
        // Spans above 4 lift the popup two cells above the row; smaller spans lift it 1.5 cells,
        // for example Ln_width 40 gives 60 pixels.
        if(4<table.span) table.ln_x_y_alt.setY(floatY-2*table.Ln_width);
        else table.ln_x_y_alt.setY(floatY-(table.Ln_width*3)/2);
      }
    }
    // Returning false reports the long press as not consumed.
    return false;
  }
}
