/*
 * Defines how ad requests travel between Dart and Android and the AdApi contract that AdApiHandler
 * implements. AdMessageCodec adds one custom type tag, 128, to the standard Flutter codec for
 * AdRequest2: writing emits the tag and then the request's four fields as a list, and reading
 * rebuilds the object from that list in the same order. wrapError turns any exception into the
 * three-element list used as an error reply.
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
 * Data sent in ad messages, the codec that encodes it and the host API that handles the calls.
 */
public class AdApiMessages {

	static class AdMessageCodec extends StandardMessageCodec {
		/**
		 * Shared single instance; the private constructor means the codec is reached only through
		 * INSTANCE.
		 */
		public static final AdMessageCodec INSTANCE = new AdMessageCodec();

		private AdMessageCodec() {
		}

		@Override
		protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
			switch (type) {
				// Tag 128 is read back as an AdRequest2 by decoding the next value as a list, so
				// it must match the tag writeValue writes; other tags fall through to the standard
				// types.
				case (byte) 128:
					return AdRequest2.fromList((ArrayList<Object>) readValue(buffer));
				default:
					return super.readValueOfType(type, buffer);
			}
		}

		@Override
		protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
			// Writes the tag and then the field list, which readValueOfType reverses; values of
			// any other type keep the standard encoding.
			if (value instanceof AdRequest2) {
				stream.write((byte) 128);
				writeValue(stream, ((AdRequest2) value).toList());
			} else {
				super.writeValue(stream, value);
			}
		}
	}

	/**
	 * Every field is nullable with no default, so nulls in the incoming list survive into the
	 * object and are passed on as they are.
	 */
	public static final class AdRequest2 {

		private @Nullable Boolean enabled;
		private @Nullable Long timeoutMillis;
		private @Nullable String adUnitId;
		private @Nullable List<String> keywords;

		public @Nullable Boolean getEnabled() {
			return enabled;
		}

		public void setEnabled(@Nullable Boolean setterArg) {
			this.enabled = setterArg;
		}

		public @Nullable Long getTimeoutMillis() {
			return timeoutMillis;
		}

		public void setTimeoutMillis(@Nullable Long setterArg) {
			this.timeoutMillis = setterArg;
		}

		public @Nullable String getAdUnitId() {
			return adUnitId;
		}

		public void setAdUnitId(@Nullable String setterArg) {
			this.adUnitId = setterArg;
		}

		public @Nullable List<String> getKeywords() {
			return keywords;
		}

		public void setKeywords(@Nullable List<String> setterArg) {
			this.keywords = setterArg;
		}

		@SuppressWarnings({"unchecked", "CastCanBeRemovedNarrowingVariableType"})
		static @NonNull AdRequest2 fromList(@NonNull ArrayList<Object> list) {
			AdRequest2 pigeonResult = new AdRequest2();
			Object enabled = list.get(0);
			pigeonResult.setEnabled((Boolean) enabled);
			Object timeoutMillis = list.get(1);
			// The standard codec decodes values that fit 32 bits as Integer and larger ones as
			// Long, so both are accepted and widened; for example, 5000 arriving as Integer is
			// stored as 5000L.
			pigeonResult.setTimeoutMillis(
					(timeoutMillis == null)
							? null
							: ((timeoutMillis instanceof Integer) ? (Integer) timeoutMillis : (Long) timeoutMillis));
			Object adUnitId = list.get(2);
			pigeonResult.setAdUnitId((String) adUnitId);
			Object keywords = list.get(3);
			pigeonResult.setKeywords((List<String>) keywords);
			return pigeonResult;
		}

		@NonNull
		ArrayList<Object> toList() {
			// Capacity 4 matches the four fields; this order must stay in step with fromList.
			ArrayList<Object> toListResult = new ArrayList<Object>(4);
			toListResult.add(enabled);
			toListResult.add(timeoutMillis);
			toListResult.add(adUnitId);
			toListResult.add(keywords);
			return toListResult;
		}
	}


	/**
	 * In AdApiHandler, the Boolean methods return their result directly, while the void methods
	 * report back only through channel events named by callbackId.
	 */
	public interface AdApi {

		@NonNull Boolean loadNativeAd(@NonNull String adUnitId,@NonNull int adCount,@NonNull String callbackId);

		@NonNull Boolean loadInterstitialAd(@NonNull String adUnitId,@NonNull AdRequest2 request,@NonNull String callbackId);

		@NonNull Boolean loadBannerAd(@NonNull String adUnitId,@NonNull AdRequest2 request);

		@NonNull Boolean isNativeReady(@NonNull String adUnitId);

		@NonNull Boolean isInterstitialReady(@NonNull String adUnitId);

		@NonNull Boolean loadAppOpenAd(@NonNull String adUnitId,@NonNull AdRequest2  request);

		@NonNull Boolean isRewardedReady(@NonNull String adUnitId);

		@NonNull Boolean isBannerReady(@NonNull String adUnitId);

		@NonNull Boolean isLoaded(@NonNull String adUnitId);

        @NonNull Boolean isAdLoaded(@NonNull String adUnitId);

		void loadRewardedAd(@NonNull String adUnitId,@NonNull Boolean useCache,@NonNull AdRequest2 request,@NonNull String callbackId);

		void loadAdWithCount(@NonNull String adUnitId,@NonNull Boolean useCache,@NonNull int adCount,@NonNull String callbackId);

		void showRewardedAd(@NonNull String adUnitId,@NonNull Boolean useCache,@NonNull String callbackId);

		void requestAndShowInterstitialAd(@NonNull String adUnitId,@NonNull Boolean useCache,@NonNull AdRequest2 request,@NonNull String callbackId);

		void showInterstitialWithCount(@NonNull String adUnitId,@NonNull Boolean noCache,@NonNull int adCount,@NonNull String callbackId);

		void showNativeAd(@NonNull String adUnitId,@NonNull String callbackId);

		void showInterstitialAd(@NonNull String adUnitId,@NonNull String callbackId);
	}

	/**
	 * A FlutterError keeps its own code, message and details; any other Throwable becomes its
	 * toString, its simple class name and a cause-plus-stack-trace string, always three entries in
	 * that order.
	 */
	protected static @NonNull ArrayList<Object> wrapError(@NonNull Throwable exception) {
		ArrayList<Object> errorList = new ArrayList<Object>(3);
		if (exception instanceof FlutterError) {
			FlutterError error = (FlutterError) exception;
			errorList.add(error.code);
			errorList.add(error.getMessage());
			errorList.add(error.details);
		} else {
			errorList.add(exception.toString());
			errorList.add(exception.getClass().getSimpleName());
			errorList.add(
					"Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
		}
		return errorList;
	}

	/**
	 * code and details are public and null unless assigned; wrapError reads them together with the
	 * message.
	 */
	public static class FlutterError extends RuntimeException {
		public String code;

		public Object details;
	}
}
