package sdk.client.core.request.api;

import org.json.JSONObject;

import ads.init.StringDecryptor;
import sdk.core.network.api.progress.ProgressBody;

/** Asks for one page of purchases of a window and category. */
public class PagedBody extends ProgressBody {
    private final int pageNo;
    private final int windowId;
    private final String category;

    public PagedBody(int pageNo, int windowId, String category) {
        super(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        this.pageNo = pageNo;
        this.windowId = windowId;
        this.category = category;
    }

    @Override
    protected JSONObject json() throws Exception {
        return new JSONObject().put("page", pageNo).put("window", windowId).put("category", category);
    }
}
