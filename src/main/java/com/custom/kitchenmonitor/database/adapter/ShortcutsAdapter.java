/*
 * Builds a horizontal strip of shortcut rows from a list of Shortcuts and tracks which row is
 * highlighted. render inflates a row per entry, skipping list position 8, fills it with a grey
 * icon, a name and the key label, records each entry's list position with setIndex, tags the row
 * with the entry and highlights the first row. changeColor swaps a row between the blue
 * highlighted look and the white normal look, with view0High holding the highlighted row between
 * calls. Each row's ShortcutSelectListener and the dialog's ShortcutKeyListener are given this
 * adapter.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.database.Shortcuts;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ShortcutsAdapter {

    Context ctx;
    ArrayList<Shortcuts> shortcuts;
    /**
     * The row currently shown highlighted, or null when none is; a changeColor call with false
     * resets this row and clears the field.
     */
    RelativeLayout view0High = null;

    public ShortcutsAdapter(Context context, ArrayList<Shortcuts> shortcuts) {
        this.shortcuts = shortcuts;
        this.ctx = context;
    }

    /**
     * With highLight false the argument v is ignored: the row in view0High goes back to white
     * backgrounds, hidden instructions and arrow, grey icon and text, and view0High becomes null,
     * so view0High must be non-null on that call. With highLight true, v must be a row tagged with
     * its Shortcuts entry; it gets the blue look and becomes view0High. Highlighting does not
     * reset the previous row, so callers clear the old highlight first, or the earlier row stays
     * blue but is no longer tracked.
     */
    final void changeColor(View v, boolean highLight) {
        if (!highLight) {
            view0High.setBackground(ctx.getResources().getDrawable(R.drawable.action_button_white));
            ((TextView) view0High.findViewById(R.id.dialog_setting_value_key)).setBackground(ctx.getResources().getDrawable(R.drawable.action_button_white));
            ((LinearLayout) view0High.findViewById(R.id.dialog_setting_instr)).setVisibility(View.INVISIBLE);


            ((LinearLayout) view0High.findViewById(R.id.dialog_setting_img_container)).setBackground(ctx.getResources().getDrawable(R.drawable.action_button_white));
            ((ImageView) view0High.findViewById(R.id.dialog_setting_img)).setImageDrawable(convertFnNumToImage(((Shortcuts)view0High.getTag()).getFunction()));

            ((TextView) view0High.findViewById(R.id.dialog_setting_value_key)).setTextColor(ctx.getResources().getColor(R.color.customDarkGreyHistory));
            ((TextView) view0High.findViewById(R.id.dialog_setting_name)).setTextColor(ctx.getResources().getColor(R.color.customGreySettings));
            ((ImageView) view0High.findViewById(R.id.imageArrowBind)).setVisibility(View.INVISIBLE);
            // The lightBar comes back only for rows other than index 0; the first row's bar stays
            // hidden as render left it.
            if(((Shortcuts)view0High.getTag()).getIndex()!=0) view0High.findViewById(R.id.lightBar).setVisibility(View.VISIBLE);
            view0High = null;
        } else {
            v.setBackground(ctx.getResources().getDrawable(R.drawable.action_button_blue));
            ((TextView) v.findViewById(R.id.dialog_setting_value_key)).setBackground(ctx.getResources().getDrawable(R.drawable.action_button_blue));
            ((LinearLayout) v.findViewById(R.id.dialog_setting_instr)).setVisibility(View.VISIBLE);
            ((LinearLayout) v.findViewById(R.id.dialog_setting_img_container)).setBackground(ctx.getResources().getDrawable(R.drawable.action_button_blue));
            ((ImageView) v.findViewById(R.id.dialog_setting_img)).setImageDrawable(convertFnNumToImageActive(((Shortcuts)v.getTag()).getFunction()));
            ((TextView) v.findViewById(R.id.dialog_setting_value_key)).setTextColor(Color.WHITE);
            ((TextView) v.findViewById(R.id.dialog_setting_name)).setTextColor(ctx.getResources().getColor(R.color.customDarkGreyHistory));
            ((ImageView) v.findViewById(R.id.imageArrowBind)).setVisibility(View.VISIBLE);
            // A highlighted row hides its lightBar; for index 0 it is already hidden.
            if(((Shortcuts)v.getTag()).getIndex()!=0) v.findViewById(R.id.lightBar).setVisibility(View.INVISIBLE);
            // Cast to RelativeLayout, so v must be a row inflated by render.
            view0High=(RelativeLayout) v;
        }
    }

    /**
     * Maps a shortcut function code from 1 to 11 to its grey icon; any other code returns null,
     * and setting a null drawable leaves the row without an image.
     */
    private Drawable convertFnNumToImage(int num) {
        Drawable drawable = null;
        switch (num) {

            case 1: //prev action
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_prev_grey);
                break;
            }
            case 2: //done action
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_done_grey);
                break;
            }
            case 3: //next action
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_for_grey);
                break;
            }
            case 4: //close history
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_close_grey);
                break;
            }
            case 5: //exit
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_exit_grey);
                break;
            }
            case 6:
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_stop_grey);
                break;
            }
            case 7: //skip action
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_skip_grey);
                break;
            }
            case 8: //expand
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_expand_grey);
                break;
            }
            case 9: //about
            {
                // Code 9 uses close_img here and in the active variant, so its icon does not
                // change when highlighted.
                drawable = ctx.getResources().getDrawable(R.drawable.close_img);
                break;
            }
            case 10: //high priority
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_high_grey);
                break;
            }
            case 11: //call process
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_call_grey);
                break;
            }
        }
        return drawable;
    }

    /**
     * Blue counterpart of convertFnNumToImage for the highlighted row, using the same codes;
     * unknown codes also return null.
     */
    private Drawable convertFnNumToImageActive(int num) {
        Drawable drawable = null;
        switch (num) {

            case 1: //prev action
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_prev_blue);
                break;
            }
            case 2: //done action
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_done_blue);
                break;
            }
            case 3: //next action
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_for_blue);
                break;
            }
            case 4: //close history
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_close_blue);
                break;
            }
            case 5: //exit
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_exit_blue);
                break;
            }
            case 6:
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_stop_blue);
                break;
            }
            case 7: //skip action
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_skip_blue);
                break;
            }
            case 8: //expand
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_expand_blue);
                break;
            }
            case 9: //about
            {
                drawable = ctx.getResources().getDrawable(R.drawable.close_img);
                break;
            }
            case 10: //high priority
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_high_blue);
                break;
            }
            case 11: //call process
            {
                drawable = ctx.getResources().getDrawable(R.drawable.prg_fn_call_blue);
                break;
            }
        }
        return drawable;
    }

    /**
     * Returns the label for a function code from string resources, except code 9, which is a fixed
     * literal; codes outside 1 to 11 give an empty string, so the row shows no name.
     */
    private String convertFnNumToString(int num) {
        String text = "";
        switch (num) {

            case 1:
            {
                text = ctx.getResources().getString(R.string.prev);
                break;
            }
            case 2: //order processed action
            {
                text = ctx.getResources().getString(R.string.order_processed);

                break;
            }
            case 3:
            {
                text = ctx.getResources().getString(R.string.next);

                break;
            }
            case 4: //close history
            {
                text = ctx.getResources().getString(R.string.closed_history);

                break;
            }
            case 5:
            {
                text = ctx.getResources().getString(R.string.exit);

                break;
            }
            case 6:
            {
                text = ctx.getResources().getString(R.string.suspend_history);
                break;
            }
            case 7: //order delay
            {
                text = ctx.getResources().getString(R.string.order_delay);
                break;
            }
            case 8:
            {
                text = ctx.getResources().getString(R.string.expand);
                break;
            }
            case 9:
            {
                text = "About";
                break;
            }
            case 10:
            {
               text = ctx.getResources().getString(R.string.order_high_priority);
                break;
            }
            case 11:
            {
                text = ctx.getResources().getString(R.string.call_processed);
                break;
            }
        }
        return text;
    }

    /**
     * Each call builds a new LinearLayout, reassigns indices on the shared Shortcuts objects and
     * highlights its own first row, overwriting view0High without resetting a row from an earlier
     * render. An empty list yields an empty layout and leaves view0High unchanged.
     */
    public View render() {

        LinearLayout linear = new LinearLayout(ctx);
        linear.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Rows are centered in the strip, which fills its parent in both directions.
        linear.setGravity(Gravity.CENTER);

        linear.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < shortcuts.size(); i++) {
           // List position 8 gets no row and no index; e.g. with 11 entries the strip shows
           // positions 0 to 7 and 9 to 10.
           if(i==8) continue;

            // Inflating with a null parent drops the row root's layout_ attributes, which the
            // class-level lint suppression covers; addView then gives the row LinearLayout's
            // default wrap-content params.
            RelativeLayout row = (RelativeLayout) LayoutInflater.from(ctx).inflate(R.layout.dialog_shortcuts_row, null);

            ((ImageView) row.findViewById(R.id.dialog_setting_img)).setImageDrawable(convertFnNumToImage(shortcuts.get(i).getFunction()));

            ((TextView) row.findViewById(R.id.dialog_setting_name)).setText(convertFnNumToString(shortcuts.get(i).getFunction()));
            ((TextView) row.findViewById(R.id.dialog_setting_value_key)).setText(shortcuts.get(i).getKeyLabel());
            ((TextView) row.findViewById(R.id.dialog_setting_value_key)).setTag(shortcuts.get(i));
            ((LinearLayout) row.findViewById(R.id.dialog_setting_instr)).setVisibility(View.INVISIBLE);

            ((ImageView) row.findViewById(R.id.imageArrowBind)).setVisibility(View.INVISIBLE);

                // Only the first row starts with its lightBar hidden.
                if(i==0)
                    row.findViewById(R.id.lightBar).setVisibility(View.INVISIBLE);

            // The index is the list position, not the row count, because position 8 is skipped;
            // changeColor reads it through the tag to decide the lightBar.
            shortcuts.get(i).setIndex(i);
            // The tag must be set before changeColor below, which reads the Shortcuts entry from
            // it to choose the icon.
            row.setTag(shortcuts.get(i));
            // Each row gets its own ShortcutSelectListener holding this adapter; the clicked row
            // reaches it as the view argument.
            row.setOnClickListener(new ShortcutSelectListener(this));


            // Highlighting before addView works because changeColor only touches the row's own
            // children and view0High.
            if (i == 0) changeColor(row, true);
            linear.addView(row);

        }

        return linear;
    }

    /**
     * Installs a ShortcutKeyListener built on this adapter as the dialog's key listener, replacing
     * any listener the dialog already had.
     */
    public void setKeyListener(Dialog dialog) {

        dialog.setOnKeyListener(new ShortcutKeyListener(this));


    }

}
