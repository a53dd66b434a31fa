package app.ads.loader;

/** Whether a loaded ad may still be shown. */
public interface AdStateHolder {
    boolean canShow();

    boolean isExpired();
}
