/*
 * Holds three constant deep-link strings set once in the static initialiser; nothing in the class
 * reassigns them, so each getter always returns its initial value.
 */
package com.ai.aigc_avatars.wallpaper;

public final class DeepLinks {
    private static String mainLink;
    private static String sketchLink;
    private static String textLink;

    static {
        sketchLink = "xapplink://drawing-app.example/sketch_ai";
        textLink = "xapplink://drawing-app.example/text_ai";
        mainLink = "xapplink://drawing-app.example/main";
    }

    public static final String getSketchLink() {
        return sketchLink;
    }
    public static final String getTextLink() {
        return textLink;
    }
    public static final String getMainLink() {
        return mainLink;
    }
}
