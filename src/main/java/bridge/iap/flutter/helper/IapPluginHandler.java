/*
 * Implements the Flutter plugin that answers IapMessages.Api calls by delegating to the shared
 * BillingManager. When the engine attaches, it keeps the application context and messenger,
 * registers itself for every Api channel and subscribes an inventory listener. Detaching clears
 * the context and removes the handlers. Query calls return their answer in the channel reply.
 * Redeem, consume, VIP-state and equity calls reply at once and report results later by invoking
 * methods on separate MethodChannels. The channels map decides which equity types get change
 * events; getEquityByType and watchEquityChangeByType fill it, and the inventory listener reads
 * it.
 */
package bridge.iap.flutter.helper;

import sdk.billing.core.BillingManager;
import sdk.billing.core.ProductListCallback;
import sdk.billing.core.SettingsListener;
import sdk.billing.core.BehaviorSettings;
import app.core.support.callback.PurchaseListener2;
import sdk.client.core.request.ResultCallback;
import sdk.commerce.billing.data.response.progress.ProgressCounter;
import sdk.core.billing.model.BillingError;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class IapPluginHandler implements FlutterPlugin, ActivityAware, IapMessages.Api {

    /**
     * Application context from the engine binding, set on attach and cleared on detach; every
     * BillingManager call and activity start uses it.
     */
    private Context context;
    @NonNull
    private BinaryMessenger messenger;

    // One equity-change channel per equity type.
    private final Map<Integer, MethodChannel> channels = new ConcurrentHashMap<>();

    /**
     * context and messenger are assigned before handlers are registered, because any handler may
     * run right after registerHandlers and needs both.
     */
    private void attachChannels(@NonNull Context context, @NonNull BinaryMessenger messager) {
        this.context = context;
        this.messenger = messager;

        IapApiSetup.registerHandlers(messager, this);
        BillingManager.getInstance(this.context).addInventoryListener(equityListener);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        this.context = null;

        // Registering with null clears every Api handler, so Flutter calls after detach no longer
        // reach this object and its cleared context.
        IapApiSetup.registerHandlers(binding.getBinaryMessenger(), null);
    }

    /**
     * The activity callbacks do nothing. All work uses the application context, so dialogs and
     * activities are started without an activity.
     */
    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivity() {

    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        Context context = binding.getApplicationContext();
        BinaryMessenger messager = binding.getBinaryMessenger();
        attachChannels(context, messager);
    }

    @NonNull
    @Override
    public Boolean showVipDialog(@androidx.annotation.Nullable String route) {
        // BillingManager maps the route to a Dialog class, or to null when it has none, which
        // yields false.
        Class<? extends Dialog> dailog = BillingManager.getInstance(context).getDialogClass(route);
        if (Objects.nonNull(dailog)) {

            try {
                // The dialog class must declare a constructor taking a single Context. A missing
                // constructor, a failure while constructing or an exception from show() all return
                // false.
                Constructor<? extends Dialog> con = dailog.getDeclaredConstructor(Context.class);
                Dialog obj = con.newInstance(this.context);
                obj.show();
            } catch (Exception e) {
                return false;
            }

            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public Boolean startVipActivity(@androidx.annotation.Nullable String route, @androidx.annotation.Nullable Map<Object, Object> arguments) {
        Class<? extends Activity> clazz = BillingManager.getInstance(context).getActivity(route);
        if (!Objects.isNull(clazz)) {

            Intent intent = new Intent(context, clazz);
            // started from the application context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (arguments != null) {
                // Each key and value is cast to String and added as a string extra. A non-String
                // key or value throws ClassCastException, which the channel handler sends back as
                // an error.
                for (Object key : arguments.keySet()) {
                    intent.putExtra((String) key, (String) arguments.get(key));
                }
            }
            context.startActivity(intent);
            return true;
        } else return false;
    }

    @Override
    public void startRefundActivity() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Opens a fixed subscription-management web address with ACTION_VIEW. If no app can handle
        // it, startActivity throws and the caller gets an error reply.
        Uri content_url = Uri.parse("https://play.google.com/store/account/subscriptions");
        intent.setData(content_url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void startRedeem(String arg) {
        // A new callback channel is made on every call. The outcome comes back as onSuccess or
        // onFail with null arguments, so neither the product id nor the BillingError reaches
        // Flutter.
        final MethodChannel channel = new MethodChannel(this.messenger, "dev.flutter.pigeon.IapHelperApi.onRedeemCallback");

        BillingManager.getInstance(this.context).checkPromoCode(arg, new PurchaseListener2() {
            @Override
            public void onSuccess(@NonNull String productId) {

                channel.invokeMethod("onSuccess", null);
            }

            @Override
            public void onError(BillingError code) {

                channel.invokeMethod("onFail", null);
            }


        });
    }

    @NonNull
    @Override
    public Boolean isRedeemEnterVisible() {
        // The redeem entry is reported visible exactly when needsSubscription() is true.
        return BillingManager.getInstance(context).needsSubscription();
    }

    @Override
    public void getEquityByType(int arg) {
        // Makes sure a channel exists for this type before the request, so the result has
        // somewhere to go. For type 3 the channel name ends in onEquityChanged3.
        if (!this.channels.containsKey(arg)) {
            MethodChannel channel = new MethodChannel(this.messenger, "dev.flutter.pigeon.IapHelperApi.onEquityChanged" + (int) arg);
            this.channels.put((int) arg, channel);
        }

        BillingManager.getInstance(this.context).consumePurchaseById(arg, new ResultCallback() {
            @Override
            public void onSuccess(List<ProgressCounter> counter) {
                if (counter == null || counter.isEmpty()) return;
                for (ProgressCounter c : counter) {
                    // Only counters whose total equals the requested type are forwarded, each as a
                    // map of equityType, quantity and success=true. For arg 3 with counters of
                    // totals 3 and 5, one event goes to the type-3 channel.
                    if (arg == c.getTotal()) {
                        Map map = new HashMap();
                        map.put("equityType", c.getTotal());
                        map.put("quantity", c.getProgress());
                        map.put("success", true);

                        channels.get(c.getTotal()).invokeMethod("onEquityChanged", map);
                    }
                }
            }

            // Failures from consumePurchaseById are ignored, so Flutter receives no event for
            // them.
            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void watchEquityChangeByType(int arg) {
        // A type already in the map keeps its existing channel, so repeated calls create no
        // duplicates.
        if (this.channels.containsKey(arg)) return;

        MethodChannel channel = new MethodChannel(this.messenger, "dev.flutter.pigeon.IapHelperApi.onEquityChanged" + (int) arg);
        channels.put((int) arg, channel);
    }

    @Override
    public void safeConsumeEquity(int type, int orderQuantity, @androidx.annotation.Nullable String paymentMethod) {
        // Results are reported on one shared callback name as onSuccess or onFail without
        // arguments; the returned counters and the error message are dropped.
        final MethodChannel channel = new MethodChannel(this.messenger, "dev.flutter.pigeon.IapHelperApi.onConsumeCallback");

        BillingManager.getInstance(this.context).submitRequest(type, orderQuantity, paymentMethod, new ResultCallback() {
            @Override
            public void onSuccess(List<ProgressCounter> data) {

                channel.invokeMethod("onSuccess", null);
            }

            @Override
            public void onError(String msg) {

                channel.invokeMethod("onFail", null);
            }
        });

    }

    @Override
    public void watchVipState() {
        // Registers a listener on each call. Every settings change sends state, endTime and
        // autoSubscribe as a plain map rather than a VipState, so the codec's custom tag is not
        // used here.
        final MethodChannel channel = new MethodChannel(this.messenger, "dev.flutter.pigeon.IapHelperApi.onVipStateChanged");
        BillingManager.getInstance(this.context).addUpdateListener(new SettingsListener() {

            @Override
            public void onSettingsChanged(BehaviorSettings info) {
                Map map = new HashMap();
                map.put("state", info.getState());
                map.put("endTime", info.getTimestamp());
                map.put("autoSubscribe", info.isEnabled());

                channel.invokeMethod("onVipStateChange", map);
            }
        });

    }

    @NonNull
    @Override
    public IapMessages.VipState getVipState() {
        BehaviorSettings info = BillingManager.getInstance(context).getSubscriptionState();
        IapMessages.VipState state = new IapMessages.VipState();
        // The state is widened to long to fit the Long field. These are the same three values as
        // the change events, but sent through the codec's VipState type.
        state.setState((long) info.getState());
        state.setAutoSubscribe(info.isEnabled());
        state.setEndTime(info.getTimestamp());
        return state;
    }

    @NonNull
    @Override
    public Boolean isVip() {

        return BillingManager.getInstance(context).hasActiveSubscription();
    }


    // Forwards equity changes to the channels registered for their type.
    private final ProductListCallback equityListener = new ProductListCallback() {

        @Override
        public void onProductsLoaded(List<ProgressCounter> counter) {
            // Forwards only counters whose type already has a channel, that is, a type watched or
            // fetched earlier. Inventory updates for any other type are dropped.
            if (counter == null || counter.isEmpty()) return;
            for (ProgressCounter _counter : counter) {
                if (channels.containsKey((int)_counter.getTotal())) {
                    Map map = new HashMap();
                    map.put("equityType", _counter.getTotal());
                    map.put("quantity", _counter.getProgress());
                    map.put("success", true);
                    channels.get(_counter.getTotal()).invokeMethod("onEquityChanged", map);
                }
            }

        }

    };

}
