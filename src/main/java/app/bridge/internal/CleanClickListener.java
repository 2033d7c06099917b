/*
 * Adapts a CleanNingFragment to View.OnClickListener and hands each click, with the clicked view,
 * to the fragment's onRewardViewClick.
 */
package app.bridge.internal;

import android.view.View;

import com.teltavex.metoru.libui.fragment.CleanNingFragment;

public class CleanClickListener implements View.OnClickListener {
    private final CleanNingFragment fragment;

    public CleanClickListener(CleanNingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onRewardViewClick(view);
    }
}
