/*
 * Lists every file in an external-storage folder named after the app's name string and shows them
 * in a grid. For each file name, onCreate decodes a bitmap for an ImageItem and builds a content
 * URI through FileProvider, appending both to two lists in the same loop step. Both lists then go
 * to GridViewAdapter.
 */
package com.norrorex.xsuperstudio.photoeditor.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.norrorex.xsuperstudio.R;
import com.norrorex.xsuperstudio.photoeditor.adapter.GridViewAdapter;
import com.norrorex.xsuperstudio.photoeditor.models.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends AppCompatActivity {


    TextView  txtEmpty;

    String[] fileNames;

    /**
     * Parallel to list: index n in both lists always refers to the same file, because both are
     * appended in the same loop iteration.
     */
    ArrayList<Uri> imageUris = new ArrayList<Uri>();
    GridView gvMyCreation;
    ArrayList<ImageItem> list = new ArrayList<>();
    GridViewAdapter gridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        txtEmpty = findViewById(R.id.txtEmpty);

        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));

        if (folder.exists()) {
            // A null result makes the loop below run zero times, leaving both lists empty.
            fileNames = folder.list(); //get all the file names, or null when the folder cannot be listed

            for (int i = 0; fileNames != null && i < fileNames.length; i++) {

                // BitmapFactory.decodeFile returns null for a file it cannot decode, so that
                // ImageItem holds a null bitmap.
                Bitmap b = BitmapFactory.decodeFile(folder.getPath() + "/" + fileNames[i]);

                list.add(new ImageItem(b, fileNames[i]));
                File file = new File(folder, fileNames[i]);
                // The authority is the package name plus ".provider", and the file must lie under
                // a path that provider is configured for; otherwise getUriForFile throws
                // IllegalArgumentException.
                Uri fileUri = FileProvider.getUriForFile(MyCreationActivity.this, getPackageName() + ".provider", file);
                imageUris.add(fileUri);
            }
        } else {
            // Only a missing folder shows the empty text; a folder that exists but has no files
            // leaves its visibility unchanged.
            txtEmpty.setVisibility(View.VISIBLE);
        }



        gvMyCreation = findViewById(R.id.gvMyCreation);
        gridAdapter = new GridViewAdapter(this, R.layout.list_item_view_my_creation, list,imageUris);
        gvMyCreation.setAdapter(gridAdapter);
    }


}
