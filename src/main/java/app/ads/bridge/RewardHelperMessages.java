/*
 * Defines the Java side of the reward helper protocol: the RewardHelperHostApi that
 * RewardHelperApiSetup calls, the RewardHelperRequest data object, a codec that carries that
 * object across the channel, and the error wrapper used for failed calls. The codec writes a
 * RewardHelperRequest as a type tag followed by its toList form and rebuilds it with fromList on
 * read, so both methods must keep the same four-slot order.
 */
package app.ads.bridge;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Generated class from Pigeon.
 */
public class RewardHelperMessages {

  /**
   * Methods returning Boolean have their result sent back to Flutter, while the setup handlers
   * answer the void ones with null.
   */
  public interface RewardHelperHostApi {

     void requestReward2Show(@NonNull String placement, @NonNull int delay, @NonNull String adUnitId);

     void requestReward2ShowWithRequest(@NonNull String adUnitId, @NonNull RewardHelperRequest request, @NonNull String placement);

     void requestRewardWithListener(@NonNull String adUnitId, @NonNull int delay, @NonNull String placement);

     void requestRewardWithRequest(@NonNull String adUnitId, @NonNull RewardHelperRequest request, @NonNull String placement);

    @NonNull
     Boolean preloadReward(@NonNull String adUnitId);

    @NonNull
     Boolean preloadRewardWithRequest(@NonNull String adUnitId, @NonNull RewardHelperRequest request);

    @NonNull
     Boolean preloadRewardWithListener(@NonNull String adUnitId, @NonNull int delay, @NonNull String placement);

    @NonNull
     Boolean preloadRewardWithRequestAndListener(@NonNull String adUnitId, @NonNull RewardHelperRequest request, @NonNull String placement);

    @NonNull
     Boolean canRewardShow(@NonNull String adUnitId);

     void showReward(@NonNull String adUnitId, @NonNull String placement);

     void showRewardNoLog(@NonNull String adUnitId, @NonNull String placement);

    @NonNull
     Boolean isRewardAdReady(@NonNull String adUnitId);
  }


  static public final class RewardHelperRequest {

    @Nullable
    private  Boolean enabled;
    @Nullable
    private  Long timeoutMillis;
    @Nullable
    private  String adUnitId;
    @Nullable
    private  List<String> keywords;

    @Nullable
    public  Boolean getEnabled() {
      return enabled;
    }

    /**
     * This setter writes the enabled field that getEnabled reads, and fromList uses it to fill
     * that field from slot 0.
     */
    public void setUserConsent(@Nullable Boolean setterArg) {
      this.enabled = setterArg;
    }

    @Nullable
    public  Long getTimeoutMillis() {
      return timeoutMillis;
    }

    public void setTimeoutMillis(@Nullable Long setterArg) {
      this.timeoutMillis = setterArg;
    }

    @Nullable
    public  String getAdUnitId() {
      return adUnitId;
    }

    public void setAdUnitId(@Nullable String setterArg) {
      this.adUnitId = setterArg;
    }

    @Nullable
    public  List<String> getKeywords() {
      return keywords;
    }

    public void setKeywords(@Nullable List<String> setterArg) {
      this.keywords = setterArg;
    }


    /**
     * Slots are read by fixed index: 0 enabled, 1 timeoutMillis, 2 adUnitId, 3 keywords. A list
     * shorter than four throws from get.
     */
    static @NonNull RewardHelperRequest fromList(@NonNull ArrayList<Object> list) {
      RewardHelperRequest pigeonResult = new RewardHelperRequest();
      pigeonResult.setUserConsent((Boolean)list.get(0));
      // The standard codec decodes a small integer as Integer, so both Integer and Long are
      // accepted and widened to long; e.g. an Integer 5000 becomes 5000L, and null stays null.
      pigeonResult.setTimeoutMillis(((list.get(1) == null) ? null : ((list.get(1) instanceof Integer) ? (Integer)list.get(1) : (Long)list.get(1))));
      pigeonResult.setAdUnitId((String)list.get(2));
      pigeonResult.setKeywords((List<String>)list.get(3));
      return pigeonResult;
    }

    @NonNull
    ArrayList<Object> toList() {
      // Must add in the same order fromList reads, because this list is the wire form of the
      // object.
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(enabled);
      toListResult.add(timeoutMillis);
      toListResult.add(adUnitId);
      toListResult.add(keywords);
      return toListResult;
    }
  }

  static class RewardHelperCodec extends StandardMessageCodec {
    public static final RewardHelperCodec INSTANCE = new RewardHelperCodec();

    private RewardHelperCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        // Tag 128 marks a RewardHelperRequest; its payload is read as a standard list and handed
        // to fromList.
        case (byte)128:
          return RewardHelperRequest.fromList((ArrayList<Object>)readValue(buffer));
        default:
          // Every other tag falls back to the standard types.
          return super.readValueOfType(type, buffer);
      }
    }
    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof RewardHelperRequest) {
        stream.write(128);
        // The recursive writeValue lets the standard codec encode the list and its elements after
        // the tag byte.
        writeValue(stream, ((RewardHelperRequest) value).toList());
      } else
{
        super.writeValue(stream, value);
      }
    }
  }

  public static class ApiException extends RuntimeException {
    public String code;
    public Object details;
  }

  @NonNull
  protected static ArrayList<Object> wrapError(@NonNull Throwable exception) {
    // An ApiException contributes its code, message and details. Any other Throwable contributes
    // its toString, its simple class name, and a cause-and-stack-trace string, so the list always
    // has three entries.
    ArrayList<Object> errorList = new ArrayList<Object>(3);
    if (exception instanceof ApiException) {
      ApiException error = (ApiException)exception;
      errorList.add(error.code);
      errorList.add(error.getMessage());
      errorList.add(error.details);
    } else {
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
    return errorList;
  }
}
