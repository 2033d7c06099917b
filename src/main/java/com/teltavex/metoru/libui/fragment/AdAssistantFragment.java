/*
 * Shows eight tool entries and places an ad before opening the activity that matches the tapped
 * entry. onClick sends the phone acceleration and garbage cleanup entries through loadRewardAd and
 * startRewardPage, and every other entry through loadVideoAd and startPage. When AdManager reports
 * ads disabled, the page opens at once. Otherwise the ad callbacks open it when the ad closes, or
 * 3000 ms after a failure. initView wires the clicks, swaps the background on listed brands and
 * shows or hides a banner card, and AdManager's shared singleton is released during teardown.
 */
package com.teltavex.metoru.libui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ThreadUtils;
import com.teltavex.metoru.libui.R;
import com.teltavex.metoru.libui.activity.AntiRubbingNetActivity;
import com.teltavex.metoru.libui.activity.ConsumptionDetectionActivity;
import com.teltavex.metoru.libui.activity.GarbageCleanupActivity;
import com.teltavex.metoru.libui.activity.NetworkAccelerationActivity;
import com.teltavex.metoru.libui.activity.PhoneAccelerationActivity;
import com.teltavex.metoru.libui.activity.PhoneCoolsDownActivity;
import com.teltavex.metoru.libui.activity.SecurityDetectionActivity;
import com.teltavex.metoru.libui.activity.SignalDetectionActivity;
import com.teltavex.metoru.libui.base.BaseFragment;

import app.bridge.internal.PageOpenTask;
import app.bridge.internal.ByteStringDecoder;
import app.bridge.internal.BrandNames;
import app.bridge.internal.AdManager;
import app.bridge.internal.RewardPageOpenTask;

import org.jeopardize.kinship.consts.IAdConst;

/**
 * 广告小助手界面
 *
 */
public class AdAssistantFragment extends BaseFragment {
    private static final String TAG = ByteStringDecoder.decode(new byte[]{  }, new byte[]{  });

    /**
     * The reward ad is shown first and then requested with a callback that decides when the page
     * opens. When ads are disabled, startRewardPage runs directly with no ad.
     */
    private void loadRewardAd(final int viewId){
        if (!AdManager.getInstance().isAdDisabled()) {
            AdManager.getInstance().showRewardAd(requireActivity(), IAdConst.AD_POS_REWARD_IN, 4);

            AdManager.getInstance().requestRewardAd(new AdManager.AdLoadCallback() {
                // Checks isAdded so that a page opened after the delay does not start when the
                // fragment has already left its activity.
                private void openRewardPage(int viewId) {
                    if (isAdded()) startRewardPage(viewId);
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onAdFailed() {
                    //如果加载失败，三秒后跳转到对应界面
                    ThreadUtils.runOnUiThreadDelayed(new RewardPageOpenTask(this,viewId), 3000);
                }

                @Override
                public void onAdClosed() {
                    startRewardPage(viewId);
                }

                public void relayRewardPage(int viewId) {
                    openRewardPage(viewId);
                }
            });
        }else {
            startRewardPage(viewId);
        }
    }

    /**
     * Runs in two stages. requestVideoAd's callback opens the page at once on failure and calls
     * showVideoAd on close. The callback set by setVideoCallback then opens the page when the
     * shown video closes, or 3000 ms after it fails.
     */
    private void loadVideoAd(final int viewId){
        if (!AdManager.getInstance().isAdDisabled()) {
            AdManager.getInstance().preloadVideoAd(requireActivity());
            AdManager.getInstance().requestVideoAd(new AdManager.AdShowCallback() {
                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onAdFailed() {
                   startPage(viewId);

                }

                @Override
                public void onAdClosed() {
                    AdManager.getInstance().showVideoAd(requireActivity());
                }
            });

            AdManager.getInstance().setVideoCallback(new AdManager.AdVideoCallback() {
                // Guards the delayed open with isAdded, so no activity starts from a detached
                // fragment.
                private void openPage(int viewId) {
                    if (isAdded()) startPage(viewId);
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onAdFailed() {
                    //如果加载失败，三秒后跳转到对应界面
                    ThreadUtils.runOnUiThreadDelayed(new PageOpenTask(this, viewId), 3000);
                }

                @Override
                public void onAdClosed() {
                    startPage(viewId);
                }

                public void relayPage(int viewId) {
                    openPage(viewId);
                }
            });
        }else {
            startPage(viewId);
        }
    }

    /**
     * 开始奖励广告之后的页面
     */
    private void startRewardPage(int viewId) {
        //如果是手机加速页或者垃圾清理页
        if (viewId == R.id.assistant_garbage_cleanup_layout) {
            //跳垃圾清理页
            startGarbageCleanupPage();
        }else if(viewId == R.id.assistant_phone_acceleration_layout){
            startPhoneAccelerationPage();
        }
    }

    /**
     * 开始视频广告之后的页面
     */
    private void startPage(int viewId) {
        //如果是网络加速页
        if (viewId == R.id.assistant_online_acceleration_layout) {
            //跳网络加速页面
            startNetworkAccelerationPage();
        }else if (viewId == R.id.assistant_power_consumption_layout) {
            //跳耗电检测页
            startConsumptionDetectionPage();
        }else if (viewId == R.id.assistant_security_detection_layout) {
            //跳安全检测页
            startSecurityDetectionPage();
        }else if (viewId == R.id.assistant_anti_rubbing_net_layout) {
            //跳防蹭网页
            startAntiRubbingNetPage();
        }else if (viewId == R.id.assistant_phone_cools_down_layout) {
            //跳手机降温页
            startPhoneCoolsDownPage();
        }else if (viewId == R.id.assistant_signal_detection_layout) {
            //跳信号检测页
            startSignalDetectionPage();
        }
    }

    /**
     * 信号检测
     */
    private void startSignalDetectionPage() {
        // Each start method below builds an explicit Intent from requireActivity(). It throws
        // IllegalStateException if it runs while the fragment is not attached.
        Intent intent = new Intent(requireActivity(), SignalDetectionActivity.class);
        startActivity(intent);
    }

    /**
     * 安全检测
     */
    private void startSecurityDetectionPage() {
        Intent intent = new Intent(requireActivity(), SecurityDetectionActivity.class);
        startActivity(intent);
    }

    /**
     * 防蹭网
     */
    private void startAntiRubbingNetPage() {
        Intent intent = new Intent(requireActivity(), AntiRubbingNetActivity.class);
        startActivity(intent);
    }

    /**
     * 手机降温
     */
    private void startPhoneCoolsDownPage() {
        Intent intent = new Intent(requireActivity(), PhoneCoolsDownActivity.class);
        startActivity(intent);
    }

    /**
     * 耗电检测
     */
    private void startConsumptionDetectionPage() {
        Intent intent = new Intent(requireActivity(), ConsumptionDetectionActivity.class);
        startActivity(intent);
    }

    /**
     * 网络加速
     */
    private void startNetworkAccelerationPage() {
        Intent intent = new Intent(requireActivity(), NetworkAccelerationActivity.class);
        startActivity(intent);
    }


    /**
     * 手机加速
     */
    private void startPhoneAccelerationPage() {
        Intent intent = new Intent(requireActivity(), PhoneAccelerationActivity.class);
        startActivity(intent);
    }

    /**
     * 垃圾清理
     */
    private void startGarbageCleanupPage() {
        Intent intent = new Intent(requireActivity(), GarbageCleanupActivity.class);
        startActivity(intent);
    }


    @Override
    public void initData() {

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void initView(View view) {
        //部分品牌的手机使用另一种背景
        if (TextUtils.equals(Build.BRAND, BrandNames.BRAND_1)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_2)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_3)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_4)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_5)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_6)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_7)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_8)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_9)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_10)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_11)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_12)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_13)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_14)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_15)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_16)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_17)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_18)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_19)
                || TextUtils.equals(Build.BRAND, BrandNames.BRAND_20)){

                view.findViewById(R.id.ad_fragment_bg).setBackground(requireActivity().getResources().getDrawable(R.drawable.ad_fragment_bg_shape));
        }

        // The fragment itself is the listener for all eight entries, so every tap goes to onClick
        // below.
        view.findViewById(R.id.assistant_online_acceleration_layout).setOnClickListener(this);
        view.findViewById(R.id.assistant_power_consumption_layout).setOnClickListener(this);
        view.findViewById(R.id.assistant_security_detection_layout).setOnClickListener(this);
        view.findViewById(R.id.assistant_garbage_cleanup_layout).setOnClickListener(this);
        view.findViewById(R.id.assistant_anti_rubbing_net_layout).setOnClickListener(this);
        view.findViewById(R.id.assistant_phone_acceleration_layout).setOnClickListener(this);
        view.findViewById(R.id.assistant_phone_cools_down_layout).setOnClickListener(this);
        view.findViewById(R.id.assistant_signal_detection_layout).setOnClickListener(this);

        CardView cardView = view.findViewById(R.id.card_view);
        FrameLayout frameLayout = view.findViewById(R.id.fl_ad);
        // With ads enabled, a banner fills fl_ad at full width and wrap-content height, and the
        // card is shown. With ads disabled, the card is set to GONE so it takes no space.
        if (!AdManager.getInstance().isAdDisabled()) {
            AdManager.getInstance().showBannerAd(getActivity(), frameLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            cardView.setVisibility(View.VISIBLE);
        }else {
            cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public int getLayoutID() {
        // This layout must contain every id looked up in initView, because each findViewById
        // result is used without a null check.
        return R.layout.fragment_home_ad_assistant;
    }

    @Override
    public void onClick(View v) {
        // Phone acceleration and garbage cleanup use the reward flow. Every other id, including
        // the six video-backed entries, uses the video flow.
        if(v.getId() == R.id.assistant_phone_acceleration_layout || v.getId() == R.id.assistant_garbage_cleanup_layout){
            loadRewardAd(v.getId());
        }else {
            loadVideoAd(v.getId());
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ByteStringDecoder.decode(new byte[]{  }, new byte[]{  });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView runs before onDestroy, so one normal teardown calls release twice: once
        // when the view goes and again here.
        AdManager.getInstance().release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ad singleton as soon as the view is torn down, because the banner was
        // placed in this view's fl_ad container.
        AdManager.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        ByteStringDecoder.decode(new byte[]{  }, new byte[]{  });
    }


}
