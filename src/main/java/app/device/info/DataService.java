/*
 * Abstract data service whose lookups and submissions report through the callback types, while
 * loadPages returns its map directly and signals failure by throwing ApiException; setListener
 * registers a BatchCallback.
 */
package app.device.info;

import app.sdk.api.ApiException;
import app.sdk.api.RequestItem;
import app.sdk.core.model.config.Endpoint;

import java.util.ArrayList;
import java.util.Map;

public abstract class DataService {
    public abstract void requestItem(String str, String str2, MapCallback mapCallback);

    public abstract void submitRequest(String str, String str2, String str3, ArrayList<RequestItem> arrayList, TaskCallback taskCallback);

    public abstract Map<String, Endpoint> loadPages(String str, String str2) throws ApiException;

    public abstract void requestMap(String str, MapCallback mapCallback);

    public abstract void setListener(BatchCallback batchCallback);
}
