package wakelock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"unused", "unchecked", "CodeBlock2Expr", "RedundantSuppression"})
public class WakelockMessages {
  /** Converts a throwable into a map with its message, code and empty details. */
  static Map<String, Object> mapError(Throwable error) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", error.toString());
    errorMap.put("code", error.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }

  public static class WakelockState {
    private @Nullable Boolean enabled;

    public void setEnabled(@Nullable Boolean setterArg) {
      this.enabled = setterArg;
    }

    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("enabled", enabled);
      return toMapResult;
    }
    static WakelockState fromMap(Map<String, Object> map) {
      WakelockState fromMapResult = new WakelockState();
      Object enabled = map.get("enabled");
      fromMapResult.enabled = (Boolean)enabled;
      return fromMapResult;
    }
  }

  public static class WakelockRequest {
    private @Nullable Boolean enable;
    public @Nullable Boolean getEnable() {
      return enable;
    }

    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("enable", enable);
      return toMapResult;
    }
    static WakelockRequest fromMap(Map<String, Object> map) {
      WakelockRequest fromMapResult = new WakelockRequest();
      Object enable = map.get("enable");
      fromMapResult.enable = (Boolean)enable;
      return fromMapResult;
    }
  }
  static class WakelockCodec extends StandardMessageCodec {
    public static final WakelockCodec INSTANCE = new WakelockCodec();

    private WakelockCodec() {}
    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      switch (type) {
        case (byte)128:
          return WakelockState.fromMap((Map<String, Object>) readValue(buffer));

        case (byte)129:
          return WakelockRequest.fromMap((Map<String, Object>) readValue(buffer));

        default:
          return super.readValueOfType(type, buffer);

      }
    }
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      if (value instanceof WakelockState) {
        stream.write(128);
        writeValue(stream, ((WakelockState) value).toMap());
      } else
      if (value instanceof WakelockRequest) {
        stream.write(129);
        writeValue(stream, ((WakelockRequest) value).toMap());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface WakelockHostApi {
    void setEnabled(@NonNull WakelockRequest arg);
    @NonNull WakelockState isEnabled();
  }
}
