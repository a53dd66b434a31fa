package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.push.core2.CardParser;
import app.push.core2.ConfigStore;
import app.push.core2.PushCard;

@RunWith(RobolectricTestRunner.class)
public class PushRulesTest {
    @Test
    public void cardStyleDecidesWhichTextsAndImagesAreKept() {
        String fields = "\"sub_title\":\"Sub\",\"big_image\":\"https://img.example/b.png\",\"description\":\"Desc\"";
        PushCard rich = CardParser.parse("{\"card_style\":1," + fields + "}");
        assertEquals("Sub", rich.getSubTitle());
        assertEquals("https://img.example/b.png", rich.getBigImage());
        PushCard plain = CardParser.parse("{\"card_style\":2," + fields + "}");
        assertNull(plain.getSubTitle());
        assertNull(plain.getBigImage());
        assertEquals("Desc", plain.getDescription());
        assertNull(CardParser.parse("not json"));
    }

    @Test
    public void invalidPushSettingsKeepTheEarlierOnes() {
        ConfigStore.init(1, 2, 3, "https://push.service.example/");
        ConfigStore.init(-1, 2, 3, "https://other.example/");
        ConfigStore.init(1, 2, 3, "");
        assertEquals(1, ConfigStore.getConfig().getAppId());
        assertEquals(3, ConfigStore.getConfig().getMessageId());
        assertEquals("https://push.service.example/", ConfigStore.getConfig().getPushUrl());
    }
}
