/*
 * Toggles the camera flash as a torch and swaps the button and background images to match. The
 * switchValue flag decides whether a tap turns the torch on or off. Hiding or pausing the fragment
 * always switches the torch off, and destroying the view turns it off only if it is still on.
 */
package com.teltavex.metoru.libui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.teltavex.metoru.libui.R;
import com.teltavex.metoru.libui.base.BaseFragment;

import app.bridge.internal.FlashUtils;

public class FlashlightFragment extends BaseFragment {

    private FlashUtils flashUtils;

    private ImageView flashlight;

    private ImageView flashlightBg;

    /**
     * True while the torch is on; onClick reads it to pick openStatus or closeStatus.
     */
    private boolean switchValue = false;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_flashlight;
    }

    @Override
    public void initView(View view) {
        flashlight = view.findViewById(R.id.flashlight);
        flashlightBg = view.findViewById(R.id.flashlight_bg);
        flashUtils = new FlashUtils(getContext());
    }


    @Override
    public void initData() {
    }

    @Override
    public void bindEvent() {
        flashlight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.flashlight) {
            if (!switchValue) {
                openStatus();
            } else {
                closeStatus();
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void openStatus() {
        // The images and the flag are updated before the torch call, so the screen shows the on
        // state even while FlashUtils is still switching the light.
        flashlight.setBackground(getResources().getDrawable(R.mipmap.flashlight_button_open_img));
        flashlightBg.setBackground(getResources().getDrawable(R.mipmap.flashlight_open_img));
        switchValue = true;
        flashUtils.turnOn();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void closeStatus() {
        flashlight.setBackground(getResources().getDrawable(R.mipmap.flashlight_button_close_img));
        flashlightBg.setBackground(getResources().getDrawable(R.mipmap.flashlight_close_img));
        switchValue = false;
        flashUtils.turnOff();
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        if (isHidden) {
            // Hiding, like pausing, forces the torch off and resets both images.
            closeStatus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        closeStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the torch is switched off here; the images are left alone because the view is being
        // torn down.
        if (switchValue)
            flashUtils.turnOff();
    }
}
