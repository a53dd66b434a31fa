package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ai.aigc_avatars.DartSide;
import com.ai.aigc_avatars.access.AccessGate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    private final List<String> events = new ArrayList<>();

    private LoginCallback recorder() {
        return new LoginCallback() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }

            @Override
            public void onSuccess(String s) {
                events.add("success");
            }

            @Override
            public void onError(Integer code, String msg) {
                events.add("error " + code);
            }
        };
    }

    @Test
    public void withNobodySignedInLoginAndRefreshFailAndNoUserIsStored() {
        DartSide dart = DartSide.start();
        LoginManager.INSTANCE.login(dart.activity, recorder());
        assertEquals(List.of("error -1"), events);
        LoginManager.INSTANCE.refreshSession(dart.activity, recorder());
        assertEquals(List.of("error -1", "start", "error -1", "finish"), events);
        assertNull(LoginManager.INSTANCE.getTokenOrLogin(null));
        assertNull(LoginManager.INSTANCE.getStoredUser());
    }

    @Test
    public void accessGateSeesNoVipAndAccessOnByDefault() {
        DartSide.start();
        assertFalse(AccessGate.instance.isVipUser());
        assertEquals(true, AccessGate.instance.isAccessEnabled());
    }
}
