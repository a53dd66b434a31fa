/*
 * Starts ad loads for each unit ID in the inherited items list, with retries. loadAll calls
 * loadFrom at attempt index 0 for every unit. loadFrom builds a cached loader only when the index
 * is below priority and AdManager2 reports the unit as cached. Its failure callback calls loadFrom
 * again with the next index, so retries happen asynchronously.
 */
package ad.cache;

import app.ads.loader.AdInstance;
import app.ads.loader.BaseAdLoader;
import app.ads.loader.AdLoaderCallback;
import app.ads.loader.RequestOptions;
import app.ads.loader.LoadedAd;
import app.ads.core.runtime.config.AppContext;
import cache.decoder.alt.ByteStringDecoderAlt;

import java.util.List;

public class SequentialAdLoader extends PrioritizedItems {

    static {
        ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    public SequentialAdLoader(int retries, List<String> unitIds) {
        super(retries, unitIds);
    }

    // Loads the unit and, on each success, loads it again until maxRetries is reached
    private boolean loadFrom(int index, final String unitId) {
        // The inherited priority caps the attempts: with priority 3, indices 0 to 2 load, and a
        // failure at index 2 calls loadFrom(3), which does nothing.
        int count = priority;
        boolean started = false;

        // The failure callback captures this value to retry with the next attempt index.
        final int index1 = index + 1;
        if (index < count) {
            started = true;
            if (!AdManager2.getInstance().isCached(unitId, true)) {
                return false;
            }
            final AdInstance.Builder builder = new AdInstance.Builder(AppContext.getContext(), unitId);
            builder.setRequest(new RequestOptions.Builder().build());

            BaseAdLoader loader = builder.build();
            loader.setCallback(new AdLoaderCallback() {
                @Override
                public void onFailed(String s, LoadedAd loadedAd) {
                    // The result is ignored; a false return here just ends the retry chain.
                    loadFrom(index1, unitId);
                }

                @Override
                public void onSucceeded(String s) {
                }
            });

            loader.setCached(true);
            loader.load();
        }

        return started;
    }

    public boolean loadAll() {
        boolean anyStarted = false;
        for (String unitId : items) {
            // The result is true if at least one unit's first load was started, even if later
            // retries fail.
            boolean started = loadFrom(0, unitId);
            if (started) {
                anyStarted = true;
            }
        }
        return anyStarted;
    }
}
