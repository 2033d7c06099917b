/*
 * Wraps a CleanNingFragment as a Runnable whose run calls resetVibratingState, so that call can be
 * queued and run later.
 */
package app.bridge.internal;

import com.teltavex.metoru.libui.fragment.CleanNingFragment;

public class DelayedResetRunnable implements Runnable {
    private final CleanNingFragment fragment;

    public DelayedResetRunnable(CleanNingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.resetVibratingState();
    }
}
