/*
 * Converts push messages between JSON text, a map of string fields, a database cursor row and back
 * to JSON. fromJson and toJson share one key set, so a message written by one reads back through
 * the other. fromMap is the only path that touches storage: it asks MessageDao whether the message
 * already exists and inserts it if not.
 */
package app.push.core2;

import BELSABEX.MessageDao;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import app.push.core2.PushMessage;

public class MessageParser {


    /**
     * Returns null when the text is not valid JSON; missing keys keep the opt defaults, such as 0
     * or an empty string.
     */
    public static PushMessage fromJson(String jstr) {
        try {
            PushMessage message = new PushMessage();
            JSONObject object = new JSONObject(jstr);

            message.localId = object.optLong("mLocalMessageId");
            message.remoteId = object.optString("mRemoteMessageId");
            message.contactId = object.optString("mContactId");
            message.remoteTime = object.optLong("mRemoteMessageTime");
            message.messageBody = object.optString("mMessageBody");

            message.status = object.optInt("mStatus");
            message.serverTime = object.optLong("mServerTime");
            message.module = object.optInt("mModule");

            message.messageType = object.optInt("mMessageType");
            message.expireTime = object.optLong("mMsgExpire");

            return message;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static PushMessage fromMap(Map<String, String> data, long serverTime) {
        // A null map yields an unsaved message holding the PushMessage defaults, not null.
        if (data == null) return new PushMessage();
        PushMessage message = new PushMessage();
        try {
            // 消息发送时间，对应 PushMessage 的 remoteTime
            String sendTimeStr = data.get("time");
            long remoteTime;
            // A literal "null" string is handled like an absent time, giving 0.
            if (sendTimeStr != null && !TextUtils.equals(sendTimeStr, "null")) {
                remoteTime = Long.parseLong(sendTimeStr);
            } else {
                remoteTime = 0;
            }
            // 没有传入服务端时间时，使用消息发送时间
            if (serverTime == 0) {
                // Example: time "1700" with serverTime 0 sets both remoteTime and serverTime to
                // 1700.
                serverTime = remoteTime;
            }

            message.remoteId = data.get("messageId");
            // A missing or non-numeric module, body or messageType throws here; the catch then
            // returns the fields set so far without storing the message.
            message.module = Integer.parseInt(data.get("module"));
            // Two backslash characters followed by u become one backslash followed by u; the rest
            // of the body is unchanged.
            message.messageBody = data.get("body").replace("\\\\u", "\\u");
            message.remoteTime = remoteTime;
            final String validTime = data.get("validtime");
            if (validTime != null && !TextUtils.equals(validTime, "null")) {
                // Without a usable validtime, expireTime keeps its default of 0.
                message.expireTime = Long.parseLong(validTime);
            }
            message.messageType = Integer.parseInt(data.get("messageType"));
            message.serverTime = serverTime;
            message.contactId = data.get("sid");
            // 消息已存在时不重复插入
            if (MessageDao.isMessageExists(message)) return null;
            // 保存消息记录
            if (MessageDao.insertMessage(message) <= 0)
                return null;
        } catch (Exception e) {
            // 解析失败时返回已解析的部分
        }
        // Null marks a duplicate or a failed insert; a non-null result either passed the insert or
        // stopped at an exception.
        return message;
    }


    /**
     * Reads the cursor's current row, so the caller must position it first; serverTime and
     * expireTime are not read and stay 0.
     */
    public static PushMessage fromCursor(Cursor cursor) {
        if (cursor != null) {
            PushMessage pushMessage = new PushMessage();
            pushMessage.localId = cursor.getLong(cursor.getColumnIndex("_iso_id"));
            pushMessage.remoteId = cursor.getString(cursor.getColumnIndex("iso_msgid"));
            pushMessage.remoteTime = cursor.getLong(cursor.getColumnIndex("iso_msgsvtime"));
            pushMessage.messageBody = cursor.getString(cursor.getColumnIndex("iso_msgct"));
            pushMessage.status = cursor.getInt(cursor.getColumnIndex("msg_status"));
            pushMessage.module = cursor.getInt(cursor.getColumnIndex("iso_module"));
            pushMessage.messageType = cursor.getInt(cursor.getColumnIndex("msg_type"));
            pushMessage.contactId = cursor.getString(cursor.getColumnIndex("msg_sid"));

            return pushMessage;
        } else return null;
    }


    /**
     * Writes the same keys that fromJson reads; returns an empty string if building the JSON
     * fails.
     */
    public static String toJson(PushMessage message) {
        try {
            JSONObject object = new JSONObject();


            object.put("mLocalMessageId", message.localId);
            object.put("mRemoteMessageId", message.remoteId);
            object.put("mContactId", message.contactId);
            object.put("mRemoteMessageTime", message.remoteTime);
            object.put("mMessageBody", message.messageBody);
            object.put("mStatus", message.status);
            object.put("mServerTime", message.serverTime);
            object.put("mModule", message.module);
            object.put("mMessageType", message.messageType);
            object.put("mMsgExpire", message.expireTime);
            return object.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
