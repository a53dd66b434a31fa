package ads.init;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.ai.aigc_avatars.DartSide;

@RunWith(RobolectricTestRunner.class)
public class AdsInitializerTest {
    @Test
    public void theAppStartInitialisesTheAdSdkOnce() {
        DartSide.start();
        final List<String> results = new ArrayList<>();
        // The start has run it already: a later call is ignored and reports nothing.
        AdsInitializer.getInstance().initialize(RuntimeEnvironment.getApplication(), new HashMap<>(), new InitCallback() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailure(String error) {
                results.add("failure");
            }
        });
        assertEquals(0, results.size());
    }
}
