/*
 * Holds an untouched source bitmap and a mutable working copy that the view shows. A touch down
 * trims any undone entries and opens a new HistoryEntry. Moves add points and rebuild the working
 * copy by replaying entries 0..historyIndex onto a fresh copy of the source, while a mode-2 tap
 * floods at once. apply sends each entry either to the flood in eraseRegion or to a round-capped
 * path drawn with CLEAR, or with the source as its shader in mode 4.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The eraser's canvas, at the bitmap's own size. Mode 1 erases along the finger, 2 erases the
 * touched colour's region, 4 paints the original back, 0 leaves touch to the zoom. Every stroke
 * or tap goes into history, so the result can be rebuilt from sourceBitmap for undo and redo.
 */
public class EraseView extends ImageView {
    /**
     * Never drawn on. Every rebuild, and every mode-4 restore, reads from it.
     */
    public Bitmap sourceBitmap;
    /**
     * Replaced rather than edited in place on each rebuild, so a reference taken earlier from
     * getFinalBitmap goes stale.
     */
    public Bitmap workBitmap;
    public ArrayList<HistoryEntry> history = new ArrayList<>();
    /** The last applied entry; -1 when none is. */
    public int historyIndex = -1;
    public int mode = 1;
    /**
     * Subtracted from each touch's y before the point is recorded.
     */
    public int offset = 0;
    /**
     * Brush radius in pixels; the stroke width is twice this value.
     */
    public int radius = 30;
    /**
     * Per-channel colour tolerance for mode 2; because channels run 0 to 255, a value of 255 or
     * more matches any opaque pixel.
     */
    public int threshold = 30;
    public boolean touchEnabled = true;
    /**
     * The stroke that is still receiving points. It is null between strokes and right after a
     * mode-2 tap.
     */
    public HistoryEntry current;

    /** One stroke (its points, brush and mode) or one auto tap (its point and threshold). */
    public static class HistoryEntry {
        public final int mode;
        public final int radius;
        public final int threshold;
        /**
         * Each point is {x, y} in bitmap coordinates, and the first one is the touch-down point.
         */
        public final ArrayList<float[]> points = new ArrayList<>();

        public HistoryEntry(int mode, int radius, int threshold) {
            this.mode = mode;
            this.radius = radius;
            this.threshold = threshold;
        }
    }

    /**
     * The passed bitmap becomes sourceBitmap as it is, and the view shows a mutable ARGB_8888 copy
     * of it.
     */
    public EraseView(Context context, Bitmap bitmap) {
        super(context);
        sourceBitmap = bitmap;
        workBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(workBitmap);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public Bitmap getFinalBitmap() {
        return workBitmap;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false in mode 0, or while disabled, leaves these touches to other handlers,
        // such as a parent or another listener.
        if (!touchEnabled || mode == 0) {
            return false;
        }
        float x = event.getX();
        // With an offset of 50, a touch at view y 120 is recorded at bitmap y 70.
        float y = event.getY() - offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke drops the entries an undo stepped back over.
                while (history.size() > historyIndex + 1) {
                    history.remove(history.size() - 1);
                }
                // Mode, radius and threshold are captured now, so changing them later doesn't
                // alter strokes when they are replayed.
                current = new HistoryEntry(mode, radius, threshold);
                current.points.add(new float[]{x, y});
                history.add(current);
                historyIndex = history.size() - 1;
                // A mode-2 tap is applied once and closed, so the moves of the same gesture add
                // nothing to it.
                if (mode == 2) {
                    apply(workBitmap, current);
                    current = null;
                    setImageBitmap(workBitmap);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.points.add(new float[]{x, y});
                    // Every move replays the whole history from the source, so the cost grows with
                    // the number of entries and points.
                    redrawFromHistory();
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        current = null;
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Rebuilds the result from sourceBitmap with entries 0..historyIndex. */
    public void redrawFromHistory() {
        // Starting from a copy of the source makes undo exact, because entries past historyIndex
        // are simply not applied.
        workBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The size check bounds an index beyond the list; for example, index 5 with 3 entries
        // replays only 3.
        for (int i = 0; i <= historyIndex && i < history.size(); i++) {
            apply(workBitmap, history.get(i));
        }
        setImageBitmap(workBitmap);
    }

    public void apply(Bitmap target, HistoryEntry entry) {
        if (entry.mode == 2) {
            // A flood only needs the tap point.
            float[] point = entry.points.get(0);
            eraseRegion(target, (int) point[0], (int) point[1], entry.threshold);
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(entry.radius * 2);
        if (entry.mode == 4) {
            // Mode 4 paints the source's pixels back at the same positions with SRC, which
            // restores what was erased under the brush.
            paint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            // Every other mode clears the pixels under the stroke to transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        Path path = new Path();
        float[] first = entry.points.get(0);
        path.moveTo(first[0], first[1]);
        // A tap without a move still leaves a dot.
        path.lineTo(first[0] + 0.1f, first[1]);
        // The first point is added again here, which only retraces to the start.
        for (float[] point : entry.points) {
            path.lineTo(point[0], point[1]);
        }
        new Canvas(target).drawPath(path, paint);
    }

    /** Clears the pixels joined to (x, y) whose colour is within threshold of the touched one. */
    public static void eraseRegion(Bitmap target, int x, int y, int threshold) {
        int width = target.getWidth();
        int height = target.getHeight();
        // A touch outside the bitmap, for example above it once the offset is applied, does
        // nothing.
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        int[] pixels = new int[width * height];
        target.getPixels(pixels, 0, width, 0, 0, width, height);
        int seed = pixels[y * width + x];
        // A transparent seed stops the fill at once, so nothing is flooded from an already erased
        // spot.
        if (Color.alpha(seed) == 0) {
            return;
        }
        boolean[] seen = new boolean[pixels.length];
        // Sized to the pixel count. Each index is pushed at most once because of seen, so the
        // stack can't overflow.
        int[] stack = new int[pixels.length];
        int top = 0;
        stack[top++] = y * width + x;
        seen[y * width + x] = true;
        while (top > 0) {
            int index = stack[--top];
            pixels[index] = Color.TRANSPARENT;
            int px = index % width;
            int py = index / width;
            // The four neighbours, with -1 past an edge, so a left step at x 0 never wraps to the
            // end of the previous row.
            int[] next = {px > 0 ? index - 1 : -1, px < width - 1 ? index + 1 : -1,
                    py > 0 ? index - width : -1, py < height - 1 ? index + width : -1};
            for (int n : next) {
                // Each neighbour is compared with the seed colour, not with the pixel it was
                // reached from, so the region can't drift. With threshold 30 and a seed red of
                // 200, reds from 170 to 230 are admitted.
                if (n >= 0 && !seen[n] && Color.alpha(pixels[n]) != 0 && near(pixels[n], seed, threshold)) {
                    seen[n] = true;
                    stack[top++] = n;
                }
            }
        }
        // The cleared pixels are written back in one call once the fill is done.
        target.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Alpha is ignored here; red, green and blue must each differ by at most threshold.
     */
    public static boolean near(int color, int seed, int threshold) {
        return Math.abs(Color.red(color) - Color.red(seed)) <= threshold
                && Math.abs(Color.green(color) - Color.green(seed)) <= threshold
                && Math.abs(Color.blue(color) - Color.blue(seed)) <= threshold;
    }
}
