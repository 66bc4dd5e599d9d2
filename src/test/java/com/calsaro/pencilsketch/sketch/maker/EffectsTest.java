/*
 * Applies every strip item and a set of ids that no strip item uses, and checks that each gives
 * its own picture. The strip test also checks that exactly the tapped item is marked and that its
 * label stays readable on the selection colour. The id test calls ApplyFilterRunnable with the
 * strip's own click listener and waits for previewBitmap to change.
 */
package com.calsaro.pencilsketch.sketch.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FilterItem;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    /** Each result differs from the source and from every other result. */
    private static void assertDistinct(List<Bitmap> results) {
        // The source is drawn again with the same fixed shapes, so it matches the picture that was
        // picked.
        Bitmap source = AppFlow.picture();
        for (int i = 0; i < results.size(); i++) {
            assertFalse("result " + i + " is the source", results.get(i).sameAs(source));
            // Pairwise, so n results make n × (n − 1) / 2 comparisons and any two equal effects
            // are reported by index.
            for (int j = 0; j < i; j++) {
                assertFalse("results " + j + " and " + i + " are the same", results.get(i).sameAs(results.get(j)));
            }
        }
    }

    @Test
    public void everyStripItemShowsItsOwnResultAndIsMarked() throws Exception {
        FilterFrameActivity activity = AppFlow.startEditing();
        HorizontalListView strip = activity.effectListView;
        List<Bitmap> results = new ArrayList<>();
        for (int position = 0; position < 16; position++) {
            Bitmap result = AppFlow.applyEffect(activity, position);
            // An identity check: the preview draws the very bitmap applyEffect returned, not a
            // copy.
            assertTrue(((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap() == result);
            for (int i = 0; i < 16; i++) {
                // Exactly one item, the tapped one, is selected after each tap.
                assertEquals(i == position, ((FilterItem) strip.getItemAtPosition(i)).isSelected());
            }
            // The marked item's name stays readable on its selection colour.
            ViewGroup marked = (ViewGroup) strip.getChildAt(position);
            assertTrue(marked.isSelected() && marked.getBackground() != null);
            // 4.5 is the WCAG minimum contrast for normal text; child 1 of the item view is its
            // name label.
            assertTrue(AppFlow.textContrast(marked, (TextView) marked.getChildAt(1)) >= 4.5);
            // The next effect recycles this one, so its pixels are kept in a copy.
            results.add(result.copy(Bitmap.Config.ARGB_8888, false));
        }
        // The first item, "No sketch", shows the picture as it is.
        assertTrue(results.remove(0).sameAs(AppFlow.picture()));
        assertDistinct(results);
    }

    @Test
    public void theIdsOutsideTheStripWorkWhenAnItemCarriesThem() throws Exception {
        FilterFrameActivity activity = AppFlow.startEditing();
        FilterItemClickListener listener = (FilterItemClickListener) activity.effectListView.getOnItemClickListener();
        List<Bitmap> results = new ArrayList<>();
        for (int id : new int[] {1, 5, 20, 21, 22, 24, 30, 32, 63, 300}) {
            Bitmap before = activity.previewBitmap;
            // Runs on the test thread with an item carrying only the id under test; the name
            // resource is the same for every id.
            new ApplyFilterRunnable(listener, new FilterItem(id, R.string.sketch)).run();
            AppFlow.waitFor(() -> activity.previewBitmap != before);
            results.add(activity.previewBitmap.copy(Bitmap.Config.ARGB_8888, false));
        }
        assertDistinct(results);
    }
}
