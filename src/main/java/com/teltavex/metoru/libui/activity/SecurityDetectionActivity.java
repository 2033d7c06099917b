/*
 * Declares an Activity subclass that adds nothing, so every lifecycle callback is Activity's own.
 */
package com.teltavex.metoru.libui.activity;

import android.app.Activity;

public class SecurityDetectionActivity extends Activity {
}
