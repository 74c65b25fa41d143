/*
 * Robolectric tests of the launcher screen: button labels, back, the rate and share intents, and
 * the storage-permission paths of Choose Pic and My Creation. Each test launches through AppDriver
 * with nothing granted unless it grants a permission itself. The gallery test walks the four
 * PermissionUtil outcomes in the order they occur for a user.
 */
package com.norrorex.xsuperstudio.photoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import com.norrorex.xsuperstudio.R;
import com.norrorex.xsuperstudio.promainholder.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorBoxMainActivityTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void mainScreenShowsFourButtonsAndBackFinishes() {
        PhotoEditorBoxMainActivity activity = AppDriver.launch();
        int[] ids = {R.id.btnChoosePic, R.id.btnMyCreationGallery, R.id.btnRateApp, R.id.btnShareApp};
        String[] words = {"Choose Pic", "My Creation", "Rate App", "Share App"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(words[i], ((Button) activity.findViewById(ids[i])).getText().toString());
        }

        // Pressing back on the launcher screen must finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateViewsStorePageOrToastsWithoutMarket() {
        PhotoEditorBoxMainActivity activity = AppDriver.launch();
        // By default Robolectric records a started intent even when no app can handle it, so the
        // first tap yields the store-page view intent.
        activity.findViewById(R.id.btnRateApp).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(Helper.package_name), view.getData());

        // Now starting an activity that nothing resolves throws, and the rate button must catch
        // that and toast; the expected text begins with a space.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btnRateApp).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsPlainTextEndingWithPackageName() {
        PhotoEditorBoxMainActivity activity = AppDriver.launch();
        activity.findViewById(R.id.btnShareApp).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the prefix followed directly by the store link.
        assertEquals(Helper.share_string + Helper.package_name, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void choosePicRequestsWriteThenOpensEditorOnceGranted() {
        PhotoEditorBoxMainActivity activity = AppDriver.launch();
        activity.findViewById(R.id.btnChoosePic).performClick();
        // Without WRITE, the tap only requests it, using the write request code.
        assertRequested(shadowOf(activity), WRITE, PhotoEditorBoxMainActivity.RequestPermissionCode_write);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // Once WRITE is granted, the same button opens the editor.
        AppDriver.tapAndFollow(activity, R.id.btnChoosePic, ImageEditorActivity.class);
    }

    @Test
    public void galleryButtonFollowsEachPermissionRule() {
        PhotoEditorBoxMainActivity activity = AppDriver.launch();
        ShadowActivity shadow = shadowOf(activity);

        // Never asked: the dialog is requested with the read code.
        activity.findViewById(R.id.btnMyCreationGallery).performClick();
        // This call also stores PermissionUtil's asked flag, which the next tap depends on.
        PermissionsRequest asked = assertRequested(shadow, READ, PhotoEditorBoxMainActivity.RequestPermissionCode_read);

        // Asked before and no rationale: denied for good, so the snackbar points at Settings.
        activity.findViewById(R.id.btnMyCreationGallery).performClick();
        // Advancing the main looper clock lets the snackbar finish appearing, so it is shown when
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.message_no_storage_permission), message.getText().toString());
        assertTrue(message.isShown());
        // The same request object as before proves that this tap asked for nothing new and started
        // no activity.
        assertSame(asked, shadow.getLastRequestedPermission());
        assertNull(shadow.getNextStartedActivity());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The snackbar's action opens this app's details page in system settings.
        assertEquals(Uri.parse("package:com.norrorex.xsuperstudio"), settings.getData());

        // Denied before with a rationale: requested again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        activity.findViewById(R.id.btnMyCreationGallery).performClick();
        // A new request object shows that the permission was asked for again.
        assertNotSame(asked, shadow.getLastRequestedPermission());
        assertEquals(PhotoEditorBoxMainActivity.RequestPermissionCode_read, shadow.getLastRequestedPermission().requestCode);

        // Granted: the gallery opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        AppDriver.tapAndFollow(activity, R.id.btnMyCreationGallery, MyCreationActivity.class);
    }

    /** The permission was requested with the code, and the system dialog is all that started. */
    private static PermissionsRequest assertRequested(ShadowActivity shadow, String permission, int code) {
        PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        assertEquals(code, request.requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());
        return request;
    }
}
