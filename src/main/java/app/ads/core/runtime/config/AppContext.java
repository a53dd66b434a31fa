package app.ads.core.runtime.config;

import billing.core.state.BillingState;
import com.ai.vip.VipManager;
import core.configrequest.ParamsManager;

import android.app.Activity;
import android.content.Context;

/**
 * The ads' view of the app state: the context (from the app's runtime holder), the user's ad-free
 * state (VIP or ad removal bought), the block state and policy (the premium check the ads were
 * started with, ParamsManager) and the current ad session (the activity in front).
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private static final State USER = new State();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static AppContext getAppInfo() {
        return INSTANCE;
    }

    public static AppContext getConfig() {
        return INSTANCE;
    }

    public static Context getContext() {
        return app.lifecycle.tracker.AppContext.getContext();
    }

    public State getUser() {
        return USER;
    }

    public State getAdsConfig() {
        return USER;
    }

    public State getBlockState() {
        return USER;
    }

    public State getPolicy() {
        return USER;
    }

    public Activity getSession() {
        return app.lifecycle.tracker.AppContext.getInstance().getCurrentActivity();
    }

    public Activity getAdState() {
        return getSession();
    }

    public static final class State {
        public boolean isAdFree() {
            return VipManager.getVipState().isVip() || BillingState.INSTANCE.isPurchased();
        }

        public boolean isEnabled() {
            return isAdFree();
        }

        public boolean isBlocked() {
            return ParamsManager.isPremium();
        }

        public boolean isRestricted() {
            return isBlocked();
        }
    }
}
