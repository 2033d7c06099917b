package app.bridge.internal;

import android.os.Build;

public final class BuildInfo {

    public static final String BRAND = Build.BRAND;

    private BuildInfo() {
    }
}
