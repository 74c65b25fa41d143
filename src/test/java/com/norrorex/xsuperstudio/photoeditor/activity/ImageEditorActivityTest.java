/*
 * Robolectric tests that drive the editor from the main screen: answer the picker, check the
 * strips, pick a frame, save, and find the saved file in the gallery. The last two tests cover a
 * cancelled pick and which hexagon holds the selection border. The stubbed TextDrawable is what
 * the font and sticker strips are expected to show.
 */
package com.norrorex.xsuperstudio.photoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.shader.ShaderHelper;
import com.norrorex.xsuperstudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageEditorActivityTest {
    private PhotoEditorBoxMainActivity main;

    private ImageEditorActivity openEditor() {
        // Granting both storage permissions lets the Choose Pic tap open the editor directly, with
        // no permission dialog.
        main = AppDriver.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return AppDriver.tapAndFollow(main, R.id.btnChoosePic, ImageEditorActivity.class);
    }

    private static void answerPick(ImageEditorActivity editor, int resultCode, Intent data) {
        // Takes the GET_CONTENT intent that onCreate started, then delivers the result to the
        // editor under that request's code.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(editor).receiveResult(pick.intent, resultCode, data);
        // Lets the result handling and any layout it triggers finish before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksPhotoPutsFrameOverItAndSavesIntoMyCreation() throws Exception {
        ImageEditorActivity editor = openEditor();
        // The picked file is a 6 by 4 black PNG, so a bitmap of exactly 6 by 4 shows that the
        // image was decoded without scaling.
        File png = new File(editor.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        answerPick(editor, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        BitmapDrawable photo = (BitmapDrawable) ((ImageView) editor.findViewById(R.id.imgPhoto)).getDrawable();
        assertEquals(6, photo.getBitmap().getWidth());
        assertEquals(4, photo.getBitmap().getHeight());

        RecyclerView frames = editor.findViewById(R.id.rvFrame);
        // Three children, one per entry in the editor's frames and shapes arrays.
        assertEquals(3, frames.getChildCount());
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.rvShape)).getChildCount());
        for (int id : new int[]{R.id.rvFont, R.id.rvSticker}) {
            RecyclerView strip = editor.findViewById(id);
            // Every font and sticker item must be laid out and drawn with a TextDrawable.
            assertEquals(strip.getAdapter().getItemCount(), strip.getChildCount());
            for (int i = 0; i < strip.getChildCount(); i++) {
                assertTrue(((ImageView) strip.getChildAt(i)).getDrawable() instanceof TextDrawable);
            }
        }

        // Child 1 is the second frame, so the frame view must now come from frame_green.
        frames.getChildAt(1).performClick();
        ImageView frame = editor.findViewById(R.id.imgFrame);
        assertEquals(R.drawable.frame_green, shadowOf(frame.getDrawable()).getCreatedFromResId());

        editor.findViewById(R.id.btnSave).performClick();
        // XSuperStudio is expected to be the app_name folder that saveImage writes into. A fresh
        // storage per test means exactly one file is found.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "XSuperStudio").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getPath()));

        // The main activity from openEditor is still alive, and READ was granted, so the gallery
        // opens directly and must list the saved JPEG.
        MyCreationActivity gallery = AppDriver.tapAndFollow(main, R.id.btnMyCreationGallery, MyCreationActivity.class);
        assertEquals(1, ((GridView) gallery.findViewById(R.id.gvMyCreation)).getCount());
    }

    @Test
    public void cancelledPickFinishesEditor() {
        ImageEditorActivity editor = openEditor();
        // A cancelled result carries no data, which takes the branch in onActivityResult that
        // finishes the editor.
        answerPick(editor, Activity.RESULT_CANCELED, null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void tappedHexagonTakesSelectionBorder() {
        ImageEditorActivity editor = openEditor();
        RecyclerView shapes = editor.findViewById(R.id.rvShape);
        // The colour named tranparent marks the selected hexagon and hover_color marks the others;
        // position 0 starts out selected.
        int selected = editor.getResources().getColor(R.color.tranparent);
        int other = editor.getResources().getColor(R.color.hover_color);
        assertEquals(selected, borderColor(shapes, 0));
        assertEquals(other, borderColor(shapes, 1));

        shapes.getChildAt(1).performClick();
        // Idling lets the adapter rebind the two changed items before their borders are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(other, borderColor(shapes, 0));
        assertEquals(selected, borderColor(shapes, 1));
    }

    /**
     * Needs the item at this position to be laid out, otherwise findViewHolderForAdapterPosition
     * gives null. Reflection reaches getPathHelper, which this test cannot call directly.
     */
    private static int borderColor(RecyclerView shapes, int position) {
        HexagonImageView view = (HexagonImageView) shapes.findViewHolderForAdapterPosition(position).itemView;
        ShaderHelper helper = ReflectionHelpers.callInstanceMethod(view, "getPathHelper");
        return helper.getBorderColor();
    }
}
