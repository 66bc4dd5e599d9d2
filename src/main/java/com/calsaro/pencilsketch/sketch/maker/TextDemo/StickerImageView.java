package com.calsaro.pencilsketch.sketch.maker.TextDemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A sticker whose content is a picture: a frame resource or the rendered text bitmap. The
 * picture keeps its aspect ratio, and while the sticker has no fixed size its bounds follow the
 * picture's.
 */
public class StickerImageView extends StickerView {
    public final ImageView imageView;

    public StickerImageView(Context context, StickerView.ControlsListener listener) {
        super(context, listener, new ImageView(context));
        this.imageView = (ImageView) this.content;
        this.imageView.setAdjustViewBounds(true);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setImageResource(int resId) {
        this.imageView.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }
}
