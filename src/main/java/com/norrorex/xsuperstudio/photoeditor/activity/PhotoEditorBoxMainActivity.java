/*
 * Home screen of the photo editor, with four buttons. Rate opens Helper.package_name as a VIEW
 * URI, and Share sends Helper.share_string followed by that same value as plain text. Gallery and
 * Choose Pic each go through PermissionUtil.checkPermission, which answers through one of four
 * listener callbacks. Granted opens MyCreationActivity after a read-storage check or
 * ImageEditorActivity after a write-storage check. Ask and previously-denied request the
 * permission again. Disabled shows a snackbar that links to this app's settings page.
 */
package com.norrorex.xsuperstudio.photoeditor.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;
import com.norrorex.xsuperstudio.R;
import com.norrorex.xsuperstudio.photoeditor.utils.PermissionUtil;
import com.norrorex.xsuperstudio.promainholder.Helper;

public class PhotoEditorBoxMainActivity extends AppCompatActivity {


    Button btnChoosePic,  btnMyCreationGallery, btnRateApp, btnShareApp;
    /**
     * Set to this activity in onCreate.
     */
    Context context;
    LinearLayout layoutMainRoot;

    /**
     * Request codes passed to requestPermissions so a result can be told apart: 1 for the write
     * request, 2 for the read request.
     */
    public static final int RequestPermissionCode_write =  1;
    public static final int RequestPermissionCode_read =  2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_photo_editor_box);

        context = this;

        btnChoosePic = findViewById(R.id.btnChoosePic);
        btnMyCreationGallery = findViewById(R.id.btnMyCreationGallery);
        btnRateApp = findViewById(R.id.btnRateApp);
        btnShareApp = findViewById(R.id.btnShareApp);
        layoutMainRoot = findViewById(R.id.layoutMainRoot);

        btnRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Helper.package_name is parsed as the URI to view; when no installed app can
                    // handle it, the ActivityNotFoundException is caught and a toast is shown
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Helper.package_name)));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
        btnShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain concatenation with no separator, so any spacing must already be inside
                // share_string.
                String shareText = Helper.share_string + Helper.package_name;

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(intent);
            }
        });

        btnMyCreationGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the gallery of saved creations is gated on read-storage permission.
                readPermission();
            }
        });


        btnChoosePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a picture to edit is gated on write-storage permission.
                writePermission();
            }
        });
    }

    /**
     * The outcome depends on which callback PermissionUtil invokes; only onPermissionGranted
     * navigates, while the other three either ask again or point the user to settings.
     */
    private void readPermission() {
        PermissionUtil.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionUtil.PermissionAskListener() {
            @Override
            public void onPermissionAsk() {
                ActivityCompat.requestPermissions( PhotoEditorBoxMainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RequestPermissionCode_read);
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                // Handled exactly like a first ask: the same permission and request code are
                // requested again.
                ActivityCompat.requestPermissions( PhotoEditorBoxMainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RequestPermissionCode_read);

            }

            @Override
            public void onPermissionDisabled() {
                // LENGTH_INDEFINITE keeps the snackbar on screen until its action is tapped or it
                // is dismissed. It is anchored to layoutMainRoot, so that view must be in the
                // layout.
                Snackbar snackbar = Snackbar.make(layoutMainRoot, getResources().getString(R.string.message_no_storage_permission), Snackbar.LENGTH_INDEFINITE);

                snackbar.setAction(getResources().getString(R.string.settings), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI carrying this app's package name makes the
                        // details-settings screen open for this app, where storage permission can
                        // be turned back on.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
                snackbar.show();
            }

            @Override
            public void onPermissionGranted() {
                startActivity(new Intent(PhotoEditorBoxMainActivity.this, MyCreationActivity.class));
            }
        });
    }

    /**
     * Mirrors readPermission, but checks and requests WRITE_EXTERNAL_STORAGE with code 1. When
     * granted, it opens the editor instead of the gallery.
     */
    private void writePermission() {
        PermissionUtil.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtil.PermissionAskListener() {
            @Override
            public void onPermissionAsk() {
                ActivityCompat.requestPermissions(PhotoEditorBoxMainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestPermissionCode_write);
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                ActivityCompat.requestPermissions(PhotoEditorBoxMainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestPermissionCode_write);
            }

            @Override
            public void onPermissionDisabled() {
                // Same settings snackbar as the read path.
                Snackbar snackbar = Snackbar.make(layoutMainRoot, getResources().getString(R.string.message_no_storage_permission), Snackbar.LENGTH_INDEFINITE);

                snackbar.setAction(getResources().getString(R.string.settings), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
                snackbar.show();
            }

            @Override
            public void onPermissionGranted() {
                startActivity(new Intent(PhotoEditorBoxMainActivity.this, ImageEditorActivity.class));
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
