package com.player.circle.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.player.circle.util.ColorPalette;

/**
 * A transparent layer the user draws on with a finger. Strokes go into a bitmap the size given to
 * initCanvas; touches before that are ignored. In eraser mode a stroke clears the pixels it covers.
 */
public class GraffitiView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final PorterDuffXfermode clear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final Path path = new Path();
    private Bitmap paintBit;
    private Canvas canvas;
    /**
     * Starts as the palette's first colour, the one ColorAdapter marks at first.
     */
    private int color = ColorPalette.getColors().get(0);
    private boolean eraser;
    private float graffitiWidth = 10f;
    private float eraserWidth = 30f;
    private boolean hasGraffiti;
    private float lastX, lastY;
    private float midX, midY;

    public GraffitiView(Context context) {
        this(context, null);
    }

    public GraffitiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraffitiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Creates the drawing bitmap (ARGB_8888, fully transparent) and drops any earlier drawing.
     */
    public void initCanvas(int width, int height) {
        paintBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(paintBit);
        hasGraffiti = false;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public boolean isEraserMode() {
        return eraser;
    }

    public float getEraserWidth() {
        return eraserWidth;
    }

    public void setEraserWidth(float eraserWidth) {
        this.eraserWidth = eraserWidth;
    }

    public float getGraffitiWidth() {
        return graffitiWidth;
    }

    public void setGraffitiWidth(float graffitiWidth) {
        this.graffitiWidth = graffitiWidth;
    }

    /**
     * True once a pen stroke has been drawn (erasing afterwards does not reset it).
     */
    public boolean hasGraffiti() {
        return hasGraffiti;
    }

    /**
     * The drawing itself, null before initCanvas.
     */
    public Bitmap getPaintBit() {
        return paintBit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // Each event draws only its own piece of the stroke; round caps join the pieces.
        path.reset();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A tap alone still leaves a dot.
                path.moveTo(x, y);
                path.lineTo(x, y);
                midX = x;
                midY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A curve from the last midpoint to the new one, bent through the last touch point,
                // keeps fast strokes smooth.
                float newMidX = (x + lastX) / 2;
                float newMidY = (y + lastY) / 2;
                path.moveTo(midX, midY);
                path.quadTo(lastX, lastY, newMidX, newMidY);
                midX = newMidX;
                midY = newMidY;
                break;
            case MotionEvent.ACTION_UP:
                path.moveTo(midX, midY);
                path.lineTo(x, y);
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        drawPath();
        return true;
    }

    private void drawPath() {
        if (eraser) {
            paint.setXfermode(clear);
            paint.setStrokeWidth(eraserWidth);
        } else {
            paint.setXfermode(null);
            paint.setColor(color);
            paint.setStrokeWidth(graffitiWidth);
            hasGraffiti = true;
        }
        canvas.drawPath(path, paint);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paintBit != null) {
            canvas.drawBitmap(paintBit, 0, 0, null);
        }
    }
}
