/*
 * A view that draws a bitmap at its top-left corner and overlays the line the finger traces. The
 * points list and the bitmap are static, so the last constructed view's bitmap and the current
 * trace are what any code reading CropView.points sees.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Shows the image and records the finger's trace, in the image's pixels, into the static points
 * that the crop screen cuts along.
 */
public class CropView extends View {
    public static ArrayList<Point> points = new ArrayList<>();
    public static Bitmap bitmap;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropView(Context context, Bitmap source) {
        super(context);
        bitmap = source;
        // A new surface starts with no trace.
        points.clear();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5f);
        linePaint.setColor(Color.WHITE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Each new touch starts a fresh trace, so only the last stroke is kept.
            points.clear();
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // These are view coordinates. They match the image's pixels because the bitmap is
            // drawn unscaled at (0, 0).
            points.add(new Point((int) event.getX(), (int) event.getY()));
            invalidate();
        }
        // Returns true for every event, so the view keeps receiving the moves and the up of a
        // gesture.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            // The first point starts the path and later points join it with straight segments. The
            // path is left open, not closed.
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
