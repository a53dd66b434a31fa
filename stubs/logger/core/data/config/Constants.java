// Stand-in for the account (sign-in) SDK's constants: the app key is not in this code base.
package logger.core.data.config;

public final class Constants {
    public static String key = "";

    private Constants() {
    }
}
