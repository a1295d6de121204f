/*
 * Keeps one SQLite file, copied from the app's assets on first use, and maps its tables to Ticket,
 * Order, OrderChange and Shortcuts objects, plus key/value settings. All instances share one
 * static connection: openDataBase opens it on the first call and counts later calls, close lowers
 * the count and shuts it at zero, and every query or update method assumes it is open. The
 * expected order is createDataBase, then openDataBase, then checkUpdate and the data methods, then
 * a matching close. Reads rebuild each ticket as a tree, with order lines and each line's changes,
 * menu items and bis-tris items, using one query per level. insertNewTicket writes the same tree
 * inside one transaction.
 */
package com.custom.kitchenmonitor.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.custom.kitchenmonitor.utils.TraceLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Classe che utilizziamo per mantenere l'accesso al databse nel messazzo casi, utilizzare sempre i
 * metodi open e close.
 * 
 **/

@SuppressLint({ "SimpleDateFormat", "SdCardPath" })
public class DatabaseHelper extends SQLiteOpenHelper
{

    //The Android's default system path of your androidApplication database.
    private static String DB_PATH = "";
    // Serves as the asset name that copyDataBase reads, the file name under DB_PATH, and the
    // backup file name on external storage.
    private static final String DATABASE_NAME = "KitchenMonitor.db";
    // Handed to SQLiteOpenHelper. checkUpdate reads and advances the version stored in the opened
    // file, so the stored value can move past this constant.
    private static final int DATABASE_VERSION = 1;
    // Static, so every DatabaseHelper instance uses the same handle. None of the data methods
    // check it for null, so openDataBase must have run before any of them.
    private static SQLiteDatabase sqliteDataBase;
    // Counts openDataBase calls that close has not yet matched. Only read or written while holding
    // counterMutex.
    private static int openCounter = 0;
    // Lock that guards openCounter and the open/close transitions of sqliteDataBase, in
    // openDataBase, close and resetDataBase.
    private static Object counterMutex = new Object();
    final static String TABLE_TICKET = "Ticket";
    final static String TABLE_ORDER = "OrderItem";
    final static String TABLE_ORDER_CHANGE = "OrderChange";
    // This one table holds two kinds of sub-item per order line, told apart by MenuType: 0 for
    // menu items and 1 for bis-tris items. Both link to the line through OrderItemID.
    final static String TABLE_ORDER_MENU = "MenuItem";
    final static String TABLE_SETTINGS = "Settings";
    final static String TABLE_SHORTCUTS = "ShortcutsKeys";
    // Used by copyDataBase to reach the assets that hold the template database file.
    public Context context;


    /**
     * Constructor Takes and keeps a reference of the passed context in order to access to the
     * application assets and resources.
     */
    public DatabaseHelper(Context context)
    {
        // The helper's onCreate and onUpgrade do nothing, so the schema and seed data come only
        // from the copied asset file.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // DB_PATH is static and is rewritten by every constructor. From API 17 on it is taken from
        // the app's data directory.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        }
        else
        {
            // On older API levels the path is built from the package name under /data/data.
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.context = context;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled. This is done by transferring
     * ByteStream.
     * */
    private void copyDataBase() throws IOException
    {
        copyDataBase(DATABASE_NAME, DB_PATH + DATABASE_NAME);
    }

    // Overwrites targetPath with the asset's bytes, read in 1 KB chunks until read returns -1. The
    // input is opened before the try block, so the finally block closes it even when the output
    // file cannot be created.
    private void copyDataBase(String nameDBinAsset, String targetPath) throws IOException
    {
        TraceLog.trace("BEGIN copyDataBase");
        InputStream mInput = context.getAssets().open(nameDBinAsset);
        OutputStream mOutput = null;
        try
        {
            mOutput = new FileOutputStream(targetPath);
            byte[] mBuffer = new byte[1024];
            int mLength;
            while((mLength = mInput.read(mBuffer)) > 0)
            {
                mOutput.write(mBuffer, 0, mLength);
            }

            mOutput.flush();
        }
        finally
        {
            // mOutput stays null if the FileOutputStream constructor throws, so it is only closed
            // when it was actually created.
            if(mOutput != null)
            {
                mOutput.close();
            }
            mInput.close();
        }
        TraceLog.trace("END copyDataBase");
    }

    // Flag columns are read as integer text. "0" gives false and any other integer gives true, for
    // example "2" gives true. Text that is not a number makes Integer.parseInt throw
    // NumberFormatException.
    private boolean parseBoolean(String dataStr)
    {
        return Integer.parseInt(dataStr) != 0;
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the
     * application.
     * 
     * @return true if it exists, false if it doesn't
     */
    public boolean checkDataBase()
    {
        // Only tests whether the file exists at DB_PATH + DATABASE_NAME. Its content is not
        // checked, so a leftover or empty file still counts as present.
        TraceLog.trace("BEGIN checkDataBase");
        File dbFile = new File(DB_PATH + DATABASE_NAME);
        TraceLog.trace("END checkDataBase");
        return dbFile.exists();
    }

    // Reads the stored version through getVersion and discards it. The open handle is needed, as
    // for every other query.
    public void checkDbVersion()
    {
        getVersion();
    }

    // Returns true when at least one Ticket row has the given TableID. A Ticket is built for each
    // row, but only whether the last one is non-null decides the result.
    public boolean checkTicket(int idTable)
    {
        TraceLog.trace("BEGIN checkTicket with table id " + String.valueOf(idTable));
        Ticket item = null;
        // idTable is an int turned into digits, so it can be placed directly into the SQL text.
        String selectQuery = "SELECT " + "ID, " + "TableDesc" + " FROM " + TABLE_TICKET
                + " WHERE "+ " TableID = " + String.valueOf(idTable) + " ORDER BY PrintDate";
        Cursor cursor = sqliteDataBase.rawQuery(selectQuery, null);
        // Moving to first row:
        if (cursor.moveToFirst())
        {
            do
            {
                item = new Ticket();
                item.setID(Integer.parseInt(cursor.getString(0)));
                item.setTable(cursor.getString(1));
            }
            while (cursor.moveToNext());
        }
        //close cursor:
        if(cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }
        boolean res = item != null;
        TraceLog.trace("END checkTicket result: " + res);
        return res;
    }

    /**
     * Controlla eventuali aggiornamenti su DB in funzione della versione raggiunta.
     */
    public void checkUpdate()
    {
        // Runs the migrations in sequence on the opened file, one step per stored version. The ifs
        // are not else-ifs, so version 1 runs both steps: it adds shortcut rows with value_fn 10
        // and 11, then the KM_KEYBOARD setting with value '0', and ends at 3. A file already at 3
        // gets no inserts and is only rewritten with the same number.
        TraceLog.trace("BEGIN checkUpdate");
        int version = sqliteDataBase.getVersion();
        if(version == 1)
        {
            sqliteDataBase.execSQL("insert into " + TABLE_SHORTCUTS + " (value_fn) values('10');");
            sqliteDataBase.execSQL("insert into " + TABLE_SHORTCUTS + " (value_fn) values('11');");
            version++;
        }
        if(version == 2)
        {
            sqliteDataBase.execSQL("insert into " + TABLE_SETTINGS + " (Key, Value) values('KM_KEYBOARD', '0');");
            version++;
        }

        // Stores the version that was reached, so later runs skip the steps already applied. It is
        // only written after every step above has finished.
        sqliteDataBase.setVersion(version);
        TraceLog.trace("END checkUpdate");
    }

    @Override
    public synchronized void close()
    {
        TraceLog.trace("BEGIN close");
        synchronized (counterMutex)
        {
            openCounter -= 1;
            if(openCounter == 0 && sqliteDataBase != null)
            {
                sqliteDataBase.close();
                // super.close releases the helper's own connection, for example the one created by
                // getWritableDatabase in createDataBase, which is separate from sqliteDataBase.
                super.close();
            }
        }
        TraceLog.trace("END close");
    }

    /**
     * Copia il db interno nella memoria esterna.
     */
    public void copyInternalDBOnFolder(Context ctx)
    {
        // Copies the internal database file to the root of external storage under the same name,
        // and only does so if that storage can be written. Every exception is printed and
        // swallowed, so the caller gets no sign of failure.
        try
        {
            File sd = Environment.getExternalStorageDirectory();
            if(sd.canWrite())
            {
                String currentDBPath = DB_PATH + DATABASE_NAME;
                File currentDB = new File(currentDBPath);
                File backupDB = new File(sd, DATABASE_NAME);

                if(currentDB.exists())
                {
                    FileChannel src;
                    // The source channel is opened before the try block, so the finally block
                    // closes it even when the target file cannot be opened.
                    src = new FileInputStream(currentDB).getChannel();

                    FileChannel dst = null;
                    try
                    {
                        dst = new FileOutputStream(backupDB).getChannel();

                        // Requests the whole source length starting at position 0 of the target.
                        dst.transferFrom(src, 0, src.size());
                    }
                    finally
                    {
                        src.close();
                        if(dst != null)
                        {
                            dst.close();
                        }
                    }
                }

                // The media-scan broadcast is sent whenever the storage can be written, including
                // when the internal file did not exist and nothing was copied.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(backupDB);
                intent.setData(uri);
                ctx.sendBroadcast(intent);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Same copy-and-scan steps as copyInternalDBOnFolder, but with source and target chosen by the
    // caller. The copy still runs only when external storage can be written, wherever the two
    // files are, and errors are only printed.
    public void copyDBFile(Context ctx, File sourceDB, File targetDB)
    {
        try
        {
            File sd = Environment.getExternalStorageDirectory();
            if(sd.canWrite())
            {
                if(sourceDB.exists())
                {
                    FileChannel src;
                    src = new FileInputStream(sourceDB).getChannel();

                    FileChannel dst = null;
                    try
                    {
                        dst = new FileOutputStream(targetDB).getChannel();

                        // Copies the source's full size into the target, starting at position 0.
                        dst.transferFrom(src, 0, src.size());
                    }
                    finally
                    {
                        src.close();
                        if(dst != null)
                        {
                            dst.close();
                        }
                    }
                }

                // The scan request names the target file, so it becomes visible to media browsing
                // apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(targetDB);
                intent.setData(uri);
                ctx.sendBroadcast(intent);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase() throws IOException
    {
        // Acts only when the file is missing. getWritableDatabase lets the helper create the
        // databases directory and an empty file, and copyDataBase then writes the asset over that
        // file. Without that first step the directory might not exist when FileOutputStream is
        // opened.
        TraceLog.trace("BEGIN createDataBase");
        boolean dbExist = checkDataBase();
        if(!dbExist)
        {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our
            // database.
            this.getWritableDatabase();


            copyDataBase();
        }
        TraceLog.trace("BEGIN createDataBase");
    }

    // Removes every MenuItem row, both menu items (MenuType 0) and bis-tris items (MenuType 1).
    public void deleteAllMenu()
    {
        TraceLog.trace("BEGIN deleteAllMenus");
        sqliteDataBase.execSQL("delete from " + TABLE_ORDER_MENU);
        TraceLog.trace("END deleteAllMenus deleted");
    }

    // Empties Settings and then seeds the default keys through updateSettingByKey. Each of those
    // calls finds no row and so inserts one. KM_KEYBOARD, which checkUpdate adds, is not among the
    // defaults, so afterwards getSettingByKey returns "" for it.
    public void deleteAllSettings()
    {
        TraceLog.trace("BEGIN deleteAllSettings");
        sqliteDataBase.execSQL("delete from " + TABLE_SETTINGS);
        updateSettingByKey("IP_CALLBACK", "");
        updateSettingByKey("KM_NAME", "");
        updateSettingByKey("MANAGE_SIMPLE_KOM", "1");
        updateSettingByKey("MAX_COUNT_TICKETS_EQUALS", "0");
        updateSettingByKey("TIMEOUT_KITCHEN_SETTINGS", "10");
        updateSettingByKey("TIMEOUT_PAGE_HISTORY", "30000");
        updateSettingByKey("TIMEOUT_PAGE_OLDPANEL", "30000");
        updateSettingByKey("TIMEOUT_PAGE_ZOOM", "30000");
        TraceLog.trace("END deleteAllSettings deleted");
    }

    // Clears only the Ticket table. OrderItem, OrderChange and MenuItem rows that pointed at these
    // tickets stay until their own delete methods run.
    public void deleteAllTickets()
    {
        TraceLog.trace("BEGIN deleteAllTickets");
        sqliteDataBase.execSQL("delete from " + TABLE_TICKET);
        TraceLog.trace("END deleteAllTickets deleted");
    }

    // Clears every OrderChange row, whatever order line it points to.
    public void deleteAllTicketsChange()
    {
        TraceLog.trace("BEGIN deleteAllTicketsChange");
        sqliteDataBase.execSQL("delete from " + TABLE_ORDER_CHANGE);
        TraceLog.trace("END deleteAllTicketsChange deleted");
    }

    // Clears every OrderItem row. The changes and menu rows that point at those lines are left in
    // place.
    public void deleteAllTicketsOrders()
    {
        TraceLog.trace("BEGIN deleteAllTicketsOrders");
        sqliteDataBase.execSQL("delete from " + TABLE_ORDER);
        TraceLog.trace("END deleteAllTicketsOrders deleted");
    }

    // Deletes the order lines whose TicketID matches. Their changes and menu rows are removed
    // separately, by deleteOrdersChangeByIDOrder and deleteOrdersMenuByIDOrder, as
    // deleteTicketByTableID does.
    public void deleteOrdersByIDTicket(int id)
    {
        TraceLog.trace("BEGIN deleteTicketByID with ID " + String.valueOf(id));
        String[] pk = new String[1];
        pk[0] = String.valueOf(id);
        sqliteDataBase.beginTransaction();
        int rowdeleted = sqliteDataBase.delete(TABLE_ORDER, "TicketID = ?", pk);
        sqliteDataBase.setTransactionSuccessful();
        sqliteDataBase.endTransaction();
        TraceLog.trace("END deleteTicketByID - row(s) deleted: " + String.valueOf(rowdeleted));
    }

    // Deletes the OrderChange rows linked to one order line through OrderID.
    public void deleteOrdersChangeByIDOrder(int id)
    {
        TraceLog.trace("BEGIN deleteTicketByID with ID " + String.valueOf(id));
        String[] pk = new String[1];
        pk[0] = String.valueOf(id);
        sqliteDataBase.beginTransaction();
        int rowdeleted = sqliteDataBase.delete(TABLE_ORDER_CHANGE, "OrderID = ?", pk);
        sqliteDataBase.setTransactionSuccessful();
        sqliteDataBase.endTransaction();
        TraceLog.trace("END deleteTicketByID - row(s) deleted: " + String.valueOf(rowdeleted));
    }

    // Deletes both the menu and the bis-tris rows of one order line, since the filter is on
    // OrderItemID only and not on MenuType.
    public void deleteOrdersMenuByIDOrder(int id)
    {
        TraceLog.trace("BEGIN deleteMenuByID with ID " + String.valueOf(id));
        String[] pk = new String[1];
        pk[0] = String.valueOf(id);
        sqliteDataBase.beginTransaction();
        int rowdeleted = sqliteDataBase.delete(TABLE_ORDER_MENU, "OrderItemID = ?", pk);
        sqliteDataBase.setTransactionSuccessful();
        sqliteDataBase.endTransaction();
        TraceLog.trace("END deleteMenuByID - row(s) deleted: " + String.valueOf(rowdeleted));
    }

    // PrintDate holds epoch milliseconds, so the limit is passed as getTime(). For example, a
    // limit of 1700000000000 removes the tickets printed before that instant. Their order lines
    // and sub-items are not touched.
    public void deleteTicketByDate(Date limitDate)
    {
        TraceLog.trace("BEGIN deleteTicketByDate limitDatde: "
                + new SimpleDateFormat("dd/MM/yyyy HH:mm").format(limitDate));
        String[] pk = new String[1];
        pk[0] = String.valueOf(limitDate.getTime());
        int rowdeleted = sqliteDataBase.delete(TABLE_TICKET, "PrintDate < ?", pk);
        TraceLog.trace("END deleteTicketByDate - row(s) deleted: " + String.valueOf(rowdeleted));
    }

    // Removes only the ticket row. Child rows need the other delete methods.
    public void deleteTicketByID(int id)
    {
        TraceLog.trace("BEGIN deleteTicketByID with ID " + String.valueOf(id));
        String[] pk = new String[1];
        pk[0] = String.valueOf(id);
        sqliteDataBase.beginTransaction();
        int rowdeleted = sqliteDataBase.delete(TABLE_TICKET, "ID = ?", pk);
        sqliteDataBase.setTransactionSuccessful();
        sqliteDataBase.endTransaction();
        TraceLog.trace("END deleteTicketByID - row(s) deleted: " + String.valueOf(rowdeleted));
    }

    // Deletes every ticket of one table together with its whole tree. For each ticket ID, the full
    // ticket is loaded first so that its order-line IDs are known. The ticket and its lines are
    // then deleted, and after that the changes and menu rows of each of those lines. Reading the
    // lines before deleteOrdersByIDTicket is required, because afterwards their IDs can no longer
    // be found.
    public void deleteTicketByTableID(int idTable)
    {
        TraceLog.trace("BEGIN deleteTicketByTableID with table id " + String.valueOf(idTable));
        String selectQuery = "SELECT " + "ID" + " FROM " + TABLE_TICKET
                + " WHERE  TableID = " + String.valueOf(idTable);
        Cursor cursor = sqliteDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst())
        {
            do
            {
                int ticketID = Integer.parseInt(cursor.getString(0));
                // The ID comes from the cursor's own row, so getTicketByID finds that ticket, and
                // get(0) is the one just listed.
                List<Order> orders = getTicketByID(ticketID).get(0).getOrdersList();
                deleteTicketByID(ticketID);
                deleteOrdersByIDTicket(ticketID);
                for(Order order : orders)
                {
                    deleteOrdersChangeByIDOrder(order.getID());
                    deleteOrdersMenuByIDOrder(order.getID());
                }
            }
            while (cursor.moveToNext());
        }
        if(cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }
        TraceLog.trace("END deleteTicketByTableID");
    }

    // -1 for both statuses means no filter, so every ticket is returned, oldest PrintDate first.
    public List<Ticket> getAllTicket()
    {
        return getAllTicket(-1, -1);
    }

    // Filters on a single status. The -1 second status turns off the OR branch.
    public List<Ticket> getAllTicket(int status)
    {
        return getAllTicket(status, -1);
    }

    // Builds the filter from the two statuses. Both at 0 or above, for example (1, 3), gives "
    // WHERE Status = 1 OR Status = 3". Only the first at 0 or above gives a single condition. A
    // negative first status gives no filter at all, even if the second is valid, so (-1, 2)
    // returns every ticket.
    public List<Ticket> getAllTicket(int status, int status2)
    {
        String whereClause = "";
        if(status2 >= 0 && status >= 0)
        {
            whereClause = " WHERE Status = " + String.valueOf(status) + " OR Status = " + String.valueOf(status2);
        }
        else if(status2 < 0 && status >= 0)
        {
            whereClause = " WHERE Status = " + String.valueOf(status);
        }
        return getAllTicket(whereClause, false, false, false, -1);
    }

    /**
     * @param whereClause clausola WHERE da accodare alla query sui ticket
     * @return lista dei ticket con ordini, change, menu e bistris
     */
    public List<Ticket> getAllTicket(String whereClause, boolean firstOnly, boolean invert,
                                     boolean oldMode, int numRepeatQuery)
    {
        TraceLog.trace("BEGIN getAllTicket with staus id " + whereClause);
        List<Ticket> result = new ArrayList<Ticket>();
        // Columns are read by position, so the order in this SELECT must match the getString
        // indexes below. Here Status is index 7, unlike getTicket, where it is 5.
        String selectQuery = "SELECT " + "ID, " + "PrintDate, " + "Room, " + "Operator, "
                + "TableDesc, " + "OperatorID, " + "TableID, " + "Status, " + "PrintDateShow, " +
                "IdOriginal, " + "GOArrived" + " FROM " + TABLE_TICKET + whereClause + " ORDER BY " + "PrintDate" + (invert
                ? " DESC"
                : "");
        Cursor cursor = sqliteDataBase.rawQuery(selectQuery, null);
        // Moving to first row:
        if (cursor.moveToFirst())
        {
            do
            {
                Ticket item = new Ticket();
                item.setID(Integer.parseInt(cursor.getString(0)));
                item.setPrintDate(Long.parseLong(cursor.getString(1)));
                item.setPrintDateShow(Long.parseLong(cursor.getString(8)));
                item.setRoom(cursor.getString(2));
                item.setOperator(cursor.getString(3));
                item.setTable(cursor.getString(4));
                item.setStatus(Integer.parseInt(cursor.getString(7)));
                item.setIdOperator(Integer.parseInt(cursor.getString(5)));
                item.setIdTable(Integer.parseInt(cursor.getString(6)));
                item.setIDOriginal(Integer.parseInt(cursor.getString(9)));
                item.setGOArrived(Integer.parseInt(cursor.getString(10)));
                result.add(item);
            }
            while (!firstOnly && cursor.moveToNext());
        }
        //close cursor:
        if(cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }

        // in modalita old, se non ho trovato risultati, rieseguo la ricerca dei ticket vecchi
        // fino a due volte.
        if(oldMode && result != null && result.size() == 0 && numRepeatQuery < 2)
        {
            return getOldTicketNotProgress(null, numRepeatQuery + 1);
        }

        // result is always a fresh list here, so this branch is always taken.
        if(result != null)
        {
            //trovo per ogni ticket tutti gli ordini, e per ognuno dei ticket copio tutto
            //gli ordini con relative dipendenze (ordini e change)
            for(int i = 0; i < result.size(); i++)
            {
                // Loads the order lines of ticket i. Each line then needs three further queries,
                // for changes, menu items and bis-tris items, so T tickets with O lines in total
                // cost 1 + T + 3·O queries. For example, 2 tickets with 3 lines each cost 21.
                selectQuery = "SELECT " + "ID, " + "Description, " + "LayoutType, "
                        + "Multiplier, " + "Note, " + "IsFollowCommand, " + "IsGoCommand, " + "IsMenu, " + "Status, " + "IdOriginal" + ", IsCoperto"
                        + " FROM " + TABLE_ORDER + " WHERE  TicketID = " + String.valueOf(result.get(i).getID());
                cursor = sqliteDataBase.rawQuery(selectQuery, null);
                // Moving to first row:
                if (cursor.moveToFirst())
                {
                    do
                    {
                        Order item = new Order();
                        item.setID(Integer.parseInt(cursor.getString(0)));
                        item.setDescription(cursor.getString(1));
                        item.setLayoutType(Integer.parseInt(cursor.getString(2)));
                        item.setMultiplier(Integer.parseInt(cursor.getString(3)));
                        item.setNote(cursor.getString(4));
                        // IsFollowCommand, IsGoCommand, IsMenu and IsCoperto are stored as integer
                        // text and turned into booleans by parseBoolean. IsCoperto goes to
                        // setUsaComeCoperto.
                        item.setIsFollowCommand(parseBoolean(cursor.getString(5)));
                        item.setIsGoCommand(parseBoolean(cursor.getString(6)));
                        item.setIsMenu(parseBoolean(cursor.getString(7)));
                        item.setStatus(Integer.parseInt(cursor.getString(8)));
                        item.setIDOriginal(Integer.parseInt(cursor.getString(9)));
                        item.setUsaComeCoperto(parseBoolean(cursor.getString(10)));
                        // Lines are added to the list the new Ticket returns from getOrdersList,
                        // in the order the query returns them. No ORDER BY is given.
                        result.get(i).getOrdersList().add(item);
                    }
                    while (cursor.moveToNext());
                }
                //close cursor:
                if(cursor != null && !cursor.isClosed())
                {
                    cursor.close();
                }
                //trovo per ogni ordine tutti i change
                for(int j = 0; j < result.get(i).getOrdersList().size(); j++)
                {
                    // One query per order line, matching OrderChange.OrderID to the line's ID.
                    selectQuery = "SELECT " + "ID, " + "Description, " + "IsNegative, "
                            + "IsCooking, " + "IdOriginal" + " FROM " + TABLE_ORDER_CHANGE
                            + " WHERE  OrderID = "
                            + String.valueOf(result.get(i).getOrdersList().get(j).getID());
                    cursor = sqliteDataBase.rawQuery(selectQuery, null);
                    // Moving to first row:
                    if (cursor.moveToFirst())
                    {
                        do
                        {
                            OrderChange change = new OrderChange();
                            change.setID(Integer.parseInt(cursor.getString(0)));
                            change.setDescription(cursor.getString(1));
                            change.setIsNegative(parseBoolean(cursor.getString(2)));
                            change.setIsCooking(parseBoolean(cursor.getString(3)));
                            change.setIDOriginal(Integer.parseInt(cursor.getString(4)));
                            // Changes is a public list on Order, filled in the order the query
                            // returns rows.
                            result.get(i).getOrdersList().get(j).Changes.add(change);
                        }
                        while (cursor.moveToNext());
                    }
                    //close cursor:
                    if(cursor != null && !cursor.isClosed())
                    {
                        cursor.close();
                    }
                }

                //trovo per ogni ordine tutti i menu
                for(int j = 0; j < result.get(i).getOrdersList().size(); j++)
                {
                    // MenuType 0 selects menu items. They are stored as Order objects, but IsMenu
                    // and IsCoperto are not read, so those fields keep their Order defaults.
                    selectQuery = "SELECT " + "ID, " + "Description, " + "LayoutType, "
                            + "Multiplier, " + "Note, " + "IsFollowCommand, " + "IsGoCommand, "
                            + "Status, " + "IdOriginal" + " FROM " + TABLE_ORDER_MENU +
                            " WHERE  MenuType = 0 and OrderItemID = " + String.valueOf(result.get(i).getOrdersList().get(j).getID());
                    cursor = sqliteDataBase.rawQuery(selectQuery, null);
                    // Moving to first row:
                    if (cursor.moveToFirst())
                    {
                        do
                        {
                            Order item = new Order();
                            item.setID(Integer.parseInt(cursor.getString(0)));
                            item.setDescription(cursor.getString(1));
                            item.setLayoutType(Integer.parseInt(cursor.getString(2)));
                            item.setMultiplier(Integer.parseInt(cursor.getString(3)));
                            item.setNote(cursor.getString(4));
                            item.setIsFollowCommand(parseBoolean(cursor.getString(5)));
                            item.setIsGoCommand(parseBoolean(cursor.getString(6)));
                            item.setStatus(Integer.parseInt(cursor.getString(7)));
                            item.setIDOriginal(Integer.parseInt(cursor.getString(8)));
                            result.get(i).getOrdersList().get(j).MenuItems.add(item);
                        }
                        while (cursor.moveToNext());
                    }
                    //close cursor:
                    if(cursor != null && !cursor.isClosed())
                    {
                        cursor.close();
                    }
                }
                //trovo per ogni ordine tutti i bistris
                for(int j = 0; j < result.get(i).getOrdersList().size(); j++)
                {
                    // Same query as the menu one, but MenuType 1 selects bis-tris items, which go
                    // to the line's BisTrisItems list.
                    selectQuery = "SELECT " + "ID, " + "Description, " + "LayoutType, "
                            + "Multiplier, " + "Note, " + "IsFollowCommand, " + "IsGoCommand, "
                            + "Status, " + "IdOriginal" + " FROM " + TABLE_ORDER_MENU +
                            " WHERE  MenuType = 1 and OrderItemID = " + String.valueOf(result.get(i).getOrdersList().get(j).getID());
                    cursor = sqliteDataBase.rawQuery(selectQuery, null);
                    // Moving to first row:
                    if (cursor.moveToFirst())
                    {
                        do
                        {
                            Order item = new Order();
                            item.setID(Integer.parseInt(cursor.getString(0)));
                            item.setDescription(cursor.getString(1));
                            item.setLayoutType(Integer.parseInt(cursor.getString(2)));
                            item.setMultiplier(Integer.parseInt(cursor.getString(3)));
                            item.setNote(cursor.getString(4));
                            item.setIsFollowCommand(parseBoolean(cursor.getString(5)));
                            item.setIsGoCommand(parseBoolean(cursor.getString(6)));
                            item.setStatus(Integer.parseInt(cursor.getString(7)));
                            item.setIDOriginal(Integer.parseInt(cursor.getString(8)));
                            result.get(i).getOrdersList().get(j).BisTrisItems.add(item);
                        }
                        while (cursor.moveToNext());
                    }
                    //close cursor:
                    if(cursor != null && !cursor.isClosed())
                    {
                        cursor.close();
                    }
                }
            }
        }
        TraceLog.trace("END getAllTicket result size: " + String.valueOf(result.size()));
        return result;
    }

    // whereClause follows the table name directly, so it must be empty or start with a space.
    // count() returns exactly one row, so the loop reads it once. A table with no matching rows
    // gives "0".
    public int getCountAllTicket(String whereClause)
    {
        String selectQuery = "SELECT count(ID)" + " FROM " + TABLE_TICKET + whereClause;
        Cursor cursor = sqliteDataBase.rawQuery(selectQuery, null);
        int result = 0;
        if (cursor.moveToFirst())
        {
            do
            {
                result = Integer.parseInt(cursor.getString(0));
            }
            while (cursor.moveToNext());
        }
        if(cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }
        return result;
    }

    // Counts the tickets whose Status equals either value. Unlike getAllTicket, negative values
    // are put into the SQL unchanged.
    public int getCountAllTicketByMultiState(int status, int status2)
    {
        return getCountAllTicket(" WHERE Status = " + status + " OR Status = " + status2);
    }

    // Counts the tickets whose Status equals the given value.
    public int getCountAllTicketByState(int status)
    {
        return getCountAllTicket(" WHERE Status = " + status);
    }

    // Finds a single ticket with Status 1 or 3, the most recent by PrintDate. With actual, it
    // excludes actual's ID and anything printed after it. Example: actual is ID 7 at 5000, and the
    // candidates are ID 9 at 6000 and ID 8 at 5000, so ID 8 is returned. If nothing matches, the
    // old-mode retry in getAllTicket repeats the search without the actual limits.
    public List<Ticket> getOldTicketNotProgress(Ticket actual, int numRepeatQuery)
    {
        if(actual != null)
        {
            return getAllTicket(" WHERE (Status = 1 OR Status = 3) AND ID!= " + actual.getID() + " AND PrintDate <= " + actual.getPrintDate(), true, true, true, numRepeatQuery);
        }
        else
        {
            return getAllTicket(" WHERE Status = 1 OR Status = 3", true, true, true, numRepeatQuery);
        }
    }

    /**
     * Ritorna una singola opzione col valore se esiste.
     */
    public String getSettingByKey(String key)
    {
        TraceLog.trace("BEGIN checkTicket with table id " + key);
        String result = "";
        String selectQuery = "SELECT Value FROM Settings WHERE  Key = ?";
        Cursor cursor = sqliteDataBase.rawQuery(selectQuery, new String[] { String.valueOf(key) });
        if (cursor.moveToFirst())
        {
            do
            {
                result = cursor.getString(0);
            }
            while (cursor.moveToNext());
        }
        //close cursor:
        if(cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }
        TraceLog.trace("END checkTicket result: " + false);
        return result;
    }

    /**
     * Get della mappa attuale memorizzata su DB, va in crash (?) se il db non è inizializzato.
     */
    public ArrayList<Shortcuts> getShortcutsKeys()
    {
        TraceLog.trace("BEGIN getShortcutsKeys");
        ArrayList<Shortcuts> lista = new ArrayList<Shortcuts>();
        String selectQuery = "SELECT " + "value_fn, " + "value_key, " + "value_key_label, " + "value_skey, " + "value_skey_label, " + "ID" + " FROM " + TABLE_SHORTCUTS + " order by value_fn asc";
        Cursor cursor = sqliteDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst())
        {
            do
            {
                Shortcuts item = new Shortcuts();
                item.setFunction(Integer.parseInt(cursor.getString(0)));
                item.setKey(Integer.parseInt(cursor.getString(1)));
                item.setKeyLabel(cursor.getString(2));
                item.setShortcutsKey(Integer.parseInt(cursor.getString(3)));
                item.setShortcutsKeyLabel(cursor.getString(4));
                item.setID(Integer.parseInt(cursor.getString(5)));
                lista.add(item);
            }
            while (cursor.moveToNext());
        }
        //close cursor:
        if(cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }
        TraceLog.trace("END getShortcutsKeys res size: " + lista.size());
        return lista;
    }

    /**
     * @param id id del ticket, ignorato se negativo
     * @param idTable id del tavolo, usato solo se id è negativo
     * @return lista dei ticket con ordini, change, menu e bistris
     */
    public List<Ticket> getTicket(int id, int idTable)
    {
        // id takes priority: when it is 0 or above only that ticket is selected. Otherwise a
        // non-negative idTable selects all that table's tickets, and with both negative every
        // ticket is returned. Results are sorted by ascending PrintDate, and each ticket gets the
        // same child loading as getAllTicket.
        TraceLog.trace("BEGIN getTicketByID with staus id " + String.valueOf(id));
        List<Ticket> result = new ArrayList<Ticket>();
        String whereClause = "";
        if(id >= 0)
        {
            whereClause = " WHERE  ID = " + String.valueOf(id);
        }
        else if(idTable >= 0)
        {
            whereClause = " WHERE  TableID = " + String.valueOf(idTable);
        }
        // The column order differs from getAllTicket: Status is index 5, OperatorID 6 and TableID
        // 7. The getString indexes below follow this SELECT.
        String selectQuery = "SELECT " + "ID, " + "PrintDate, " + "Room, " + "Operator, "
                + "TableDesc, " + "Status, " + "OperatorID, " + "TableID, " + "PrintDateShow" +
                ", " + "IdOriginal" + ", " + "GOArrived" + " FROM " + TABLE_TICKET + whereClause
                + " ORDER BY " + "PrintDate";
        Cursor cursor = sqliteDataBase.rawQuery(selectQuery, null);
        // Moving to first row:
        if (cursor.moveToFirst())
        {
            do
            {
                Ticket item = new Ticket();
                item.setID(Integer.parseInt(cursor.getString(0)));
                item.setPrintDate(Long.parseLong(cursor.getString(1)));
                item.setPrintDateShow(Long.parseLong(cursor.getString(8)));
                item.setRoom(cursor.getString(2));
                item.setOperator(cursor.getString(3));
                item.setTable(cursor.getString(4));
                item.setStatus(Integer.parseInt(cursor.getString(5)));
                item.setIdOperator(Integer.parseInt(cursor.getString(6)));
                item.setIdTable(Integer.parseInt(cursor.getString(7)));
                item.setIDOriginal(Integer.parseInt(cursor.getString(9)));
                item.setGOArrived(Integer.parseInt(cursor.getString(10)));
                result.add(item);
            }
            while (cursor.moveToNext());
        }
        //close cursor:
        if(cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }

        if(result != null)
        {
            //trovo per ogni ticket tutti gli ordini, e per ognuno dei ticket copio tutto
            //gli ordini con relative dipendenze (ordini e change)
            for(int i = 0; i < result.size(); i++)
            {
                // For each ticket found, its order lines are loaded by TicketID, then the changes,
                // menu items and bis-tris items of each line.
                selectQuery = "SELECT " + "ID, " + "Description, " + "LayoutType, "
                        + "Multiplier, " + "Note, " + "IsFollowCommand, " + "IsGoCommand, " + "IsMenu, " + "Status, " + "IdOriginal" + ", IsCoperto" + " FROM " + TABLE_ORDER
                        + " WHERE  TicketID = " + String.valueOf(result.get(i).getID());
                cursor = sqliteDataBase.rawQuery(selectQuery, null);
                // Moving to first row:
                if (cursor.moveToFirst())
                {
                    do
                    {
                        Order item = new Order();
                        item.setID(Integer.parseInt(cursor.getString(0)));
                        item.setDescription(cursor.getString(1));
                        item.setLayoutType(Integer.parseInt(cursor.getString(2)));
                        item.setMultiplier(Integer.parseInt(cursor.getString(3)));
                        item.setNote(cursor.getString(4));
                        item.setIsFollowCommand(parseBoolean(cursor.getString(5)));
                        item.setIsGoCommand(parseBoolean(cursor.getString(6)));
                        item.setIsMenu(parseBoolean(cursor.getString(7)));
                        item.setStatus(Integer.parseInt(cursor.getString(8)));
                        item.setIDOriginal(Integer.parseInt(cursor.getString(9)));
                        item.setUsaComeCoperto(parseBoolean(cursor.getString(10)));
                        result.get(i).getOrdersList().add(item);
                    }
                    while (cursor.moveToNext());
                }
                //close cursor:

                if(cursor != null && !cursor.isClosed())
                {
                    cursor.close();
                }
                //trovo per ogni ordine tutti i change
                for(int j = 0; j < result.get(i).getOrdersList().size(); j++)
                {
                    // Loads each line's OrderChange rows through OrderID, as in getAllTicket.
                    selectQuery = "SELECT " + "ID, " + "Description, " + "IsNegative, "
                            + "IsCooking" + ", IdOriginal" + " FROM " + TABLE_ORDER_CHANGE
                            + " WHERE  OrderID = "
                            + String.valueOf(result.get(i).getOrdersList().get(j).getID());
                    cursor = sqliteDataBase.rawQuery(selectQuery, null);
                    // Moving to first row:
                    if (cursor.moveToFirst())
                    {
                        do
                        {
                            OrderChange change = new OrderChange();
                            change.setID(Integer.parseInt(cursor.getString(0)));
                            change.setDescription(cursor.getString(1));
                            change.setIsNegative(parseBoolean(cursor.getString(2)));
                            change.setIsCooking(parseBoolean(cursor.getString(3)));
                            change.setIDOriginal(Integer.parseInt(cursor.getString(4)));
                            result.get(i).getOrdersList().get(j).Changes.add(change);
                        }
                        while (cursor.moveToNext());
                    }
                    //close cursor:
                    if(cursor != null && !cursor.isClosed())
                    {
                        cursor.close();
                    }
                }
                //trovo per ogni ordine tutti i menu
                for(int j = 0; j < result.get(i).getOrdersList().size(); j++)
                {
                    // MenuType 0 rows become the line's MenuItems. IsMenu and IsCoperto are not
                    // read for them.
                    selectQuery = "SELECT " + "ID, " + "Description, " + "LayoutType, "
                            + "Multiplier, " + "Note, " + "IsFollowCommand, " + "IsGoCommand, "
                            + "Status, " + "IdOriginal" + " FROM " + TABLE_ORDER_MENU +
                            " WHERE  MenuType = 0 and OrderItemID = " + String.valueOf(result.get(i).getOrdersList().get(j).getID());
                    cursor = sqliteDataBase.rawQuery(selectQuery, null);
                    // Moving to first row:
                    if (cursor.moveToFirst())
                    {
                        do
                        {
                            Order item = new Order();
                            item.setID(Integer.parseInt(cursor.getString(0)));
                            item.setDescription(cursor.getString(1));
                            item.setLayoutType(Integer.parseInt(cursor.getString(2)));
                            item.setMultiplier(Integer.parseInt(cursor.getString(3)));
                            item.setNote(cursor.getString(4));
                            item.setIsFollowCommand(parseBoolean(cursor.getString(5)));
                            item.setIsGoCommand(parseBoolean(cursor.getString(6)));
                            item.setStatus(Integer.parseInt(cursor.getString(7)));
                            item.setIDOriginal(Integer.parseInt(cursor.getString(8)));
                            result.get(i).getOrdersList().get(j).MenuItems.add(item);
                        }
                        while (cursor.moveToNext());
                    }
                    //close cursor:
                    if(cursor != null && !cursor.isClosed())
                    {
                        cursor.close();
                    }
                }
                //trovo per ogni ordine tutti i bistris
                for(int j = 0; j < result.get(i).getOrdersList().size(); j++)
                {
                    // MenuType 1 rows become the line's BisTrisItems.
                    selectQuery = "SELECT " + "ID, " + "Description, " + "LayoutType, "
                            + "Multiplier, " + "Note, " + "IsFollowCommand, " + "IsGoCommand, "
                            + "Status, " + "IdOriginal" + " FROM " + TABLE_ORDER_MENU +
                            " WHERE  MenuType = 1 and OrderItemID = " + String.valueOf(result.get(i).getOrdersList().get(j).getID());
                    cursor = sqliteDataBase.rawQuery(selectQuery, null);
                    // Moving to first row:
                    if (cursor.moveToFirst())
                    {
                        do
                        {
                            Order item = new Order();
                            item.setID(Integer.parseInt(cursor.getString(0)));
                            item.setDescription(cursor.getString(1));
                            item.setLayoutType(Integer.parseInt(cursor.getString(2)));
                            item.setMultiplier(Integer.parseInt(cursor.getString(3)));
                            item.setNote(cursor.getString(4));
                            item.setIsFollowCommand(parseBoolean(cursor.getString(5)));
                            item.setIsGoCommand(parseBoolean(cursor.getString(6)));
                            item.setStatus(Integer.parseInt(cursor.getString(7)));
                            item.setIDOriginal(Integer.parseInt(cursor.getString(8)));
                            result.get(i).getOrdersList().get(j).BisTrisItems.add(item);
                        }
                        while (cursor.moveToNext());
                    }
                    //close cursor:
                    if(cursor != null && !cursor.isClosed())
                    {
                        cursor.close();
                    }
                }
            }
        }
        TraceLog.trace("END getTicketByID result size: " + result);
        return result;
    }

    // Returns a list of at most one ticket, matched by primary key.
    public List<Ticket> getTicketByID(int id)
    {
        return getTicket(id, -1);
    }

    // Every ticket of the given table, oldest PrintDate first.
    public List<Ticket> getTicketByIDTable(int idTable)
    {
        return getTicket(-1, idTable);
    }

    /**
     * Ritorna la versione del db
     */
    public int getVersion()
    {
        return sqliteDataBase.getVersion();
    }

    /**
     * Inserisce un nuovo ticket corredato di tutti gli ordini.
     */
    public Ticket insertNewTicket(Ticket ticket)
    {
        TraceLog.trace("BEGIN insertNewTicket");
        ContentValues insertValues = new ContentValues();
        sqliteDataBase.beginTransaction();
        try
        {
            // The same ContentValues is reused for every row, so it is cleared first. Otherwise
            // columns from the previous row would also be written to this one.
            insertValues.clear();
            insertValues.put("Room", ticket.getRoom());
            insertValues.put("Operator", ticket.getOperator());
            insertValues.put("TableDesc", ticket.getTable());
            insertValues.put("Status", ticket.getStatus());
            insertValues.put("PrintDate", ticket.getPrintDate());
            insertValues.put("PrintDateShow", ticket.getPrintDateShow());
            insertValues.put("OperatorID", ticket.getIdOperator());
            insertValues.put("TableID", ticket.getIdTable());
            insertValues.put("IdOriginal", ticket.getIDOriginal());
            insertValues.put("GOArrived", ticket.getGOArrived());
            long ticketID = sqliteDataBase.insert(TABLE_TICKET, null, insertValues);
            // The long row ID is narrowed to int to fit Ticket.setID.
            ticket.setID((int) ticketID);
            if (ticketID != -1)
            {
                // inserisco gli ordini
                List<Order> lista = ticket.getOrdersList();
                for(int i = 0; i < lista.size(); i++)
                {
                    Order curOrder = lista.get(i);
                    insertValues.clear();
                    insertValues.put("Description", curOrder.getDescription());
                    // The new ticket's row ID becomes the line's TicketID, which getTicket and
                    // getAllTicket later use to find it.
                    insertValues.put("TicketID", ticketID);
                    insertValues.put("LayoutType", curOrder.getLayoutType());
                    insertValues.put("Multiplier", curOrder.getMultiplier());
                    insertValues.put("Note", curOrder.getNote());
                    insertValues.put("IsFollowCommand", curOrder.getIsFollowCommand());
                    insertValues.put("IsGoCommand", curOrder.getIsGoCommand());
                    insertValues.put("IsMenu", curOrder.getIsMenu());
                    insertValues.put("Status", curOrder.getStatus());
                    insertValues.put("IdOriginal", curOrder.getIDOriginal());
                    insertValues.put("IsCoperto", curOrder.getUsaComeCoperto());
                    long itemOrderID = sqliteDataBase.insert(TABLE_ORDER, null, insertValues);
                    ticket.getOrdersList().get(i).setID((int) itemOrderID);
                    if (itemOrderID != -1)
                    {
                        // inserisco i change
                        for(int j = 0; j < curOrder.Changes.size(); j++)
                        {
                            OrderChange curOrderSub = curOrder.Changes.get(j);
                            insertValues.clear();
                            insertValues.put("Description", curOrderSub.getDescription());
                            // Each change points at the line just inserted, through that line's
                            // new row ID.
                            insertValues.put("OrderID", itemOrderID);
                            insertValues.put("IsNegative", curOrderSub.getIsNegative());
                            insertValues.put("IsCooking", curOrderSub.getIsCooking());
                            insertValues.put("IdOriginal", curOrderSub.getIDOriginal());
                            long vID = sqliteDataBase.insert(TABLE_ORDER_CHANGE, null, insertValues);
                            ticket.getOrdersList().get(i).Changes.get(j).setID((int) vID);
                        }

                        //inserisco i menu
                        List<Order> listMenu = curOrder.MenuItems;
                        for(int j = 0; j < listMenu.size(); j++)
                        {
                            Order curOrderSub = listMenu.get(j);

                            insertValues.clear();
                            insertValues.put("Description", curOrderSub.getDescription());
                            insertValues.put("OrderItemID", itemOrderID);
                            insertValues.put("LayoutType", curOrderSub.getLayoutType());
                            insertValues.put("Multiplier", curOrderSub.getMultiplier());
                            insertValues.put("Note", curOrderSub.getNote());
                            insertValues.put("IsFollowCommand", curOrderSub.getIsFollowCommand());
                            insertValues.put("IsGoCommand", curOrderSub.getIsGoCommand());
                            insertValues.put("Status", curOrderSub.getStatus());
                            insertValues.put("IdOriginal", curOrderSub.getIDOriginal());
                            // Marks these rows as menu items. Readers select them with MenuType =
                            // 0 and place them in MenuItems.
                            insertValues.put("MenuType", 0);
                            long vID = sqliteDataBase.insert(TABLE_ORDER_MENU, null, insertValues);
                            ticket.getOrdersList().get(i).MenuItems.get(j).setID((int) vID);
                        }

                        listMenu = curOrder.BisTrisItems;
                        for(int j = 0; j < listMenu.size(); j++)
                        {
                            Order curOrderSub = listMenu.get(j);

                            insertValues.clear();
                            insertValues.put("Description", curOrderSub.getDescription());
                            insertValues.put("OrderItemID", itemOrderID);
                            insertValues.put("LayoutType", curOrderSub.getLayoutType());
                            insertValues.put("Multiplier", curOrderSub.getMultiplier());
                            insertValues.put("Note", curOrderSub.getNote());
                            insertValues.put("IsFollowCommand", curOrderSub.getIsFollowCommand());
                            insertValues.put("IsGoCommand", curOrderSub.getIsGoCommand());
                            insertValues.put("Status", curOrderSub.getStatus());
                            insertValues.put("IdOriginal", curOrderSub.getIDOriginal());
                            // Marks these rows as bis-tris items in the same table. Readers select
                            // them with MenuType = 1.
                            insertValues.put("MenuType", 1);
                            long vID = sqliteDataBase.insert(TABLE_ORDER_MENU, null, insertValues);
                            ticket.getOrdersList().get(i).BisTrisItems.get(j).setID((int) vID);
                        }
                    }
                }
            }
            // Only reached when no exception was thrown. If an exception skips it, endTransaction
            // rolls back every row written since beginTransaction.
            sqliteDataBase.setTransactionSuccessful();
        }
        finally
        {
            sqliteDataBase.endTransaction();
        }
        TraceLog.trace("END insertNewTicket");
        return ticket;
    }

    /**
     * Indica se il db è integro.
     */
    public boolean isDatabaseIntegrityOk()
    {
        // Runs SQLite's integrity check on the shared handle, which must be open.
        return sqliteDataBase.isDatabaseIntegrityOk();
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        TraceLog.trace("BEGIN onCreate");
        TraceLog.trace("END onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        TraceLog.trace("BEGIN onUpgrade");
        TraceLog.trace("END onUpgrade");
    }

    // Opens the file directly at its path, bypassing the helper, and only when the count is 0.
    // Later calls just raise the count. The file must already exist, so createDataBase has to run
    // first, and each call needs a matching close.
    public void openDataBase() throws SQLException
    {
        TraceLog.trace("BEGIN openDataBase");
        String mPath = DB_PATH + DATABASE_NAME;
        synchronized (counterMutex)
        {
            if(openCounter == 0)
            {
                sqliteDataBase = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.OPEN_READWRITE);
            }
            openCounter += 1;
        }
        TraceLog.trace("END openDataBase");
    }

    /**
     * Reset completo della base dati
     */
    public void resetDataBase() throws IOException
    {
        TraceLog.trace("BEGIN resetDataBase");
        boolean dbExist = checkDataBase();
        if(dbExist)
        {
            if(sqliteDataBase != null && sqliteDataBase.isOpen())
            {
                sqliteDataBase.close();
            }
            File dbToDelete = new File(DB_PATH + DATABASE_NAME);
            // The delete result is only logged. If the file is still there, checkDataBase in
            // createDataBase finds it and no copy is made.
            boolean fileDeleted = dbToDelete.delete();
            TraceLog.trace("Delete DB file result: " + fileDeleted);
        }
        createDataBase();
        synchronized (counterMutex)
        {
            // those who opened the database (openCounter) find it open again, on the new file
            if(openCounter > 0)
            {
                sqliteDataBase = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
            }
        }
        TraceLog.trace("END resetDataBase");
    }

    // Sets Status on one MenuItem row, chosen by its own ID. This works for both menu and bis-tris
    // rows, since MenuType is not checked.
    public void updateOrderOthersStatus(int orderID, int newStatusValue)
    {
        TraceLog.trace("BEGIN updateOrderOthersStatus id: " + String.valueOf(orderID) + " newStatusValue: " + newStatusValue);
        sqliteDataBase.beginTransaction();
        try
        {

            ContentValues valuesToUpdate = new ContentValues();
            valuesToUpdate.put("Status", newStatusValue);
            String[] pk = new String[1];
            pk[0] = String.valueOf(orderID);
            sqliteDataBase.update(TABLE_ORDER_MENU, valuesToUpdate, "ID=?", pk);
            sqliteDataBase.setTransactionSuccessful();
        }
        finally
        {
            sqliteDataBase.endTransaction();
        }
        TraceLog.trace("BEGIN updateOrderOthersStatus");
    }

    // Sets Status on one OrderItem row. Its menu and bis-tris rows keep their own status.
    public void updateOrderStatus(int orderID, int newStatusValue)
    {
        TraceLog.trace("BEGIN updateOrderStatus id: " + String.valueOf(orderID) + " newStatusValue: " + newStatusValue);
        sqliteDataBase.beginTransaction();
        try
        {

            ContentValues valuesToUpdate = new ContentValues();
            valuesToUpdate.put("Status", newStatusValue);
            String[] pk = new String[1];
            pk[0] = String.valueOf(orderID);
            sqliteDataBase.update(TABLE_ORDER, valuesToUpdate, "ID=?", pk);
            sqliteDataBase.setTransactionSuccessful();
        }
        finally
        {
            sqliteDataBase.endTransaction();
        }
        TraceLog.trace("BEGIN updateOrderStatus");
    }

    // Update first, insert second. When the update touches 0 rows, a separate transaction inserts
    // the key with its value. For example, right after deleteAllSettings every call inserts, while
    // later calls with the same key only update.
    public void updateSettingByKey(String key, String value)
    {
        TraceLog.trace("BEGIN updateSettingByKey key: " + key + " newValue: " + value);
        sqliteDataBase.beginTransaction();
        int numberRowUpdated = 0;
        try
        {

            ContentValues valuesToUpdate = new ContentValues();
            valuesToUpdate.put("Value", value);
            String[] pk = new String[1];
            pk[0] = key;
            numberRowUpdated = sqliteDataBase.update(TABLE_SETTINGS, valuesToUpdate, "Key=?", pk);
            sqliteDataBase.setTransactionSuccessful();
        }
        finally
        {
            sqliteDataBase.endTransaction();
        }
        // Se non aggiorna nessun campo vuol dire che non era esistente, la inserisco
        if(numberRowUpdated == 0)
        {
            sqliteDataBase.beginTransaction();
            try
            {

                ContentValues valuesToUpdate = new ContentValues();
                valuesToUpdate.put("Value", value);
                valuesToUpdate.put("Key", key);
                sqliteDataBase.insert(TABLE_SETTINGS, null, valuesToUpdate);
                sqliteDataBase.setTransactionSuccessful();
            }
            finally
            {
                sqliteDataBase.endTransaction();
            }
        }
        TraceLog.trace("BEGIN updateSettingByKey");
    }

    // Writes only value_key and value_key_label to the row with the shortcut's ID. value_fn and
    // the value_skey columns keep their stored values.
    public void updateShortcutsKeysByID(Shortcuts shortcut)
    {
        TraceLog.trace("BEGIN updateShortcutsKeysByID id: " + String.valueOf(shortcut.getID()) + " newStatusValue: " + shortcut.getFunction());
        sqliteDataBase.beginTransaction();
        try
        {
            ContentValues valuesToUpdate = new ContentValues();
            valuesToUpdate.put("value_key", shortcut.getKey());
            valuesToUpdate.put("value_key_label", shortcut.getKeyLabel());
            String[] pk = new String[1];
            pk[0] = String.valueOf(shortcut.getID());
            sqliteDataBase.update(TABLE_SHORTCUTS, valuesToUpdate, "ID=?", pk);
            sqliteDataBase.setTransactionSuccessful();
        }
        finally
        {
            sqliteDataBase.endTransaction();
        }
        TraceLog.trace("BEGIN updateShortcutsKeysByID");
    }

    // Sets GOArrived on one ticket by ID. An ID with no row updates nothing and raises no error.
    public void updateTicketGOArrived(int ticketID, int goArrivedValue)
    {
        TraceLog.trace("BEGIN updateTicketGOArrived id: " + String.valueOf(ticketID) + " newStatusValue: " + goArrivedValue);
        sqliteDataBase.beginTransaction();
        try
        {

            ContentValues valuesToUpdate = new ContentValues();
            valuesToUpdate.put("GOArrived", goArrivedValue);
            String[] pk = new String[1];
            pk[0] = String.valueOf(ticketID);
            sqliteDataBase.update(TABLE_TICKET, valuesToUpdate, "ID=?", pk);
            sqliteDataBase.setTransactionSuccessful();
        }
        finally
        {
            sqliteDataBase.endTransaction();
        }
        TraceLog.trace("BEGIN updateTicketGOArrived");
    }

    // PrintDate drives the order of every ticket read, the cutoff in deleteTicketByDate and the
    // limit in getOldTicketNotProgress, so changing it moves the ticket in all three.
    public void updateTicketPrintDate(int ticketID, long newPrintDateValue)
    {
        TraceLog.trace("BEGIN updateTicketPrintDate id: " + String.valueOf(ticketID) + " newStatusValue: " + newPrintDateValue);
        sqliteDataBase.beginTransaction();
        try
        {

            ContentValues valuesToUpdate = new ContentValues();
            valuesToUpdate.put("PrintDate", newPrintDateValue);
            String[] pk = new String[1];
            pk[0] = String.valueOf(ticketID);
            sqliteDataBase.update(TABLE_TICKET, valuesToUpdate, "ID=?", pk);
            sqliteDataBase.setTransactionSuccessful();
        }
        finally
        {
            sqliteDataBase.endTransaction();
        }
        TraceLog.trace("BEGIN updateTicketPrintDate");
    }

    // PrintDateShow is stored separately from PrintDate and is not used by any query here for
    // filtering or sorting.
    public void updateTicketPrintDateShow(int ticketID, long newPrintDateShowValue)
    {
        TraceLog.trace("BEGIN updateTicketPrintDateShow id: " + String.valueOf(ticketID) + " newStatusValue: " + newPrintDateShowValue);
        sqliteDataBase.beginTransaction();
        try
        {

            ContentValues valuesToUpdate = new ContentValues();
            valuesToUpdate.put("PrintDateShow", newPrintDateShowValue);
            String[] pk = new String[1];
            pk[0] = String.valueOf(ticketID);
            sqliteDataBase.update(TABLE_TICKET, valuesToUpdate, "ID=?", pk);
            sqliteDataBase.setTransactionSuccessful();
        }
        finally
        {
            sqliteDataBase.endTransaction();
        }
        TraceLog.trace("BEGIN updateTicketPrintDateShow");
    }

    // Sets Status on one ticket by ID. Status 1 and 3 are the values getOldTicketNotProgress
    // searches for.
    public void updateTicketStatus(int ticketID, int newStatusValue)
    {
        TraceLog.trace("BEGIN updateTicketStatus id: " + String.valueOf(ticketID) + " newStatusValue: " + newStatusValue);
        sqliteDataBase.beginTransaction();
        try
        {

            ContentValues valuesToUpdate = new ContentValues();
            valuesToUpdate.put("Status", newStatusValue);
            String[] pk = new String[1];
            pk[0] = String.valueOf(ticketID);
            sqliteDataBase.update(TABLE_TICKET, valuesToUpdate, "ID=?", pk);
            sqliteDataBase.setTransactionSuccessful();
        }
        finally
        {
            sqliteDataBase.endTransaction();
        }
        TraceLog.trace("BEGIN updateTicketStatus");
    }

    /**
     * Copia il file debugKitchenMonitor.db della memoria esterna sopra il database interno.
     */
    public void uploadDB(Context context)
    {
        File sd = Environment.getExternalStorageDirectory();
        String currentDBPath = DB_PATH + DATABASE_NAME;
        File currentDB = new File(currentDBPath);
        File backupDB = new File(sd, "debugKitchenMonitor.db");
        copyDBFile(context, backupDB, currentDB);
    }

}
