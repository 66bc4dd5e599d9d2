/*
 * Checks the state FilterFrameActivity is in right after AppFlow.startEditing has driven the
 * launcher, the picker result and the crop step. The preview must match the picked picture pixel
 * for pixel, both interstitial placements must come from their string resources, and all 16 strip
 * items must already carry a thumbnail.
 */
package com.calsaro.pencilsketch.sketch.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FilterItem;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launchesAndOpensThePickedPictureWithTheEffectStrip() throws Exception {
        FilterFrameActivity activity = AppFlow.startEditing();
        assertTrue(AppFlow.samePixels(AppFlow.picture(),
                ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap()));
        // Both interstitials were asked for; the ad service's stand-in never fills them.
        assertEquals(activity.getString(R.string.fbintertital1), activity.firstInterstitialAd.placementId);
        assertEquals(activity.getString(R.string.fbintertital2), activity.secondInterstitialAd.placementId);
        HorizontalListView strip = activity.effectListView;
        // The count is pinned at 16 so the loop below reaches every adapter item; a strip of
        // another size fails here before any thumbnail is read.
        assertEquals(16, strip.getAdapter().getCount());
        assertTrue(strip.getChildCount() > 0);
        for (int i = 0; i < 16; i++) {
            assertTrue(((FilterItem) strip.getItemAtPosition(i)).getThumbnail() != null);
        }
    }
}
