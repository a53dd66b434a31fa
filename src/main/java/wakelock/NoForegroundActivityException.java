package wakelock;

@SuppressWarnings("WeakerAccess")
public final class NoForegroundActivityException
    extends Exception {
  public NoForegroundActivityException() {
    super("wakelock requires a foreground activity");
  }
}
