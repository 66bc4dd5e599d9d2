/*
 * Checks the text sticker screen TextDemoActivity and its return to the editing screen. Entered
 * text goes to the static sampleText, which the size, colour wheel and font steps then style, and
 * final done returns RESULT_OK. The editing screen then adds a sticker that shows the static
 * croppedBitmap. Without text every step except entry shows a snackbar and does nothing else. The
 * mic either toasts when no activity handles speech recognition or takes the first recognised
 * phrase.
 */
package com.calsaro.pencilsketch.sketch.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;

import com.calsaro.pencilsketch.sketch.maker.TextDemo.ColorPicker;
import com.calsaro.pencilsketch.sketch.maker.TextDemo.StickerImageView;
import com.calsaro.pencilsketch.sketch.maker.TextDemo.TextDemoActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.FontProvider;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {
    /**
     * The request goes out through a one-element array, so the caller can later send a result back
     * to the same intent.
     */
    private static TextDemoActivity open(FilterFrameActivity activity, ShadowActivity.IntentForResult[] request) {
        activity.findViewById(R.id.text).performClick();
        request[0] = shadowOf(activity).getNextStartedActivityForResult();
        // The request code must be REQUEST_CODE_TEXT so the editing screen routes the result to
        // its text handling.
        assertEquals(FilterFrameActivity.REQUEST_CODE_TEXT, request[0].requestCode);
        return Robolectric.buildActivity(TextDemoActivity.class, request[0].intent).setup().get();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after each click runs work the click posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedStyledTextBecomesAStickerOnTheEditingScreen() throws Exception {
        FilterFrameActivity activity = AppFlow.startEditing();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        TextDemoActivity text = open(activity, request);
        assertEquals(text.getString(R.string.fbintertital1), text.interstitialAd.placementId);

        tap(text, R.id.iv_Enter_text);
        assertEquals(View.VISIBLE, text.textCard.getVisibility());
        text.textInput.setText("Hello");
        tap(text, R.id.iv_done);
        assertEquals(View.GONE, text.textCard.getVisibility());
        assertEquals("Hello", TextDemoActivity.sampleText.getText().toString());

        tap(text, R.id.iv_size);
        assertEquals(View.VISIBLE, text.sizeSeekLayout.getVisibility());
        text.sizeSeekBar.setProgress(40);
        // The size follows the slider one to one: progress 40 gives 40.
        assertEquals(40, text.textSize);
        tap(text, R.id.iv_DoneSize);
        assertEquals(View.GONE, text.sizeSeekLayout.getVisibility());

        tap(text, R.id.iv_color);
        TextDemoActivity.ColorPickerDialog dialog = (TextDemoActivity.ColorPickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // A touch straight below the middle of the wheel picks hue 90 at full saturation.
        ColorPicker picker = dialog.colorPicker;
        // A layout gives the picker a size; at width and height 0, the touch below could not map
        // onto the wheel.
        picker.layout(0, 0, 200, 200);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0);
        picker.dispatchTouchEvent(touch);
        int picked = Color.HSVToColor(new float[] {90f, 1f, 1f});
        assertEquals(picked, picker.getColor());
        // Only the positive button applies the colour, to both the sample text and selectedColor.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picked, TextDemoActivity.sampleText.getCurrentTextColor());
        assertEquals(picked, text.selectedColor);

        tap(text, R.id.iv_style);
        assertEquals(View.VISIBLE, text.fontGrid.getVisibility());
        // 41 fonts; position 5 gives getFont6, so fonts are numbered from 1 while positions count
        // from 0.
        assertEquals(41, text.fontGrid.getAdapter().getCount());
        text.fontGrid.performItemClick(null, 5, 5);
        assertEquals(FontProvider.getFont6(text), TextDemoActivity.sampleText.getTypeface());
        assertEquals(View.GONE, text.fontGrid.getVisibility());

        tap(text, R.id.final_done);
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // Sends RESULT_OK with no data; the editing screen reads the captured text from
        // TextDemoActivity.croppedBitmap.
        shadowOf(activity).receiveResult(request[0].intent, Activity.RESULT_OK, null);
        StickerImageView sticker = (StickerImageView) activity.frameLayout.getChildAt(1);
        // The sticker's view id is recorded in stickerIds.
        assertTrue(activity.stickerIds.contains(sticker.getId()));
        assertSame(TextDemoActivity.croppedBitmap, ((BitmapDrawable) sticker.imageView.getDrawable()).getBitmap());
    }

    @Test
    public void withoutTextEachStepAsksForTextFirst() throws Exception {
        // Started on its own, without an editing screen, since only the no-text paths are checked.
        TextDemoActivity text = Robolectric.buildActivity(TextDemoActivity.class).setup().get();
        // White content on the status bar needs a contrast of at least 4.5.
        assertTrue(AppFlow.contrast(Color.WHITE, text.getWindow().getStatusBarColor()) >= 4.5);
        tap(text, R.id.iv_Enter_text);
        tap(text, R.id.iv_done);
        // Done with no text shows an error on the input and keeps the card open.
        assertEquals("Please Enter Text", text.textInput.getError().toString());
        assertEquals(View.VISIBLE, text.textCard.getVisibility());

        Snackbar last = null;
        for (int id : new int[] {R.id.iv_size, R.id.iv_color, R.id.iv_style, R.id.final_done}) {
            tap(text, id);
            // Each tap gives a new snackbar, not the one shown before.
            assertNotSame(last, text.snackbar);
            assertTrue(text.snackbar.isShownOrQueued());
            assertEquals("Text Is Not Found, Please Insert Text First.", text.snackbarText.getText().toString());
            // The snackbar text is measured against its own background at the 4.5 minimum.
            assertTrue(AppFlow.textContrast(text.snackbar.getView(), text.snackbarText) >= 4.5);
            last = text.snackbar;
        }
        // No step opened: the slider and font grid stay hidden, no dialog was shown and the screen
        // did not finish.
        assertEquals(View.GONE, text.sizeSeekLayout.getVisibility());
        assertEquals(View.GONE, text.fontGrid.getVisibility());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(text.isFinishing());

        // Text of only spaces draws no pixel, and final done still hands back its capture.
        text.textInput.setText("   ");
        tap(text, R.id.iv_done);
        tap(text, R.id.final_done);
        // Final done still returns RESULT_OK after text of only spaces.
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
    }

    @Test
    public void micToastsWithoutARecognizerAndTakesTheRecognizersBestMatch() throws Exception {
        TextDemoActivity text = Robolectric.buildActivity(TextDemoActivity.class).setup().get();
        // With activity checking on, starting an intent that no registered activity handles fails,
        // as on a device without a speech recognizer.
        shadowOf(text.getApplication()).checkActivities(true);
        tap(text, R.id.iv_Mic);
        assertEquals(text.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());

        shadowOf(text.getApplication()).checkActivities(false);
        // With checking off, the mic starts a speech recognition request for a result.
        tap(text, R.id.iv_Mic);
        ShadowActivity.IntentForResult speech = shadowOf(text).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("spoken words", "broken words")));
        shadowOf(text).receiveResult(speech.intent, Activity.RESULT_OK, result);
        // Of the returned phrases only the first becomes the sample text.
        assertEquals("spoken words", TextDemoActivity.sampleText.getText().toString());
    }
}
