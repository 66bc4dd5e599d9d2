package com.calsaro.pencilsketch.sketch.maker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

/**
 * Shows the picture FilterFrameActivity just saved (finalBitmap, written to savedFile) and shares
 * that file as a JPEG. The file goes out as a content:// Uri from the FileProvider declared in the
 * manifest, since a file:// Uri throws on Android 7 and later.
 */
public class ShareActivity extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(FilterFrameActivity.finalBitmap);
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".provider",
                        FilterFrameActivity.savedFile);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.share)));
            }
        });
    }
}
