/*
 * Opens the system image picker when the editor first starts, decodes the chosen image into
 * imgPhoto, and closes itself if nothing usable comes back. strip() sets up four horizontal lists.
 * Only the frame list gets a tap handler here, and it maps the tapped position back into the same
 * frames array that fills its adapter. Saving renders layoutPhoto, exactly as it is drawn on
 * screen, into a bitmap and writes that bitmap as a JPEG into a folder named after the app_name
 * string.
 */
package com.norrorex.xsuperstudio.photoeditor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrorex.xsuperstudio.R;
import com.norrorex.xsuperstudio.photoeditor.adapter.FilterAdapterFactory;
import com.norrorex.xsuperstudio.photoeditor.adapter.FrameAdapter;
import com.norrorex.xsuperstudio.photoeditor.adapter.HexagonShapeImageAdapter;
import com.norrorex.xsuperstudio.photoeditor.adapter.RecyclerItemAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Asks for a picture, shows it with a frame picked from the frame strip over it, and saves the
 * two as a JPEG into the external-storage folder that MyCreationActivity lists.
 */
public class ImageEditorActivity extends AppCompatActivity {

    /**
     * Request code for the picker started in onCreate; onActivityResult ignores results that carry
     * any other code.
     */
    public static final int RequestCode_pick = 3;

    /**
     * Frame drawables in strip order. FrameAdapter is built from this array, and a tapped item's
     * adapter position indexes it again, so tapping position 1 shows frame_green.
     */
    int[] frames = {R.drawable.frame_red, R.drawable.frame_green, R.drawable.frame_blue};
    int[] shapes = {R.drawable.shape_purple, R.drawable.shape_orange, R.drawable.shape_teal};
    String[] fonts = {"Sans.ttf", "Serif.ttf", "Mono.ttf"};

    FrameLayout layoutPhoto;
    ImageView imgPhoto, imgFrame;
    RecyclerView rvFrame, rvFont, rvSticker, rvShape;
    Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editor);

        layoutPhoto = findViewById(R.id.layoutPhoto);
        imgPhoto = findViewById(R.id.imgPhoto);
        imgFrame = findViewById(R.id.imgFrame);
        // Each strip is a horizontal list, but this class handles taps only on the frame strip.
        rvFrame = strip(R.id.rvFrame, new FrameAdapter(this, frames));
        rvFont = strip(R.id.rvFont, new FilterAdapterFactory(this, fonts));
        rvSticker = strip(R.id.rvSticker, new RecyclerItemAdapter(this, Arrays.asList(getResources().getStringArray(R.array.stickers))));
        rvShape = strip(R.id.rvShape, new HexagonShapeImageAdapter(this, shapes));
        btnSave = findViewById(R.id.btnSave);

        // The listener is set whenever an item view attaches, so views created later by scrolling
        // or recycling also get one. The position is read at tap time, not when the view was
        // bound.
        rvFrame.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgFrame.setImageResource(frames[rvFrame.getChildAdapterPosition(v)]);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });

        // Only a fresh start opens the picker; a recreated activity gets a non-null bundle and
        // does not ask again.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), RequestCode_pick);
        }
    }

    /**
     * Finds the RecyclerView by id, gives it a left-to-right horizontal LinearLayoutManager and
     * the adapter, and returns it so onCreate can keep it in a field.
     */
    private RecyclerView strip(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RequestCode_pick) {
            return;
        }
        // A cancelled pick, or a result without a URI, closes the editor instead of leaving it
        // open with no photo.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        // Try-with-resources closes the stream. Failing to open or close the URI also closes the
        // editor.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            imgPhoto.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }

    private void saveImage() {
        // The output has the layout's on-screen pixel size, not the picked photo's: a 1080 by 1080
        // layout gives a 1080 by 1080 JPEG whatever the source size.
        Bitmap bitmap = Bitmap.createBitmap(layoutPhoto.getWidth(), layoutPhoto.getHeight(), Bitmap.Config.ARGB_8888);
        layoutPhoto.draw(new Canvas(bitmap));

        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        folder.mkdirs();
        try {
            // createTempFile makes a new file named IMG_, then a generated number, then .jpg, so
            // one save never overwrites an earlier one.
            File file = File.createTempFile("IMG_", ".jpg", folder);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Toast.makeText(this, getString(R.string.saved_to, file.getPath()), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
