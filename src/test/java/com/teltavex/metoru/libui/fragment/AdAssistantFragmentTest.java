/*
 * Runs AdAssistantFragment inside HomeActivity under Robolectric and checks what each assistant
 * tile does after its ad fails. Reward tiles open their page three seconds after the failure, and
 * none opens once the activity is destroyed. Video tiles open theirs with no added wait. It also
 * checks that a banner is added and that the background depends on the build brand.
 */
package com.teltavex.metoru.libui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.teltavex.metoru.libui.R;
import com.teltavex.metoru.libui.activity.AntiRubbingNetActivity;
import com.teltavex.metoru.libui.activity.ConsumptionDetectionActivity;
import com.teltavex.metoru.libui.activity.GarbageCleanupActivity;
import com.teltavex.metoru.libui.activity.HomeActivity;
import com.teltavex.metoru.libui.activity.NetworkAccelerationActivity;
import com.teltavex.metoru.libui.activity.PhoneAccelerationActivity;
import com.teltavex.metoru.libui.activity.PhoneCoolsDownActivity;
import com.teltavex.metoru.libui.activity.SecurityDetectionActivity;
import com.teltavex.metoru.libui.activity.SignalDetectionActivity;

import app.bridge.internal.BrandNames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdAssistantFragmentTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so the assistant tab is shown
        // and its tiles can be clicked before each test.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

    private void tapAndWait(int viewId, int seconds) {
        activity.findViewById(viewId).performClick();
        // idleFor moves the looper's clock on by the given seconds and runs every task due by
        // then, including the posted failure and any delayed page open; zero runs only the tasks
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void assertStarted(Class<? extends Activity> page) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Comparing class names turns a missing start into a null-versus-name failure rather than
        // a NullPointerException; getNextStartedActivity also removes the intent it returns, so
        // each start is checked once.
        assertEquals(page.getName(), started == null ? null : started.getComponent().getClassName());
    }

    @Test
    public void rewardTilesOpenTheirPageThreeSecondsAfterTheAdFails() {
        // Two seconds in, the failure has run but the three-second delay has not elapsed, so
        // nothing has started; one more second reaches it.
        tapAndWait(R.id.assistant_garbage_cleanup_layout, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(GarbageCleanupActivity.class);

        // Three seconds in one go is enough, because the failure runs at once and the delayed open
        // falls due at exactly three.
        tapAndWait(R.id.assistant_phone_acceleration_layout, 3);
        assertStarted(PhoneAccelerationActivity.class);

        // Zero seconds runs only the failure, which schedules the open; the test expects destroy
        // to drop that open, so three more seconds start nothing.
        tapAndWait(R.id.assistant_garbage_cleanup_layout, 0);
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void videoTilesOpenTheirPageWhenTheAdFails() {
        // tiles and pages are parallel arrays: tile i is expected to open pages[i].
        int[] tiles = {R.id.assistant_online_acceleration_layout, R.id.assistant_power_consumption_layout,
                R.id.assistant_security_detection_layout, R.id.assistant_anti_rubbing_net_layout,
                R.id.assistant_phone_cools_down_layout, R.id.assistant_signal_detection_layout};
        Class<?>[] pages = {NetworkAccelerationActivity.class, ConsumptionDetectionActivity.class,
                SecurityDetectionActivity.class, AntiRubbingNetActivity.class,
                PhoneCoolsDownActivity.class, SignalDetectionActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Zero seconds is enough here, because these tiles open their page with no added delay
            // after the failure.
            tapAndWait(tiles[i], 0);
            // asSubclass narrows the Class<?> element to the type that assertStarted takes.
            assertStarted(pages[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void bannerShowsAndOtherBrandsKeepTheLayoutBackground() {
        // The banner container must be visible and hold exactly one child, the banner view that
        // was added.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_view).getVisibility());
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.fl_ad)).getChildCount());
        // getCreatedFromResId gives the resource a drawable was loaded from; the default test
        // brand is not among the listed ones, so the layout's own color stays.
        assertEquals(R.color.ad_fragment_bg,
                shadowOf(activity.findViewById(R.id.ad_fragment_bg).getBackground()).getCreatedFromResId());
    }

    @Test
    public void listedBrandsGetTheBrandBackground() {
        // setUp's activity was built under the default brand, so a new one is set up after the
        // brand changes; Robolectric resets the brand between tests, so other tests are
        // unaffected.
        ShadowBuild.setBrand(BrandNames.BRAND_20);
        activity = Robolectric.setupActivity(HomeActivity.class);
        assertEquals(R.drawable.ad_fragment_bg_shape,
                shadowOf(activity.findViewById(R.id.ad_fragment_bg).getBackground()).getCreatedFromResId());
    }
}
