package ad.cache;

/**
 * Font family of a native ad's text parts (AdStyle).
 */
public enum FontFamily {
    DEFAULT,
    NORMAL,
    BOLD,
    ITALIC,
    MONOSPACE
}
