/*
 * Defines the data shapes sent over a Flutter message channel for native ads, and the codec that
 * carries them. ShowParams, AdParams and TextStyle each flatten to a positional list with toList
 * and rebuild from one with fromList, so index order in the two methods must match. ApiCodec
 * writes a one-byte tag before that list and on read uses the tag to pick which fromList to call.
 * Enums travel as their integer value and come back by ordinal lookup, and wrapError packs
 * failures into a three-entry reply list.
 */
package app.ads.bridge;

import ad.cache.FontFamily;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class NativeHelperApi {
  public enum TemplateType {
    SMALL(0), MEDIUM(1),
    MANUAL(2);

    /**
     * Sent by toList and matched in fromList through values()[n], which indexes by ordinal, so
     * each value must equal its declaration position; for example 2 decodes to MANUAL.
     */
    final int value;

    TemplateType(final int value) {
      this.value = value;
    }
  };

  public enum FontStyle {
    NORMAL(0), BOLD(1), ITALIC(2),
    MONOSPACE(3);

    final int value;

    FontStyle(final int value) {
      this.value = value;
    }

    /**
     * Picks the FontFamily constant of the same name by switching on value; any value outside 0 to
     * 3 falls back to NORMAL.
     */
    public FontFamily toFontFamily() {
      switch (value) {
        case 0:
          return FontFamily.NORMAL;
        case 1:
          return FontFamily.BOLD;
        case 2:
          return FontFamily.ITALIC;
        case 3:
          return FontFamily.MONOSPACE;
      }
      return FontFamily.NORMAL;
    }
  };

  public enum MediaAspectRatio {
    MEDIA_RATIO_UNKNOWN(0),
    MEDIA_RATIO_ANY(1),
    MEDIA_RATIO_LANDSCAPE(2),
    MEDIA_RATIO_PORTRAIT(3),
    MEDIA_RATIO_SQUARE(4);

    /**
     * Equals the ordinal, since AdParams.fromList decodes it with values()[n]; 4 decodes to
     * MEDIA_RATIO_SQUARE.
     */
    final int value;

    MediaAspectRatio(final int value) {
      this.value = value;
    }
  };

  /**
   * Display options for a native ad, sent as a list of template type, title, body and button
   * styles, maximum length and scale, in that order.
   */
  public static final class ShowParams {
    private @Nullable TextStyle titleStyle;


    public @Nullable TextStyle getTitleStyle() {
      return titleStyle;
    }

    public void setTitleStyle(@Nullable TextStyle setterArg) {
      this.titleStyle = setterArg;
    }

    private @Nullable int maxLength;

    public  void setMaxLength(@Nullable int setterArg) {
      this.maxLength = setterArg;
    }

    private @Nullable TextStyle bodyStyle;

    public @Nullable TextStyle getBodyStyle() {
      return bodyStyle;
    }

    public void setBodyStyle(@Nullable TextStyle setterArg) {
      this.bodyStyle = setterArg;
    }

    public @Nullable int getMaxLength() {
      return maxLength;
    }

    /**
     * Required: setTemplateType rejects null with IllegalStateException, and fromList routes a
     * null first entry through it, so a message without a template type fails to decode.
     */
    private @NonNull TemplateType templateType;

    public @NonNull TemplateType getTemplateType() {
      return templateType;
    }

    public void setTemplateType(@NonNull TemplateType setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"templateType\" is null.");
      }
      this.templateType = setterArg;
    }

    private @Nullable TextStyle buttonStyle;

    public void setButtonStyle(@Nullable TextStyle setterArg) {
      this.buttonStyle = setterArg;
    }

    private @Nullable Double scale;

    public void setScale(@Nullable Double setterArg) {
      this.scale = setterArg;
    }

    public @Nullable Double getScale() {
      return scale;
    }

    ShowParams() {
    }
    public @Nullable TextStyle getButtonStyle() {
      return buttonStyle;
    }

    @NonNull
    static ShowParams fromList(@NonNull ArrayList<Object> list) {
      ShowParams result = new ShowParams();
      Object templateType = list.get(0);
      // The (int) cast on an Object needs an Integer, and an index outside 0 to 2 throws
      // ArrayIndexOutOfBoundsException.
      result.setTemplateType(templateType == null ? null : TemplateType.values()[(int)templateType]);
      Object titleStyle = list.get(1);
      result.setTitleStyle((titleStyle == null) ? null : TextStyle.fromList((ArrayList<Object>) titleStyle));
      Object bodyStyle = list.get(2);
      result.setBodyStyle((bodyStyle == null) ? null : TextStyle.fromList((ArrayList<Object>) bodyStyle));
      Object buttonStyle = list.get(3);
      result.setButtonStyle((buttonStyle == null) ? null : TextStyle.fromList((ArrayList<Object>) buttonStyle));
      Object maxLength = list.get(4);
      // The codec may deliver a number as Integer or Long, so both are accepted; a Long is
      // narrowed to int, keeping only its low 32 bits, and a null entry becomes 0.
      result.setMaxLength((maxLength == null) ? (int) 0 : (maxLength instanceof Integer) ? (Integer) maxLength : (int) (long) maxLength);

      final Object scale = list.get(5);
      // A null scale is stored as 0.0, so after decoding getScale returns a number; an entry that
      // is not a Double throws ClassCastException.
      result.setScale(scale == null ? 0 : (double) scale);
      return result;
    }

    @NonNull
    ArrayList<Object> toList() {
      // Entries follow the order fromList reads: enum value, the three nested style lists or null,
      // maxLength, then scale.
      ArrayList<Object> toListResult = new ArrayList<Object>(7);
      toListResult.add(templateType == null ? null : templateType.value);
      toListResult.add((titleStyle == null) ? null : titleStyle.toList());
      toListResult.add((bodyStyle == null) ? null : bodyStyle.toList());
      toListResult.add((buttonStyle == null) ? null : buttonStyle.toList());
      toListResult.add(maxLength);
      toListResult.add(scale);
      return toListResult;
    }
  }

  /**
   * Request options for loading a native ad, carried as a seven-entry list whose positions
   * fromList and toList share.
   */
  public static final class AdParams {
    private @Nullable String adUnitId;

    public void setAdUnitId(@Nullable String setterArg) {
      this.adUnitId = setterArg;
    }

    private @Nullable Boolean imagesEnabled;

    public @Nullable Boolean getImagesEnabled() {
      return imagesEnabled;
    }

    public void setImagesEnabled(@Nullable Boolean setterArg) {
      this.imagesEnabled = setterArg;
    }

    private @Nullable Boolean videoEnabled;

    public void setVideoEnabled(@Nullable Boolean setterArg) {
      this.videoEnabled = setterArg;
    }

    private @Nullable Long adCount;

    public @Nullable Long getAdCount() {
      return adCount;
    }

    public void setAdCount(@Nullable Long setterArg) {
      this.adCount = setterArg;
    }

    private @Nullable MediaAspectRatio mediaAspectRatio;

    public void setMediaAspectRatio(@Nullable MediaAspectRatio setterArg) {
      this.mediaAspectRatio = setterArg;
    }

    private @Nullable String label;

    public @Nullable String getLabel() {
      return label;
    }

    public void setLabel(@Nullable String setterArg) {
      this.label = setterArg;
    }

    private @Nullable List<String> keywords;

    public @Nullable List<String> getKeywords() {
      return keywords;
    }

    public void setKeywords(@Nullable List<String> setterArg) {
      this.keywords = setterArg;
    }

    @NonNull
    static AdParams fromList(@NonNull ArrayList<Object> list) {
      AdParams result = new AdParams();
      // Entries are read by fixed position: images flag, video flag, ad unit id, aspect ratio,
      // count, label, keywords; each cast throws ClassCastException if its slot holds another
      // type.
      result.setImagesEnabled((Boolean)list.get(0));
      result.setVideoEnabled((Boolean)list.get(1));
      result.setAdUnitId((String)list.get(2));
      Object mediaAspectRatio = list.get(3);
      result.setMediaAspectRatio(mediaAspectRatio == null ? null : MediaAspectRatio.values()[(int)mediaAspectRatio]);
      Object adCount = list.get(4);
      // An Integer count is widened to long and boxed as Long, so getAdCount returns Long for
      // either wire width; null stays null.
      result.setAdCount((adCount == null) ? null : (adCount instanceof Integer) ? (Integer) adCount : (long) adCount);
      result.setLabel((String)list.get(5));
      // Only the list itself is type-checked here; because of generic erasure its elements are not
      // checked to be strings.
      result.setKeywords((List<String>)list.get(6));
      return result;
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(7);
      toListResult.add(imagesEnabled);
      toListResult.add(videoEnabled);
      toListResult.add(adUnitId);
      toListResult.add((mediaAspectRatio == null) ? null : mediaAspectRatio.value);
      toListResult.add(adCount);
      toListResult.add(label);
      toListResult.add(keywords);
      return toListResult;
    }
  }

  /**
   * Styling for a text range, sent as four entries: start, end, font style value and font size.
   */
  public static final class TextStyle {
    public @Nullable int getEnd() {
      return end;
    }

    @Nullable
    private int start;

    public @Nullable int getStart() {
      return start;
    }

    public void setStart(@Nullable int setterArg) {
      this.start = setterArg;
    }

    @Nullable
    private int end;

    public void setEnd(@Nullable int setterArg) {
      this.end = setterArg;
    }

    public @Nullable FontStyle getFontStyle() {
      return fontStyle;
    }

    @Nullable
    private FontStyle fontStyle;

    public void setFontStyle(@Nullable FontStyle fontStyle) {
      this.fontStyle = fontStyle;
    }


    @Nullable
    private Double fontSize;

    public void setFontSize(@Nullable Double setterArg) {
      this.fontSize = setterArg;
    }

    public @Nullable Double getFontSize() {
      return fontSize;
    }


    @NonNull
    static TextStyle fromList(@NonNull ArrayList<Object> list) {
      TextStyle result = new TextStyle();
      final Object start = list.get(0);
      // Like maxLength, start and end accept Integer or Long and default to 0 when null; a Long
      // beyond int range keeps only its low 32 bits.
      result.setStart(start == null ? 0 : (start instanceof Integer) ? (Integer) start : (int) (long) start);
      final Object end = list.get(1);
      result.setEnd(end != null ? (end instanceof Integer) ? (Integer) end : (int) (long) end : 0);

      Object fontStyle = list.get(2);
      // Ordinal lookup, so 1 yields BOLD; a null entry leaves the style null.
      result.setFontStyle(fontStyle == null ? null : FontStyle.values()[(int)fontStyle]);

      // Stored as received; null stays null, unlike start and end.
      result.setFontSize((Double)list.get(3));


      return result;
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(start);
      toListResult.add(end);
      toListResult.add((fontStyle == null) ? null : fontStyle.value);
      toListResult.add(fontSize);
      return toListResult;
    }
  }

  /**
   * The only throwable whose code and details wrapError copies into the reply as set; other
   * throwables get generated entries.
   */
  public static class ApiException extends RuntimeException {

    /** The error code. */
    public String code;

    /** The error details. */
    public Object details;

    public ApiException() {
      super();
    }
  }

  /** Turns a throwable into a [code, message, details] list. */
  @NonNull
  protected static ArrayList<Object> wrapError(@NonNull Throwable exception) {
    ArrayList<Object> errorList = new ArrayList<Object>(3);
    // The list always has three entries; for anything but ApiException the code slot holds
    // toString, the message slot the simple class name, and details the cause and full stack
    // trace.
    if (exception instanceof ApiException) {
      ApiException apiException = (ApiException) exception;
      errorList.add(apiException.code);
      errorList.add(apiException.getMessage());
      errorList.add(apiException.details);
    } else {
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      errorList.add(
          "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
    return errorList;
  }

  /**
   * Operations addressed by an adKey string; the AdParams and ShowParams arguments are the types
   * ApiCodec decodes from their tags.
   */
  public interface HostApi {

    @NonNull
    Boolean hasAd(@NonNull String adKey);

    @NonNull
    void createNativeAd(@NonNull String adKey, @NonNull AdParams params,
                        @NonNull ShowParams showParams, @NonNull String label);

    @NonNull
    void updateNativeAd(@NonNull String adKey, @NonNull ShowParams showParams,
                        @NonNull String label);

    @NonNull
    void showAd(@NonNull String adKey, @NonNull ShowParams showParams, @NonNull String label);

    /** check ad's options */
    @NonNull
    Boolean isOptionsValid(@NonNull String adKey, @NonNull AdParams params);


    @NonNull
    Boolean canLoadAd(@NonNull String adKey, @NonNull AdParams params, @NonNull String key);

    void loadAd(@NonNull String adKey, @NonNull AdParams params, @NonNull String key);

    void setLabel(@NonNull String adKey, @NonNull String label);

    @NonNull
    Boolean isLoaded(@NonNull String adKey);

    @NonNull
    Boolean isDisposed(@NonNull String adKey);

    @NonNull
    Boolean removeAd(@NonNull String adKey);

    @NonNull
    Boolean checkPair(@NonNull String adUnit1, @NonNull String adUnit2);
  }

  /** Codec that tags AdParams, ShowParams and TextStyle as types 128, 129 and 130. */
  static class ApiCodec  extends StandardMessageCodec {
    /**
     * One shared instance; the constructor is private and the codec keeps no state.
     */
    public static final ApiCodec INSTANCE = new ApiCodec();

    private ApiCodec() {}
    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      // Tags here must match those written in writeValue; after the tag the payload is an ordinary
      // list, read with readValue and handed to the matching fromList, while unknown tags go to
      // StandardMessageCodec.
      switch (type) {
        case (byte) 128:
          return AdParams.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return ShowParams.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return TextStyle.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }
    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      // Only the low eight bits of the int passed to write reach the stream, so 128 arrives as the
      // byte the reader compares with (byte) 128. Nested styles are already plain lists, because
      // ShowParams.toList calls toList on each style.
      if (value instanceof AdParams) {
        stream.write(128);
        writeValue(stream, ((AdParams) value).toList());
      } else if (value instanceof ShowParams) {
        stream.write(129);
        writeValue(stream, ((ShowParams) value).toList());
      } else if (value instanceof TextStyle) {
        stream.write(130);
        writeValue(stream, ((TextStyle) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }
}
