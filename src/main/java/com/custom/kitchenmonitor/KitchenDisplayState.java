/*
 * Holds the kitchen display's shared state as static fields and provides the static helpers that
 * act on it. The state includes ticket and page lists, recycler views and adapters, the two ticket
 * dialogs, settings and shortcut key codes. loadSettings reads stored settings into the fields,
 * falling back to a default per setting, then creates stepTimer, loads the shortcuts and calls
 * refresh to copy their key codes. openTicket builds a full-screen dialog for one ticket:
 * styleZoomTicketViews colours it, scheduleDismiss arms its auto-close and setupZoomTicket fills
 * it and splits the orders into columns. updatePageCount and refreshPages keep the page list and
 * recycler widths in step with the size of tickets, while sending and rotating work goes through
 * LoadingTask with a follow-up task. Most helpers dereference these fields directly, so the owning
 * screen must assign them before calling.
 */
package com.custom.kitchenmonitor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.kitchenmonitor.database.Message;
import com.custom.kitchenmonitor.database.Order;
import com.custom.kitchenmonitor.database.Page;
import com.custom.kitchenmonitor.database.Shortcuts;
import com.custom.kitchenmonitor.database.Ticket;
import com.custom.kitchenmonitor.database.adapter.MyRecyclerAdapter;
import com.custom.kitchenmonitor.database.adapter.MyRecyclerAdapterExpand;
import com.custom.kitchenmonitor.database.adapter.MyRecyclerAdapterHistory;
import com.custom.kitchenmonitor.database.adapter.MyRecyclerAdapterMain;
import com.custom.kitchenmonitor.database.adapter.MyRecyclerAdapterPage;
import com.custom.kitchenmonitor.ui.KeyPressDetector;
import com.custom.kitchenmonitor.ui.ViewAnimator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every member is static, so a single copy of this state is shared by all code in the process that
 * uses the class.
 */
public class KitchenDisplayState {
    /**
     * Filled by loadSettings from the database; refresh copies the key codes of its first 11
     * entries into shortcutKey0 through shortcutKey10.
     */
    public static ArrayList<Shortcuts> shortcutList;
    public static ArrayList<Page> historyPages;
    public static ArrayList<Page> savedPages;
    public static MyRecyclerAdapter ticketAdapter;
    public static LinearLayoutManager ticketLayoutManager;
    /**
     * The ordered ticket list behind ticketAdapter. handlePriority moves entries to index 0, and
     * the page counts are derived from its size divided by ticketsPerPage.
     */
    public static List<Ticket> tickets;
    public static RecyclerView ticketRecycler;
    public static RecyclerView pageRecycler;
    /**
     * Holds one Page per screen of tickets. updatePageCount and refreshPages append an empty page
     * marked as not shown when the ticket count grows past the page count.
     */
    public static ArrayList<Page> pages;
    public static MyRecyclerAdapterPage pageAdapter;
    /**
     * openTicket falls back to its first entry when no ticket is given and nothing is selected.
     * sendFirstTicket and sendNewOrders act only when it is non-empty.
     */
    public static ArrayList<Ticket> currentTickets;
    public static MyRecyclerAdapterMain mainAdapter;
    public static LinearLayoutManager mainLayoutManager;
    public static RecyclerView mainRecycler;
    public static ArrayList<Order> auxiliaryList;
    public static Dialog expandDialog;
    public static Dialog zoomDialog;
    /**
     * Set by setupZoomTicket for the expand dialog, so that moveAndDismissTicket promotes the
     * ticket that dialog is showing.
     */
    public static Ticket priorityTicket;
    public static KeyPressDetector keyHandler;
    public static KeyPressDetector secondaryKeyDetector;
    public static List<Ticket> historyTickets;
    public static MyRecyclerAdapterHistory historyAdapter;
    public static final int FIRST_POSITION = 0;
    /**
     * Returned by indexOfTicket when no ID matches. Also used as the value of selectedIndex that
     * means nothing is selected.
     */
    public static final int NO_POSITION = -1;
    public static int currentPage;
    /**
     * Stays null until loadSettings creates it; completeMainTicket calls it without a null check.
     */
    public static StepTimer stepTimer;
    public static ArrayList<Order> orders = new ArrayList<>();
    public static int pageIndex;
    public static final int SHORT_DELAY_MS = 3000;
    public static final int LONG_DELAY_MS = 5000;
    public static final String PRODUCT_CODE = "9S0SW010100000";
    public static final String SPLASH_URL = "file:///android_asset/gif/splash_html.html";
    /**
     * These key names are the same literals that loadSettings passes to
     * DatabaseManager.getSetting.
     */
    public static final String KEY_MANAGE_SIMPLE_KOM = "MANAGE_SIMPLE_KOM";
    public static final String KEY_MAX_COUNT_TICKETS_EQUALS = "MAX_COUNT_TICKETS_EQUALS";
    public static final String KEY_TIMEOUT_KITCHEN_SETTINGS = "TIMEOUT_KITCHEN_SETTINGS";
    public static final String KEY_TIMEOUT_PAGE_HISTORY = "TIMEOUT_PAGE_HISTORY";
    public static final String KEY_TIMEOUT_PAGE_ZOOM = "TIMEOUT_PAGE_ZOOM";
    public static final String KEY_TIMEOUT_PAGE_OLDPANEL = "TIMEOUT_PAGE_OLDPANEL";
    public static final String KEY_IP_CALLBACK = "IP_CALLBACK";
    public static final String KEY_KM_NAME = "KM_NAME";
    public static final String KEY_KM_KEYBOARD = "KM_KEYBOARD";
    public static final String KEY_DOUBLE_ROW = "DOUBLE_ROW";
    public static final String COMBO = "Combo";
    public static final int ANIMATION_DURATION = 200;
    protected static PowerManager.WakeLock wakeLock;
    static LoadingTask loadingTask;
    /**
     * maxLevel through oldPanelTimeout start at the same values that loadSettings falls back to
     * when a stored setting cannot be read or parsed. zoomDelay is used as a postDelayed delay in
     * milliseconds.
     */
    public static int maxLevel = 3;
    public static int redThreshold = 15;
    public static int historyTimeout = 30000;
    public static int zoomDelay = 30000;
    public static int oldPanelTimeout = 30000;
    public static boolean manageSimple = true;
    public static boolean doubleRow = false;
    public static String ipCallback = "";
    public static String kmName = "";
    /**
     * Default key codes for the shortcuts. refresh replaces all eleven of them only when at least
     * 11 shortcuts are stored; the last two default to KEYCODE_UNKNOWN.
     */
    public static int shortcutKey0 = KeyEvent.KEYCODE_4;
    public static int shortcutKey1 = KeyEvent.KEYCODE_5;
    public static int shortcutKey2 = KeyEvent.KEYCODE_6;
    public static int shortcutKey3 = KeyEvent.KEYCODE_1;
    public static int shortcutKey4 = KeyEvent.KEYCODE_2;
    public static int shortcutKey5 = KeyEvent.KEYCODE_3;
    public static int shortcutKey6 = KeyEvent.KEYCODE_7;
    public static int shortcutKey7 = KeyEvent.KEYCODE_8;
    public static int shortcutKey8 = KeyEvent.KEYCODE_9;
    public static int shortcutKey9 = KeyEvent.KEYCODE_UNKNOWN;
    public static int shortcutKey10 = KeyEvent.KEYCODE_UNKNOWN;
    /**
     * Used as a divisor in refreshPages and updatePageCount, so it must hold a positive value
     * before either of them runs.
     */
    public static int ticketsPerPage = 0;
    /**
     * Caps the first measureText overload. setupZoomTicket divides it by 3 to get the column
     * width, and the ticket recycler is sized as this width times the page count.
     */
    public static int screenWidth = 0;
    /**
     * Height given to ticketRecycler and to the column recycler inside both ticket dialogs.
     */
    public static int zoomHeight = 0;
    public static int scrollOffset = 0;
    public static int lastScrollOffset = 0;
    /**
     * openTicket loads the ticket with this ID from the database when it is called without a
     * ticket and selectedIndex is 0 or more.
     */
    public static int selectedTicketId = 0;
    public static int selectedIndex = NO_POSITION;
    public static boolean keyboardEnabled = false;
    /**
     * scheduleDismiss posts onto this handler without a null check, so it must be created before
     * openTicket is called.
     */
    public static Handler dismissHandler = null;
    /**
     * completeMainTicket sets this flag and posts ClearFlagTask 3000 ms later. While the flag
     * stays true, further calls skip sendNewOrders.
     */
    static boolean started = false;
    public static boolean refreshing = false;
    public static boolean followPending = false;
    public static boolean followCommandActive = false;
    public static int currentLevel = 0;
    public static int ticketWidth = 0;

    /**
     * Lets a throwaway TextView lay out the text at txtSize sp with the given left and right
     * padding, and returns its measured width. The width is capped at screenWidth by the AT_MOST
     * spec and the height is left unconstrained. For example, text 180 px wide with padding 8
     * gives 196 on a 1280 px screen; text wider than 1280 comes back as 1280 because it wraps.
     */
    public static int measureText(Context context, CharSequence text, int padding, int txtSize) {
        TextView tv = new TextView(context);
        tv.setPadding(padding, 0, padding, 0);
        tv.setText(text, TextView.BufferType.SPANNABLE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize);
        tv.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return tv.getMeasuredWidth();
    }

    /**
     * Same measurement as the other overload, but capped at bodyWidth. The parameter order
     * differs: txtSize comes third and padding last, so swapping the int arguments still compiles
     * and yields a different width.
     */
    public static int measureText(Context context, CharSequence text, int txtSize, int bodyWidth, int padding) {
        TextView tv = new TextView(context);
        tv.setText(text, TextView.BufferType.SPANNABLE);
        tv.setPadding(padding, 0, padding, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize);
        tv.measure(View.MeasureSpec.makeMeasureSpec(bodyWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return tv.getMeasuredWidth();
    }

    /**
     * Calls handlePriority on priorityTicket and then closes expandDialog. Both fields must
     * already be set, as they are by the expand branch of openTicket.
     */
    public static void moveAndDismissTicket(Context context) {
        handlePriority(context, priorityTicket);
        expandDialog.dismiss();
    }

    /**
     * The context is cast to Activity, so it must be one; the page update then runs on that
     * activity's UI thread.
     */
    public static void updatePages(Context context, int position) {
        ((Activity) context).runOnUiThread(new UpdatePagesRunnable(context, position));
    }

    /**
     * Moves the ticket to the head of tickets by giving it a print date one below the current
     * head's, both in the database and on the ticket. For example, a head date of 1000 gives the
     * moved ticket 999. A clone is inserted rather than the passed object. Nothing happens when
     * tickets is null or empty or when no ticket has the same ID. After the move, the adapter is
     * told about the move and both positions, and selectedIndex follows the ticket to 0.
     */
    public static void handlePriority(Context context, Ticket ticket) {
        if(tickets != null && tickets.size() > 0) {
            int index = indexOfTicket(ticket);
            if(index >= 0) {
                DatabaseManager.updatePrintDate(ticket.getID(), tickets.get(0).getPrintDate() - 1L);
                ticket.setPrintDate(tickets.get(0).getPrintDate() - 1L);
                tickets.remove(index);
                tickets.add(0, (Ticket)ticket.clone());
                ticketAdapter.notifyItemMoved(index, 0);
                ticketAdapter.notifyItemChanged(0);
                ticketAdapter.notifyItemChanged(index);
                selectedIndex = 0;
            }

        }
    }

    /**
     * Matches on ID rather than object identity, so a clone of a ticket, such as the one
     * handlePriority stores, is still found. Returns the first match scanning from index 0.
     */
    public static int indexOfTicket(Ticket ticket) {
        for(int c = 0; c < tickets.size(); ++c) {
            if(tickets.get(c).getID() == ticket.getID()) {
                return c;
            }
        }

        return NO_POSITION;
    }

    public static void playBeep() {
        // Stream 3 is STREAM_MUSIC at volume 50 of 100. The tone is DTMF 0 played for 500 ms, then
        // the generator is released.
        ToneGenerator beep = new ToneGenerator(AudioManager.STREAM_MUSIC, 50);
        beep.startTone(ToneGenerator.TONE_DTMF_0, 500);
        // Posting on the main looper lets the delayed release run even when the caller's thread
        // has no looper. The 500 ms delay equals the tone length, so the generator is freed once
        // the tone ends.
        new Handler(Looper.getMainLooper()).postDelayed(beep::release, 500);
    }

    /**
     * When no ticket is given, a selected ticket (selectedIndex 0 or more) is reloaded by
     * selectedTicketId and shown in the expand dialog. Otherwise the first of currentTickets is
     * shown in the zoom dialog. If neither applies, nothing is shown. A flag of 1 builds
     * zoomDialog; any other value builds expandDialog.
     */
    public static void openTicket(Context context, Ticket selTicket, int isHistoryTicket) {
        if(selTicket == null) {
            if(selectedIndex >= 0) {
                List bTickets = DatabaseManager.getTicketsById(selectedTicketId);
                selTicket = (Ticket)bTickets.get(0);
                isHistoryTicket = 0;
            } else if(currentTickets.size() > 0) {
                selTicket = currentTickets.get(0);
                isHistoryTicket = 1;
            }
        }

        if(selTicket != null) {
            if(isHistoryTicket == 1) {
                zoomDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                zoomDialog.setContentView(R.layout.dialog_expand_ticket);
                zoomDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                zoomDialog.setCancelable(false);
                // styleZoomTicketViews, scheduleDismiss and setupZoomTicket look up views through
                // the static zoomDialog field, so the dialog must be assigned and its content view
                // set before these calls.
                styleZoomTicketViews(context, selTicket, isHistoryTicket);
                scheduleDismiss(context, isHistoryTicket);
                setupZoomTicket(context, selTicket, isHistoryTicket);
                ((HorizontalScrollView)zoomDialog.findViewById(R.id.scrollview_zoom_ticket)).setHorizontalScrollBarEnabled(false);
                ((LinearLayout)zoomDialog.findViewById(R.id.exit_zoom_ticket)).setOnClickListener(new CloseZoomDialogClickListener());
                // This runs after setupZoomTicket, so for completed or suspended tickets it
                // overrides the visibility set there. Done is removed, while priority and delay
                // are hidden but keep their layout space.
                if(selTicket.getStatus() == Ticket.STATUS_COMPLETED || selTicket.getStatus() == Ticket.STATUS_SUSPENDED) {
                    ((LinearLayout)zoomDialog.findViewById(R.id.done_zoom_ticket)).setVisibility(View.GONE);
                    ((LinearLayout)zoomDialog.findViewById(R.id.priority_zoom_ticket)).setVisibility(View.INVISIBLE);
                    ((LinearLayout)zoomDialog.findViewById(R.id.delay_zoom_ticket)).setVisibility(View.INVISIBLE);
                }

                zoomDialog.show();
            } else {
                expandDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                expandDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                expandDialog.setContentView(R.layout.dialog_expand_ticket);
                expandDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                expandDialog.setCancelable(false);
                // The same order as the zoom branch applies here: the expandDialog field and its
                // content view must exist before these helpers search it for views.
                styleZoomTicketViews(context, selTicket, isHistoryTicket);
                scheduleDismiss(context, isHistoryTicket);
                setupZoomTicket(context, selTicket, isHistoryTicket);
                ((HorizontalScrollView)expandDialog.findViewById(R.id.scrollview_zoom_ticket)).setHorizontalScrollBarEnabled(false);
                ((LinearLayout)expandDialog.findViewById(R.id.exit_zoom_ticket)).setOnClickListener(new CloseExpandDialogClickListener());
                if(selTicket.getStatus() == Ticket.STATUS_COMPLETED || selTicket.getStatus() == Ticket.STATUS_SUSPENDED) {
                    ((LinearLayout)expandDialog.findViewById(R.id.done_zoom_ticket)).setVisibility(View.GONE);
                    ((LinearLayout)expandDialog.findViewById(R.id.priority_zoom_ticket)).setVisibility(View.INVISIBLE);
                    ((LinearLayout)expandDialog.findViewById(R.id.delay_zoom_ticket)).setVisibility(View.INVISIBLE);
                }

                expandDialog.show();
            }
        }

    }

    /**
     * The base scheme is a blue background with white text for a main-recipe ticket, and white
     * with black text otherwise; complementColor swaps the two. viewKind selects what is applied:
     * 0 sets background colour and text colour, 1 only text colour, 2 only background colour, 3
     * the button drawable plus text colour, and 4 only the drawable. Any other value changes
     * nothing. Kinds 0, 1 and 3 cast the view to TextView.
     */
    public static void applyColor(Context context, Ticket selTicket, View view, boolean complementColor, int viewKind) {
        int ticketColor = context.getResources().getColor(R.color.customBlue);
        int textColor = context.getResources().getColor(android.R.color.white);
        Drawable ticketColorDrawable = context.getResources().getDrawable(R.drawable.action_button_blue);
        if(!selTicket.getIsMainRecipe()) {
            ticketColor = context.getResources().getColor(android.R.color.white);
            textColor = context.getResources().getColor(android.R.color.black);
            ticketColorDrawable = context.getResources().getDrawable(R.drawable.action_button_white);
        }

        // Swap to the opposite colour scheme
        if(complementColor) {
            // The current scheme is detected by comparing the resolved colour int with customBlue;
            // the branch taken picks the other scheme.
            if(ticketColor == context.getResources().getColor(R.color.customBlue)) {
                ticketColor = context.getResources().getColor(android.R.color.white);
                textColor = context.getResources().getColor(android.R.color.black);
                ticketColorDrawable = context.getResources().getDrawable(R.drawable.action_button_white);
            } else {
                ticketColor = context.getResources().getColor(R.color.customBlue);
                textColor = context.getResources().getColor(android.R.color.white);
                ticketColorDrawable = context.getResources().getDrawable(R.drawable.action_button_blue);
            }
        }

        if(viewKind == 0) {
            view.setBackgroundColor(ticketColor);
            ((TextView)view).setTextColor(textColor);
        } else if(viewKind == 1) {
            ((TextView)view).setTextColor(textColor);
        } else if(viewKind == 2) {
            view.setBackgroundColor(ticketColor);
        } else if(viewKind == 3) {
            view.setBackground(ticketColorDrawable);
            ((TextView)view).setTextColor(textColor);
        } else if(viewKind == 4) {
            view.setBackground(ticketColorDrawable);
        }

    }

    /**
     * Appends at most one empty page while the page count is below tickets/ticketsPerPage minus 1,
     * using integer division, and widens ticketRecycler to that quotient plus one screens. For
     * example, with 9 tickets and 4 per page the quotient is 2, a page is added only if fewer than
     * 1 exist, and the width becomes 3 × screenWidth. runThis is queued on ticketRecycler, so it
     * runs after the current UI work once the new layout has been requested.
     */
    public static void refreshPages(Context context, Runnable runThis) {
        if(pages.size() < tickets.size() / ticketsPerPage - 1) {
            Page emptyPage = new Page();
            emptyPage.setIDPage(pages.size());
            emptyPage.setIsShowed(false);
            pages.add(emptyPage);
        }

        ticketRecycler.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * (tickets.size() / ticketsPerPage + 1), zoomHeight));
        ticketAdapter.notifyItemChanged(0);
        mainAdapter.notifyItemChanged(0);
        ticketRecycler.post(runThis);
    }

    /**
     * Each setting is read in its own try block, so a missing value or one that is not an integer
     * resets only that field to its fallback. The boolean flags become true only when the stored
     * value parses to exactly 1.
     */
    public static void loadSettings() {
        try {
            manageSimple = Integer.parseInt(DatabaseManager.getSetting("MANAGE_SIMPLE_KOM")) == 1;
        } catch (Exception e) {
            manageSimple = false;
        }

        try {
            maxLevel = Integer.parseInt(DatabaseManager.getSetting("MAX_COUNT_TICKETS_EQUALS"));
        } catch (Exception e) {
            maxLevel = 3;
        }

        try {
            redThreshold = Integer.parseInt(DatabaseManager.getSetting("TIMEOUT_KITCHEN_SETTINGS"));
        } catch (Exception e) {
            redThreshold = 15;
        }

        try {
            historyTimeout = Integer.parseInt(DatabaseManager.getSetting("TIMEOUT_PAGE_HISTORY"));
        } catch (Exception e) {
            historyTimeout = 30000;
        }

        try {
            zoomDelay = Integer.parseInt(DatabaseManager.getSetting("TIMEOUT_PAGE_ZOOM"));
        } catch (Exception e) {
            zoomDelay = 30000;
        }

        try {
            oldPanelTimeout = Integer.parseInt(DatabaseManager.getSetting("TIMEOUT_PAGE_OLDPANEL"));
        } catch (Exception e) {
            oldPanelTimeout = 30000;
        }

        try {
            // Text settings are stored exactly as returned. Their fallback applies only if
            // getSetting itself throws.
            ipCallback = DatabaseManager.getSetting("IP_CALLBACK");
        } catch (Exception e) {
            ipCallback = "";
        }

        try {
            kmName = DatabaseManager.getSetting("KM_NAME");
        } catch (Exception e) {
            kmName = "";
        }

        try {
            doubleRow = Integer.parseInt(DatabaseManager.getSetting("DOUBLE_ROW")) == 1;
        } catch (Exception e) {
            doubleRow = false;
        }

        try {
            keyboardEnabled = Integer.parseInt(DatabaseManager.getSetting("KM_KEYBOARD")) == 1;
        } catch (Exception e) {
            keyboardEnabled = false;
        }

        // stepTimer is created here and completeMainTicket uses it, so loadSettings must run first.
        stepTimer = new StepTimer();
        shortcutList = DatabaseManager.getShortcuts();
        // Must follow the getShortcuts assignment, because refresh reads shortcutList.
        refresh();
    }

    /**
     * Restarts stepTimer on every call. Only while started is false does it also send new orders
     * and schedule ClearFlagTask. new Handler() binds to the calling thread's looper, so this must
     * be called from a thread that has one, such as the UI thread.
     */
    public static void completeMainTicket(Context context) {
        stepTimer.reset();
        stepTimer.start();
        if(!started) {
            started = true;
            (new Handler()).postDelayed(new ClearFlagTask(), 3000L);
            sendNewOrders(context);
        }

    }

    /**
     * Gives the container and the header text views the ticket's own scheme and the bar the
     * opposite scheme. A flag of 1 styles zoomDialog; any other value styles expandDialog.
     */
    public static void styleZoomTicketViews(Context context, Ticket selTicket, int isHistoryTicket) {
        if(isHistoryTicket == 1) {
            applyColor(context, selTicket, (LinearLayout)zoomDialog.findViewById(R.id.container_zoom_ticket), false, 2);
            applyColor(context, selTicket, zoomDialog.findViewById(R.id.bar_zoom_ticket), true, 2);
            applyColor(context, selTicket, (TextView)zoomDialog.findViewById(R.id.operator_zoom_ticket), false, 0);
            applyColor(context, selTicket, (TextView)zoomDialog.findViewById(R.id.time_zoom_ticket), false, 0);
            applyColor(context, selTicket, (TextView)zoomDialog.findViewById(R.id.table_zoom_ticket), false, 0);
            applyColor(context, selTicket, (TextView)zoomDialog.findViewById(R.id.room_zoom_ticket), false, 0);
        } else {
            applyColor(context, selTicket, (LinearLayout)expandDialog.findViewById(R.id.container_zoom_ticket), false, 2);
            applyColor(context, selTicket, expandDialog.findViewById(R.id.bar_zoom_ticket), true, 2);
            applyColor(context, selTicket, (TextView)expandDialog.findViewById(R.id.operator_zoom_ticket), false, 0);
            applyColor(context, selTicket, (TextView)expandDialog.findViewById(R.id.time_zoom_ticket), false, 0);
            applyColor(context, selTicket, (TextView)expandDialog.findViewById(R.id.table_zoom_ticket), false, 0);
            applyColor(context, selTicket, (TextView)expandDialog.findViewById(R.id.room_zoom_ticket), false, 0);
        }

    }

    /**
     * The message goes out on a new thread, and only when there is a ticket and ipCallback is
     * non-empty, so an empty callback setting turns sending off.
     */
    static void sendTicketMessage(Context context, Ticket ticket, List<Order> appendedOrders, int ticketKind) {
        if(ticket != null && !ipCallback.equals("")) {
            (new Thread(new SendTicketMessageTask(context, ticket, appendedOrders, ticketKind))).start();
        }

    }

    /**
     * Copies the shortcuts only when at least 11 are loaded. With fewer, the current key codes
     * stay unchanged, and any entries past the eleventh are ignored.
     */
    public static void refresh() {
        if(shortcutList != null && shortcutList.size() >= 11) {
            shortcutKey0 = shortcutList.get(0).getKey();
            shortcutKey1 = shortcutList.get(1).getKey();
            shortcutKey2 = shortcutList.get(2).getKey();
            shortcutKey3 = shortcutList.get(3).getKey();
            shortcutKey4 = shortcutList.get(4).getKey();
            shortcutKey5 = shortcutList.get(5).getKey();
            shortcutKey6 = shortcutList.get(6).getKey();
            shortcutKey7 = shortcutList.get(7).getKey();
            shortcutKey8 = shortcutList.get(8).getKey();
            shortcutKey9 = shortcutList.get(9).getKey();
            shortcutKey10 = shortcutList.get(10).getKey();
        }

    }

    /**
     * Sends a clone of the first current ticket with an empty list of appended orders as a
     * KITCHEN_CALL message. It does nothing when currentTickets is empty.
     */
    public static void sendFirstTicket(Context context) {
        if(currentTickets.size() > 0) {
            sendTicketMessage(context, (Ticket)currentTickets.get(0).clone(), new ArrayList(), Message.KITCHEN_CALL);
        }

    }

    /**
     * Queues the matching dismiss task on dismissHandler after zoomDelay milliseconds, which is
     * 30000 by default. The flag picks the dismiss task for zoomDialog or expandDialog in the same
     * way openTicket picks which dialog to build.
     */
    static void scheduleDismiss(Context context, int isHistoryTicket) {
        if(isHistoryTicket == 1) {
            dismissHandler.postDelayed(new DismissZoomDialogTask(context), (long)zoomDelay);
        } else {
            dismissHandler.postDelayed(new DismissExpandDialogTask(context), (long)zoomDelay);
        }

    }

    @SuppressLint("NewApi")
    public static void setupZoomTicket(Context context, Ticket selTicket, int isHistoryTicket) {
        if(isHistoryTicket == 1) {
            ViewAnimator returnToLastPage = new ViewAnimator();
            ((HorizontalScrollView)zoomDialog.findViewById(R.id.scrollview_zoom_ticket)).setHorizontalScrollBarEnabled(false);
            ((HorizontalScrollView)zoomDialog.findViewById(R.id.scrollview_zoom_ticket)).setOnTouchListener(new ConsumeTouchListener());
            zoomDialog.setOnKeyListener(new KeyHandlerListener(context));
            ((LinearLayout)zoomDialog.findViewById(R.id.priority_zoom_ticket)).setVisibility(View.GONE);
            ((LinearLayout)zoomDialog.findViewById(R.id.done_zoom_ticket)).setVisibility(View.VISIBLE);
            ((LinearLayout)zoomDialog.findViewById(R.id.done_zoom_ticket)).setOnClickListener(new ZoomDoneClickListener(context));
            ((LinearLayout)zoomDialog.findViewById(R.id.delay_zoom_ticket)).setVisibility(View.VISIBLE);
            ((LinearLayout)zoomDialog.findViewById(R.id.delay_zoom_ticket)).setOnClickListener(new ZoomDelayClickListener(context));
            ((TextView)zoomDialog.findViewById(R.id.operator_zoom_ticket)).setText(context.getResources().getString(R.string.oper_) + " " + selTicket.getOperator());
            ((TextView)zoomDialog.findViewById(R.id.table_zoom_ticket)).setText(selTicket.getTable());
            ((TextView)zoomDialog.findViewById(R.id.room_zoom_ticket)).setText(context.getResources().getString(R.string.room) + " " + selTicket.getRoom());
            ((TextView)zoomDialog.findViewById(R.id.time_zoom_ticket)).setText(DateFormat.format("HH:mm:ss", (new Date()).getTime()));
            Handler handler1 = new Handler();
            ZoomClockTickRunnable clockTick = new ZoomClockTickRunnable(context, handler1);
            ((HorizontalScrollView)zoomDialog.findViewById(R.id.scrollview_zoom_ticket)).setBackgroundColor(context.getResources().getColor(R.color.customBlue));
            handler1.postDelayed(clockTick, 1000L);
            RecyclerView columnsRecycler = (RecyclerView)zoomDialog.findViewById(R.id.my_recycler_view_expand);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            columnsRecycler.setLayoutManager(layoutManager);
            int name1 = screenWidth / 3;
            ArrayList<Ticket> items1 = new ArrayList<>();
            Ticket tick = (Ticket)selTicket.clone();
            tick.getOrdersList().clear();
            // Orders are collected into a cleared clone of the ticket. Each go or follow order
            // closes the current column and is not itself placed in any column. For example,
            // orders A, B, GO, C, D give the columns [A, B] and [C, D] and a columnCount of 2.
            int columnCount = 1;

            // Each go/follow command starts a new column
            for(int items = 0; items < selTicket.getOrdersList().size(); ++items) {
                if(!selTicket.getOrdersList().get(items).getIsGoCommand() && !selTicket.getOrdersList().get(items).getIsFollowCommand()) {
                    tick.getOrdersList().add(selTicket.getOrdersList().get(items));
                } else {
                    items1.add((Ticket)tick.clone());
                    tick.getOrdersList().clear();
                    ++columnCount;
                }
            }

            // With no command order the whole ticket becomes one column. Otherwise the orders
            // after the last command form the final column, which is empty when the ticket ends
            // with a command: A, GO gives [A] and [].
            if(columnCount == 1) {
                items1.add((Ticket)selTicket.clone());
            } else {
                items1.add((Ticket)tick.clone());
            }

            // The recycler is made exactly as wide as its columns. For example, a 1200 px screen
            // gives 400 px columns, and 2 columns give 800 px.
            columnsRecycler.setLayoutParams(new LinearLayout.LayoutParams(name1 * columnCount, zoomHeight));
            columnsRecycler.setAdapter(new MyRecyclerAdapterExpand(items1, context, name1, true));
            if(selTicket.getIsMainRecipe()) {
                columnsRecycler.setBackgroundColor(context.getResources().getColor(R.color.customBlue));
            } else {
                columnsRecycler.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            }

            // Scroll distance handed to the forward-page listener. With 400 px columns and 2
            // columns it is 400 × (6 − 2) = 1600.
            final int returnToPageScrollDistance1 = name1 * (6 - columnCount);
            ((LinearLayout)zoomDialog.findViewById(R.id.go_for_recipespage_zoom_ticket)).setOnClickListener(new ScrollPageZoomDialogClickListener(context, isHistoryTicket, returnToLastPage, returnToPageScrollDistance1));
            ((LinearLayout)zoomDialog.findViewById(R.id.go_back_recipespage_zoom_ticket)).setOnClickListener(new ScrollStartZoomDialogClickListener(context, isHistoryTicket, returnToLastPage));
        } else {
            ViewAnimator returnToLastPage1 = new ViewAnimator();
            ((HorizontalScrollView)expandDialog.findViewById(R.id.scrollview_zoom_ticket)).setHorizontalScrollBarEnabled(false);
            ((HorizontalScrollView)expandDialog.findViewById(R.id.scrollview_zoom_ticket)).setOnTouchListener(new ConsumeTouchListener());
            expandDialog.setOnKeyListener(new KeyHandlerListener(context));
            // Recorded so that the priority button and moveAndDismissTicket act on the ticket this
            // dialog shows.
            priorityTicket = selTicket;
            ((LinearLayout)expandDialog.findViewById(R.id.priority_zoom_ticket)).setOnClickListener(new PriorityClickListener(context));
            // A waiting ticket (not the main recipe) shows only the priority action.
            if(!selTicket.getIsMainRecipe()) {
                ((LinearLayout)expandDialog.findViewById(R.id.priority_zoom_ticket)).setVisibility(View.VISIBLE);
                ((LinearLayout)expandDialog.findViewById(R.id.done_zoom_ticket)).setVisibility(View.GONE);
                ((LinearLayout)expandDialog.findViewById(R.id.done_zoom_ticket)).setOnClickListener(new CloseExpandDialogClickListener());
                ((LinearLayout)expandDialog.findViewById(R.id.delay_zoom_ticket)).setVisibility(View.GONE);
                ((LinearLayout)expandDialog.findViewById(R.id.delay_zoom_ticket)).setOnClickListener(new CloseExpandDialogClickListener());
            }

            ((TextView)expandDialog.findViewById(R.id.operator_zoom_ticket)).setText(context.getResources().getString(R.string.oper_) + " " + selTicket.getOperator());
            ((TextView)expandDialog.findViewById(R.id.table_zoom_ticket)).setText(selTicket.getTable());
            ((TextView)expandDialog.findViewById(R.id.room_zoom_ticket)).setText(context.getResources().getString(R.string.room) + " " + selTicket.getRoom());
            ((TextView)expandDialog.findViewById(R.id.time_zoom_ticket)).setText(DateFormat.format("HH:mm:ss", (new Date()).getTime()));
            Handler handler3 = new Handler();
            handler3.postDelayed(new ExpandClockTickRunnable(context, handler3), 1000L);
            // Column building here is the same as in the zoom branch; only the adapter's last
            // argument differs, false instead of true.
            RecyclerView columnsRecycler = (RecyclerView)expandDialog.findViewById(R.id.my_recycler_view_expand);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            columnsRecycler.setLayoutManager(layoutManager);
            int name2 = screenWidth / 3;
            ArrayList<Ticket> items2 = new ArrayList<>();
            Ticket tick1 = (Ticket)selTicket.clone();
            tick1.getOrdersList().clear();
            int columnCount1 = 1;

            // Each go/follow command starts a new column
            for(int items3 = 0; items3 < selTicket.getOrdersList().size(); ++items3) {
                if(!selTicket.getOrdersList().get(items3).getIsGoCommand() && !selTicket.getOrdersList().get(items3).getIsFollowCommand()) {
                    tick1.getOrdersList().add(selTicket.getOrdersList().get(items3));
                } else {
                    items2.add((Ticket)tick1.clone());
                    tick1.getOrdersList().clear();
                    ++columnCount1;
                }
            }

            if(columnCount1 == 1) {
                items2.add((Ticket)selTicket.clone());
            } else {
                items2.add((Ticket)tick1.clone());
            }

            columnsRecycler.setLayoutParams(new LinearLayout.LayoutParams(name2 * columnCount1, zoomHeight));
            columnsRecycler.setAdapter(new MyRecyclerAdapterExpand(items2, context, name2, false));
            if(selTicket.getIsMainRecipe()) {
                columnsRecycler.setBackgroundColor(context.getResources().getColor(R.color.customBlue));
            } else {
                columnsRecycler.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            }

            // The same formula as the zoom branch: column width × (6 − columnCount).
            final int returnToPageScrollDistance = name2 * (6 - columnCount1);
            ((LinearLayout)expandDialog.findViewById(R.id.go_for_recipespage_zoom_ticket)).setOnClickListener(new ScrollPageExpandDialogClickListener(context, isHistoryTicket, returnToLastPage1, returnToPageScrollDistance));
            ((LinearLayout)expandDialog.findViewById(R.id.go_back_recipespage_zoom_ticket)).setOnClickListener(new ScrollStartExpandDialogClickListener(context, isHistoryTicket, returnToLastPage1));
        }

    }

    /**
     * Does nothing unless currentTickets is non-null and non-empty. The LoadingTask is built with
     * SendOrdersTask and UpdatePageCountTask and stored in the static loadingTask, which keeps the
     * latest one started.
     */
    public static void sendNewOrders(Context context) {
        if(currentTickets != null && currentTickets.size() > 0) {
            loadingTask = new LoadingTask(context, new SendOrdersTask(context), new UpdatePageCountTask(context));
            loadingTask.execute(new String[0]);
        }

    }

    /**
     * Does nothing when tickets is empty. It otherwise starts a LoadingTask built with
     * RotateTicketsTask and RefreshPagesTask and stores it in loadingTask.
     */
    public static void rotateTickets(Context context) {
        if(tickets.size() > 0) {
            loadingTask = new LoadingTask(context, new RotateTicketsTask(), new RefreshPagesTask(context));
            loadingTask.execute(new String[0]);
        }

    }

    /**
     * Plays the asset beep.mp3 on the alarm stream. If the alarm volume is 0, the player is
     * released and nothing plays. Any exception, such as a missing asset or a prepare failure,
     * ends the method silently.
     */
    public static void playBeepSound(Context context) {
        // The descriptor is closed on leaving the try; the player is released when its sound ends.
        try (AssetFileDescriptor descriptor = context.getAssets().openFd("beep.mp3")) {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            AudioManager manager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            if(manager.getStreamVolume(AudioManager.STREAM_ALARM) == 0) {
                player.release();
                return;
            }

            player.setAudioStreamType(AudioManager.STREAM_ALARM);
            // Once playback starts, the completion listener owns the release, so the player lives
            // past the method's return.
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (Exception ignored) {
            return;
        }

    }

    /**
     * Three cases, shown with 4 tickets per page. If the page count is below tickets/4, one empty
     * page is added (8 tickets and 1 page gives 2). Otherwise, if the ticket count is a non-zero
     * multiple of 4, the last page is dropped (4 tickets and 2 pages gives 1). With 0 tickets the
     * page list is cleared and the page strip gets zero width. In every case the ticket recycler
     * is then resized to pages.size() screens and the adapters are notified.
     */
    public static void updatePageCount(Context context) {
        if(pages.size() < tickets.size() / ticketsPerPage) {
            Page emptyPage = new Page();
            emptyPage.setIDPage(pages.size());
            emptyPage.setIsShowed(false);
            pages.add(emptyPage);
            // The page strip width is the measured width of the label for one more than the
            // adapter's item count, capped at the display width, multiplied by the item count.
            int name = measureText(context, "" + (pageAdapter.getItemCount() + 1), (int)context.getResources().getDimension(R.dimen.txt_toolbar_home_number), ((Activity)context).getWindowManager().getDefaultDisplay().getWidth(), (int)context.getResources().getDimension(R.dimen.margin_small));
            pageRecycler.setLayoutParams(new LinearLayout.LayoutParams(name * pageAdapter.getItemCount(), (int)context.getResources().getDimension(R.dimen.page_height)));
            pageAdapter.notifyDataSetChanged();
        } else if(tickets.size() % ticketsPerPage == 0) {
            if(tickets.size() > 0) {
                pages.remove(pages.size() - 1);
                int name1 = measureText(context, "" + (pageAdapter.getItemCount() + 1), (int)context.getResources().getDimension(R.dimen.txt_toolbar_home_number), ((Activity)context).getWindowManager().getDefaultDisplay().getWidth(), (int)context.getResources().getDimension(R.dimen.margin_small));
                pageRecycler.setLayoutParams(new LinearLayout.LayoutParams(name1 * pageAdapter.getItemCount(), (int)context.getResources().getDimension(R.dimen.page_height)));
                pageAdapter.notifyDataSetChanged();
            } else {
                pages.clear();
                pageRecycler.setLayoutParams(new LinearLayout.LayoutParams(pageAdapter.getItemCount() * 0, (int)context.getResources().getDimension(R.dimen.page_height)));
                pageAdapter.notifyDataSetChanged();
            }
        }

        ticketRecycler.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * pages.size(), zoomHeight));
        ticketAdapter.notifyItemRemoved(0);
        ticketAdapter.notifyItemRangeChanged(0, ticketsPerPage);
        mainAdapter.notifyDataSetChanged();
    }

    /**
     * Records named steps with their elapsed milliseconds. reset must run before addStep, because
     * both lists stay null until reset assigns them, and start sets the time origin.
     */
    public static class StepTimer {
        public ArrayList<Integer> stepTimes;
        public ArrayList<String> stepNames;
        public long startTime;
        public long endTime;

        public void reset() {
            this.stepTimes = new ArrayList<>();
            this.stepNames = new ArrayList<>();
        }

        public void addStep(String stepName) {
            this.endTime = System.currentTimeMillis();
            // Time is measured from startTime, not from the previous step, so the values are
            // cumulative. Starting at 1000 and adding steps at 1200 and 1500 stores 200 and 500.
            // Each difference is cast to int.
            this.stepTimes.add(Integer.valueOf((int)(this.endTime - this.startTime)));
            this.stepNames.add(stepName);
        }

        public void start() {
            this.startTime = System.currentTimeMillis();
        }
    }
}
