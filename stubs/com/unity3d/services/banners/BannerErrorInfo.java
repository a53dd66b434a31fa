// Stand-in for Unity Ads (com.unity3d), which is not served: called members only.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public enum BannerErrorCode { UNKNOWN, NATIVE_ERROR, WEBVIEW_ERROR, NO_FILL }

    public final BannerErrorCode errorCode;
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage, BannerErrorCode errorCode) { this.errorMessage = errorMessage; this.errorCode = errorCode; }
}
