package com.calsaro.pencilsketch.sketch.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Drives the app as a person would, from the launcher to the editing screen. */
public final class AppFlow {
    /** A picture with colour areas and edges, so that every effect has something to change. */
    public static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(200, 170, 120));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(30, 90, 200));
        canvas.drawRect(10, 10, 45, 40, paint);
        paint.setColor(Color.rgb(220, 40, 60));
        canvas.drawCircle(60, 35, 15, paint);
        return bitmap;
    }

    /** Launches MainActivity, picks the picture and follows CropActivity to the editing screen. */
    public static FilterFrameActivity startEditing() throws Exception {
        File file = File.createTempFile("picked", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.pick_picture).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        assertTrue(crop.isFinishing());
        Intent edit = shadowOf(crop).getNextStartedActivity();
        return Robolectric.buildActivity(FilterFrameActivity.class, edit).setup().get();
    }

    /** Taps the strip item at position and waits for its result to reach the preview. */
    public static Bitmap applyEffect(FilterFrameActivity activity, int position) {
        Bitmap before = activity.previewBitmap;
        HorizontalListView strip = activity.effectListView;
        strip.performItemClick(null, position, strip.getAdapter().getItemId(position));
        waitFor(() -> activity.previewBitmap != null && activity.previewBitmap != before);
        return activity.previewBitmap;
    }

    /** Runs the main looper until the condition holds, for work that other threads post to it. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean samePixels(Bitmap a, Bitmap b) {
        return a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight() && a.sameAs(b);
    }

    /** The contrast ratio of text's colour to what outer draws behind text's top-left corner. */
    public static double textContrast(View outer, TextView text) {
        Bitmap drawn = Bitmap.createBitmap(outer.getWidth(), outer.getHeight(), Bitmap.Config.ARGB_8888);
        outer.draw(new Canvas(drawn));
        Rect rect = new Rect();
        text.getDrawingRect(rect);
        ((ViewGroup) outer).offsetDescendantRectToMyCoords(text, rect);
        return contrast(drawn.getPixel(rect.left, rect.top), text.getCurrentTextColor());
    }

    /** The WCAG contrast ratio of two colours. */
    public static double contrast(int a, int b) {
        float la = Color.luminance(a);
        float lb = Color.luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private AppFlow() {
    }
}
