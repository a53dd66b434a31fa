/*
 * Serializable holder for an ad's title, page URL and delay, passed to the promo screen as an
 * intent extra.
 */
package adsdk.lib.ads.core.provider;

import java.io.Serializable;

public class AdCandidate implements Serializable {
  private String title;
  private String url;
  private double delay;

  public double getDelay() {
    // Negative delays read back as zero, and so does NaN, because the comparison fails for it.
    return delay > 0 ? delay : 0;
  }

  public void setDelay(double delay) {
    this.delay = delay;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
