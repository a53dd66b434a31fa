/*
 * Opens the SQLite database "laputa_db" at version 1 and, on first creation, runs the SQL held by
 * each supplied record. It hands out one readable and one writable handle, each opened lazily on
 * first request and then reused.
 */
package sdk.analytics.core.event;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.referrer.AppContextHolder;

import java.util.List;

public class LaputaDbHelper extends SQLiteOpenHelper {
    /**
     * Each record's label is executed as a SQL statement in onCreate, so it must hold valid DDL.
     */
    public List<BaseRecord> records;

    public LaputaDbHelper(List<BaseRecord> records) {
        super(AppContextHolder.getContext(), "laputa_db", null, 1);
        this.records = records;
    }

    public SQLiteDatabase readDatabase;
    public SQLiteDatabase writeDatabase;
    public final Object writeLock = new Object();
    public final Object readLock = new Object();

    /**
     * Checked again under readLock so concurrent first calls open the database only once; if
     * opening throws, null is returned and the next call tries again.
     */
    public SQLiteDatabase getReadableDb() {
        if (readDatabase == null) {
            synchronized (readLock) {
                if (readDatabase == null) {
                    try {
                        SQLiteDatabase db = getReadableDatabase();
                        readDatabase = db;
                    } catch (Exception ignored) {
                        // ignore
                    }
                }
            }
        }
        return readDatabase;
    }

    public SQLiteDatabase getWritableDb() {
        if (writeDatabase == null) {
            synchronized (writeLock) {
                if (writeDatabase == null) {
                    try {
                        SQLiteDatabase db = getWritableDatabase();
                        writeDatabase = db;
                    } catch (Exception ignored) {
                        // ignore
                    }
                }
            }
        }
        return writeDatabase;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // One try covers the whole loop, so a failing statement skips every later record and
            // the error is swallowed.
            for (BaseRecord recordsInterface : records) {
                sqLiteDatabase.execSQL(recordsInterface.label);
            }
        } catch (Exception ignored) {
            // ignore
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
