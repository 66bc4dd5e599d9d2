package com.calsaro.pencilsketch.sketch.maker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns the picture picked in MainActivity, given as the intent's data Uri, into croppedBitmap,
 * the picture that FilterFrameActivity edits, then opens that screen and finishes.
 */
public class CropActivity extends Activity {
    public static Bitmap croppedBitmap;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        croppedBitmap = null;
        try (InputStream inputStream = getContentResolver().openInputStream(getIntent().getData())) {
            croppedBitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A Uri that is not a picture leaves nothing to edit.
        if (croppedBitmap != null) {
            startActivity(new Intent(this, FilterFrameActivity.class));
        } else {
            Toast.makeText(getApplicationContext(), R.string.select_img, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
