/*
 * Checks under Robolectric that HomeActivity starts on the assistant fragment and that each tab
 * click leaves only that tab's fragment visible among the three.
 */
package com.teltavex.metoru.libui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.teltavex.metoru.libui.R;
import com.teltavex.metoru.libui.fragment.AdAssistantFragment;
import com.teltavex.metoru.libui.fragment.CleanNingFragment;
import com.teltavex.metoru.libui.fragment.FlashlightFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startsOnTheAssistantAndEachTabShowsOnlyItsFragment() {
        // setupActivity takes the activity through create, start and resume, which adds the
        // fragments and queues the first showTab.
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        assertShown(activity, AdAssistantFragment.class);
        activity.findViewById(R.id.tab_clean_ning).performClick();
        assertShown(activity, CleanNingFragment.class);
        activity.findViewById(R.id.tab_flashlight).performClick();
        assertShown(activity, FlashlightFragment.class);
        activity.findViewById(R.id.tab_assistant).performClick();
        assertShown(activity, AdAssistantFragment.class);
    }

    private static void assertShown(HomeActivity activity, Class<? extends Fragment> shown) {
        // Idling the main looper first runs the queued showTab commit; without it, the check would
        // still see the previous tab.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Exactly three fragments show that each click or recreation added no duplicates.
        assertEquals(3, fragments.size());
        for (Fragment fragment : fragments) {
            // isShown is true only when the view and every ancestor are visible, so a hidden
            // fragment's view reports false.
            assertEquals(fragment.getClass() == shown, fragment.getView().isShown());
        }
    }
}
