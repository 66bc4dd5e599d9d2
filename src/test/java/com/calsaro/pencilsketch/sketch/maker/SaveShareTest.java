/*
 * Follows a save from the editing screen to sharing. With the permission granted, the captured
 * frame is written as a JPEG into the app folder, and ShareActivity shows that same frame and
 * sends it through the file provider. Without a filtered preview, or without the permission, a
 * save only shows a toast or asks for the permission. FilterFrameActivity.savedFile and
 * finalBitmap are static, so they carry state between tests.
 */
package com.calsaro.pencilsketch.sketch.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    private static void tapSave(FilterFrameActivity activity) {
        activity.findViewById(R.id.save).performClick();
        // The save runs in posted steps, so the looper is moved on by 100 ms before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void savesTheCapturedFrameAsJpegAndSharesItThroughTheFileProvider() throws Exception {
        FilterFrameActivity activity = AppFlow.startEditing();
        AppFlow.applyEffect(activity, 7);
        // Granted before the tap so that saving does not stop at a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapSave(activity);

        File saved = FilterFrameActivity.savedFile;
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConstants.FOLDER_NAME).getAbsolutePath(),
                saved.getParentFile().getAbsolutePath());
        Bitmap jpeg;
        try (FileInputStream in = new FileInputStream(saved)) {
            jpeg = BitmapFactory.decodeStream(in);
        }
        Bitmap frame = FilterFrameActivity.finalBitmap;
        // The decoded JPEG must match the frame's size, and the frame must match the preview
        // view's size, so the capture is of the view as laid out.
        assertEquals(frame.getWidth(), jpeg.getWidth());
        assertEquals(frame.getHeight(), jpeg.getHeight());
        ImageView preview = activity.previewImage;
        assertEquals(preview.getWidth(), frame.getWidth());
        assertEquals(preview.getHeight(), frame.getHeight());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // The next activity is built from the saved intent so that it receives the extras the
        // editing screen sent.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        ImageView shown = share.findViewById(R.id.share_image);
        // An identity check: the share screen shows the same frame object, which reaches it
        // without a copy.
        assertSame(frame, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        share.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(share.getPackageName() + ".provider", stream.getAuthority());
        // The content URI's path ends in the folder and file name, so the provider maps the saved
        // file itself.
        assertTrue(stream.getPath().endsWith(AppConstants.FOLDER_NAME + "/" + saved.getName()));
    }

    @Test
    public void saveWithoutAFilteredPreviewOrWithoutThePermissionSavesNothing() throws Exception {
        FilterFrameActivity activity = AppFlow.startEditing();
        // Cleared because the static field may hold a file from an earlier test, and the final
        // null check depends on it.
        FilterFrameActivity.savedFile = null;
        tapSave(activity);
        assertEquals(activity.getString(R.string.modify_first), ShadowToast.getTextOfLatestToast());

        AppFlow.applyEffect(activity, 7);
        tapSave(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permission request uses code 3, which the activity's permission result handling has
        // to match.
        assertEquals(3, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertNull(FilterFrameActivity.savedFile);
    }
}
