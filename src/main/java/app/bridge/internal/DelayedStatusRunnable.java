/*
 * A Runnable that keeps an AdVideoCallback and a view id fixed at construction, and when run
 * passes that id to triggerCleaningStatus.
 */
package app.bridge.internal;

public class DelayedStatusRunnable implements Runnable {
    private final AdManager.AdVideoCallback callback;
    private final int viewId;

    public DelayedStatusRunnable(AdManager.AdVideoCallback callback, int viewId) {
        this.callback = callback;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        callback.triggerCleaningStatus(viewId);
    }
}
