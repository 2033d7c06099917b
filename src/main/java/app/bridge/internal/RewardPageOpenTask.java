/*
 * A Runnable that keeps an AdLoadCallback and a view id, and when run hands that id to the
 * callback's relayRewardPage.
 */
package app.bridge.internal;

public class RewardPageOpenTask implements Runnable {
    private final AdManager.AdLoadCallback callback;
    private final int viewId;

    public RewardPageOpenTask(AdManager.AdLoadCallback callback, int viewId) {
        this.callback = callback;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        callback.relayRewardPage(viewId);
    }
}
