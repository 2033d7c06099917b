/*
 * Checks under Robolectric that the flashlight button toggles the torch of camera "0" and swaps
 * the button and background images, and that switching tab or pausing turns the torch off.
 */
package com.teltavex.metoru.libui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.teltavex.metoru.libui.R;
import com.teltavex.metoru.libui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

@RunWith(RobolectricTestRunner.class)
public class FlashlightFragmentTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private ShadowCameraManager camera;

    @Before
    public void setUp() {
        // Without a registered camera, getCameraIdList would be empty and there would be no torch
        // mode to switch or check.
        camera = shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class));
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        // Every test starts with the flashlight tab shown.
        tap(R.id.tab_flashlight);
    }

    private void tap(int viewId) {
        activity.findViewById(viewId).performClick();
        // idle runs only the tasks already due, which is enough for the queued tab commit, since
        // nothing here is delayed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares the resources the two backgrounds were loaded from: the button image on flashlight
     * and the other image on flashlight_bg.
     */
    private void assertImages(int button, int background) {
        assertEquals(button, shadowOf(activity.findViewById(R.id.flashlight).getBackground()).getCreatedFromResId());
        assertEquals(background, shadowOf(activity.findViewById(R.id.flashlight_bg).getBackground()).getCreatedFromResId());
    }

    @Test
    public void tappingTheButtonTurnsTheTorchOnAndOff() {
        // Both images start as the closed versions, before any tap.
        assertImages(R.mipmap.flashlight_button_close_img, R.mipmap.flashlight_close_img);
        tap(R.id.flashlight);
        assertTrue(camera.getTorchMode("0"));
        assertImages(R.mipmap.flashlight_button_open_img, R.mipmap.flashlight_open_img);

        // A second tap turns the torch off again and brings back both closed images.
        tap(R.id.flashlight);
        assertFalse(camera.getTorchMode("0"));
        assertImages(R.mipmap.flashlight_button_close_img, R.mipmap.flashlight_close_img);
    }

    @Test
    public void switchingTabOrPausingTurnsTheTorchOff() {
        tap(R.id.flashlight);
        assertTrue(camera.getTorchMode("0"));
        // Leaving the tab hides the fragment, and that turns the torch off.
        tap(R.id.tab_assistant);
        assertFalse(camera.getTorchMode("0"));

        tap(R.id.tab_flashlight);
        tap(R.id.flashlight);
        assertTrue(camera.getTorchMode("0"));
        // Pausing turns the torch off as well, with no looper idle needed.
        controller.pause();
        assertFalse(camera.getTorchMode("0"));
    }
}
