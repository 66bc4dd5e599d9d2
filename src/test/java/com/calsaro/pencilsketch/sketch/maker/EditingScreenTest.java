/*
 * Exercises three paths of the editing screen through FilterFrameActivity's fields and views: the
 * adjust panel, the back button and a filter that throws. The panel test keeps a strict order:
 * open the panel, drag with no effect applied, apply strip item 7, then drag contrast, drag
 * brightness and reset. After each drag it waits for the main looper to show a new bitmap. The
 * failure test corrupts imageWidth so that the worker fails, then checks the toast and the switch
 * back to MainActivity.
 */
package com.calsaro.pencilsketch.sketch.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditingScreenTest {
    /**
     * Reads the bitmap from the preview's drawable rather than from a field, so each check sees
     * what is on screen.
     */
    private static Bitmap shown(FilterFrameActivity activity) {
        return ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
    }

    /** Moves a slider and ends the drag, as a finger lifting off it would. */
    private static void drag(SeekBar seekBar, int progress) {
        seekBar.setProgress(progress);
        // setProgress alone does not end a drag, so the registered listener's stop callback is
        // called directly; the panel reacts to that callback.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    @Test
    public void adjustPanelChangesThePreviewWhenADragEnds() throws Exception {
        FilterFrameActivity activity = AppFlow.startEditing();
        View panel = activity.findViewById(R.id.extra);
        // Opening the panel makes the strip INVISIBLE rather than GONE.
        activity.findViewById(R.id.showlayout).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.INVISIBLE, activity.effectListView.getVisibility());

        // Before any effect the preview counts as unfiltered, so a drag only shows the select_img
        // toast and nothing is rendered.
        drag(activity.contrastSeekBar, 40);
        assertEquals(activity.getString(R.string.select_img), ShadowToast.getTextOfLatestToast());

        Bitmap preview = AppFlow.applyEffect(activity, 7);
        drag(activity.contrastSeekBar, 50);
        // The label reads 20 at progress 50 and 0 at progress 30 after the reset below, so it
        // shows progress minus 30, with 30 as the neutral middle.
        assertEquals("20", activity.contrastText.getText().toString());
        AppFlow.waitFor(() -> shown(activity) != preview);
        // Each new adjustment recycles the one before, so its pixels are kept in a copy.
        Bitmap contrasted = shown(activity).copy(Bitmap.Config.ARGB_8888, false);
        assertFalse(contrasted.sameAs(preview));
        Bitmap shownContrasted = shown(activity);
        drag(activity.brightnessSeekBar, 60);
        assertEquals("Max", activity.brightnessText.getText().toString());
        // Until the new result is posted, the one shown must stay drawable.
        for (long end = System.currentTimeMillis() + 30000; activity.adjustedBitmap == shownContrasted; Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        assertFalse(shownContrasted.isRecycled());
        AppFlow.waitFor(() -> shown(activity) != shownContrasted);
        assertFalse(shown(activity).sameAs(contrasted));

        Bitmap brightened = shown(activity);
        activity.findViewById(R.id.btnResetVals).performClick();
        // Reset puts both sliders back to the neutral 30, and the preview must then equal the
        // plain effect result kept in preview.
        assertEquals(30, activity.contrastSeekBar.getProgress());
        assertEquals(30, activity.brightnessSeekBar.getProgress());
        assertEquals("0", activity.brightnessText.getText().toString());
        AppFlow.waitFor(() -> shown(activity) != brightened);
        assertTrue(shown(activity).sameAs(preview));

        // Cancel only hides the panel; the effect button then shows the strip and removes the
        // panel from layout with GONE.
        activity.findViewById(R.id.btnCancel).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        activity.findViewById(R.id.effect).performClick();
        assertEquals(View.VISIBLE, activity.effectListView.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void backButtonClosesTheEditingScreen() throws Exception {
        FilterFrameActivity activity = AppFlow.startEditing();
        activity.findViewById(R.id.Iv_back_imglist).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFilterThatFailsShowsTheErrorAndOpensMainActivity() throws Exception {
        FilterFrameActivity activity = AppFlow.startEditing();
        // A width the pixels do not fill makes the filter throw on its worker thread.
        activity.imageWidth++;
        HorizontalListView strip = activity.effectListView;
        // Taps item 7 as AppFlow.applyEffect would, but without waiting for a new preview, since a
        // failing filter posts none.
        strip.performItemClick(null, 7, strip.getAdapter().getItemId(7));
        // The toast is posted from the worker's failure, so the looper has to be run until it
        // appears.
        AppFlow.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.problem_rendering), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
