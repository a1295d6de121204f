/*
 * Assigns a key press, made while the shortcut settings dialog is open, to the shortcut whose row
 * the ShortcutsAdapter has highlighted in view0High. That row's tag is a Shortcuts object that
 * carries the list index. A key already bound to a different shortcut is refused with a toast.
 * Otherwise the new key and its label go into the adapter's list, the shared
 * KitchenDisplayState.shortcutList, the row's key text view and the database, and then the display
 * state is refreshed. The listener never consumes the key event.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.custom.kitchenmonitor.DatabaseManager;
import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.database.Shortcuts;
import com.custom.kitchenmonitor.ui.ToastPopup;

//SIMULAZIONE DIALOG SHORTCUTS
class ShortcutKeyListener implements DialogInterface.OnKeyListener {

    final ShortcutsAdapter adapter;

    ShortcutKeyListener(ShortcutsAdapter adapter)  {
        this.adapter = adapter;
    }

    @Override
    public boolean onKey(DialogInterface dialogs, int dialogKeycode, KeyEvent keyEvent) {
        // Only key-down events are handled, so each press is processed once, and a press is
        // ignored while no row is highlighted.
        if (adapter.view0High != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            boolean check = true;
            //loop lista shortcut
            for (int i = 0; i < adapter.shortcuts.size(); i++) {
                //il tasto è già assegnato a un altro shortcut
                if (dialogKeycode == adapter.shortcuts.get(i).getKey()
                        && i != ((Shortcuts) adapter.view0High.getTag()).getIndex()) {
                    check = false;
                    break;
                }
            }

            // A key found on the highlighted shortcut itself does not clear check, so pressing its
            // current key again is accepted.
            if (check) {
                adapter.shortcuts.get(((Shortcuts) adapter.view0High.getTag()).getIndex()).setKey(dialogKeycode);
                // The label is the key's Unicode character, and a key with no printable character
                // gives a label holding char 0.
                adapter.shortcuts.get(((Shortcuts) adapter.view0High.getTag()).getIndex()).setKeyLabel("" + (char) keyEvent.getUnicodeChar());
                // The same index is used in both lists, so the adapter's list and
                // KitchenDisplayState.shortcutList must stay in the same order.
                KitchenDisplayState.shortcutList.get(((Shortcuts) adapter.view0High.getTag()).getIndex()).setKey(dialogKeycode);
                KitchenDisplayState.shortcutList.get(((Shortcuts) adapter.view0High.getTag()).getIndex()).setKeyLabel("" + (char) keyEvent.getUnicodeChar());
                TextView textViewValueKey = adapter.view0High.findViewById(R.id.dialog_setting_value_key);
                textViewValueKey.setText("" + (char) keyEvent.getUnicodeChar());
                //update database
                DatabaseManager.updateShortcut(adapter.shortcuts.get(((Shortcuts) adapter.view0High.getTag()).getIndex()));
                KitchenDisplayState.refresh();
            } else {
                ToastPopup
                        .makeText(
                                adapter.ctx,
                                adapter.ctx.getResources().getString(R.string.shortkey_alreadyexist),
                                ToastPopup.DURATION_SHORT)
                        .show(
                                Gravity.BOTTOM,
                                0,
                                (int) adapter.ctx.getResources().getDimension(R.dimen.xxxmargin_large) + (int) adapter.ctx.getResources().getDimension(R.dimen.margin_medium)
                        );
            }
        }
        // Returning false leaves the key event unconsumed, so the dialog keeps its normal key
        // handling.
        return false;
    }
}
