/*
 * A custom View that paints its whole area as one dark-grey rounded rectangle.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * One dot of the loading ring: a bar with rounded ends that fills its bounds.
 */
public class IndicatorDot extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private final RectF bounds = new RectF();
    private final float cornerRadius;

    public IndicatorDot(Context context, float cornerRadius) {
        super(context);
        // A radius of half the view's smaller side gives fully round ends: a 10×40 view with
        // radius 5 draws a pill.
        this.cornerRadius = cornerRadius;
        paint.setColor(Color.DKGRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }
}
