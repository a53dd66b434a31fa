package app.sdk.core.base.model;

/** One ad event to report: the ad, the event, its detail and the block (page) it belongs to. */
public class AdRecord {
    private final Block block;
    private final String adId;
    private final String eventType;
    private final String detail;

    public AdRecord(Block block, String adId, String eventType, String detail) {
        this.block = block;
        this.adId = adId;
        this.eventType = eventType;
        this.detail = detail;
    }

    public Block getBlock() {
        return block;
    }

    public String getAdId() {
        return adId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getDetail() {
        return detail;
    }

    public static class Block {
        private final String id;
        private final String name;

        public Block(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
