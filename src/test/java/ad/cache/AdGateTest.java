package ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ads.core.runtime.config.AppContext;
import app.ads.core.runtime.config.remote.AdUnitValidator;
import app.ads.loader.InitConfig;
import billing.core.state.BillingState;
import com.ai.aigc_avatars.ads.reward.TextRewardAdConfig;
import core.configrequest.ParamsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    @Test
    public void aPlacementConfigRegistersItsUnitUnderItsFormat() {
        Map<String, String> params = new LinkedHashMap<>();
        TextRewardAdConfig.instance.putParams(params);

        assertEquals("YOUR_ADMOB_AD_UNIT_ID_2", params.get("Sketch_Text_REW_unit"));
        assertTrue(AdUnitValidator.getInstance().isValid("Sketch_Text_REW"));
        assertEquals("REWARD", AdUnitAliases.resolveAlias("Sketch_Text_REW"));
        assertFalse(AdUnitValidator.getInstance().isValid("Unknown_Unit"));
    }

    @Test
    public void boughtAdRemovalMakesTheUserAdFreeAndStopsAds() {
        InitConfig.Builder builder = new InitConfig.Builder();
        builder.setPremiumChecker(() -> AppContext.getInstance().getUser().isAdFree());
        ParamsManager.init(RuntimeEnvironment.getApplication(), builder.build());
        assertFalse(AppContext.getInstance().getUser().isAdFree());
        assertTrue(ParamsManager.isAllowed());

        BillingState.INSTANCE.setPurchased(true);
        try {
            assertTrue(AppContext.getInstance().getUser().isAdFree());
            assertFalse(ParamsManager.isAllowed());
        } finally {
            BillingState.INSTANCE.setPurchased(false);
        }
    }
}
