/*
 * Draws one dashed line in the text_gray color along the top edge of a wide or square view, or
 * along the left edge of a taller one. The paint, path and dash effect are built once in init and
 * reused by every onDraw.
 */
package com.jalrolix.smas.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.jalrolix.smasplus.R;

public class DashedLineView extends View {
    private Paint paint;
    private Path path;
    private PathEffect dashEffect;

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // Multiplying by density converts 4 dp to pixels, so the stroke is 8 px at density 2.0.
        paint.setStrokeWidth(4 * density);
        paint.setColor(context.getResources().getColor(R.color.text_gray));
        path = new Path();
        // The intervals alternate on and off lengths in pixels, so dashes and gaps are each 10 px
        // long, and phase 0 starts with a dash.
        dashEffect = new DashPathEffect(new float[]{10, 10, 10, 10}, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setPathEffect(dashEffect);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // A square view takes the horizontal branch. For example, a 300x4 view gets a line from
        // x=0 to 300 along its top, and a 4x300 view gets one along its left edge.
        if (height <= width) {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
        } else {
            path.moveTo(0, 0);
            path.lineTo(0, height);
        }
        canvas.drawPath(path, paint);
    }
}
