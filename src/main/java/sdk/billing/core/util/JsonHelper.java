package sdk.billing.core.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import sdk.commerce.billing.analytics.event.PriceEntry;

/** JSON form of the lists the billing stores keep in preferences. */
public final class JsonHelper {
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static String listToJson(List<?> list) {
        return GSON.toJson(list);
    }

    public static String purchaseListToJson(List<PriceEntry> list) {
        return GSON.toJson(list);
    }

    /** The stored purchases; an empty or unreadable text gives an empty list. */
    public static List<PriceEntry> parsePurchaseList(String json) {
        List<PriceEntry> list = null;
        if (json != null && !json.isEmpty()) {
            try {
                list = GSON.fromJson(json, new TypeToken<List<PriceEntry>>() { }.getType());
            } catch (RuntimeException e) {
                list = null;
            }
        }
        return list != null ? list : new ArrayList<>();
    }
}
