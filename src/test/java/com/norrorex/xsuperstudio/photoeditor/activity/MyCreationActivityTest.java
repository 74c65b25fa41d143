/*
 * Robolectric tests of the gallery opened from the main screen with only READ granted: every file
 * in the app folder gets a tile, a tap views it through FileProvider, and an absent or unlistable
 * folder gives an empty grid. Each test starts with its own empty external storage.
 */
package com.norrorex.xsuperstudio.photoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.norrorex.xsuperstudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    private MyCreationActivity openGallery() {
        PhotoEditorBoxMainActivity main = AppDriver.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        return AppDriver.tapAndFollow(main, R.id.btnMyCreationGallery, MyCreationActivity.class);
    }

    @Test
    public void listsEveryFileOfTheAppFolderAndOpensTheTappedOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "XSuperStudio");
        // mkdirs must return true, which proves the folder did not exist before this test.
        assertTrue(folder.mkdirs());
        ImageIO.write(new BufferedImage(5, 3, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "one.png"));
        ImageIO.write(new BufferedImage(5, 3, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "two.png"));
        // A non-image file is added, and the three tiles that follow show that every file is
        // listed, not only images.
        Files.write(new File(folder, "notes.txt").toPath(), "no image".getBytes());

        MyCreationActivity gallery = openGallery();
        GridView grid = gallery.findViewById(R.id.gvMyCreation);
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            View tile = grid.getChildAt(i);
            // Names are read from the tiles because listing order is not fixed. Only PNG tiles
            // have a decoded 5 pixel wide bitmap to check.
            String name = ((TextView) tile.findViewById(R.id.txtCreationName)).getText().toString();
            assertTrue(new File(folder, name).exists());
            if (name.endsWith(".png")) {
                BitmapDrawable image = (BitmapDrawable) ((ImageView) tile.findViewById(R.id.imgCreation)).getDrawable();
                assertEquals(5, image.getBitmap().getWidth());
            }
        }

        // The tile's own name gives the file whose FileProvider URI the view intent must carry.
        View second = grid.getChildAt(1);
        String name = ((TextView) second.findViewById(R.id.txtCreationName)).getText().toString();
        second.performClick();
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The authority string must match the provider that the app declares.
        assertEquals(FileProvider.getUriForFile(gallery, "com.norrorex.xsuperstudio.provider", new File(folder, name)), view.getData());
        assertEquals("image/*", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void missingFolderShowsEmptyText() {
        // No folder exists here, so the empty text must show and the grid must be empty.
        MyCreationActivity gallery = openGallery();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.txtEmpty).getVisibility());
        assertEquals(0, ((GridView) gallery.findViewById(R.id.gvMyCreation)).getCount());
    }

    @Test
    public void unlistableFolderOpensAnEmptyGallery() throws Exception {
        // A plain file at the folder's path cannot be listed, and the gallery must still open with
        // no tiles.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "XSuperStudio").createNewFile());
        assertEquals(0, ((GridView) openGallery().findViewById(R.id.gvMyCreation)).getCount());
    }
}
