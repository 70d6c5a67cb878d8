/*
 * Draws its bitmap through a single Matrix that holds all placement. Dragging, rotating and
 * scaling each post one more transform onto that matrix around the content's current centre, and
 * hit tests map the bitmap's four corners through the same matrix, so the handles follow any
 * rotation. Focusability doubles as the selected state: it gates the handles in onTouchEvent and
 * draws the frame and handle circles in onDraw. Of the text attributes kept here, only text and
 * color change the drawing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A sticker or a rendered text over the photo, moved, scaled and turned by the user. While it is
 * focused it shows four handles: delete (top left), edit (top right), rotate (bottom left) and
 * scale (bottom right).
 */
public class StickerView extends View {
    public final boolean isText;
    public Bitmap bitmap;
    /**
     * Maps bitmap coordinates to view coordinates; the only record of position, scale and turn.
     */
    public final Matrix matrix = new Matrix();
    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when it is scaled or turned.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String text = "";
    public String color = "";
    public String font = "";
    /**
     * align, circle and font are stored and returned for other code; this class does not read
     * them.
     */
    public int align = 1;
    public int circle = 0;
    /**
     * Set by setEdit; not read in this class.
     */
    public boolean editing;
    /** 0 none, 1 drag, 2 rotate, 3 scale. */
    public int touchMode;
    public float lastX, lastY;
    /**
     * 14 dp in pixels, used both for drawing the handles and for their hit test.
     */
    public final float handleRadius;

    public StickerView(Context context, boolean isText) {
        super(context);
        this.isText = isText;
        handleRadius = DisplayUtils.dpToPx(context, 14);
    }

    /** center places it in the middle of the parent; otherwise it keeps where it is. */
    public void setBitmap(Bitmap bitmap, boolean center) {
        // Reset drops any earlier move, turn or scale.
        if (center) {
            matrix.reset();
            // Without a parent yet, the matrix stays at identity, so the bitmap sits at the top
            // left.
            View parent = (View) getParent();
            if (parent != null) {
                // Example: a 1000x800 parent and a 400x200 bitmap give a translation of (300,
                // 300).
                matrix.postTranslate((parent.getWidth() - bitmap.getWidth()) / 2f, (parent.getHeight() - bitmap.getHeight()) / 2f);
            }
        }
        // Without centring, the new bitmap takes the old matrix, so it keeps the previous top-left
        // corner, turn and scale even if its size differs.
        this.bitmap = bitmap;
        invalidate();
    }

    public void setTextBitmap(Bitmap bitmap, boolean center) {
        setBitmap(bitmap, center);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    /** Kept for onDraw, which tints with it unless a typed text is drawn in it already. */
    public void setColor(String color) {
        // null is stored as "", which onDraw treats as no tint.
        this.color = color == null ? "" : color;
        invalidate();
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font == null ? "" : font;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public int getCircle() {
        return circle;
    }

    public void setCircle(int circle) {
        this.circle = circle;
    }

    public void setEdit(boolean editing) {
        this.editing = editing;
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Redraws so the frame and handles appear or vanish at once.
        super.setFocusable(focusable);
        invalidate();
    }

    /**
     * Returns x,y pairs for top left, top right, bottom left and bottom right, in that order,
     * mapped to view coordinates; a null bitmap puts all four at the mapped origin.
     */
    public float[] corners() {
        float w = bitmap == null ? 0 : bitmap.getWidth();
        float h = bitmap == null ? 0 : bitmap.getHeight();
        float[] points = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(points);
        return points;
    }

    /**
     * corner 0..3 picks a pair from corners(). The test is squared distance <= 2·r², a circle of
     * radius √2·r. Example: with handleRadius 42 px, a touch within about 59 px counts.
     */
    public boolean nearCorner(int corner, float x, float y) {
        float[] points = corners();
        float dx = x - points[corner * 2];
        float dy = y - points[corner * 2 + 1];
        return dx * dx + dy * dy <= handleRadius * handleRadius * 2;
    }

    public boolean hitsDeleteHandle(float x, float y) {
        return nearCorner(0, x, y);
    }

    public boolean hitsEditHandle(float x, float y) {
        return nearCorner(1, x, y);
    }

    public boolean hitsRotateHandle(float x, float y) {
        return nearCorner(2, x, y);
    }

    public boolean hitsScaleHandle(float x, float y) {
        return nearCorner(3, x, y);
    }

    /**
     * mapRect returns the axis-aligned bounds of the mapped content, so for a turned sticker the
     * drag area is its bounding box, larger than the shape itself.
     */
    public RectF getContentRect() {
        RectF rect = new RectF(0, 0, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts with no mode.
                touchMode = 0;
                // Handles react only while the view is focusable.
                if (isFocusable() && hitsDeleteHandle(x, y)) {
                    ((ViewGroup) getParent()).removeView(this);
                    return true;
                }
                // The edit handle consumes the tap without setting a mode, so the moves that
                // follow return false.
                if (isFocusable() && hitsEditHandle(x, y)) {
                    return true;
                }
                // Checked in the order delete, edit, rotate, scale, then body, so where handles
                // overlap on a small sticker, the earlier one wins.
                if (isFocusable() && hitsRotateHandle(x, y)) {
                    touchMode = 2;
                } else if (isFocusable() && hitsScaleHandle(x, y)) {
                    touchMode = 3;
                } else if (getContentRect().contains(x, y)) {
                    touchMode = 1;
                } else {
                    // Returning false outside the content lets the touch reach views underneath.
                    return false;
                }
                // Seeds the previous point for the first move.
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The centre is recomputed from the current matrix on each move, so a turn or
                // scale pivots on where the content is now.
                RectF rect = getContentRect();
                float cx = rect.centerX();
                float cy = rect.centerY();
                if (touchMode == 1) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (touchMode == 2) {
                    // Turn equals the change in the finger's angle around the centre. Example:
                    // moving from (cx+100, cy) to (cx, cy+100) gives 90 - 0 = 90 degrees,
                    // clockwise on screen. A ±360 jump across the ±180° line gives the same turn.
                    float turn = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                    matrix.postRotate(turn, cx, cy);
                } else if (touchMode == 3) {
                    // The factor is the ratio of finger distances from the centre. Example: 100 px
                    // to 150 px scales by 1.5.
                    float before = (float) Math.hypot(lastX - cx, lastY - cy);
                    float after = (float) Math.hypot(x - cx, y - cy);
                    // Skips the step when the last point was exactly on the centre, which would
                    // divide by zero.
                    if (before > 0) {
                        matrix.postScale(after / before, after / before, cx, cy);
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                // false when no mode is set, for example after an edit-handle tap.
                return touchMode != 0;
            default:
                // Up, cancel and any other action end the gesture.
                touchMode = 0;
                return true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn, not even handles, until a bitmap is set.
        if (bitmap == null) {
            return;
        }
        // A sticker or text art takes the colour as a tint; a typed text keeps its own drawing,
        // shadow included, whether its text or its colour was set first.
        paint.setColorFilter(TextUtils.isEmpty(text) && !TextUtils.isEmpty(color)
                ? new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP) : null);
        canvas.drawBitmap(bitmap, matrix, paint);
        // The frame runs top left, top right, bottom right, bottom left, using the index order
        // from corners().
        if (isFocusable()) {
            float[] p = corners();
            handlePaint.setStyle(Paint.Style.STROKE);
            handlePaint.setStrokeWidth(3);
            handlePaint.setColor(Color.WHITE);
            canvas.drawLine(p[0], p[1], p[2], p[3], handlePaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], handlePaint);
            canvas.drawLine(p[6], p[7], p[4], p[5], handlePaint);
            canvas.drawLine(p[4], p[5], p[0], p[1], handlePaint);
            handlePaint.setStyle(Paint.Style.FILL);
            // One fill colour per corner, in the same order as the handles.
            int[] colors = {0xFFE53935, 0xFF3F8EFC, 0xFF43A047, 0xFFFF7A2F};
            for (int i = 0; i < 4; i++) {
                handlePaint.setColor(colors[i]);
                canvas.drawCircle(p[i * 2], p[i * 2 + 1], handleRadius, handlePaint);
            }
        }
    }
}
