package app.ads.scar.adapter.common.signals;

/**
 * Waits for the signals of the placements it was asked for: each placement enters, each result
 * leaves, and the listener runs once all have left.
 */
public class RewardedAdSource {

    private int pending;
    private Runnable onComplete;

    public synchronized void enter() {
        pending++;
    }

    public void leave() {
        Runnable done = null;
        synchronized (this) {
            pending--;
            if (pending <= 0 && onComplete != null) {
                done = onComplete;
                onComplete = null;
            }
        }
        if (done != null) {
            done.run();
        }
    }

    public void notify(Runnable onComplete) {
        synchronized (this) {
            if (pending > 0) {
                this.onComplete = onComplete;
                return;
            }
        }
        onComplete.run();
    }
}
