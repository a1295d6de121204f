/*
 * Parses each network request into a Message and picks one of four branches by its type: ticket
 * updates, settings changes, a connection test or a table erase. Ticket entries are matched by
 * table id against tickets stored through DatabaseManager. The results are then merged into the
 * static lists in KitchenDisplayState: tickets holds the queue and currentTickets the ticket on
 * screen. View updates are posted to the UI thread through the Activity held in context. The
 * _tempMovimentazione field carries a copy of a ticket from a movement entry to a later entry, so
 * that entry can reuse the moved ticket's status. Every branch ends by returning a byte array as
 * the reply.
 */
package com.custom.kitchenmonitor.network.server;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.custom.kitchenmonitor.DatabaseManager;
import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.database.Message;
import com.custom.kitchenmonitor.database.Order;
import com.custom.kitchenmonitor.database.OrderChange;
import com.custom.kitchenmonitor.database.Ticket;
import com.custom.kitchenmonitor.network.FrameHandler;
import com.custom.kitchenmonitor.ui.SettingsDialogs;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Of the FrameHandler methods, only handleRequest does any work. Frame validation accepts every
 * input, and the idle and data callbacks have empty bodies.
 */
public class KitchenRequestHandler implements FrameHandler {

    /**
     * Every UI update casts this to Activity to call runOnUiThread, so it must be an Activity
     * instance. It is also passed to the beep and page-update helpers.
     */
    public Context context = null;
    /**
     * Set by a movement entry whenever the source table has a stored ticket. It stays set across
     * entries and across calls until the new-ticket path reads it and resets it to null. The
     * existing-ticket path reads it without clearing it.
     */
    private Ticket _tempMovimentazione = null;

    /**
     * Used to refresh the title when the display name changes. It is also the null check that
     * gates the ConnectedTask post after settings change.
     */
    public SettingsDialogs settingsDialogs;

    public KitchenRequestHandler(Context c, SettingsDialogs s)
    {
        settingsDialogs = s;
        context = c;
    }

    /**
     * Accepts every frame, whatever its contents.
     */
    @Override
    public boolean isValid(byte[] data) {
        return true;
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onData(byte[] value) {


    }


    /**
     * Two orders count as the same when their original id and multiplier are equal and their
     * change lists match. In addition, the first order must not carry the threadBare flag, so any
     * order with that flag never matches when passed first.
     */
    private boolean isOrderTheSame(Order o1, Order o2)
    {
        return (o1.getIDOriginal () == o2.getIDOriginal () && o1.getMultiplier() == o2.getMultiplier() && !o1.threadBare && checkChange(o1.Changes, o2.Changes));
    }

    /**
     * Compares two change lists position by position. Both null gives true, and exactly one null
     * gives false. Lists of sizes 2 and 3 give false. Lists [A,B] and [B,A] also give false,
     * because order matters.
     */
    private boolean checkChange(List<OrderChange> a, List<OrderChange> b)
    {
        boolean ret = false;
        if (a != null && b != null)
        {
            // Lists of different length fail at once, before any element is compared.
            if (a.size() != b.size()) return ret;

            for (int c = 0; c < a.size (); c++) {
                OrderChange x = a.get(c), y = b.get(c);
                // Objects.equals lets two null descriptions compare as equal, where calling equals
                // on the first could throw.
                if (x.getIDOriginal () != y.getIDOriginal () || x.getIsNegative () != y.getIsNegative () || x.getIsCooking () != y.getIsCooking () || !Objects.equals (x.getDescription (), y.getDescription ()))  return ret;
            }
        }

        // Reached only when no difference was found. The result is true when both lists are null
        // or both are non-null, and false when only one is null.
        ret = (a == null && b == null) || (a != null && b != null);
        return ret;
    }

    @Override
    public byte[] handleRequest(String request, byte[] data, int length) {

        Log.d("ELIAS", "RequestReceivedGetResponse request=" + request);

        // Default reply. It is returned unchanged for unknown message types, an empty ticket list,
        // a null settings list and every ticket message.
        byte[] byteResponse = null;
        try {
            // UTF-8 is a charset every Java runtime must support, so this catch is not expected to
            // run.
            byteResponse = "This is my response".getBytes("UTF-8");
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
        }

        Message mMessage = new Message ();
        // Fills the empty Message from the JSON text of the request. Every branch below reads from
        // this parsed object.
        mMessage.deJSONMessage (request);
        if (mMessage.getTypeMessage () == Message.TICKETS_TYPE)
        {
            // A null or empty ticket list skips all processing and falls through to the final
            // return with the default reply.
            if (mMessage.getTicketsList () != null && mMessage.getTicketsList ().size () > 0)
            {
                for (int t = 0; t < mMessage.getTicketsList ().size (); t++) {
                    // With manageSimple false, each entry is handled as a go command, table close,
                    // movement, or update/new order. With it true, only the simplified path at the
                    // end of the loop runs.
                    if (!KitchenDisplayState.manageSimple) {
                        // CI SONO COMANDE PARZIALI DA GESTIRE ?
                        if (mMessage.getTicketsList().get(t).getOrdersList() != null && mMessage.getTicketsList().get(t).getOrdersList().size() == 1 && mMessage.getTicketsList().get(t).getOrdersList().get(0).getIsGoCommand())
                        {
                            // A single-order entry whose order is a go command is treated as a
                            // signal for a table that already has a stored ticket.
                            Ticket _tO = mMessage.getTicketsList().get(t);

                            // Only the first ticket returned for the table is used, here and in
                            // every other lookup below.
                            List<Ticket> _TTL = DatabaseManager.getTicketsByTable (mMessage.getTicketsList ().get (t).getIdTable());
                            // With no stored ticket, or one that is completed or suspended, the
                            // incoming entry is passed to TicketTask on the UI thread. The loop
                            // then moves on to the next entry.
                            if (_TTL == null || _TTL.size() <= 0 || _TTL.get(0).getStatus () == Ticket.STATUS_COMPLETED || _TTL.get(0).getStatus () == Ticket.STATUS_SUSPENDED)
                            {
                                ((Activity)context).runOnUiThread(new TicketTask(this, _tO));
                                continue;
                            }

                            if (_TTL != null && _TTL.size() > 0)
                            {
                                // The GO flag is written to the database by ticket id first. The
                                // in-memory ticket is then flagged, queued and the pages refreshed
                                // from index 0.
                                DatabaseManager.updateGoArrived (_TTL.get (0).getID (), 1);

                                // If the shared queue is null, only the database row changes.
                                if (KitchenDisplayState.tickets != null)
                                {
                                    _TTL.get(0).setGOArrived (1);

                                    KitchenDisplayState.playBeepSound(context);
                                    KitchenDisplayState.tickets.add (_TTL.get (0));
                                    KitchenDisplayState.updatePages(context, 0);
                                }
                            }
                        }
                        else if (mMessage.getTicketsList().get(t).getIsTableClosing())
                        {
                            // CHIUDO IL TAVOLO CHE AVEVO SULLA OFFICINA !
                            List<Ticket> _TTL = DatabaseManager.getTicketsByTable (mMessage.getTicketsList ().get (t).getIdTable());

                            Ticket _mTicket = null;
                            // A close entry for a table with no stored ticket does nothing.
                            if (_TTL != null && _TTL.size() > 0) _mTicket = _TTL.get(0);

                            if (_mTicket != null) {
                                // The stored ticket and its orders are deleted before the screen
                                // is updated, so both stay consistent even if the table is not
                                // shown.
                                DatabaseManager.deleteTicketWithOrders (_mTicket);

                                // VERIFICO SE SONO SULLO STESSO TAVOLO !
                                if (KitchenDisplayState.currentTickets != null && KitchenDisplayState.currentTickets.size () > 0 && KitchenDisplayState.currentTickets.get (0).getIdTable () == _mTicket.getIdTable ()) {
                                    // Clearing the on-screen ticket frees the slot for the next
                                    // queued ticket.
                                    KitchenDisplayState.currentTickets.clear ();

                                    KitchenDisplayState.playBeepSound(context);
                                    ((Activity) context).runOnUiThread (new RefreshAdapterTask(this));

                                    // The head of the queue is promoted: a clone of it becomes the
                                    // current ticket and the original is removed. A close
                                    // therefore beeps twice when a ticket is waiting.
                                    if (KitchenDisplayState.tickets.size () > 0) {
                                        KitchenDisplayState.playBeepSound(context);

                                        KitchenDisplayState.currentTickets.add ((Ticket) KitchenDisplayState.tickets.get (0).clone ());

                                        KitchenDisplayState.tickets.remove (0);
                                        ((Activity) context).runOnUiThread (new RemoveFirstItemTask(this));
                                    }
                                    // The closed table was on screen, so the queue search below is
                                    // skipped.
                                    continue;
                                }

                                // Otherwise the first queued ticket for the same table is removed.
                                // Its index f goes to RemoveItemTask, and the break limits this to
                                // one match.
                                for (int f = 0; f < KitchenDisplayState.tickets.size (); f++) {
                                    if (KitchenDisplayState.tickets.get (f).getIdTable () == _mTicket.getIdTable ()) {
                                        KitchenDisplayState.playBeepSound(context);
                                        KitchenDisplayState.tickets.remove (f);

                                        ((Activity) context).runOnUiThread (new RemoveItemTask(this, f));
                                        break;
                                    }
                                }
                            }
                        }
                        else if (mMessage.getTicketsList().get(t).getIsMovement())
                        {
                            // A movement entry moves orders from the table in IdTable to the one
                            // in IdTableDst. Both tables need a stored ticket.
                            Ticket _tDST = null, _tSRC = null;
                            List<Ticket> _TTList = DatabaseManager.getTicketsByTable (mMessage.getTicketsList ().get (t).getIdTable());
                            List<Ticket> _TTListDST = DatabaseManager.getTicketsByTable (mMessage.getTicketsList ().get (t).getIdTableDst());

                            if (_TTList != null && _TTList.size () > 0)
                            {
                                // The source copy is saved even when the destination has no
                                // ticket, so a later entry can reuse its status.
                                _tempMovimentazione = (Ticket) _TTList.get (0).clone ();
                            }

                            if (_TTList != null && _TTList.size () > 0 && _TTListDST != null && _TTListDST.size () > 0)
                            {
                                _tSRC = _TTList.get (0);
                                _tDST = _TTListDST.get (0);
                            }

                            // The transfer needs both stored tickets, a source order list and an
                            // order list in the message.
                            if (_tSRC != null && _tDST != null && _tSRC.getOrdersList () != null && mMessage.getTicketsList ().get (t).getOrdersList () != null)
                            {
                                // A destination with no order list gets an empty one, so the adds
                                // below have a list to write to.
                                if (_tDST.getOrdersList () == null) _tDST.setOrdersList (new ArrayList<Order> ());

                                // For each order in the message, the first matching source order
                                // is removed and a clone is added to the destination. The break
                                // allows one match per message order. For example, two message
                                // entries of the same dish against three in the source move two
                                // and leave one.
                                for (int cc =0; cc < mMessage.getTicketsList ().get (t).getOrdersList ().size (); cc++)
                                    for (int dd =0; dd < _tSRC.getOrdersList ().size (); dd ++)
                                    {
                                        Order o = _tSRC.getOrdersList ().get (dd);
                                        if (isOrderTheSame (o, mMessage.getTicketsList ().get (t).getOrdersList ().get (cc)))
                                        {
                                            _tDST.getOrdersList ().add ((Order) o.cloneObj ());
                                            _tSRC.getOrdersList ().remove (dd);
                                            break;
                                        }
                                    }

                                // Both tickets are deleted and then saved again, so their stored
                                // orders match the edited lists.
                                DatabaseManager.deleteTicketWithOrders (_tSRC);
                                DatabaseManager.deleteTicketWithOrders (_tDST);

                                DatabaseManager.saveTicket (_tSRC);
                                DatabaseManager.saveTicket (_tDST);
                            }
                        }
                        else
                        {
                            // TROVO IL TAVOLO !
                            List<Ticket> _TTList = DatabaseManager.getTicketsByTable (mMessage.getTicketsList ().get (t).getIdTable());
                            Ticket _mTicket = null;
                            if (_TTList != null && _TTList.size() > 0) _mTicket = _TTList.get(0);

                            // With no stored ticket and several orders led by a go command, the
                            // table is queried again. Any ticket found is marked GO arrived and
                            // queued, as in the single go-command branch.
                            if (_mTicket == null && mMessage.getTicketsList().get(t).getOrdersList () != null && mMessage.getTicketsList().get(t).getOrdersList ().size () > 1 && mMessage.getTicketsList().get(t).getOrdersList ().get (0) != null && mMessage.getTicketsList().get(t).getOrdersList ().get (0).getIsGoCommand ()) {
                                // CERCO LA COMANDA PRECEDENTE
                                _TTList = DatabaseManager.getTicketsByTable (mMessage.getTicketsList ().get (t).getIdTable());

                                if (_TTList != null && _TTList.size() > 0) {

                                    DatabaseManager.updateGoArrived (_TTList.get (0).getID (), 1);
                                    _TTList.get(0).setGOArrived (1);

                                    if (KitchenDisplayState.tickets != null) {
                                        KitchenDisplayState.playBeepSound(context);
                                        KitchenDisplayState.tickets.add (_TTList.get (0));
                                        KitchenDisplayState.updatePages(context, 0);
                                    }
                                }
                            }

                            Ticket _mNewTicket = null;

                            // Existing table: the incoming entry replaces the stored ticket but
                            // keeps its print dates and status.
                            if (_mTicket != null) {
                                _mNewTicket = mMessage.getTicketsList ().get (t);
                                _mNewTicket.setPrintDate (_mTicket.getPrintDate ());
                                _mNewTicket.setPrintDateShow (_mTicket.getPrintDateShow ());
                                _mNewTicket.setStatus (_mTicket.getStatus ());

                                // Processed state is carried over. For each processed stored
                                // order, the first matching unprocessed incoming order is marked
                                // processed and flagged. For example, two processed stored dishes
                                // against three identical incoming ones mark the first two
                                // incoming and leave the third unprocessed.
                                for (int cc = 0; cc < _mTicket.getOrdersList ().size (); cc++) {
                                    if (_mTicket.getOrdersList ().get (cc).getStatus () == Order.STATUS_PROCESSED) {
                                        for (int dd = 0; dd < _mNewTicket.getOrdersList ().size (); dd++) {
                                            Order o = _mTicket.getOrdersList ().get (cc);
                                            if (isOrderTheSame (o, _mNewTicket.getOrdersList ().get (dd)) && _mNewTicket.getOrdersList ().get (dd).getStatus () == Order.STATUS_NOPROCESSED) {
                                                _mNewTicket.getOrdersList ().get (dd).setStatus (Order.STATUS_PROCESSED);
                                                _mNewTicket.getOrdersList ().get (dd).threadBare = true;
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Totals the multipliers of the old and new order lists. For
                                // example, 2+1 = 3 against 2+1+1 = 4 runs the status pass below. A
                                // smaller new total, as when items are removed, skips it.
                                int _printed = 0, _printed1 = 0;
                                for (int c = 0; c < _mTicket.getOrdersList ().size (); c++)
                                    _printed += _mTicket.getOrdersList ().get (c).getMultiplier ();

                                for (int c = 0; c < _mNewTicket.getOrdersList ().size (); c++)
                                    _printed1 += _mNewTicket.getOrdersList ().get (c).getMultiplier ();

                                // Walks the incoming orders until the first one that decides the
                                // status. The break statements below stop the walk at that order.
                                if (_printed <= _printed1) {
                                    // Counts follow commands that were skipped because their go
                                    // counter did not equal this count.
                                    int _numGO = 0;
                                    for (int c = 0; c < _mNewTicket.getOrdersList ().size (); c++) {
                                        // An unprocessed non-normal order is only worth showing if
                                        // an unprocessed normal order follows it before the next
                                        // follow command. If none does, the walk stops and the
                                        // status stays unchanged.
                                        if (_mNewTicket.getOrdersList ().get (c).getStatus () == Order.STATUS_NOPROCESSED && !_mNewTicket.getOrdersList ().get (c).getIsFollowCommand () && _mNewTicket.getOrdersList ().get (c).getLayoutType () != Order.LAYOUT_TYPE_NORMAL)
                                        {
                                            // ORDINE DA FINIRE
                                            boolean _canBePrinted = false;
                                            for (int cd = c; cd < _mNewTicket.getOrdersList ().size (); cd++)
                                            {
                                                if (_mNewTicket.getOrdersList ().get (cd).getStatus () == Order.STATUS_NOPROCESSED && !_mNewTicket.getOrdersList ().get (cd).getIsFollowCommand () && _mNewTicket.getOrdersList ().get (cd).getLayoutType () == Order.LAYOUT_TYPE_NORMAL)
                                                {
                                                    _canBePrinted = true;
                                                }
                                                if (_mNewTicket.getOrdersList().get(cd).getIsFollowCommand())
                                                    break;
                                            }
                                            if (!_canBePrinted)
                                                break;
                                        }

                                        // The first unprocessed, normal, non-follow order decides
                                        // the outcome. The ticket becomes PROGRESS unless the
                                        // suspended check below rejects it.
                                        if (_mNewTicket.getOrdersList ().get (c).getStatus () == Order.STATUS_NOPROCESSED && !_mNewTicket.getOrdersList ().get (c).getIsFollowCommand () && _mNewTicket.getOrdersList ().get (c).getLayoutType () == Order.LAYOUT_TYPE_NORMAL) {
                                            boolean _showTicket = true;
                                            // For a suspended ticket, the check scans back to the
                                            // previous follow command, then forward. The ticket is
                                            // shown only if a processed order comes before the
                                            // next follow command. For example, [F, A processed, B
                                            // unprocessed] with B at index 2 gives a start of 0,
                                            // and A at index 1 makes it shown.
                                            if (_mNewTicket.getStatus () == Ticket.STATUS_SUSPENDED) {
                                                // ESPANDO FINO AD ORDINE FOLLOW
                                                int _start = c;
                                                // The bound is tested before the list read. With no
                                                // follow command above, the scan ends at -1 and the
                                                // forward scan starts at index 0.
                                                while (_start >= 0 && !_mNewTicket.getOrdersList ().get (_start).getIsFollowCommand ())
                                                    _start--;

                                                // ESPANDO FINO A PROSSIMO ORDINE PRINT
                                                _showTicket = false;
                                                for (int cc = _start + 1; cc < _mNewTicket.getOrdersList ().size (); cc++) {
                                                    if (_mNewTicket.getOrdersList ().get (cc).getIsFollowCommand ()) {
                                                        _showTicket = false;
                                                        break;
                                                    } else if (_mNewTicket.getOrdersList ().get (cc).getStatus () == Order.STATUS_PROCESSED) {
                                                        _showTicket = true;
                                                        break;
                                                    }
                                                }
                                            }

                                            if (_showTicket)
                                                _mNewTicket.setStatus (Ticket.STATUS_PROGRESS);
                                            break;
                                        } else if (_mNewTicket.getOrdersList ().get (c).getIsFollowCommand () && _mNewTicket.getOrdersList ().get (c).getStatus () == Order.STATUS_NOPROCESSED) {
                                            // Follow commands are matched to go counters in order.
                                            // A counter of 0 is evaluated while _numGO is 0. A
                                            // counter of 1 is skipped and raises _numGO to 1, so
                                            // the next follow with counter 1 is evaluated.
                                            if (_mNewTicket.getOrdersList ().get (c).getGoCounter () != _numGO) {
                                                _numGO++;
                                                continue;
                                            }

                                            boolean _isPrintable = false;
                                            // The follow command stays unprocessed only if an
                                            // unprocessed normal order comes before it. Otherwise
                                            // it is marked processed.
                                            for (int cd = c - 1; cd >= 0; cd--)
                                                if (_mNewTicket.getOrdersList ().get (cd).getStatus () == Order.STATUS_NOPROCESSED && _mNewTicket.getOrdersList ().get (cd).getLayoutType () == Order.LAYOUT_TYPE_NORMAL) {
                                                    _isPrintable = true;
                                                    break;
                                                }

                                            if (_isPrintable)
                                                _mNewTicket.getOrdersList ().get (c).setStatus (Order.STATUS_NOPROCESSED);
                                            else
                                                _mNewTicket.getOrdersList ().get (c).setStatus (Order.STATUS_PROCESSED);

                                            break;
                                        }
                                    }
                                }

                                DatabaseManager.deleteTicketWithOrders (_mTicket);        // SALVO QUELLO DA STAMPARE

                                // When the message opens with a movement entry and a copy was
                                // kept, the new ticket takes the moved ticket's status.
                                if (mMessage.getTicketsList ().size () > 1 && mMessage.getTicketsList ().get (0).getIsMovement () && _tempMovimentazione != null)
                                {
                                    _mNewTicket.setStatus (_tempMovimentazione.getStatus ());
                                }

                                // SE COMANDA INTERA O CHIUSO SI MOSTRA ORA
                                if (_mTicket.getStatus () == Ticket.STATUS_SUSPENDED || _mTicket.getStatus () == Ticket.STATUS_COMPLETED || _mNewTicket.getStatus () == Ticket.STATUS_PROGRESS) {
                                    _mNewTicket.setPrintDate (System.currentTimeMillis ());
                                    _mNewTicket.setPrintDateShow (System.currentTimeMillis ());
                                }

                                // An empty order list marks the ticket completed without saving
                                // it. Otherwise the saved object returned by saveTicket replaces
                                // the local one. A null order list goes to the save path.
                                if (_mNewTicket.getOrdersList () != null && _mNewTicket.getOrdersList ().size () == 0)
                                    _mNewTicket.setStatus (Ticket.STATUS_COMPLETED);
                                else
                                    _mNewTicket = DatabaseManager.saveTicket (_mNewTicket); // SALVO QUELLO COMPLETO DI STAMPA !

                                // VERIFICO SE SONO SULLO STESSO TAVOLO !
                                if (KitchenDisplayState.currentTickets.size () > 0 && _mNewTicket.getIdTable () == KitchenDisplayState.currentTickets.get (0).getIdTable ()) {
                                    KitchenDisplayState.currentTickets.clear ();
                                    KitchenDisplayState.currentTickets.add (_mNewTicket);

                                    ((Activity) context).runOnUiThread (new RefreshAdapterTask(this));
                                    continue;
                                }

                                if (KitchenDisplayState.currentTickets != null && KitchenDisplayState.currentTickets.size () > 0 && KitchenDisplayState.currentTickets.get (0).getIdTable () == _mNewTicket.getIdTable () && _mNewTicket.getStatus () == Ticket.STATUS_PROGRESS) {
                                    // SE E' PRONTA SE NON COMPLETA RIMANE ATTIVA !
                                    KitchenDisplayState.playBeepSound(context);

                                    KitchenDisplayState.currentTickets.set (0, _mNewTicket);
                                    KitchenDisplayState.updatePages(context, -1);
                                    continue;
                                }

                                // ALTRIMENTI SE NON C'ERA ERA SUGLI ALTRI TAVOLI !
                                int _f = 0;
                                boolean _found = false;
                                if (KitchenDisplayState.tickets != null && (_mNewTicket.getStatus () == Ticket.STATUS_PROGRESS || _mNewTicket.getStatus () == Ticket.STATUS_NEW)) {
                                    for (_f = 0; _f < KitchenDisplayState.tickets.size (); _f++) {
                                        if (KitchenDisplayState.tickets.get (_f).getIdTable () == _mNewTicket.getIdTable ()) {
                                            KitchenDisplayState.tickets.set (_f, _mNewTicket);
                                            _found = true;
                                            break;
                                        }
                                    }

                                    // NON TROVATO AGGIUNGO !
                                    if (!_found)
                                        KitchenDisplayState.tickets.add (_mNewTicket);

                                    KitchenDisplayState.playBeepSound(context);
                                    KitchenDisplayState.updatePages(context, _f);
                                }
                            }
                            else
                            {
                                // New table: the entry counts as printable if the first deciding
                                // order is normal, not a follow command and not flagged by
                                // getUsaComeCoperto. Reaching a follow command first makes it not
                                // printable.
                                boolean _ok = false;
                                if (mMessage.getTicketsList().get(t) != null && mMessage.getTicketsList().get(t).getOrdersList () != null && mMessage.getTicketsList().get(t).getOrdersList ().size () > 0)
                                    for (int cc = 0; cc < mMessage.getTicketsList().get(t).getOrdersList ().size (); cc++)
                                        if (mMessage.getTicketsList().get(t).getOrdersList().get(cc).getLayoutType () == Order.LAYOUT_TYPE_NORMAL && !mMessage.getTicketsList().get(t).getOrdersList ().get (cc).getIsFollowCommand () && !mMessage.getTicketsList().get(t).getOrdersList ().get (cc).getUsaComeCoperto ())
                                        {
                                            _ok = true;
                                            break;
                                        }
                                        else if (mMessage.getTicketsList().get(t).getOrdersList ().get (cc).getIsFollowCommand ())
                                        {
                                            _ok = false;
                                            break;
                                        }

                                // Orders up to and including the first follow command are marked
                                // processed, and the ticket is suspended. For example, [cover,
                                // follow, pasta] marks cover and follow but leaves pasta
                                // unprocessed.
                                if (!_ok) {
                                    for (int b = 0; b < mMessage.getTicketsList ().get (t).getOrdersList ().size (); b++) {
                                        mMessage.getTicketsList ().get (t).getOrdersList ().get (b).setStatus (Order.STATUS_PROCESSED);
                                        if (mMessage.getTicketsList ().get (t).getOrdersList ().get (b).getIsFollowCommand ()) break;
                                    }

                                    mMessage.getTicketsList ().get (t).setStatus (Ticket.STATUS_SUSPENDED);
                                }

                                mMessage.getTicketsList ().get (t).setPrintDate (System.currentTimeMillis ());
                                mMessage.getTicketsList ().get (t).setPrintDateShow (System.currentTimeMillis ());

                                // For a suspended moved ticket: a follow command keeps it
                                // suspended, any unprocessed order makes it PROGRESS, and
                                // otherwise it is completed. Any other moved status is copied as
                                // is. The copy is then cleared.
                                if (mMessage.getTicketsList ().size () > 1 && mMessage.getTicketsList ().get (0).getIsMovement () && _tempMovimentazione != null)
                                {
                                    if (_tempMovimentazione.getStatus () == Ticket.STATUS_SUSPENDED)
                                    {
                                        boolean _possoTogliere = false, _addN = false;
                                        for (int g = 0; g < mMessage.getTicketsList ().get (t).getOrdersList ().size (); g++)
                                        {
                                            if (mMessage.getTicketsList ().get (t).getOrdersList ().get (g).getIsFollowCommand ()) _addN = true;
                                            if (mMessage.getTicketsList ().get (t).getOrdersList ().get (g).getStatus () == Order.STATUS_NOPROCESSED) _possoTogliere = true;
                                        }

                                        if (_addN)
                                            mMessage.getTicketsList ().get (t).setStatus (_tempMovimentazione.getStatus ());
                                        else if (_possoTogliere)
                                            mMessage.getTicketsList ().get (t).setStatus (Ticket.STATUS_PROGRESS);
                                        else
                                            mMessage.getTicketsList ().get (t).setStatus (Ticket.STATUS_COMPLETED);
                                    }
                                    else
                                    {
                                        mMessage.getTicketsList ().get (t).setStatus (_tempMovimentazione.getStatus ());
                                    }

                                    _tempMovimentazione = null;
                                }

                                // Completed or suspended tickets are stored only if they have
                                // orders, and are not queued.
                                if (mMessage.getTicketsList ().get (t).getStatus () == Ticket.STATUS_COMPLETED || mMessage.getTicketsList ().get (t).getStatus () == Ticket.STATUS_SUSPENDED)
                                {
                                    // ORDINI CON STATO FINITA O LIBERA
                                    if (mMessage.getTicketsList ().get (t).getOrdersList ().size () > 0)
                                        DatabaseManager.saveTicket (mMessage.getTicketsList ().get (t));
                                }
                                else
                                {
                                    // The entry is replaced by the object saveTicket returns, so
                                    // the queue holds the saved version.
                                    mMessage.getTicketsList ().set (t, DatabaseManager.saveTicket (mMessage.getTicketsList ().get (t)));

                                    if (KitchenDisplayState.tickets != null)
                                    {
                                        KitchenDisplayState.playBeepSound(context);

                                        KitchenDisplayState.tickets.add (mMessage.getTicketsList ().get (t));
                                        KitchenDisplayState.updatePages(context, 0);
                                    }
                                }
                            }
                        }
                    }

                    else {
                        // Simple mode: the entry counts as printable if the first deciding order
                        // is normal and either not a follow or a go command. A plain follow
                        // command seen first makes it not printable.
                        boolean _ok = false;
                        if (mMessage.getTicketsList().get(t) != null && mMessage.getTicketsList().get(t).getOrdersList () != null && mMessage.getTicketsList().get(t).getOrdersList ().size () > 0)
                            for (int cc = 0; cc < mMessage.getTicketsList().get(t).getOrdersList ().size (); cc++)
                                if (mMessage.getTicketsList().get(t).getOrdersList().get(cc).getLayoutType () == Order.LAYOUT_TYPE_NORMAL && (!mMessage.getTicketsList().get(t).getOrdersList ().get (cc).getIsFollowCommand () || mMessage.getTicketsList().get(t).getOrdersList ().get (cc).getIsGoCommand ()))
                                {
                                    _ok = true;
                                    break;
                                }
                                else if (mMessage.getTicketsList().get(t).getOrdersList ().get (cc).getIsFollowCommand () && !mMessage.getTicketsList().get(t).getOrdersList ().get (cc).getIsGoCommand ())
                                {
                                    _ok = false;
                                    break;
                                }

                        if (_ok) {
                            // COSTRUISCO UN TICKET CON LE COMANDE FINO AL PRIMO SEGUE
                            Ticket t1 = (Ticket) mMessage.getTicketsList ().get (t).clone ();
                            t1.setOrdersList (new ArrayList<Order> ());

                            for (int cc = 0; cc < mMessage.getTicketsList ().get (t).getOrdersList ().size (); cc++) {
                                // Copying stops at the first follow command that is not a go
                                // command.
                                if (mMessage.getTicketsList ().get (t).getOrdersList ().get (cc).getIsFollowCommand () && !mMessage.getTicketsList ().get (t).getOrdersList ().get (cc).getIsGoCommand ())
                                    break;

                                if (mMessage.getTicketsList ().get (t).getOrdersList ().get (cc).getIsGoCommand ()) {
                                    // Each go command becomes goCounter - 1 processed follow
                                    // placeholders. For example, a counter of 3 gives two, and a
                                    // counter of 0 or 1 gives none.
                                    for (int dd = 0; dd < mMessage.getTicketsList ().get (t).getOrdersList ().get (cc).getGoCounter () - 1; dd++) {
                                        Order o = new Order();
                                        o.setIsFollowCommand (true);
                                        o.setStatus (Order.STATUS_PROCESSED);

                                        t1.getOrdersList ().add (o);
                                    }
                                }
                                else {
                                    t1.getOrdersList ().add ((Order) mMessage.getTicketsList ().get (t).getOrdersList ().get (cc).cloneObj ());
                                }
                            }

                            t1.setPrintDate (System.currentTimeMillis ());
                            t1.setPrintDateShow (System.currentTimeMillis ());

                            // The saved result, not t1, is what gets queued.
                            Ticket t2 = DatabaseManager.saveTicket (t1);

                            if (KitchenDisplayState.tickets != null) {
                                KitchenDisplayState.playBeepSound(context);

                                KitchenDisplayState.tickets.add (t2);
                                KitchenDisplayState.updatePages(context, 0);
                            }
                        }
                    }
                }

                return byteResponse;
            }
        }
        else if (mMessage.getTypeMessage () == Message.SETTINGS_TYPE)
        {
            // A null settings list leaves the default reply in place.
            if (mMessage.getSettingsList () != null) {
                // Only the simple-mode, max-count and timeout changes set this flag, so only they
                // trigger the ConnectedTask post at the end.
                boolean dirty = false;

                // Each setting is saved with saveSetting and applied to KitchenDisplayState only
                // when it differs from the value in memory. Booleans are stored as "1" or "0", and
                // numbers as decimal text.
                if (mMessage.getSettingsList ().getManageSimpleComandaOnly () != KitchenDisplayState.manageSimple) {
                    DatabaseManager.saveSetting ("MANAGE_SIMPLE_KOM", mMessage.getSettingsList ().getManageSimpleComandaOnly () ? "1" : "0");
                    KitchenDisplayState.manageSimple = mMessage.getSettingsList ().getManageSimpleComandaOnly ();
                    dirty = true;
                }

                if (mMessage.getSettingsList ().getMAX_COUNT_TICKET_EQUALS () != KitchenDisplayState.maxLevel) {
                    DatabaseManager.saveSetting ("MAX_COUNT_TICKETS_EQUALS", "" + mMessage.getSettingsList ().getMAX_COUNT_TICKET_EQUALS ());
                    KitchenDisplayState.maxLevel = mMessage.getSettingsList ().getMAX_COUNT_TICKET_EQUALS ();
                    dirty = true;
                }

                if (mMessage.getSettingsList ().getTIME_T_SETTINGS () != KitchenDisplayState.redThreshold) {
                    DatabaseManager.saveSetting ("TIMEOUT_KITCHEN_SETTINGS", "" + mMessage.getSettingsList ().getTIME_T_SETTINGS ());
                    KitchenDisplayState.redThreshold = mMessage.getSettingsList ().getTIME_T_SETTINGS ();
                    dirty = true;
                }

                if (mMessage.getSettingsList ().getTIMEOUT_PAGE_HISTORY () != KitchenDisplayState.historyTimeout) {
                    DatabaseManager.saveSetting ("TIMEOUT_PAGE_HISTORY", "" + mMessage.getSettingsList ().getTIMEOUT_PAGE_HISTORY ());
                    KitchenDisplayState.historyTimeout = mMessage.getSettingsList ().getTIMEOUT_PAGE_HISTORY ();
                }

                if (mMessage.getSettingsList ().getTIMEOUT_PAGE_OLDPANEL () != KitchenDisplayState.oldPanelTimeout) {
                    DatabaseManager.saveSetting ("TIMEOUT_PAGE_OLDPANEL", "" + mMessage.getSettingsList ().getTIMEOUT_PAGE_OLDPANEL ());
                    KitchenDisplayState.oldPanelTimeout = mMessage.getSettingsList ().getTIMEOUT_PAGE_OLDPANEL ();
                }

                if (mMessage.getSettingsList ().getTIMEOUT_PAGE_ZOOM () != KitchenDisplayState.zoomDelay) {
                    DatabaseManager.saveSetting ("TIMEOUT_PAGE_ZOOM", "" + mMessage.getSettingsList ().getTIMEOUT_PAGE_ZOOM ());
                    KitchenDisplayState.zoomDelay = mMessage.getSettingsList ().getTIMEOUT_PAGE_ZOOM ();
                }

                if (mMessage.getSettingsList ().getIPCallBack () != KitchenDisplayState.ipCallback) {
                    DatabaseManager.saveSetting ("IP_CALLBACK", "" + mMessage.getSettingsList ().getIPCallBack ());
                    KitchenDisplayState.ipCallback = mMessage.getSettingsList ().getIPCallBack ();
                }

                // getKmName is called without a null check before equals. A change refreshes the
                // title through settingsDialogs.
                if (!mMessage.getKmName ().equals (KitchenDisplayState.kmName)) {
                    DatabaseManager.saveSetting ("KM_NAME", "" + mMessage.getKmName ());
                    KitchenDisplayState.kmName = mMessage.getKmName ();

                    settingsDialogs.updateTitleOnUiThread (context);
                }

                if (mMessage.getSettingsList ().getKeyBoardKM () != KitchenDisplayState.keyboardEnabled) {
                    DatabaseManager.saveSetting ("KM_KEYBOARD", mMessage.getSettingsList ().getKeyBoardKM ()? "1" : "0");
                    KitchenDisplayState.keyboardEnabled = mMessage.getSettingsList ().getKeyBoardKM ();
                    // Turning the keyboard on or off clears the selection to id 0 and index -1.
                    // Items are refreshed only if the adapter holds any.
                    KitchenDisplayState.selectedTicketId = 0;
                    KitchenDisplayState.selectedIndex = -1;

                    if (KitchenDisplayState.ticketAdapter != null && KitchenDisplayState.ticketAdapter.getItemCount () > 0)
                        ((Activity)context).runOnUiThread(new UpdateItemTask(this));
                }

                if (mMessage.getSettingsList ().getMultiRow () != KitchenDisplayState.doubleRow) {
                    DatabaseManager.saveSetting ("DOUBLE_ROW", mMessage.getSettingsList ().getMultiRow ()? "1" : "0");
                    KitchenDisplayState.doubleRow = mMessage.getSettingsList ().getMultiRow ();
                    ((Activity)context).runOnUiThread(new MultiRowToastTask(this));
                }

                // Posted only when a flagged setting changed and a settings dialog object exists.
                if (dirty && settingsDialogs != null)
                    ((Activity)context).runOnUiThread(new ConnectedTask(this));

                // The reply is the parsed message itself, with nulls included, encoded by
                // String.getBytes with the platform default charset.
                byteResponse = new GsonBuilder ().serializeNulls ().create ().toJson (mMessage).getBytes ();
            }
        }

        else if (mMessage.getTypeMessage () == Message.TEST_CONNECTION)
        {
            // The test reply is a bare message of the same type, with ID 0 and both lists null.
            Message mCMON = new Message ();
            mCMON.setTypeMessage (Message.TEST_CONNECTION);
            mCMON.setID (0);
            mCMON.setSettingsList (null);
            mCMON.setTicketsList (null);

            byteResponse = new GsonBuilder ().serializeNulls ().create ().toJson (mCMON).getBytes ();
        }

        else if (mMessage.getTypeMessage () == Message.ERASE_TABLE)
        {
            // An ID of -1 goes to TableDeletedTask. Any other ID passes the whole message to
            // DeleteTableTask.
            if (mMessage.getID () == -1) {
                ((Activity) context).runOnUiThread(new TableDeletedTask(this));
            }
            else
            {
                ((Activity)context).runOnUiThread (new DeleteTableTask(this, mMessage));
            }

            // The acknowledgement has the same shape as the test reply, but with the ERASE_TABLE
            // type.
            Message mCMON = new Message ();
            mCMON.setTypeMessage (Message.ERASE_TABLE);
            mCMON.setID (0);
            mCMON.setSettingsList (null);
            mCMON.setTicketsList (null);

            byteResponse = new GsonBuilder ().serializeNulls ().create ().toJson (mCMON).getBytes ();
        }
        // Unknown message types reach here with the default text reply.
        return byteResponse;
    }
}
