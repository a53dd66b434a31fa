/*
 * Tries a list of ad unit IDs in round-robin order and starts a cached load for the first unit
 * that AdManager2 reports as cached. The priority and items fields come from PrioritizedItems, and
 * their product sets how many attempts may be made. When a started load fails, its callback
 * resumes the search at the next index.
 */
package ad.cache;

import app.ads.loader.AdInstance;
import app.ads.loader.AdLoaderCallback;
import app.ads.loader.BaseAdLoader;
import app.ads.loader.LoadedAd;
import app.ads.loader.RequestOptions;
import app.lifecycle.tracker.AppContext;
import cache.decoder.alt.ByteStringDecoderAlt;

import java.util.List;

/**
 * 顺序广告加载器 (Sequential ad loader)
 * 按顺序加载多个广告单元中的第一个已缓存广告，失败时尝试下一个
 */
public class SequentialAdLoader2 extends PrioritizedItems {
    static {
        // Runs once when the class is initialised; the result of the decode call is discarded.
        ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    public SequentialAdLoader2(int priority, List<String> unitIds) {
        super(priority, unitIds);
    }

    /**
     * Returns true only if a load was started, not if an ad was shown.
     */
    public boolean load() {
        return loadFrom(0);
    }

    private boolean loadFrom(int index) {
        // Example: with priority 2 and three units, i runs from 0 to 5 and visits units
        // 0,1,2,0,1,2. With an empty list or a priority of 0 or less, max is 0, the loop never
        // runs (so the modulo never divides by zero), and the method returns false.
        int max = priority * items.size();
        for (int i = index; i < max; i++) {
            String unitId = items.get(i % items.size());

            if (AdManager2.getInstance().isCached(unitId, true)) {
                AdInstance.Builder builder = new AdInstance.Builder(AppContext.getContext(), unitId);
                builder.setRequest(new RequestOptions.Builder().build());
                BaseAdLoader baseAdLoader = builder.build();
                // The anonymous callback needs an effectively final copy of i to know where to
                // resume.
                int finalI = i;
                baseAdLoader.setCallback(new AdLoaderCallback() {
                    @Override
                    public void onFailed(String s, LoadedAd ad) {
                        // The retry's return value is ignored, so if no later unit is cached the
                        // failure ends silently.
                        loadFrom(finalI + 1);
                    }

                    @Override
                    public void onSucceeded(String s) {

                    }
                });
                baseAdLoader.setCached(true);
                baseAdLoader.load();
                // Stops after starting the first load; onSucceeded does nothing, so success needs
                // no further handling here.
                return true;
            }
        }
        return false;
    }
}
