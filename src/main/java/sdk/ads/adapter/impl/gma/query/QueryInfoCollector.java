package sdk.ads.adapter.impl.gma.query;

import com.google.android.gms.ads.query.QueryInfo;

import ads.scar.query.QueryInfoSignalGenerator;
import sdk.ads.adapter.impl.common.store.KeyedStore;

/**
 * Generates the GMA query infos of the placements into the store the loaders read.
 */
public class QueryInfoCollector extends QueryInfoSignalGenerator {

    public QueryInfoCollector(KeyedStore<QueryInfo> queryInfos) {
        super(queryInfos);
    }
}
