-- Makes src/main/assets/KitchenMonitor.db, the database DatabaseHelper copies on first start:
--   rm -f src/main/assets/KitchenMonitor.db && sqlite3 src/main/assets/KitchenMonitor.db < src/main/db/KitchenMonitor.sql
-- It ships at user_version 1, so DatabaseHelper.checkUpdate runs its upgrades to version 3.
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE Ticket (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    PrintDate INTEGER,
    PrintDateShow INTEGER,
    Room TEXT,
    Operator TEXT,
    TableDesc TEXT,
    OperatorID INTEGER,
    TableID INTEGER,
    Status INTEGER,
    IdOriginal INTEGER,
    GOArrived INTEGER
);

CREATE TABLE OrderItem (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    TicketID INTEGER,
    Description TEXT,
    LayoutType INTEGER,
    Multiplier INTEGER,
    Note TEXT,
    IsFollowCommand INTEGER,
    IsGoCommand INTEGER,
    IsMenu INTEGER,
    Status INTEGER,
    IdOriginal INTEGER,
    IsCoperto INTEGER
);

CREATE TABLE OrderChange (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    OrderID INTEGER,
    Description TEXT,
    IsNegative INTEGER,
    IsCooking INTEGER,
    IdOriginal INTEGER
);

-- MenuType 0: menu items, 1: bis-tris items of the OrderItem row.
CREATE TABLE MenuItem (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    OrderItemID INTEGER,
    Description TEXT,
    LayoutType INTEGER,
    Multiplier INTEGER,
    Note TEXT,
    IsFollowCommand INTEGER,
    IsGoCommand INTEGER,
    Status INTEGER,
    IdOriginal INTEGER,
    MenuType INTEGER
);

-- Values as deleteAllSettings restores them; checkUpdate adds KM_KEYBOARD.
CREATE TABLE Settings (
    Key TEXT,
    Value TEXT
);
INSERT INTO Settings (Key, Value) VALUES ('IP_CALLBACK', '');
INSERT INTO Settings (Key, Value) VALUES ('KM_NAME', '');
INSERT INTO Settings (Key, Value) VALUES ('MANAGE_SIMPLE_KOM', '1');
INSERT INTO Settings (Key, Value) VALUES ('MAX_COUNT_TICKETS_EQUALS', '0');
INSERT INTO Settings (Key, Value) VALUES ('TIMEOUT_KITCHEN_SETTINGS', '10');
INSERT INTO Settings (Key, Value) VALUES ('TIMEOUT_PAGE_HISTORY', '30000');
INSERT INTO Settings (Key, Value) VALUES ('TIMEOUT_PAGE_OLDPANEL', '30000');
INSERT INTO Settings (Key, Value) VALUES ('TIMEOUT_PAGE_ZOOM', '30000');
INSERT INTO Settings (Key, Value) VALUES ('DOUBLE_ROW', '0');

-- value_fn is the function (ShortcutsAdapter labels 1-11), value_key its Android key code,
-- value_key_label the character shown. checkUpdate adds functions 10 and 11 with no key.
CREATE TABLE ShortcutsKeys (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    value_fn INTEGER,
    value_key INTEGER DEFAULT 0,
    value_key_label TEXT DEFAULT '',
    value_skey INTEGER DEFAULT 0,
    value_skey_label TEXT DEFAULT ''
);
INSERT INTO ShortcutsKeys (value_fn, value_key, value_key_label) VALUES (1, 11, '4');
INSERT INTO ShortcutsKeys (value_fn, value_key, value_key_label) VALUES (2, 12, '5');
INSERT INTO ShortcutsKeys (value_fn, value_key, value_key_label) VALUES (3, 13, '6');
INSERT INTO ShortcutsKeys (value_fn, value_key, value_key_label) VALUES (4, 8, '1');
INSERT INTO ShortcutsKeys (value_fn, value_key, value_key_label) VALUES (5, 9, '2');
INSERT INTO ShortcutsKeys (value_fn, value_key, value_key_label) VALUES (6, 10, '3');
INSERT INTO ShortcutsKeys (value_fn, value_key, value_key_label) VALUES (7, 14, '7');
INSERT INTO ShortcutsKeys (value_fn, value_key, value_key_label) VALUES (8, 15, '8');
INSERT INTO ShortcutsKeys (value_fn, value_key, value_key_label) VALUES (9, 16, '9');

PRAGMA user_version = 1;
