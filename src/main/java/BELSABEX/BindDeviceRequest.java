/*
 * Builds the request that registers a push token with the server. The constructor fixes the token,
 * app id, client id, provider and platform and derives the endpoint URL. getBody serializes these
 * with install details and a timestamp into JSON, DES-encrypts it with the key from getCipherKey,
 * Base64-encodes the result and then URL-encodes it. BaseRequest.getEncodedBody gzips those bytes,
 * as getContentEncoding names, and HttpUtil.post2 sends them to getUrl.
 */
package BELSABEX;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import app.push.core2.ConfigStore;
import app.push.core2.PushManager;
import app.push.core2.PushConfig;
import analytics.sdk.core.ValueReader;
import app.referrer.AppContextHolder;

public class BindDeviceRequest extends BaseRequest<ResponseData> {
    private int appId = 0;
    private String clientId = null;
    private String platform = null;
    private String registrationId = null;
    private String sp = null;
    private String url = null;

    public BindDeviceRequest(Context context, String clientId, String registrationId) {
        super(context);
        this.registrationId = registrationId;
        this.appId = ConfigStore.getConfig().getAppId();
        this.clientId = clientId;
        this.sp = "fcm";
        this.platform = "android";
        // The path is appended with no separator, so the base URL from getBaseUrl must already end
        // with a slash.
        this.url = getBaseUrl() + "api/binddevice";
    }

    private String getBaseUrl() {
        return ValueReader.getString("saNdopI", ConfigStore.getConfig().getPushUrl());
    }

    @Override
    protected String getContentEncoding() {
        return "gzip";
    }

    // 8-byte DES key
    public String getCipherKey() {
        return new String(new byte[]{'K', 'E', 'Y', '_', 'H', 'E', 'R', 'E'});
    }

    @Override
    public byte[] getBody() {
        JSONObject json = new JSONObject();
        PushConfig notifier = PushManager.getNotifier();
        try {
            json.put("registrationId", this.registrationId);
            json.put("appId", String.valueOf(this.appId));
            json.put("sp", this.sp);
            json.put("platform", this.platform);
            // putOpt leaves the key out when clientId is null instead of adding it.
            json.putOpt("clientId", this.clientId);
            json.put("ext", DeviceParams.buildInstallInfo(AppContextHolder.INSTANCE.getContext(), String.valueOf(notifier.getProjectId())));
            json.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
        }
        // A JSONException above is swallowed, so the JSON holds whatever fields were added before
        // it. If encryption fails, desEncrypt returns null, toBase64 then returns "", and the body
        // ends up as zero bytes.
        byte[] encrypted = desEncrypt(json.toString(), getCipherKey());
        String str = "";
        try {
            // URL encoding turns the Base64 characters '+', '/' and '=' into %2B, %2F and %3D.
            str = URLEncoder.encode(toBase64(encrypted), getCharset());
        } catch (Exception e) {
        }
        // This fallback is returned only when the charset is unsupported, and UTF-8 is always
        // supported on the Java platform.
        byte[] bytes = "[]".getBytes();
        try {
            return str.getBytes(getCharset());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return bytes;
        }
    }

    public String toBase64(byte[] data) {
        try {
            // Flag 2 is Base64.NO_WRAP, so the output has no line breaks or trailing newline.
            return new String(Base64.encode(data, 2));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * DESKeySpec uses the first 8 bytes of the key. "DES" alone takes the provider's default mode
     * and padding. Mode 1 is Cipher.ENCRYPT_MODE. Any failure, such as a key shorter than 8 bytes,
     * is caught and yields null.
     */
    public byte[] desEncrypt(String text, String key) {
        byte[] result = null;
        try {
            SecureRandom secureRandom = new SecureRandom();
            DESKeySpec keySpec = new DESKeySpec(key.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher instance = Cipher.getInstance("DES");
            instance.init(1, secretKey, secureRandom);
            result = instance.doFinal(text.getBytes());
        } catch (Throwable th) {
        }
        return result;
    }

    public String getUrl() {
        return this.url;
    }
}
