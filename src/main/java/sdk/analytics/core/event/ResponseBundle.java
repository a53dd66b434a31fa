/*
 * Plain data holder for a parsed message response, grouping options, details and retry data as
 * three public fields of nested types. The option and detail classes receive their values only
 * through long positional constructors and expose them as public final fields. RetryInfo's fields,
 * like the three top-level ones, stay mutable.
 */
package sdk.analytics.core.event;

import java.util.List;

public class ResponseBundle {
    public MessageOptions options;
    public MessageDetails details;
    public RetryInfo flags;

    /**
     * Stores the three parts by reference without checks, so any of them may be null.
     */
    public ResponseBundle(MessageOptions options, MessageDetails details, RetryInfo flags) {
        this.options = options;
        this.details = details;
        this.flags = flags;
    }

    public static class MessageOptions {
        public final String optionKey;
        public final String optionExtra;
        public final boolean optionEnabled;
        public final byte optionMode;
        public final byte optionPriority;
        public final String optionLabel;
        public final String optionSource;
        public final String optionTarget;
        public final short optionLevel;
        public final int optionWeight;
        public final int optionCount;
        public final boolean optionEnabledAlt;
        public final boolean optionVisible;

        /**
         * Arguments match by position only, and many neighbouring parameters share a type (String,
         * boolean, byte, int, long), so swapped arguments compile without error.
         */
        public MessageOptions(String optionKey, String optionExtra, boolean optionEnabled, byte optionMode, byte optionPriority, String optionLabel, String optionSource, String optionTarget, long optionExpire, short optionLevel, int optionWeight, int optionCount, int optionWindow, String optionFlags, boolean optionEnabledAlt, boolean optionVisible, long optionTimestamp, String optionMetadata, String optionRaw) {
            this.optionKey = null;
            this.optionExtra = null;
            this.optionEnabled = optionEnabled;
            this.optionMode = optionMode;
            this.optionPriority = optionPriority;
            this.optionLabel = null;
            this.optionSource = optionSource;
            this.optionTarget = optionTarget;
            this.optionLevel = optionLevel;
            this.optionWeight = optionWeight;
            this.optionCount = optionCount;
            this.optionEnabledAlt = optionEnabledAlt;
            this.optionVisible = optionVisible;
        }
    }

    public static class MessageDetails {
        public final String messageId;
        public final String messageBody;
        public final int messageCode;
        public final String messageTitle;
        public final String messageLink;
        public final String messageImage;
        public final long createdTime;
        public final long expireTime;
        public final short messageType;
        public final List<String> tagList;
        public final String messageFooter;
        public final String messageExtra;
        public final String messageRaw;

        /**
         * tagList keeps the caller's list reference, so later changes to that list show through
         * this object even though the field is final. messageType comes from the messageFormat
         * argument.
         */
        public MessageDetails(String messageId, String messageBody, String messageCategory, String messageSummary, int messageCode, String messageTitle, String messageLinkValue, String messageImage, long createdTime, long expireTime, short messageFormat, List<String> tags, String messageFooter, String messageExtra, String messageRaw) {
            this.messageId = messageId;
            this.messageBody = messageBody;
            this.messageCode = messageCode;
            this.messageTitle = messageTitle;
            this.messageLink = null;
            this.messageImage = messageImage;
            this.createdTime = createdTime;
            this.expireTime = expireTime;
            this.messageType = messageFormat;
            this.tagList = tags;
            this.messageFooter = messageFooter;
            this.messageExtra = messageExtra;
            this.messageRaw = messageRaw;
        }
    }

    /**
     * Unlike the other nested classes, its fields are not final, so any holder of a RetryInfo can
     * change the flags and retryCount after construction.
     */
    public static class RetryInfo {
        public boolean sendFlag;
        public boolean forceSend;
        public int retryCount;

        public RetryInfo(String token, boolean sendFlag, boolean forceSend, int retryCount) {
            this.sendFlag = sendFlag;
            this.forceSend = forceSend;
            this.retryCount = retryCount;
        }
    }
}
