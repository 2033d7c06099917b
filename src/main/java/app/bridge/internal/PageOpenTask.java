/*
 * A Runnable that keeps an AdVideoCallback and a view id, and when run hands that id to the
 * callback's relayPage.
 */
package app.bridge.internal;

public class PageOpenTask implements Runnable {
    private final AdManager.AdVideoCallback callback;
    private final int viewId;

    public PageOpenTask(AdManager.AdVideoCallback callback, int viewId) {
        this.callback = callback;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        callback.relayPage(viewId);
    }
}
