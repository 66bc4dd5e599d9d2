/*
 * Checks frame stickers on the editing screen. pickFrame opens FrameActivity from the sticker
 * button, optionally taps a frame and sends FrameActivity's result code back; the chosen frame
 * travels through the static FrameActivity.selectedFrame. Tapping a sticker shows its delete
 * control, resize handle and border and hides those of the others. A drag moves the sticker by the
 * finger's travel, and the delete control removes it from frameLayout.
 */
package com.calsaro.pencilsketch.sketch.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.calsaro.pencilsketch.sketch.maker.TextDemo.StickerImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    /** Opens the frame picker from the sticker button, taps the frame at position, if any, and returns. */
    private static void pickFrame(FilterFrameActivity activity, int position) {
        activity.findViewById(R.id.sticker).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The request code must be 101, the code the editing screen's result handling expects for
        // frames.
        assertEquals(101, request.requestCode);
        FrameActivity frames = Robolectric.buildActivity(FrameActivity.class, request.intent).setup().get();
        if (position >= 0) {
            GridView grid = frames.findViewById(R.id.frame_grid);
            // The position is also passed as the item id.
            grid.performItemClick(null, position, position);
            assertTrue(frames.isFinishing());
        }
        // No data is sent back; the editing screen reads the choice from
        // FrameActivity.selectedFrame.
        shadowOf(activity).receiveResult(request.intent, shadowOf(frames).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are 0 and meta state is 0, which is enough for views that read
        // only action and coordinates.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view) {
        // Down and up at the centre with no move in between, so the sticker sees a tap rather than
        // a drag.
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    private static boolean controlsShown(StickerImageView sticker) {
        return sticker.deleteControl.getVisibility() == View.VISIBLE && sticker.resizeHandle.getVisibility() == View.VISIBLE
                && sticker.border.getVisibility() == View.VISIBLE;
    }

    @Test
    public void aTappedFrameBecomesAStickerAndLeavingWithoutATapAddsNone() throws Exception {
        FilterFrameActivity activity = AppFlow.startEditing();
        pickFrame(activity, 2);
        assertEquals(Integer.valueOf(R.drawable.frame_blue), FrameActivity.selectedFrame);
        // Child 0 of frameLayout was there before, so the first sticker is child 1.
        assertEquals(2, activity.frameLayout.getChildCount());
        StickerImageView sticker = (StickerImageView) activity.frameLayout.getChildAt(1);
        assertTrue(BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_blue)
                .sameAs(((BitmapDrawable) sticker.imageView.getDrawable()).getBitmap()));

        // Leaving without a tap clears selectedFrame and adds no sticker.
        pickFrame(activity, -1);
        assertNull(FrameActivity.selectedFrame);
        assertEquals(2, activity.frameLayout.getChildCount());
    }

    @Test
    public void stickersShowTheirControlsWhenTappedAndMoveAndDelete() throws Exception {
        FilterFrameActivity activity = AppFlow.startEditing();
        pickFrame(activity, 0);
        pickFrame(activity, 1);
        StickerImageView first = (StickerImageView) activity.frameLayout.getChildAt(1);
        StickerImageView second = (StickerImageView) activity.frameLayout.getChildAt(2);

        tap(first);
        assertTrue(controlsShown(first));
        // Showing one sticker's controls leaves the other's hidden.
        assertEquals(View.INVISIBLE, second.deleteControl.getVisibility());
        tap(second);
        assertTrue(controlsShown(second));
        assertEquals(View.INVISIBLE, first.resizeHandle.getVisibility());

        // A click on the frame layout hides every sticker's border.
        activity.frameLayout.performClick();
        assertEquals(View.INVISIBLE, first.border.getVisibility());
        assertEquals(View.INVISIBLE, second.border.getVisibility());

        touch(first, MotionEvent.ACTION_DOWN, 20, 20);
        touch(first, MotionEvent.ACTION_MOVE, 70, 50);
        touch(first, MotionEvent.ACTION_UP, 70, 50);
        assertEquals(50f, first.getTranslationX(), 0f);
        // The finger moved from (20, 20) to (70, 50), so the sticker moves by (50, 30).
        assertEquals(30f, first.getTranslationY(), 0f);
        // A drag does not show the controls the way a tap does.
        assertEquals(View.INVISIBLE, first.deleteControl.getVisibility());

        tap(first);
        first.deleteControl.performClick();
        assertEquals(2, activity.frameLayout.getChildCount());
        // Deleting the first sticker shifts the second down to index 1.
        assertEquals(second, activity.frameLayout.getChildAt(1));
    }
}
