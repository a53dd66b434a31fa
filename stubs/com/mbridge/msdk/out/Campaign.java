// Stand-in for the Mintegral SDK (com.mbridge.msdk), which is not served: called members only.
package com.mbridge.msdk.out;

public class Campaign {
    public String getAppName() { return "App"; }
    public String getAppDesc() { return "Description"; }
    public String getAdCall() { return "Install"; }
    public String getIconUrl() { return "https://localhost/icon.png"; }
    public String getImageUrl() { return "https://localhost/image.png"; }
    public int getAdchoiceSizeHeight() { return 20; }
    public int getAdchoiceSizeWidth() { return 20; }
}
