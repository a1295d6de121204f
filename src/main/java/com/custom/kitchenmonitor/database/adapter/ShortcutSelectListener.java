package com.custom.kitchenmonitor.database.adapter;

import android.view.View;

//SIMULAZIONE DIALOG SHORTCUTS
class ShortcutSelectListener implements View.OnClickListener {

    final ShortcutsAdapter adapter;

    ShortcutSelectListener(ShortcutsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        //se l'item è uguale a quello precedente allora lo deseleziona
        if (adapter.view0High == view) {
            if (adapter.view0High != null) {
                adapter.changeColor(adapter.view0High, false);
            }
        } else {
            //deseleziona il vecchio
            if (adapter.view0High != null) {
                adapter.changeColor(adapter.view0High, false);
            }
            //select
            adapter.changeColor(view, true);
        }

    }
}
