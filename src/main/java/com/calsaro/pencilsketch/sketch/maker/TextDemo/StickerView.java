package com.calsaro.pencilsketch.sketch.maker.TextDemo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A movable sticker: its content view framed by controls. The controls are a dashed border
 * around the content, a delete control ("X") in the top-left corner that removes the sticker
 * from its parent, and a resize handle in the bottom-right corner that changes the sticker's
 * size as it is dragged. The content sits inside a margin of half a control, so the controls
 * overlap its corners.
 *
 * A touch on the sticker body first tells the ControlsListener, so the owner can hide the
 * controls of every sticker. Dragging the body moves the sticker through its translation; a
 * touch that ends without moving past the touch slop is a tap and calls performClick, so the
 * owner's OnClickListener can show the controls again. The controls start visible, since a
 * sticker is shown just after the user adds it.
 *
 * The sticker starts at the content's own size, centred in a FrameLayout parent; the first
 * resize gives it a fixed size in pixels.
 */
public abstract class StickerView extends FrameLayout {
    private static final int CONTROL_DP = 24;
    private static final int CONTROL_COLOR = 0xFF2196F3;
    private static final int DELETE_COLOR = 0xFFE53935;

    /**
     * Told when a touch starts on a sticker's body.
     */
    public interface ControlsListener {
        void hideControls();
    }

    public final ControlsListener listener;
    public final View content;
    public final View border;
    public final TextView deleteControl;
    public final View resizeHandle;
    /** Side of the two corner controls in pixels; the sticker is never resized below three of them. */
    public final int controlSize;
    public final int touchSlop;
    /**
     * Touch state. Raw screen coordinates are used, because the sticker itself moves under the
     * finger while it is dragged or resized.
     */
    public float downRawX;
    public float downRawY;
    public float lastRawX;
    public float lastRawY;
    public boolean moved;
    public int resizeStartWidth;
    public int resizeStartHeight;
    public float resizeStartTranslationX;
    public float resizeStartTranslationY;

    protected StickerView(Context context, ControlsListener listener, View content) {
        super(context);
        this.listener = listener;
        this.content = content;
        float density = getResources().getDisplayMetrics().density;
        this.controlSize = Math.round(CONTROL_DP * density);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int margin = this.controlSize / 2;

        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentParams.setMargins(margin, margin, margin, margin);
        addView(content, contentParams);

        // A plain View would claim all the room its parent offers while the sticker wraps its
        // content, so the border asks for none and is then stretched to the content's size.
        this.border = new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            }
        };
        GradientDrawable borderDrawable = new GradientDrawable();
        borderDrawable.setColor(Color.TRANSPARENT);
        borderDrawable.setStroke(Math.round(2 * density), CONTROL_COLOR, 6 * density, 4 * density);
        this.border.setBackground(borderDrawable);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        borderParams.setMargins(margin, margin, margin, margin);
        addView(this.border, borderParams);

        this.deleteControl = new TextView(context);
        this.deleteControl.setText("X");
        this.deleteControl.setTextColor(Color.WHITE);
        this.deleteControl.setTypeface(Typeface.DEFAULT_BOLD);
        this.deleteControl.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.controlSize * 0.5f);
        this.deleteControl.setIncludeFontPadding(false);
        this.deleteControl.setGravity(Gravity.CENTER);
        GradientDrawable deleteDrawable = new GradientDrawable();
        deleteDrawable.setShape(GradientDrawable.OVAL);
        deleteDrawable.setColor(DELETE_COLOR);
        this.deleteControl.setBackground(deleteDrawable);
        this.deleteControl.setOnClickListener(new DeleteClickListener());
        addView(this.deleteControl, new LayoutParams(this.controlSize, this.controlSize, Gravity.TOP | Gravity.LEFT));

        this.resizeHandle = new View(context);
        GradientDrawable resizeDrawable = new GradientDrawable();
        resizeDrawable.setShape(GradientDrawable.OVAL);
        resizeDrawable.setColor(CONTROL_COLOR);
        resizeDrawable.setStroke(Math.round(2 * density), Color.WHITE);
        this.resizeHandle.setBackground(resizeDrawable);
        this.resizeHandle.setOnTouchListener(new ResizeTouchListener());
        addView(this.resizeHandle, new LayoutParams(this.controlSize, this.controlSize, Gravity.BOTTOM | Gravity.RIGHT));

        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Hidden controls are INVISIBLE: they keep their place, are not drawn (so a drawing-cache
     * capture of the parent leaves them out) and take no touches.
     */
    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        this.border.setVisibility(visibility);
        this.deleteControl.setVisibility(visibility);
        this.resizeHandle.setVisibility(visibility);
    }

    /**
     * Touches that the controls do not take land here: the sticker body.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (this.listener != null) {
                    this.listener.hideControls();
                }
                this.downRawX = rawX;
                this.downRawY = rawY;
                this.lastRawX = rawX;
                this.lastRawY = rawY;
                this.moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!this.moved && (Math.abs(rawX - this.downRawX) > this.touchSlop
                        || Math.abs(rawY - this.downRawY) > this.touchSlop)) {
                    this.moved = true;
                }
                if (this.moved) {
                    setTranslationX(getTranslationX() + rawX - this.lastRawX);
                    setTranslationY(getTranslationY() + rawY - this.lastRawY);
                    this.lastRawX = rawX;
                    this.lastRawY = rawY;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!this.moved) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    public class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            ViewParent parent = StickerView.this.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(StickerView.this);
            }
        }
    }

    /**
     * Dragging the handle by (dx, dy) makes the sticker dx wider and dy taller. The sticker is
     * centred in its parent, so it grows on both sides; half the change is added to its
     * translation to keep its top-left corner in place and the handle under the finger.
     */
    public class ResizeTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    StickerView.this.downRawX = rawX;
                    StickerView.this.downRawY = rawY;
                    StickerView.this.resizeStartWidth = getWidth();
                    StickerView.this.resizeStartHeight = getHeight();
                    StickerView.this.resizeStartTranslationX = getTranslationX();
                    StickerView.this.resizeStartTranslationY = getTranslationY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    int minSize = 3 * StickerView.this.controlSize;
                    int width = Math.max(minSize,
                            StickerView.this.resizeStartWidth + Math.round(rawX - StickerView.this.downRawX));
                    int height = Math.max(minSize,
                            StickerView.this.resizeStartHeight + Math.round(rawY - StickerView.this.downRawY));
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.width = width;
                    params.height = height;
                    setLayoutParams(params);
                    setTranslationX(StickerView.this.resizeStartTranslationX + (width - StickerView.this.resizeStartWidth) / 2f);
                    setTranslationY(StickerView.this.resizeStartTranslationY + (height - StickerView.this.resizeStartHeight) / 2f);
                    return true;
                default:
                    return true;
            }
        }
    }
}
