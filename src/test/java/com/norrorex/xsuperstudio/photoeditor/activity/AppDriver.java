/*
 * Test helpers that start the real launcher activity with chosen permissions and then follow
 * button taps to the next activity. Both helpers fail the test through assertEquals when the
 * started component is not the expected class.
 */
package com.norrorex.xsuperstudio.photoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Starts the app from its launch intent and follows the activities that it starts. */
final class AppDriver {
    private AppDriver() {
    }

    /**
     * With no arguments nothing is granted, which the permission tests use to reach the request
     * and denial paths.
     */
    static PhotoEditorBoxMainActivity launch(String... grantedPermissions) {
        // Each test has its own external storage; FileProvider would keep the first one it saw.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(grantedPermissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher entry is the main activity, so the tests start the
        // app the way a user does.
        assertEquals(PhotoEditorBoxMainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and making it visible.
        return Robolectric.buildActivity(PhotoEditorBoxMainActivity.class, launch).setup().get();
    }

    /** Taps the view, then builds the activity that the tap started, which must be {@code expected}. */
    static <T extends Activity> T tapAndFollow(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call sees
        // only activities started after this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        // Idling the main looper runs work posted during setup before the caller inspects the
        // activity's views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
