/*
 * Creates and drops the iso_messages table. In each row, iso_msgsvtime, iso_msglctime and
 * msg_status must be non-null, and inserting a second row with the same iso_msgid breaks its
 * unique constraint. dropTable has no IF EXISTS clause, so SQLite reports an error if the table is
 * absent.
 */
package BELSABEX;

import android.database.sqlite.SQLiteDatabase;

public class MessageTable {
    public static void createTable(SQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE iso_messages (" +
                        " _iso_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "iso_msgct TEXT,"
                        + "iso_msgid TEXT UNIQUE,"
                        + "iso_msgsvtime INTEGER NOT NULL,"
                        + "iso_msglctime INTEGER NOT NULL,"
                        + "iso_msglcexpire INTEGER,"
                        + "msg_status INTEGER NOT NULL,"
                        + "servertime INTEGER,"
                        + "msg_type INTEGER,"
                        + "msg_sid TEXT,"
                        + "iso_module INTEGER);");
    }

    public static void dropTable(SQLiteDatabase database) {
        database.execSQL("DROP TABLE iso_messages");
    }
}
