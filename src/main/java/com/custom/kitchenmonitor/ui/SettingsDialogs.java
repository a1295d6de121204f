/*
 * Builds the kitchen display's info, reset and settings dialogs and starts the work they lead to.
 * The info and reset dialogs are kept in fields so that later calls can dismiss them. Work started
 * from the reset dialog and from deleteTableTickets is wrapped in task objects and run through a
 * LoadingTask that shows a wait message. setupRecyclers and applyMainAdapter wire the main
 * screen's RecyclerViews into static fields of KitchenDisplayState. processTickets applies a
 * ticket's go command to the suspended tickets of its table, writing each change both to the
 * ticket objects and through DatabaseManager before refreshing the pages.
 */
package com.custom.kitchenmonitor.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.kitchenmonitor.DatabaseManager;
import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.LoadingTask;
import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.database.Order;
import com.custom.kitchenmonitor.database.Ticket;
import com.custom.kitchenmonitor.database.adapter.MyRecyclerAdapterMain;
import com.custom.kitchenmonitor.database.adapter.ShortcutsAdapter;
import com.custom.kitchenmonitor.network.server.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class SettingsDialogs {
    /**
     * Holds the task started most recently by deleteTableTickets or startResetAll; each of those
     * calls replaces it.
     */
    LoadingTask loadingTask;
    public Dialog mainDialog;
    /**
     * Both fields are null until their show method runs. Each later call replaces them with a new
     * Dialog, so the dismiss methods act only on the latest one.
     */
    public Dialog infoDialog;
    public Dialog resetDialog;

    public static final int MODE_MAIN = 0;
    public static final int MODE_ALTERNATE = 1;
    public static final int MODE_OTHER = 2;
    public int currentMode = MODE_MAIN;

    /**
     * Requires showInfoDialog to have run first, since infoDialog is null until then.
     */
    public void dismissInfoDialog() {
        infoDialog.dismiss();
    }

    public void showInfoDialog(Context context) {
        String versionName = "0.0";
        int versionCode = 0;

        infoDialog = new Dialog(context);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.dialog_info);
        // Swaps the default window background for a transparent one so only the layout draws.
        // windowAnimations applies the DialogAnimationInfo style to the dialog's show and hide.
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        infoDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationInfo;
        // The same listener class handles keys on the reset dialog.
        infoDialog.setOnKeyListener(new KeyForwardListener(this, context));

        // If the package lookup throws, versionCode stays 0 and versionName is set back to its
        // default, so the dialog still opens.
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            versionName = "0.0";
        }

        ((TextView) infoDialog.findViewById(R.id.sys_dialog_info)).setText("" + context.getResources().getString(R.string.sys_type));
        ((TextView) infoDialog.findViewById(R.id.ver_dialog_info)).setText("" + context.getResources().getString(R.string.version) + " " + versionName + " " + versionCode);
        ((TextView) infoDialog.findViewById(R.id.key_dialog_info)).setText(KitchenDisplayState.PRODUCT_CODE);
        ((TextView) infoDialog.findViewById(R.id.db_dialog_info_max)).setText("" + KitchenDisplayState.maxLevel);
        ((TextView) infoDialog.findViewById(R.id.db_dialog_info_net)).setText("" + NetworkUtils.getNetworkType(context));
        ((TextView) infoDialog.findViewById(R.id.db_dialog_info_netip)).setText("" + NetworkUtils.getIpAddress(context));
        ((TextView) infoDialog.findViewById(R.id.db_dialog_info_to)).setText("" + KitchenDisplayState.redThreshold);
        ((TextView) infoDialog.findViewById(R.id.db_dialog_info_simple)).setText(KitchenDisplayState.manageSimple ? context.getResources().getString(R.string.enabled) : context.getResources().getString(R.string.disabled));
        ((TextView) infoDialog.findViewById(R.id.db_dialog_info_ip)).setText("" + KitchenDisplayState.ipCallback);
        ((TextView) infoDialog.findViewById(R.id.db_dialog_info_keyboard)).setText(KitchenDisplayState.keyboardEnabled ? context.getResources().getString(R.string.enabled) : context.getResources().getString(R.string.disabled));
        ((LinearLayout) infoDialog.findViewById(R.id.exit_dialog_info)).setOnClickListener(new CloseInfoClickListener(this));
        ((TextView) infoDialog.findViewById(R.id.ver_dialog_info)).setOnLongClickListener(new LongClickListener(this, context));

        // All labels and listeners are set after setContentView and before show, because
        // findViewById on a Dialog only finds views once the content view is set.
        infoDialog.show();
    }

    /**
     * Both tasks are built with the same table id and handed to one LoadingTask.
     */
    public void deleteTableTickets(Context context, int tableId) {
        // The task is stored in the shared loadingTask field, replacing the one from any earlier
        // call.
        loadingTask = new LoadingTask(context, new DeleteTicketTask(this, tableId), new RemoveTicketTask(this, tableId, context));
        loadingTask.setMessage(context.getResources().getString(R.string.reset_all_wait));
        loadingTask.execute();
    }

    /**
     * Does nothing unless mode is MODE_MAIN. The ticket, main and page recyclers scroll
     * horizontally and are published in KitchenDisplayState. The old-ticket recycler keeps
     * LinearLayoutManager's default vertical orientation and is only handed to the layout
     * listener.
     */
    public void setupRecyclers(Context context, Activity activity, int mode) {
        if (mode == MODE_MAIN) {
            KitchenDisplayState.ticketRecycler = (RecyclerView) activity.findViewById(R.id.my_recycler_view_tick);
            KitchenDisplayState.ticketLayoutManager = new LinearLayoutManager(context);
            KitchenDisplayState.ticketLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            KitchenDisplayState.ticketRecycler.setLayoutManager(KitchenDisplayState.ticketLayoutManager);

            KitchenDisplayState.mainRecycler = (RecyclerView) activity.findViewById(R.id.my_recycler_view);
            KitchenDisplayState.mainLayoutManager = new LinearLayoutManager(context);
            KitchenDisplayState.mainLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            KitchenDisplayState.mainRecycler.setLayoutManager(KitchenDisplayState.mainLayoutManager);

            RecyclerView oldRecycler = (RecyclerView) activity.findViewById(R.id.my_recycler_view_oldtick);
            LinearLayoutManager oldLayoutManager = new LinearLayoutManager(context);
            oldRecycler.setLayoutManager(oldLayoutManager);

            LinearLayout container = (LinearLayout) activity.findViewById(R.id.container_other_recipes);
            // Adding a listener to an observer that is no longer alive throws
            // IllegalStateException. In that case the listener is skipped, and nothing here
            // retries.
            ViewTreeObserver vto = container.getViewTreeObserver();
            KitchenDisplayState.pageRecycler = (RecyclerView) activity.findViewById(R.id.my_recycler_view_page);
            LinearLayoutManager pageLayoutManager = new LinearLayoutManager(context);
            pageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            KitchenDisplayState.pageRecycler.setLayoutManager(pageLayoutManager);
            if (vto.isAlive()) {
                // The view tree calls this listener after layout passes, when the container has
                // been measured.
                vto.addOnGlobalLayoutListener(new LayoutReadyListener(this, activity, context, mode, oldRecycler));
            }
        }
    }

    /**
     * Takes the go count from the first order of ticketToPrint marked as a go command, or 0 if
     * there is none. It applies that count to every suspended ticket of the same table. Each such
     * ticket ends up in progress (added to KitchenDisplayState.tickets, with a beep), completed,
     * or still suspended. In all three cases it gets new print and print-show dates. ticketToPrint
     * and its orders list must be non-null.
     */
    public void processTickets(Context context, Ticket ticketToPrint, boolean print) {
        // With 0 or 1 the stop count is -1 or 0, which followCount never equals, so every order of
        // the ticket is set to status 1.
        int goCounter = 0;
        for (int i = 0; i < ticketToPrint.getOrdersList().size(); i++) {
            if (ticketToPrint.getOrdersList().get(i).getIsGoCommand()) {
                goCounter = ticketToPrint.getOrdersList().get(i).getGoCounter();
                break;
            }
        }
        // Only tickets in this list with STATUS_SUSPENDED are changed. Any other status, including
        // that of ticketToPrint, is left alone.
        List<Ticket> tableTickets = DatabaseManager.getTicketsByTable(ticketToPrint.getIdTable());
        if (tableTickets != null && tableTickets.size() > 0) {
            List<Ticket> ticketsOnKitchenDisplay = new ArrayList<>();
            for (int i = 0; i < tableTickets.size(); i++) {
                if (tableTickets.get(i).getStatus() == Ticket.STATUS_SUSPENDED) {
                    int followCount = 0;
                    int j = 0;
                    // Lock orders until the (goCounter - 1)-th follow command is reached
                    while (j < tableTickets.get(i).getOrdersList().size()) {
                        // Each order up to and including the stopping follow command is marked
                        // processed, both in memory and in the database; later orders keep their
                        // status. Example: goCounter 3 and orders A, F1, B, F2, C, where F marks a
                        // follow command. A, F1, B and F2 are processed, followCount reaches 2 at
                        // F2, and j stays at 3.
                        tableTickets.get(i).getOrdersList().get(j).setStatus(Order.STATUS_PROCESSED);
                        DatabaseManager.updateOrderStatus(tableTickets.get(i).getOrdersList().get(j).getID(), Order.STATUS_PROCESSED);

                        if (tableTickets.get(i).getOrdersList().get(j).getIsFollowCommand()) {
                            followCount += 1;
                            // The break leaves j on that follow command. Without a match, j ends
                            // at the list size.
                            if (followCount == goCounter - 1) {
                                break;
                            }
                        }
                        j++;
                    }

                    // Look for a printable order after it, stopping at the next follow command
                    boolean hasOrderToPrint = false;
                    // Stays at the last order if the loop body never reaches the assignment, for
                    // example when j + 1 is already past the end.
                    int lastChecked = tableTickets.get(i).getOrdersList().size() - 1;
                    int k;
                    // The scan starts at j + 1. In the example, C is a normal order that is not a
                    // follow command, so the ticket has something to print. If a follow command
                    // comes first, the scan ends with nothing found.
                    for (k = j + 1; k < tableTickets.get(i).getOrdersList().size(); k++) {
                        if (tableTickets.get(i).getOrdersList().get(k).getLayoutType() == Order.LAYOUT_TYPE_NORMAL && !tableTickets.get(i).getOrdersList().get(k).getIsFollowCommand()) {
                            hasOrderToPrint = true;
                            break;
                        }
                        if (tableTickets.get(i).getOrdersList().get(k).getIsFollowCommand()) {
                            break;
                        }
                        lastChecked = k;
                    }
                    // If the scan ran off the end, k is pulled back to lastChecked (normally the
                    // last index), so the completed test below can hold. With goCounter 0 or 1, j
                    // equals the size, the loop is skipped, k becomes size - 1, and the ticket is
                    // completed.
                    if (k >= tableTickets.get(i).getOrdersList().size()) {
                        k = lastChecked;
                    }

                    if (hasOrderToPrint) {
                        // The database status is written before the in-memory one. The two print
                        // dates come from separate currentTimeMillis calls, so they can differ by
                        // a millisecond.
                        DatabaseManager.updateTicketStatus(tableTickets.get(i).getID(), Ticket.STATUS_PROGRESS);
                        tableTickets.get(i).setStatus(Ticket.STATUS_PROGRESS);
                        tableTickets.get(i).setPrintDate(System.currentTimeMillis());
                        tableTickets.get(i).setPrintDateShow(System.currentTimeMillis());
                        DatabaseManager.setPrintDate(tableTickets.get(i).getID(), tableTickets.get(i).getPrintDate());
                        DatabaseManager.setPrintDateShow(tableTickets.get(i).getID(), tableTickets.get(i).getPrintDateShow());
                        KitchenDisplayState.playBeepSound(context);
                        // Only tickets moved to in progress join KitchenDisplayState.tickets.
                        // Completed and still-suspended tickets are not added here.
                        KitchenDisplayState.tickets.add(tableTickets.get(i));
                        ticketsOnKitchenDisplay.add(tableTickets.get(i));
                    } else if (k + 1 == tableTickets.get(i).getOrdersList().size()) {
                        DatabaseManager.updateTicketStatus(tableTickets.get(i).getID(), Ticket.STATUS_COMPLETED);
                        tableTickets.get(i).setStatus(Ticket.STATUS_COMPLETED);
                        tableTickets.get(i).setPrintDate(System.currentTimeMillis());
                        DatabaseManager.setPrintDate(tableTickets.get(i).getID(), tableTickets.get(i).getPrintDate());
                        tableTickets.get(i).setPrintDateShow(System.currentTimeMillis());
                        DatabaseManager.setPrintDateShow(tableTickets.get(i).getID(), tableTickets.get(i).getPrintDateShow());
                    } else {
                        // Here a follow command ended the scan before the last order. The ticket
                        // stays suspended, but its print dates are still refreshed.
                        DatabaseManager.updateTicketStatus(tableTickets.get(i).getID(), Ticket.STATUS_SUSPENDED);
                        tableTickets.get(i).setStatus(Ticket.STATUS_SUSPENDED);
                        tableTickets.get(i).setPrintDate(System.currentTimeMillis());
                        DatabaseManager.setPrintDate(tableTickets.get(i).getID(), tableTickets.get(i).getPrintDate());
                        tableTickets.get(i).setPrintDateShow(System.currentTimeMillis());
                        DatabaseManager.setPrintDateShow(tableTickets.get(i).getID(), tableTickets.get(i).getPrintDateShow());
                    }
                }
            }

        }
        // Runs even when the table has no tickets, so the pages are refreshed on every call.
        KitchenDisplayState.updatePages(context, 0);
    }

    /**
     * Wires the four option rows by id, each to its own listener built with this object.
     * resetDialog must be shown before confirmReset, dismissResetDialog, resetSettings or
     * copyDatabase, since each of them dismisses it.
     */
    public void showResetDialog(Context context) {
        resetDialog = new Dialog(context);
        resetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resetDialog.setContentView(R.layout.dialog_info_reset);
        resetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        resetDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationInfo;
        resetDialog.setOnKeyListener(new KeyForwardListener(this, context));
        ((RelativeLayout) resetDialog.findViewById(R.id.exit_dialog_info_reset_1)).setOnClickListener(new ResetTicketsClickListener(this, context));
        ((RelativeLayout) resetDialog.findViewById(R.id.exit_dialog_info_reset_2)).setOnClickListener(new ResetSettingsClickListener(this, context));
        ((RelativeLayout) resetDialog.findViewById(R.id.exit_dialog_info_reset_3)).setOnClickListener(new CopyDatabaseClickListener(this, context));
        ((RelativeLayout) resetDialog.findViewById(R.id.exit_dialog_info_reset_4)).setOnClickListener(new CancelResetClickListener(this, context));
        resetDialog.show();
    }

    public void applyMainAdapter(Context context, Activity activity, int mode) {
        // Width comes from the nav_bar_mainplace dimension and height from zoomHeight. Both
        // must be set before this runs.
        KitchenDisplayState.mainRecycler.setLayoutParams(new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.nav_bar_mainplace), KitchenDisplayState.zoomHeight));
        // The adapter is built from KitchenDisplayState.currentTickets and kept in mainAdapter.
        // mainRecycler must already be set, as setupRecyclers does in MODE_MAIN.
        KitchenDisplayState.mainAdapter = new MyRecyclerAdapterMain(KitchenDisplayState.currentTickets, context, -1);
        KitchenDisplayState.mainRecycler.setAdapter(KitchenDisplayState.mainAdapter);
    }

    public void confirmReset(Context context) {
        // The dialog is closed before the reset task is created, so it is gone before any wait
        // message appears.
        resetDialog.dismiss();
        startResetAll(context);
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException. TitleUpdater is posted
     * to the UI thread, or runs at once if the caller is already on it.
     */
    public void updateTitleOnUiThread(Context context) {
        ((Activity) context).runOnUiThread(new TitleUpdater(this, context));
    }

    public void startResetAll(Context context) {
        // Unlike resetSettings and copyDatabase, this keeps its task in the shared loadingTask
        // field.
        loadingTask = new LoadingTask(context, new DeleteAllTicketsTask(this), new ResetTask(this));
        loadingTask.setMessage(context.getResources().getString(R.string.reset_all_wait));
        loadingTask.execute();

    }

    /**
     * context is unused here, and resetDialog must already exist.
     */
    public void dismissResetDialog(Context context) {
        resetDialog.dismiss();
    }

    public void resetSettings(Context context) {
        resetDialog.dismiss();
        // A one-task LoadingTask held in a local, so loadingTask is left unchanged.
        LoadingTask task = new LoadingTask(context, new ResetSettingsTask(this));
        task.setMessage(context.getResources().getString(R.string.reset_settings_wait));
        task.execute();
    }

    public void copyDatabase(Context context) {
        resetDialog.dismiss();
        LoadingTask task = new LoadingTask(context, new CopyDatabaseTask(this, context));
        task.setMessage(context.getResources().getString(R.string.copy_settings_wait));
        task.execute();
    }

    public void showSettingsDialog(Context context) {
        // A new dialog is built on each call and held only in a local. The exit listener and the
        // ShortcutsAdapter each receive it directly.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_setting);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationInfo;
        ((TextView) dialog.findViewById(R.id.exit_dialog_setting)).setOnClickListener(new DialogDismissListener(this, dialog));

        // The shortcut rows come from KitchenDisplayState.shortcutList. They are rendered into one
        // view and added to the container before show.
        ShortcutsAdapter sa = new ShortcutsAdapter(context, KitchenDisplayState.shortcutList);
        sa.setKeyListener(dialog);
        ((LinearLayout) dialog.findViewById(R.id.container_shortcuts)).addView(sa.render());
        dialog.show();
    }
}
