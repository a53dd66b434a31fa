package sdk.analytics.core.event;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Base of the event database's access objects. */
public class BaseDao {
    public final SQLiteDatabase database;

    public BaseDao(SQLiteDatabase database) {
        this.database = database;
    }

    public void endTransaction() {
        try {
            database.endTransaction();
        } catch (Exception ignored) {
        }
    }

    public void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
    }
}
