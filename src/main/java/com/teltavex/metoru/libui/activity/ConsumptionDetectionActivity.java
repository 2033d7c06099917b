/*
 * Adds nothing to Activity; tests expect the video tile assistant_power_consumption_layout to open
 * it.
 */
package com.teltavex.metoru.libui.activity;

import android.app.Activity;

public class ConsumptionDetectionActivity extends Activity {
}
