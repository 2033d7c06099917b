/*
 * Turns the camera torch on or off through the system CameraManager, which is looked up once at
 * construction; turnOn and turnOff both go through setTorchMode.
 */
package app.bridge.internal;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.util.Log;

/**
 * Switches the torch of the phone's first camera; does nothing on a phone without a camera.
 */
public class FlashUtils {
    private static final String TAG = "FlashUtils";

    private final CameraManager cameraManager;

    public FlashUtils(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public void turnOn() {
        setTorchMode(true);
    }

    public void turnOff() {
        setTorchMode(false);
    }

    private void setTorchMode(boolean enabled) {
        try {
            // The id list is read again on every call, and only the first id is used.
            String[] cameraIds = cameraManager.getCameraIdList();
            if (cameraIds.length > 0) {
                cameraManager.setTorchMode(cameraIds[0], enabled);
            }
        } catch (CameraAccessException e) {
            // A CameraAccessException is only logged, so the caller never learns that the switch
            // failed.
            Log.w(TAG, e);
        }
    }
}
