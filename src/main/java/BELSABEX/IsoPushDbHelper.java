/*
 * Process-wide SQLiteOpenHelper for the iso_push_db database, built once from the first context
 * passed in. onCreate creates the message and key-value tables inside one transaction. onUpgrade
 * drops and recreates only the message table. The static open methods return null instead of
 * throwing when the database cannot be opened, so callers must check for null.
 */
package BELSABEX;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class IsoPushDbHelper extends SQLiteOpenHelper {
    private static volatile IsoPushDbHelper instance = null;

    private IsoPushDbHelper(@Nullable Context context) {
        // CommonConstants.defaultValue is the schema version; raising it makes SQLiteOpenHelper
        // call onUpgrade on existing databases.
        super(context, "iso_push_db", null, CommonConstants.defaultValue.intValue());
    }

    public static IsoPushDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (IsoPushDbHelper.class) {
                if (instance == null) {
                    // The first caller's context is kept for the life of the process; contexts
                    // passed on later calls are ignored.
                    instance = new IsoPushDbHelper(context);
                }
            }
        }
        return instance;
    }

    public static SQLiteDatabase openWritableDatabase(Context context) {
        try {
            return getInstance(context).getWritableDatabase();
        } catch (SQLException e) {
            return null;
        }
    }

    public static SQLiteDatabase openReadableDatabase(Context context) {
        try {
            return getInstance(context).getReadableDatabase();
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // setTransactionSuccessful is reached only after both createTable calls return, so the
        // tables are committed together.
        sqLiteDatabase.beginTransaction();
        MessageTable.createTable(sqLiteDatabase);
        KeyValueTable.createTable(sqLiteDatabase);
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // On upgrade all stored messages are discarded, while rows in the key-value table are
        // kept.
        if (i != CommonConstants.defaultValue.intValue()) {
            sqLiteDatabase.beginTransaction();
            MessageTable.dropTable(sqLiteDatabase);
            MessageTable.createTable(sqLiteDatabase);
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        }
    }
}
