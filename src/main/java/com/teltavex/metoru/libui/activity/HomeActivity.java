/*
 * Hosts three fragments in one container and switches between them by hiding all but one, so each
 * keeps its view and state while another tab is shown. onCreate adds the fragments once, in a
 * fixed order. A click on a tab view shows the fragment at that tab's position.
 */
package com.teltavex.metoru.libui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.teltavex.metoru.libui.R;
import com.teltavex.metoru.libui.fragment.AdAssistantFragment;
import com.teltavex.metoru.libui.fragment.CleanNingFragment;
import com.teltavex.metoru.libui.fragment.FlashlightFragment;

import java.util.List;

/**
 * 首页：助手、清理、手电筒三个标签
 */
public class HomeActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The order must match the order in which onCreate adds the fragments, because showTab uses a
     * tab's position as an index into the fragment manager's list.
     */
    private static final int[] TAB_IDS = {R.id.tab_assistant, R.id.tab_clean_ning, R.id.tab_flashlight};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // After a recreation, the fragment manager restores the three fragments and their hidden
        // state, so adding them again would stack duplicates.
        if (savedInstanceState == null) {
            // commitNow applies the adds at once, so the getFragments call in showTab already sees
            // all three fragments.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_container, new AdAssistantFragment())
                    .add(R.id.home_container, new CleanNingFragment())
                    .add(R.id.home_container, new FlashlightFragment())
                    .commitNow();
            showTab(0);
        }
        // Listeners are set on every create, recreation included, because the views are new each
        // time.
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A click from a view that is not in TAB_IDS changes nothing.
            if (TAB_IDS[i] == view.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * Example: index 1 shows CleanNingFragment and hides the other two.
     */
    private void showTab(int index) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // getFragments lists the fragments in the order they were added, and that order is what
        // ties index i to TAB_IDS[i].
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        // commit is queued rather than run at once, so the switch takes effect on a later
        // main-loop pass; the tests idle the looper before they check it.
        transaction.commit();
    }
}
