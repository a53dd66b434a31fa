/*
 * Creates the iso_kv table, where each _iso_key maps to one _iso_value; inserting an existing key
 * replaces the old row through the unique constraint's conflict clause.
 */
package BELSABEX;

import android.database.sqlite.SQLiteDatabase;

public class KeyValueTable {
    public static void createTable(SQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE iso_kv (" +
                        " _iso_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "_iso_key TEXT NOT NULL," +
                        "_iso_value TEXT," +
                        "UNIQUE(_iso_key) ON CONFLICT REPLACE);");
    }
}
