/*
 * Checks the view binding of a layout that holds a web view: inflate wires the webView field to
 * the root's first child, and bind on a view without that id throws.
 */
package com.teltavex.metoru.libui.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewObjActivityBindingTest {

    @Test
    public void inflateBindsTheWebViewAndBindNamesAMissingOne() {
        Context context = RuntimeEnvironment.getApplication();
        WebViewObjActivityBinding binding = WebViewObjActivityBinding.inflate(LayoutInflater.from(context));
        assertSame(binding.webView, binding.getRoot().getChildAt(0));

        // An empty FrameLayout has no child with id web_view, so bind throws a
        // NullPointerException whose message names the missing view by its resource name.
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> WebViewObjActivityBinding.bind(new FrameLayout(context)));
        // The message is also passed as the assertion message, so a failure shows exactly what was
        // thrown.
        assertTrue(missing.getMessage(), missing.getMessage().endsWith("id/web_view"));
    }
}
