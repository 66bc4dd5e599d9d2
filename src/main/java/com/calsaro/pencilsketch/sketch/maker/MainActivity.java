/*
 * Asks the system for a picture through ACTION_GET_CONTENT and forwards the returned content Uri,
 * as the intent's data, to CropActivity, which decodes it.
 */
package com.calsaro.pencilsketch.sketch.maker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen. Its one button picks a picture, which goes on to CropActivity. After a
 * rendering error ApplyFilterRunnable sends the user back here.
 */
public class MainActivity extends Activity {
    public static final int REQUEST_CODE_PICK = 1;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        findViewById(R.id.pick_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                MainActivity.this.startActivityForResult(intent, REQUEST_CODE_PICK);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick comes back without RESULT_OK and may carry no intent, so both are
        // checked before getData is read.
        if (requestCode == REQUEST_CODE_PICK && resultCode == RESULT_OK && intent != null) {
            startActivity(new Intent(this, CropActivity.class).setData(intent.getData()));
        }
    }
}
