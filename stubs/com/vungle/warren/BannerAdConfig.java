// Stand-in for the Vungle 6 SDK (com.vungle.warren), which is not served: called members only.
package com.vungle.warren;

public class BannerAdConfig extends AdConfig {
}
