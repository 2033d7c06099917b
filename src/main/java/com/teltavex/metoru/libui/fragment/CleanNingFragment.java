/*
 * Runs a phone vibration for cleaning, gated behind ads, with two selectable modes. The speaker
 * and receiver buttons go through loadVideoAd to cleaningStatus, which sets cleaningMode and swaps
 * the highlight between them. A cleaning run reaches onClickCleanNing through onRewardViewClick
 * and loadRewardAd, which vibrate for seven seconds at an amplitude chosen by cleaningMode. The
 * isVibrating flag is shared by both paths: while it is set, a second run and any mode change are
 * refused. The lifecycle callbacks cancel the vibrator and clear the flag.
 */
package com.teltavex.metoru.libui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.teltavex.metoru.libui.R;
import com.teltavex.metoru.libui.base.BaseFragment;

import app.bridge.internal.ByteStringDecoder;
import app.bridge.internal.AdManager;
import app.bridge.internal.CleanClickListener;
import app.bridge.internal.DelayedResetRunnable;
import app.bridge.internal.DelayedStatusRunnable;
import app.bridge.internal.DelayedRewardRunnable;

import org.jeopardize.kinship.consts.IAdConst;

public class CleanNingFragment extends BaseFragment {

    /**
     * The two mode buttons; cleaningStatus gives one the filled look and clears the other.
     */
    private TextView speakerCleaning, receiverCleaning;

    /**
     * Set when a run starts; it blocks new runs and mode switches until resetVibratingState or a
     * lifecycle callback clears it.
     */
    private boolean isVibrating = false;

    private Vibrator vibrator;

    /**
     * 0 is the speaker mode, which vibrates at amplitude 255, and 1 is the receiver mode, which
     * uses the device default amplitude; any other value is treated like 1.
     */
    private int cleaningMode = 0;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_clean_ning;
    }

    @Override
    public void initView(View view) {
        speakerCleaning = view.findViewById(R.id.speaker_cleaning);
        receiverCleaning = view.findViewById(R.id.receiver_cleaning);
        speakerCleaning.setOnClickListener(this);
        receiverCleaning.setOnClickListener(this);
        TextView oneClickCleanNing = view.findViewById(R.id.one_click_clean_ning);
        vibrator = requireActivity().getSystemService(Vibrator.class);
        oneClickCleanNing.setOnClickListener(new CleanClickListener(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvent() {
    }

    /**
     * Public route to clear the in-progress flag from outside the class; it does not cancel the
     * vibrator.
     */
    public void resetVibratingState() {
        this.resetVibrating();
    }

    private void resetVibrating() {
        this.isVibrating = false;
    }

    /**
     * Public entry that starts a cleaning run, after a rewarded ad unless the user is ad-free.
     */
    public void onRewardViewClick(View view) {
        this.onRewardAdClick(view);
    }

    private void onRewardAdClick(View view) {
        this.loadRewardAd();
    }

    // Shows a rewarded ad before starting the clean, unless ads are skipped.
    private void loadRewardAd() {
        // Ad-free users skip straight to the run in the else branch.
        if (!AdManager.getInstance().isAdFree()) {
            AdManager.getInstance().showRewardAd(requireActivity(), IAdConst.AD_POS_REWARD_IN, 4);
            AdManager.getInstance().setRewardAdListener(new AdManager.AdLoadCallback() {
                @Override
                public void onAdFailed() {
                    // On failure, a runnable given this listener is posted to the UI thread after
                    // 3000 ms.
                    ThreadUtils.runOnUiThreadDelayed(new DelayedRewardRunnable(this), 3000);
                }

                @Override
                public void onAdClosed() {
                    onCleanNingClick();
                }

                @Override
                public void onVideoFinish() {
                }

                // The isAdded check keeps a late ad callback from acting on a fragment that is no
                // longer attached.
                private void onCleanNingClick() {
                    if (isAdded()) CleanNingFragment.this.onClickCleanNing();
                }

                public void triggerCleanNingClick() {
                    this.onCleanNingClick();
                }
            });
        } else {
            onClickCleanNing();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View view) {
        // Both mode buttons land here; the view ID is carried through the ad callbacks into
        // cleaningStatus.
        loadVideoAd(view.getId());
    }

    // Shows a video ad before switching the selected mode, unless ads are skipped.
    private void loadVideoAd(int viewId) {
        if (!AdManager.getInstance().isAdFree()) {
            // The switch waits for a video ad and then a follow-up ad, and the mode is applied
            // when the follow-up closes; if the video ad fails, the mode is applied at once.
            AdManager.getInstance().showVideoAd(requireActivity());
            AdManager.getInstance().setVideoAdListener(new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    AdManager.getInstance().showFollowUpAd(requireActivity());
                }

                @Override
                public void onAdFailed() {
                    cleaningStatus(viewId);
                }

                @Override
                public void onVideoFinish() {
                }
            });
            AdManager.getInstance().setFollowUpAdListener(new AdManager.AdVideoCallback() {
                @Override
                public void onAdFailed() {
                    // A failed follow-up ad still leads to the mode change, through a runnable
                    // posted 3000 ms later with the same view ID.
                    ThreadUtils.runOnUiThreadDelayed(new DelayedStatusRunnable(this, viewId), 3000);
                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onAdClosed() {
                    cleaningStatus(viewId);
                }

                private void updateCleaningStatus(int i) {
                    if (isAdded()) CleanNingFragment.this.cleaningStatus(i);
                }

                public void triggerCleaningStatus(int i) {
                    this.updateCleaningStatus(i);
                }
            });
        } else {
            cleaningStatus(viewId);
        }
    }

    private void onClickCleanNing() {
        // Nothing happens on devices without a vibrator.
        if (vibrator.hasVibrator()) {
            if (!isVibrating) {
                isVibrating = true;
                // VibrationEffect exists only from API 26, so older devices get no vibration,
                // though the flag is still set for the run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (cleaningMode == 0)
                        vibrator.vibrate(VibrationEffect.createOneShot(7000, 255));
                    else
                        vibrator.vibrate(VibrationEffect.createOneShot(7000, VibrationEffect.DEFAULT_AMPLITUDE));
                }
                // The 7000 ms delay matches the 7000 ms vibration length.
                ThreadUtils.runOnUiThreadDelayed(new DelayedResetRunnable(this), 7000);
            } else {
                // A press during a run shows a toast instead of restarting the vibration.
                ToastUtils.showLong(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void cleaningStatus(int i) {
        // While vibrating, neither branch changes anything, so the mode stays fixed for the length
        // of a run.
        if (i == R.id.speaker_cleaning) {
            if (!isVibrating) {
                cleaningMode = 0;
                speakerCleaning.setBackground(requireActivity().getResources().getDrawable(R.drawable.clean_ning_text_bg_shape));
                speakerCleaning.setTextColor(requireActivity().getResources().getColor(R.color.white));
                receiverCleaning.setBackground(null);
                receiverCleaning.setTextColor(requireActivity().getResources().getColor(R.color.color_405ADB));
            }
        } else if (i == R.id.receiver_cleaning) {
            if (!isVibrating) {
                cleaningMode = 1;
                receiverCleaning.setBackground(requireActivity().getResources().getDrawable(R.drawable.clean_ning_text_bg_shape));
                receiverCleaning.setTextColor(requireActivity().getResources().getColor(R.color.white));
                speakerCleaning.setBackground(null);
                speakerCleaning.setTextColor(requireActivity().getResources().getColor(R.color.color_405ADB));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Hiding the fragment stops the vibration and clears the flag so a later run can start.
        if (isHidden) {
            vibrator.cancel();
            isVibrating = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing does the same, so the vibration never outlives the visible screen.
        vibrator.cancel();
        isVibrating = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        vibrator.cancel();
        isVibrating = false;
    }

}
