package app.vision.detector.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdc;

import java.util.Arrays;

import org.junit.Test;

public class DetectorConfigBuilderTest {
    @Test
    public void configHoldsWhatItsBuildersSet() {
        ScaleOptionsBuilder scale = ScaleOptions.newBuilder().setWidth(640).setHeight(480).addValue(0.5F).addAltValue(2F);
        DetectorOptionsBuilder options = DetectorOptions.newBuilder()
                .setPointList(ScaleOptionsList.newBuilder().addItem(scale));
        PayloadBuilder pipeline = Payload.DEFAULT_INSTANCE.zzF().setPayload(zzdc.zzb).setSignature(zzdc.zzb);

        DetectorConfig config = DetectorConfig.newBuilder().setDetectorOptions(options).setPipeline(pipeline).zzl();

        assertEquals(3, config.bitField0);
        assertEquals(3, config.pipeline.bitField0);
        assertEquals(0x20, config.detectorOptions.bitField0);
        ScaleOptions item = config.detectorOptions.pointList.items.get(0);
        assertEquals(640, item.width);
        assertEquals(480, item.height);
        assertEquals(Arrays.asList(0.5F), item.values);
        assertEquals(Arrays.asList(2F), item.altValues);
    }

    @Test
    public void builderCopiesOnWriteAfterBuild() {
        ScaleOptionsBuilder scale = ScaleOptions.newBuilder().setWidth(640).addValue(0.5F);
        ScaleOptions first = scale.zzl();

        ScaleOptions second = scale.setWidth(320).addValue(1F).zzl();

        assertNotSame(first, second);
        assertEquals(640, first.width);
        assertEquals(Arrays.asList(0.5F), first.values);
        assertEquals(320, second.width);
        assertEquals(Arrays.asList(0.5F, 1F), second.values);
        assertSame(second, scale.zzl());
    }
}
