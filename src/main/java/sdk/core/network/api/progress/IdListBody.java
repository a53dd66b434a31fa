package sdk.core.network.api.progress;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import ads.init.StringDecryptor;

/** Asks for the purchases with the given numbers. */
public class IdListBody extends ProgressBody {
    private final List<Integer> ids;

    public IdListBody(List<Integer> ids) {
        super(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        this.ids = ids;
    }

    @Override
    protected JSONObject json() throws Exception {
        return new JSONObject().put("ids", new JSONArray(ids));
    }
}
