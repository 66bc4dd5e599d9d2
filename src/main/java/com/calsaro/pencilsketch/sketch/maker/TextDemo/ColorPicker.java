package com.calsaro.pencilsketch.sketch.maker.TextDemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel. Hue goes round the wheel clockwise from the right (red) and saturation grows
 * from white at the centre to the full hue at the rim; value is always 1. A touch at angle a and
 * distance d from the centre of the view picks HSV(a, min(d / radius, 1), 1), where the radius is
 * half the smaller side. The current colour is shown in a circle in the middle of the wheel.
 */
public class ColorPicker extends View {
    private static final int PREFERRED_DP = 250;

    public int color = Color.RED;
    public final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint centerOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPicker(Context context) {
        super(context);
        this.centerOutlinePaint.setStyle(Paint.Style.STROKE);
        this.centerOutlinePaint.setColor(Color.WHITE);
        this.centerOutlinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return this.color;
    }

    // A square of 250dp, or of the smaller side the parent allows.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = Math.round(PREFERRED_DP * getResources().getDisplayMetrics().density);
        int size = Math.min(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        float centerX = width / 2f;
        float centerY = height / 2f;
        float radius = Math.min(width, height) / 2f;
        // Seven stops, red to red, so the hue at each angle matches the touch formula.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        this.wheelPaint.setShader(new SweepGradient(centerX, centerY, hues, null));
        if (radius > 0) {
            this.whitePaint.setShader(new RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF,
                    Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(centerX, centerY, radius, this.wheelPaint);
        canvas.drawCircle(centerX, centerY, radius, this.whitePaint);
        this.centerPaint.setColor(this.color);
        canvas.drawCircle(centerX, centerY, radius / 4f, this.centerPaint);
        canvas.drawCircle(centerX, centerY, radius / 4f, this.centerOutlinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                float radius = Math.min(getWidth(), getHeight()) / 2f;
                // Screen y grows downwards, so atan2 gives a clockwise angle, as the wheel runs.
                float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
                if (hue < 0) {
                    hue += 360f;
                }
                // Before the first layout there is no radius, and any touch counts as the rim.
                float saturation = radius > 0 ? Math.min(1f, (float) Math.hypot(dx, dy) / radius) : 1f;
                setColor(Color.HSVToColor(new float[]{hue, saturation, 1f}));
                return true;
            default:
                return true;
        }
    }
}
