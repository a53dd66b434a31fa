/*
 * Initializes the Vungle SDK through a lazily created singleton built on InitTask. doLoad needs a
 * non-empty key in loaderConfig; without it, the task finishes as failed at once. Otherwise
 * Vungle.init runs on the main thread with the application context, and its callback reports the
 * outcome through finishLoad. isAvailable asks Vungle whether it is already initialized.
 */
package vungle.adapter;

import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;
import sdk.core.runtime.base.module.loader.InitTask;

import android.content.Context;
import android.text.TextUtils;

import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleSdkManager extends InitTask {
    // Decodes strings at class load; the results are not used.
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Created on the first getInstance call; that method is synchronized, so concurrent first
     * calls get the same object.
     */
    private static volatile VungleSdkManager instance;

    protected VungleSdkManager() {
    }

    public static synchronized VungleSdkManager getInstance() {
        if (instance == null) {
            instance = new VungleSdkManager();
        }

        return instance;
    }

    @Override
    public void doLoad(final Context context, Attribute listener) {
        if (this.loaderConfig != null && !TextUtils.isEmpty(this.loaderConfig.getKey())) {
            AppContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Passes the application context of whatever context was given, so an activity
                    // passed in is not handed to the SDK.
                    Vungle.init(VungleSdkManager.this.loaderConfig.getKey(), context.getApplicationContext(), new InitCallback() {
                        @Override
                        public void onSuccess() {
                            VungleSdkManager.this.finishLoad(true, (String) null);
                        }

                        @Override
                        public void onError(VungleException exception) {
                            // With an exception, the message joins its code and localized message
                            // between fixed text; a null exception gets a fixed message. Either
                            // way the result is prefixed again before finishLoad(false, ...).
                            String message;
                            if (exception != null) {
                                message = StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getExceptionCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getLocalizedMessage() + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else {
                                message = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            VungleSdkManager.this.finishLoad(false, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        }

                        @Override
                        public void onAutoCacheAdAvailable(String s) {
                        }
                    });
                }
            });
        } else {
            this.finishLoad(false, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * getKey, getDefaultValue and getName each return a fixed string, decoded anew on every call.
     */
    @Override
    public String getKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Reports Vungle's own initialized flag; the context argument is not consulted.
     */
    @Override
    protected boolean isAvailable(Context context) {
        return Vungle.isInitialized();
    }

    @Override
    public String getDefaultValue() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
