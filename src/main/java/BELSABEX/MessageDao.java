/*
 * Stores received push messages in the iso_messages table and tracks handling through msg_status,
 * where -1 means pending and 1 means handled. insertMessage records a message with a local expiry
 * and prunes old rows. queryPendingMessages returns unexpired pending rows newest first, markSent
 * moves a pending row to 1, and isMessageExists checks for a remote id. Every operation holds the
 * MessageDao.class lock, so these calls run one at a time.
 */
package BELSABEX;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.push.core2.MessageParser;
import app.push.core2.PushMessage;
import analytics.sdk.core.ValueReader;
import app.referrer.AppContextHolder;

public class MessageDao {
    /**
     * Returns false for a null message or a negative localId. A true result means only that the
     * update was attempted, not that a row changed.
     */
    public static synchronized boolean markSent(@NonNull Context context, PushMessage pushMessage) {
        boolean result;
        synchronized (MessageDao.class) {
            if (pushMessage == null) {
                result = false;
            } else if (pushMessage.localId < 0) {
                result = false;
            } else {
                updateStatus(context, pushMessage);
                result = true;
            }
        }
        return result;
    }

    private static synchronized void updateStatus(@NonNull Context context, PushMessage pushMessage) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("msg_status", (Integer) 1);
        SQLiteDatabase openWritableDatabase = IsoPushDbHelper.openWritableDatabase(context);
        if (openWritableDatabase != null) {
            try {
                // Only rows still at -1 are updated, so marking the same message twice changes
                // nothing the second time.
                openWritableDatabase.update("iso_messages", contentValues, "_iso_id=" + pushMessage.localId + " and msg_status=-1", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized boolean isMessageExists(PushMessage pushMessage) {
        boolean exists = false;
        synchronized (MessageDao.class) {
            SQLiteDatabase openReadableDatabase = IsoPushDbHelper.openReadableDatabase(AppContextHolder.INSTANCE.getContext());
            if (openReadableDatabase != null) {
                // Any row with the same remote id counts, whatever its status or expiry.
                Cursor query = openReadableDatabase.query("iso_messages", null, "iso_msgid=? ", new String[]{pushMessage.remoteId}, null, null, null);
                if (query != null) {
                    if (query.moveToFirst()) {
                        exists = true;
                    }
                    query.close();
                }
            }
        }
        return exists;
    }

    public static synchronized List<PushMessage> queryPendingMessages(@NonNull Context context) {
        ArrayList arrayList;
        synchronized (MessageDao.class) {
            arrayList = new ArrayList();
            // Expiry is stored in whole seconds, so milliseconds are divided by 1000; at
            // 123,456,789 ms only rows with iso_msglcexpire above 123,456 qualify.
            String selection = "msg_status=-1 AND iso_msglcexpire > " + (System.currentTimeMillis() / 1000);
            SQLiteDatabase openReadableDatabase = IsoPushDbHelper.openReadableDatabase(context);
            if (openReadableDatabase != null) {
                Cursor query = openReadableDatabase.query("iso_messages", null, selection, null, null, null, "iso_msgsvtime desc");
                if (query != null) {
                    if (query.moveToFirst()) {
                        do {
                            // Rows the parser cannot turn into a message are skipped.
                            PushMessage fromCursor = MessageParser.fromCursor(query);
                            if (fromCursor != null) {
                                arrayList.add(fromCursor);
                            }
                        } while (query.moveToNext());
                    }
                    query.close();
                }
            }
        }
        return arrayList;
    }

    public static long insertMessage(PushMessage pushMessage) {
        synchronized (MessageDao.class) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("iso_msgid", pushMessage.remoteId);
            // Local arrival time and expiry are in seconds. expireTime is added to the current
            // second, so an expireTime of 3600 keeps the message pending for an hour after
            // arrival.
            contentValues.put("iso_msglctime", Long.valueOf(System.currentTimeMillis() / 1000L));
            contentValues.put("iso_msgsvtime", Long.valueOf(pushMessage.remoteTime));
            contentValues.put("iso_msgct", pushMessage.messageBody);
            contentValues.put("iso_msglcexpire", Long.valueOf(System.currentTimeMillis() / 1000L + pushMessage.expireTime));
            // A message whose serverTime is below its remoteTime is stored as already handled; for
            // example, serverTime 100 and remoteTime 200 give 1. Otherwise it starts pending at
            // -1.
            contentValues.put("msg_status", pushMessage.serverTime < pushMessage.remoteTime ? Integer.valueOf(1) : Integer.valueOf(-1));
            contentValues.put("iso_module", Integer.valueOf(pushMessage.module));
            contentValues.put("servertime", Long.valueOf(pushMessage.serverTime));
            contentValues.put("msg_type", Integer.valueOf(pushMessage.messageType));
            contentValues.put("msg_sid", pushMessage.contactId);
            Long maxSvTime = 1L;
            SQLiteDatabase openWritableDatabase = IsoPushDbHelper.openWritableDatabase(AppContextHolder.INSTANCE.getContext());
            if (openWritableDatabase == null) {
                return -1L;
            }
            Long svTime;
            // Without a stored server time, the largest stored iso_msgsvtime plus one is used, so
            // a table maximum of 41 gives 42. On an empty table max() is NULL, getLong reads it as
            // 0, and the result is 1.
            if (contentValues.get("iso_msgsvtime") == null) {
                Cursor rawQuery = openWritableDatabase.rawQuery("select max(iso_msgsvtime) from iso_messages", null);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        maxSvTime = rawQuery.getLong(0);
                    }
                    rawQuery.close();
                }
                svTime = maxSvTime + 1L;
                contentValues.put("iso_msgsvtime", svTime);
            } else {
                svTime = contentValues.getAsLong("iso_msgsvtime");
            }
            // Retention in days, with 10 as the default; zero turns pruning off.
            int retentionDays = ValueReader.getInt2("ya0sKQv", 10);
            // drop messages older than the retention period, given in days
            if (svTime != null && svTime.longValue() > 1 && retentionDays != 0) {
                // Deletes rows more than the retention period older than this message, treating
                // iso_msgsvtime as seconds. With svTime 1,000,000 and 10 days, rows below
                // 1,000,000 − 864,000 = 136,000 go. The days-to-seconds product is computed in
                // int, so values above 24,855 days overflow before the widening cast.
                openWritableDatabase.delete("iso_messages", "iso_msgsvtime < ?", new String[]{String.valueOf(svTime.longValue() - ((long) (retentionDays * 24 * 60 * 60)))});
            }
            // Returns the new row id, or -1 if the insert fails. Pruning runs before the insert,
            // so it never removes the new row.
            return openWritableDatabase.insert("iso_messages", null, contentValues);
        }
    }
}
