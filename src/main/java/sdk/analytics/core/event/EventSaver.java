/*
 * Writes StatRecords to SQLite in one transaction under a lock shared by the whole class. A new
 * device and tag pair is inserted, and an existing one is updated only when its decoded stored
 * value differs. deleteAll removes rows by the same device and encoded tag pair, and findPayload
 * returns the decoded stored value for a pair.
 */
package sdk.analytics.core.event;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import java.util.List;

public class EventSaver extends BaseDao {
  public EventSaver(SQLiteDatabase database) {
    super(database);
  }

  public void saveAll(List<StatRecord> records) {
    if (records.isEmpty()) {
      return;
    }
    // Locking on the class rather than the instance makes saveAll and deleteAll run one at a time
    // across all EventSaver objects.
    synchronized (EventSaver.class) {
      try {
        database.beginTransaction();
        for (StatRecord record : records) {
          // A null result means either no row or a failed lookup, and both lead to an insert; an
          // equal value skips the write.
          String existing = findPayload(
              record.tagName, record.deviceId);
          if (existing == null) {
            ContentValues values = record.toContentValues();
            database.insert("",
                null, values);
          } else if (!TextUtils.equals(record.value,
              existing)) {
            ContentValues values = record.toContentValues();
            String selection = "";
            String[] args = {
                record.deviceId
                , CacheRecord.encodeTagName(
                    record.tagName)
            };
            database.update("",
                values, selection, args);
          }
        }
        // An exception skips this line, so the transaction ends without being marked successful,
        // and SQLite then keeps none of the batch's writes.
        database.setTransactionSuccessful();
      } catch (Exception ignored) {
      } finally {
        endTransaction();
      }
    }
  }

  public final String findPayload(String tagName, String deviceId) {
    String result = null;
    Cursor cursor = null;
    try {
      // The tag bytes are XOR-transformed by CacheRecord and then Base64-encoded, so the lookup
      // compares the tag in encoded form.
      byte[] encodedTag = tagName.getBytes();
      CacheRecord.xorBytes(encodedTag);
      cursor = database.query("", new String[]{
              ""},
          "", new String[]{
              deviceId, Base64.encodeToString(
          encodedTag, Base64.DEFAULT)}, null, null, null);
      if (cursor != null && cursor.moveToFirst()) {
        byte[] encrypted = cursor.getBlob(0);
        result = StatRecord.decodeValue(encrypted);
      }
    } catch (Exception ignored) {
    } finally {
      // The method returns null when there is no row or when any exception occurs.
      closeCursor(cursor);
    }
    return result;
  }

  public void deleteAll(List<StatRecord> records) {
    if (records == null || records.isEmpty()) {
      return;
    }
    synchronized (EventSaver.class) {
      try {
        database.beginTransaction();
        for (StatRecord record : records) {
          String where = "";
          database.delete("",
              where, new String[]{record.deviceId,
                  CacheRecord.encodeTagName(record.tagName)});
        }
        database.setTransactionSuccessful();
      } catch (Exception ignored) {
      } finally {
        endTransaction();
      }
    }
  }
}
