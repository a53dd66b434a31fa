package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ai.aigc_avatars.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountSdkTest {

    @Test
    public void accountSdkIsSetUpAtStartForLoginTypeEleven() {
        DartSide dart = DartSide.start();
        assertSame(dart.activity.getApplication(), AccountSdk.INSTANCE.getContext());
        AccountSdk.DefaultConfig config = new AccountSdk.DefaultConfig();
        assertEquals(List.of(11), config.getLoginTypes());
        assertEquals("YOUR_APP_ID", config.getAppId());
    }
}
