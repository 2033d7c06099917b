// Stand-in for the ad service: no ad network is reachable here, so ads are on but every ad that is
// asked for fails, and the failure is posted on the main thread to the listener for that ad (see README).
package app.bridge.internal;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Supplier;

public class AdManager {

    public interface AdCallback {
        void onVideoFinish();

        void onAdFailed();

        void onAdClosed();
    }

    public interface AdShowCallback extends AdCallback {
    }

    public interface AdLoadCallback extends AdCallback {
        default void relayRewardPage(int viewId) {
        }

        default void triggerCleanNingClick() {
        }
    }

    public interface AdVideoCallback extends AdCallback {
        default void relayPage(int viewId) {
        }

        default void triggerCleaningStatus(int viewId) {
        }
    }

    private static final AdManager INSTANCE = new AdManager();

    private AdCallback rewardListener;
    private AdCallback videoLoadListener;
    private AdCallback videoShowListener;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public boolean isAdDisabled() {
        return false;
    }

    public boolean isAdFree() {
        return false;
    }

    public void requestRewardAd(AdLoadCallback callback) {
        rewardListener = callback;
    }

    public void setRewardAdListener(AdLoadCallback callback) {
        rewardListener = callback;
    }

    public void requestVideoAd(AdShowCallback callback) {
        videoLoadListener = callback;
    }

    public void setVideoAdListener(AdCallback callback) {
        videoLoadListener = callback;
    }

    public void setVideoCallback(AdVideoCallback callback) {
        videoShowListener = callback;
    }

    public void setFollowUpAdListener(AdVideoCallback callback) {
        videoShowListener = callback;
    }

    public void showRewardAd(Activity activity, String position, int count) {
        postFailure(() -> rewardListener);
    }

    public void preloadVideoAd(Activity activity) {
        postFailure(() -> videoLoadListener);
    }

    public void showVideoAd(Activity activity) {
        postFailure(() -> videoShowListener);
    }

    public void showFollowUpAd(Activity activity) {
        postFailure(() -> videoShowListener);
    }

    public void showBannerAd(Activity activity, ViewGroup container, int width, int height) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setBackgroundColor(Color.LTGRAY);
        container.addView(banner, new ViewGroup.LayoutParams(width, height));
    }

    public void release() {
        rewardListener = null;
        videoLoadListener = null;
        videoShowListener = null;
    }

    // The listener is read when the failure runs: the fragments set it right after the show call.
    private void postFailure(Supplier<AdCallback> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdCallback callback = listener.get();
            if (callback != null) {
                callback.onAdFailed();
            }
        });
    }
}
