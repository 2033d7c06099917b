/*
 * A Runnable that holds an AdLoadCallback and calls its triggerCleanNingClick when run, so that
 * call can be queued.
 */
package app.bridge.internal;

public class DelayedRewardRunnable implements Runnable {
    private final AdManager.AdLoadCallback callback;

    public DelayedRewardRunnable(AdManager.AdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.triggerCleanNingClick();
    }
}
