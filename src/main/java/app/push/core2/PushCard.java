/*
 * Holds the values a parsed push card keeps for display, each read back through a getter. Setters
 * without a backing field accept their argument and store nothing, so CardParser's reads of those
 * keys leave no trace on the card.
 */
package app.push.core2;

public class PushCard {

    private String icon;
    private String bigImage;
    private String title;
    private String description;
    private String subTitle;
    private int weakNotification;

    private String actionMain;

    /**
     * 1 and 2 are the styles CardParser gives extra fields; any other value leaves subtitle, big
     * image and description null.
     */
    private int cardStyle;

    private int messageType;

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * Null unless the card was parsed with style 1.
     */
    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Set only for styles 1 and 2; null otherwise.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }


    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }


    /**
     * 不保存该值
     */
    public void setTag(String tag) {
    }


    public int getCardStyle() {
        return cardStyle;
    }


    public void setButton(String strButton) {
    }


    public int getMessageType() {
        return messageType;
    }

    /**
     * Holds weak_notification as parsed, 0 when the key is absent.
     */
    public int getWeakNotification() {
        return weakNotification;
    }

    public void setWeakNotification(int weakNotification) {
        this.weakNotification = weakNotification;
    }


    public void setActionButton(String actionButton) {
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setActionMain(String actionMain) {
        this.actionMain = actionMain;
    }

    public void setFeedbackProb(int probability) {
    }


    public void setExtra(String mExtra) {

    }

    public String getActionMain() {
        return actionMain;
    }


    public String getIcon() {
        return icon;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setReplaceOld(boolean replaceOld) {
    }
}
