/*
 * Supplies attribute lists, endpoint maps and ad configs to data-service callers, either by
 * parsing a bundled config text or by asking the server. When the device session is active, the
 * synchronous loaders read a local file: they prefer a matching path on a storage volume, found
 * through reflection on StorageManager, and fall back to the app assets. Otherwise they send a
 * request through BaseRequest. The asynchronous methods hand requests to RequestRunner and forward
 * parsed payloads or errors to the caller's callback. The attribute fetch and reports keep retry
 * counters, and report outcomes are logged as analytics events.
 */
package app.sdk.core.config.service.remote;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.remote.ApiResult;
import app.config.remote.JsonResponseParser;
import app.config.remote.RemoteConfigParser;
import app.config.remote.ResponseListener;
import app.config.remote.ResultCallback;
import app.config.remote.RewardAdCallback;
import app.config.remote.TypedCallback;
import app.net.http.request.BaseRequest;
import app.net.http.request.RequestResult;
import app.sdk.core.base.AppEnvironment;
import app.sdk.core.base.analytics.AnalyticsEvent;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import app.sdk.sdk.core.model.Attribute;
import app.sdk.sdk.core.model.AttributeList;
import app.sdk.core.model.ad.AdConfig2;
import app.sdk.core.model.config.Endpoint;
import app.sdk.sdk.core.model.SessionMap;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import app.sdk.core.base.model.AdException;
import app.sdk.core.base.model.AdRecord;
import app.sdk.api.RequestItem;
import app.sdk.storage.LocalStore;
import app.adapter.registry.StringDecoder;
import app.device.info.BatchCallback;
import app.device.info.DataService;
import app.device.info.DeviceInfoBase;
import app.device.info.MapCallback;
import app.device.info.TaskCallback;
import app.sdk.core.config.service.util.codec.UrlSplitter;

/**
 * Has no instance fields; every caller shares the singleton from getInstance, and context and
 * settings come from AppEnvironment on each call.
 */
public class ConfigLoader extends DataService {

    /**
     * Created lazily in getInstance, inside a lock on the class.
     */
    private static ConfigLoader instance;

    /**
     * Relative path for the first scope in readConfigText; it is resolved both under a storage
     * volume root and inside the app assets, as are the two paths below.
     */
    private static final String PRIMARY_CONFIG_FILE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String SECONDARY_CONFIG_FILE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String FALLBACK_CONFIG_FILE = StringDecoder.decode(new byte[]{}, new byte[]{});

    static {
        // the decoded value is discarded
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private ConfigLoader() {
    }

    // Reads the bundled config for the scope, preferring a copy on mounted storage over the assets.
    private String readConfigText(final String scope) {

        String parent;
        // Each recognised scope maps to one of the three path constants; an unrecognised scope
        // leaves parent null.
        if (scope.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            parent = PRIMARY_CONFIG_FILE_PATH;
        } else if (scope.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            parent = SECONDARY_CONFIG_FILE_PATH;
        } else if (scope.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            parent = FALLBACK_CONFIG_FILE;
        } else {
            parent = null;
        }
        InputStream in = null;
        try {
            // findStorageFile returns null on any reflection failure or when no volume matches,
            // and a missing file is swallowed below, so all of these cases fall through to the
            // assets branch.
            File file = findStorageFile(AppEnvironment.getContext(), parent);
            if (file != null) {
                in = new FileInputStream(file);
            }
        } catch (FileNotFoundException e) {

        }

        // Reached when no volume matched or the storage file could not be opened.
        if (in == null) {
            try {
                in = AppEnvironment.getContext().getAssets().open(parent);
            } catch (IOException e) {

            }
        }
        String rawString = null;
        try {
            // readStream returns an empty string for a null stream, so rawString stays null only
            // when reading throws.
            rawString = readStream(in);
        } catch (IOException e) {

        }
        return rawString;
    }

    /**
     * Builds one completed REPORT analytics event from the report body, status code and message,
     * then logs it through the secondary logger.
     */
    private void reportEvent(String path, JSONObject body, String statusCode, String content) {
        final AnalyticsEvent blockEvent = new AnalyticsEvent();
        blockEvent.setTimestamp(System.currentTimeMillis());
        blockEvent.setType(AnalyticsEvent.Category.Type.REPORT);
        blockEvent.setServerUrl(AppEnvironment.getSettings().getServerUrl());
        // optString yields an empty string for a missing key, so a body lacking these fields still
        // produces an event.
        blockEvent.setRecordId(body.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        blockEvent.setSlotId(body.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        blockEvent.setName(path);
        blockEvent.setCode(statusCode);
        blockEvent.setMessage(content);
        blockEvent.setStatus(AnalyticsEvent.Outcome.Kind.COMPLETE);
        AnalyticsLogger.getInstance().logSecondaryBasic(blockEvent);
    }

    // Returns the file under the first storage volume whose state matches the expected one.
    public static File findStorageFile(Context context, String subPath) {
        Class<?> mStorageManagerClz = StorageManager.class;
        StorageManager mStorageManager = (StorageManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // The volume-list and state methods are looked up by name at runtime; a failed lookup
            // or invocation lands in the catch and the method returns null.
            Method listMethod = mStorageManagerClz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method stateMethod = mStorageManagerClz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
            Object[] volumes = ((Object[]) listMethod.invoke(mStorageManager));
            // The first volume's class supplies the path accessor used for every volume; an empty
            // array throws here and ends in null.
            Object commonDescription = volumes[0];
            // Above API level 29 the chosen accessor returns a File, otherwise a String; the loop
            // turns both into a path string.
            boolean new_mtd = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? true : false;
            Class<?> storageVolumeSubclass = commonDescription.getClass();
            String pathMethodName = new_mtd ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
            Method pathMethod = storageVolumeSubclass.getMethod(pathMethodName);
            for (int i = 0; i < volumes.length; i++) {
                Object mStorageVolume = volumes[i];
                String rootpath = new_mtd ? ((File) pathMethod.invoke(mStorageVolume)).getPath() : (String) pathMethod.invoke(mStorageVolume);
                // The first volume whose reported state equals the expected string wins, and later
                // volumes are not checked.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(stateMethod.invoke(mStorageManager, rootpath))) {
                    return new File(rootpath, subPath);
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Reads only while the reader reports ready and appends each line without its line break, so
     * an input of two lines "a" and "b" becomes "ab". Both reader and stream are closed
     * afterwards, and close errors are ignored.
     */
    private static String readStream(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        while (reader.ready()) {
            builder.append(reader.readLine());
        }
        try {
            reader.close();
        } catch (IOException e) {

        }
        try {
            in.close();
        } catch (IOException e) {

        }
        return builder.toString();
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two racing threads from each creating one.
     */
    public static ConfigLoader getInstance() {
        if (instance == null) {
            synchronized (ConfigLoader.class) {
                if (instance == null) {
                    instance = new ConfigLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Picks the source in order: a valid cached AttributeList, then the synchronous loadAttributes
     * path when the session is active, and otherwise the remote fetch with retries. A null or
     * empty list from loadAttributes is turned into an error instead of being passed on.
     */
    @Override
    public void setListener(final BatchCallback callback) {
        AttributeList cache = (AttributeList) LocalStore.load(AttributeList.class);

        if (cache != null && cache.isValid()) {
            callback.onAttributes(cache.getEntries());
        } else if (DeviceInfoBase.getInstance().isSessionActive()) {
            try {
                List<Attribute> result = loadAttributes(AppEnvironment.getSettings().getServerUrl());
                if (result != null && !result.isEmpty()) {
                    callback.onAttributes(result);
                } else {
                    callback.onError(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            } catch (AdException adException) {
                callback.onError(adException.getError());
            }
        } else {
            fetchWithRetry(0, callback);
        }
    }

    // Retries up to five times before passing the error on.
    private void fetchWithRetry(int attempt, @NonNull final BatchCallback callback) {
        // Builds a fresh request for each attempt against the base URL.
        ApiRequestBody body = new ApiRequestBody(DeviceInfoBase.getInstance().getBaseUrl(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        new RequestRunner<>(body, new JsonResponseParser()).execute(new AbstractResultCallback() {
            @Override
            public void onError(AdError2 error) {
                // The first call passes attempt 0, so errors on attempts 0 through 4 trigger
                // another call and the error from attempt 5 reaches the caller: six requests in
                // total.
                if (5 - attempt > 0) {
                    fetchWithRetry(attempt + 1, callback);
                } else {
                    callback.onError(error);
                }
            }

            @Override
            public void onSuccess(List<Attribute> items) {
                callback.onAttributes(items);
            }
        });
    }

    /**
     * Posts one report and logs the outcome through reportEvent. On success it logs a fixed code
     * and message. On failure it retries with the same counting as fetchWithRetry and, after the
     * last attempt, logs the failure code as text.
     */
    public void sendReport(final int attempt, final String name, final JSONObject report) {
        ReportRequest request = new ReportRequest(StringDecoder.decode(new byte[]{}, new byte[]{}), name, report);
        new RequestRunner<>(request, new RewardAdCallback()).execute(new ResponseListener() {
            @Override
            public void onResult(ApiResult result) {
                reportEvent(name, report, StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(int code, Throwable error) {
                if (5 - attempt > 0) {
                    sendReport(attempt + 1, name, report);
                } else {
                    reportEvent(name, report, String.valueOf(code), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    public void requestMap(String scope, final MapCallback callback) {
        ApiRequestBody body = new ApiRequestBody(DeviceInfoBase.getInstance().getBaseUrl(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), scope);
        new RequestRunner<>(body, new JsonResponseRequest(scope)).execute(new TypedCallback(scope, true) {
            @Override
            public void onPayload(SessionMap payload) {
                callback.onSuccess(payload.getSessions());
            }

            @Override
            public void onMessage(AdError2 error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Returns the endpoint map for a scope synchronously. With an active session it parses the
     * bundled config text through parseLocal, using the scope split by UrlSplitter; otherwise it
     * requests blocksJsonLink.
     */
    private Map<String, Endpoint> fetchPages(String blocksJsonLink, String scope) throws AdException {
        int status;
        SessionMap sessions;
        if (DeviceInfoBase.getInstance().isSessionActive()) {
            // parse the bundled config instead of requesting it
            ApiResult ret = new JsonResponseRequest(scope).parseLocal(UrlSplitter.split(scope),
                    readConfigText(StringDecoder.decode(new byte[]{}, new byte[]{})),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            sessions = (SessionMap) ret.value;
            status = ret.type;
        } else {
            ApiRequestBody body = new ApiRequestBody(blocksJsonLink, StringDecoder.decode(new byte[]{}, new byte[]{}), scope);
            RequestResult ret = BaseRequest.execute2(body, new JsonResponseRequest(scope));
            status = ret.type;
            // A result that is not an ApiResult carries no payload, so sessions stays null.
            sessions = ret instanceof ApiResult ? (SessionMap) ((ApiResult) ret).value : null;
        }
        // Status 0 yields the sessions. Statuses -1 and -2 map to distinct fixed errors. Any other
        // status throws the payload's own exception when one was parsed, and a generic error
        // otherwise.
        if (status == 0) {
            return sessions.getSessions();
        }
        if (status == -1) {
            throw new AdException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (status == -2) {
            throw new AdException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (sessions != null) {
            throw sessions.toException();
        } else {
            throw new AdException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates directly to fetchPages, so the session check and status mapping there apply here
     * too.
     */
    @Override
    public Map<String, Endpoint> loadPages(String blocksJsonLink, String scope) throws AdException {
        return fetchPages(blocksJsonLink, scope);
    }

    @Override
    public void requestItem(String queryString, String cid, @NonNull final MapCallback callback) {
        // With an active session the map is loaded synchronously through loadPages on the calling
        // thread, and an empty or null map becomes an error. Otherwise the request goes through
        // RequestRunner, with the query string as URL and cid as scope.
        boolean bool = DeviceInfoBase.getInstance().isSessionActive();
        if (bool) {
            try {
                Map<String, Endpoint> result = loadPages(queryString, cid);
                if (result != null && !result.isEmpty()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            } catch (AdException adException) {
                callback.onError(adException.getError());
            }
        } else {
            ApiRequestBody body = new ApiRequestBody(queryString, StringDecoder.decode(new byte[]{}, new byte[]{}), cid);
            // bool is false on this branch, so TypedCallback receives false here, while requestMap
            // passes true.
            new RequestRunner<>(body, new JsonResponseRequest(cid)).execute(new TypedCallback(cid, bool) {
                @Override
                public void onPayload(SessionMap payload) {
                    callback.onSuccess(payload.getSessions());
                }

                @Override
                public void onMessage(AdError2 error) {
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * Mirrors fetchPages for attribute lists, with the same session check and the same mapping of
     * statuses -1, -2 and others to errors.
     */
    public List<Attribute> loadAttributes(String blocksJsonLink) throws AdException {
        int status;
        AttributeList list;
        if (DeviceInfoBase.getInstance().isSessionActive()) {
            // parse the bundled config instead of requesting it
            ApiResult ret = new JsonResponseParser().parseJson(
                    readConfigText(StringDecoder.decode(new byte[]{}, new byte[]{})),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            list = (AttributeList) ret.value;
            status = ret.type;
        } else {
            ApiRequestBody body = new ApiRequestBody(blocksJsonLink, StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestResult ret = BaseRequest.execute2(body, new JsonResponseParser());
            status = ret.type;
            // Without an ApiResult the list stays null, and the final generic error is thrown.
            list = ret instanceof ApiResult ? (AttributeList) ((ApiResult) ret).value : null;
        }
        // Status 0 can still fail when the list itself reports an error; its code is turned into
        // text for the exception, so a code of 3 becomes "3".
        if (status == 0) {
            if (list.hasError()) {
                throw new AdException("" + list.getErrorCode(), list.getErrorMessage());
            } else {
                return list.getEntries();
            }
        }
        if (status == -1) {
            throw new AdException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (status == -2) {
            throw new AdException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (list != null) {
            throw list.toException();
        } else {
            throw new AdException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Sends the request items and the two identifiers to the base URL, then passes the parsed ad
     * configs or the error to the callback.
     */
    @Override
    public void submitRequest(String callback2, String pendingDueJsonBlocks, String busRouteIdItemIdCompact, ArrayList<RequestItem> requestItems, @NonNull TaskCallback callback) {
        ApiRequestBody body = new ApiRequestBody(DeviceInfoBase.getInstance().getBaseUrl(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), busRouteIdItemIdCompact, pendingDueJsonBlocks, requestItems);
        new RequestRunner<>(body, new RemoteConfigParser()).execute(
                new ResultCallback(pendingDueJsonBlocks, busRouteIdItemIdCompact) {
                    @Override
                    public void onItemsLoaded(List<AdConfig2> items) {
                        callback.onConfigs(items);
                    }

                    @Override
                    public void onMessage(AdError2 error) {
                        callback.onError(error);
                    }
                });
    }

    /**
     * Builds a report body from the record's ad id, event type, detail and block id, then sends it
     * with the retry counter at 0; a null record does nothing.
     */
    public void reportRecord(AdRecord record) {
        if (record != null) {
            String boxName = "";
            JSONObject reportBody = new JSONObject();
            try {
                boxName = record.getBlock().getName();
                reportBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getAdId());
                reportBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getEventType());
                reportBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getDetail());
                reportBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getBlock().getId());
                sendReport(0, boxName, reportBody);
            } catch (JSONException | NullPointerException e) {
                reportEvent(boxName, reportBody, StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
        }
    }
}
