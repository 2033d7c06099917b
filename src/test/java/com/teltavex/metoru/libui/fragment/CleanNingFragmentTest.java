/*
 * Runs CleanNingFragment inside HomeActivity under Robolectric, with a vibrator shadow that also
 * records each vibration's amplitude. It checks three things. A mode tap switches the selected
 * mode three seconds after the ad fails. One-click clean vibrates for seven seconds at an
 * amplitude set by the mode, and while vibrating it answers another tap with a toast and ignores
 * mode taps. Switching tab, pausing or tearing down the activity stops the vibration or keeps it
 * from starting.
 */
package com.teltavex.metoru.libui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.vibrator.StepSegment;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.teltavex.metoru.libui.R;
import com.teltavex.metoru.libui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemVibrator;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Config line puts the recording shadow in place of Robolectric's own SystemVibrator shadow
 * for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CleanNingFragmentTest.AmplitudeRecordingVibrator.class)
public class CleanNingFragmentTest {

    /** Records the amplitude of each one-shot vibration, which Robolectric's vibrator drops. */
    @Implements(className = "android.os.SystemVibrator", isInAndroidSdk = false)
    public static class AmplitudeRecordingVibrator extends ShadowSystemVibrator {
        /**
         * The list is static so that the shadow instance and the test share it; setUp clears it
         * because static state outlives each test.
         */
        static final List<Float> amplitudes = new ArrayList<>();

        @Implementation
        protected void vibrate(int uid, String opPkg, VibrationEffect effect, String reason, VibrationAttributes attributes) {
            // Expects a one-shot effect, which is a Composed effect whose first segment is a
            // StepSegment carrying the amplitude; any other effect shape would fail these casts.
            amplitudes.add(((StepSegment) ((VibrationEffect.Composed) effect).getSegments().get(0)).getAmplitude());
            // Calling the parent keeps ShadowVibrator's isVibrating and getMilliseconds working.
            super.vibrate(uid, opPkg, effect, reason, attributes);
        }
    }

    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private ShadowVibrator vibrator;

    @Before
    public void setUp() {
        // Utils.init gives the blankj utility library the application before the activity is
        // built, since that library needs it before its helpers are used.
        Utils.init(RuntimeEnvironment.getApplication());
        // Clears what earlier tests recorded, so each test sees only its own vibrations.
        AmplitudeRecordingVibrator.amplitudes.clear();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        // The shadow exposes the vibration state and duration that the tests read.
        vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        // Every test starts with the clean tab shown.
        tapAndWait(R.id.tab_clean_ning, 0);
    }

    private void tapAndWait(int viewId, int seconds) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * A selected mode has a background and white text; the other has no background and the color
     * 0xFF405ADB.
     */
    private void assertSelected(int selectedId, int otherId) {
        TextView selected = activity.findViewById(selectedId);
        TextView other = activity.findViewById(otherId);
        assertNotNull(selected.getBackground());
        assertEquals(Color.WHITE, selected.getCurrentTextColor());
        assertNull(other.getBackground());
        assertEquals(0xFF405ADB, other.getCurrentTextColor());
    }

    @Test
    public void modeTapsSwitchTheModeThreeSecondsAfterTheAdFails() {
        // Receiver was tapped, but two seconds in, speaker, the starting mode, is still selected;
        // the third second lets the delayed switch run.
        tapAndWait(R.id.receiver_cleaning, 2);
        assertSelected(R.id.speaker_cleaning, R.id.receiver_cleaning);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSelected(R.id.receiver_cleaning, R.id.speaker_cleaning);

        // Tapping speaker switches back after the same three seconds.
        tapAndWait(R.id.speaker_cleaning, 3);
        assertSelected(R.id.speaker_cleaning, R.id.receiver_cleaning);
    }

    @Test
    public void oneClickCleanVibratesSevenSecondsOnceAtATime() {
        // Three seconds covers the ad failure and any wait after it; the speaker mode vibrates for
        // 7000 ms at amplitude 1f.
        tapAndWait(R.id.one_click_clean_ning, 3);
        assertTrue(vibrator.isVibrating());
        assertEquals(7000, vibrator.getMilliseconds());
        assertEquals(List.of(1f), AmplitudeRecordingVibrator.amplitudes);

        // A second clean tap while the vibration runs brings a toast, and the mode tap that
        // follows leaves speaker selected; the single recorded amplitude shows that no new
        // vibration started.
        tapAndWait(R.id.one_click_clean_ning, 3);
        assertNotNull(ShadowToast.getLatestToast());
        tapAndWait(R.id.receiver_cleaning, 3);
        assertSelected(R.id.speaker_cleaning, R.id.receiver_cleaning);
        assertEquals(1, AmplitudeRecordingVibrator.amplitudes.size());

        // This tap comes nine seconds after the first clean tap, longer than the seven-second
        // vibration, so it is accepted and switches to receiver.
        tapAndWait(R.id.receiver_cleaning, 3);
        assertSelected(R.id.receiver_cleaning, R.id.speaker_cleaning);
        tapAndWait(R.id.one_click_clean_ning, 3);
        // createOneShot stores amplitude 255 as 1f, scaled to 0..1, but keeps DEFAULT_AMPLITUDE as
        // -1f, so the list shows that speaker used full strength and receiver the device default.
        assertEquals(List.of(1f, (float) VibrationEffect.DEFAULT_AMPLITUDE), AmplitudeRecordingVibrator.amplitudes);
    }

    @Test
    public void switchingTabOrPausingCancelsTheVibration() {
        tapAndWait(R.id.one_click_clean_ning, 3);
        assertTrue(vibrator.isVibrating());
        // Hiding the fragment by switching tabs cancels the vibration within the zero-second idle.
        tapAndWait(R.id.tab_flashlight, 0);
        assertFalse(vibrator.isVibrating());

        tapAndWait(R.id.tab_clean_ning, 0);
        tapAndWait(R.id.one_click_clean_ning, 3);
        assertTrue(vibrator.isVibrating());
        // Pausing cancels it too, with no looper idle needed.
        controller.pause();
        assertFalse(vibrator.isVibrating());

        controller.resume();
        // With zero-second idles, the mode switch and the cleaning start are still pending when
        // the activity is torn down; the three seconds idled afterwards must start no vibration.
        tapAndWait(R.id.receiver_cleaning, 0);
        tapAndWait(R.id.one_click_clean_ning, 0);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(vibrator.isVibrating());
    }
}
