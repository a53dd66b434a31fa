/*
 * Turns a JSON card string into a PushCard, reading fixed keys with defaults for missing ones and
 * choosing extra fields by card style. Returns null when the string cannot be parsed.
 */
package app.push.core2;

import android.text.TextUtils;

import org.json.JSONObject;

import app.push.core2.PushCard;

public class CardParser {

    public static PushCard parse(String cardMessage) {
        PushCard pushCard = new PushCard();
        try {
            JSONObject msgCardJson = new JSONObject(cardMessage);

            // optInt yields 0 for a missing key, so such a card has type 0 and style 0, which
            // matches no style branch below.
            int messageType = msgCardJson.optInt("message_type");
            pushCard.setMessageType(messageType);

            int cardStyle = msgCardJson.optInt("card_style");
            pushCard.setCardStyle(cardStyle);


            pushCard.setFeedbackProb(msgCardJson.optInt("feedback_prob"));
            // Unlike the other keys, a missing replace_old defaults to true.
            pushCard.setReplaceOld(msgCardJson.optBoolean("replace_old", true));
            pushCard.setIcon(msgCardJson.optString("icon"));
            pushCard.setTitle(msgCardJson.optString("title"));
            String button = msgCardJson.optString("button");
            // The button's action is read only when a button label is present.
            if (!TextUtils.isEmpty(button)) {
                pushCard.setButton(button);
                String action = msgCardJson.optString("action_button");
                pushCard.setActionButton(action);
            }
            pushCard.setActionMain(msgCardJson.optString("action_main"));
            pushCard.setExtra(msgCardJson.optString("extra"));
            pushCard.setWeakNotification(msgCardJson.optInt("weak_notification"));


            // 样式 1 带副标题和大图，样式 2 只有描述
            if (cardStyle == 1) {
                pushCard.setSubTitle(msgCardJson.optString("sub_title"));
                pushCard.setBigImage(msgCardJson.optString("big_image"));
                // A tag is read only on style 1 cards that have no button.
                if (TextUtils.isEmpty(button)) {
                    pushCard.setTag(msgCardJson.optString("tag"));
                }
                pushCard.setDescription(msgCardJson.optString("description"));
            } else if (cardStyle == 2) {
                pushCard.setDescription(msgCardJson.optString("description"));
            }

            return pushCard;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, such as malformed JSON.
        return null;
    }


}
