/*
 * Blurs a snapshot of a screen for a backdrop. show takes a snapshot of the source at one eighth
 * of its size, runs a horizontal and then a vertical box-blur pass over it, and puts the result
 * into the target; hide clears the target.
 */
package blur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Process-wide singleton that draws a blurred snapshot of a screen into a target view. Set the
 * activity, radius and target (into) first; every setting persists until it is set again, so a
 * dialog that calls into() takes the target over from its host until the host sets its own again.
 */
public class BlurHelper {
    /**
     * The snapshot is drawn at 1/SCALE of the source size, blurred there and stretched back up by
     * the drawable, which is what makes the result soft.
     */
    private static final int SCALE = 8;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static BlurHelper instance;

    /**
     * Read only when show gets no source, to find the content view.
     */
    private Activity activity;
    /**
     * Stays 0 until set, in which case the snapshot is only scaled down and not blurred.
     */
    private int radius;
    /**
     * While null, show and hide return at once.
     */
    private View target;

    private BlurHelper() {

    }

    public static BlurHelper getInstance() {
        if (null == instance) {
            instance = new BlurHelper();
        }
        return instance;
    }

    public BlurHelper with(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Blur radius in pixels of the source.
     */
    public BlurHelper setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * The view that receives the blurred snapshot: an ImageView gets it as its bitmap, any other
     * view as its background.
     */
    public BlurHelper into(View target) {
        this.target = target;
        return this;
    }

    /**
     * Blurs the source at once; dialogs call it after into() to blur the host screen behind them.
     */
    public BlurHelper setSourceView(View source) {
        show(source);
        return this;
    }

    /**
     * Draws a blurred snapshot of source into the target and makes the target visible. With no
     * source, the activity's content view is blurred.
     */
    public void show(View source) {
        if (null == target) return;
        // android.R.id.content is the container that holds the activity's setContentView layout.
        if (null == source && null != activity) source = activity.findViewById(android.R.id.content);
        // The target may lie inside the source; it is hidden first so it is not drawn into its own snapshot.
        target.setVisibility(View.INVISIBLE);
        // A null bitmap, meaning no source or a source not yet laid out, leaves the target's
        // earlier image in place, though it is still made visible.
        Bitmap bitmap = null == source ? null : snapshot(source);
        if (null != bitmap) {
            if (target instanceof ImageView) {
                ((ImageView) target).setImageBitmap(bitmap);
            } else {
                target.setBackground(new BitmapDrawable(target.getResources(), bitmap));
            }
        }
        target.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the blurred snapshot and hides the target.
     */
    public void hide() {
        if (null == target) return;
        // show uses INVISIBLE while drawing so layout is not disturbed; hide uses GONE, which also
        // removes the target from layout.
        if (target instanceof ImageView) {
            ((ImageView) target).setImageBitmap(null);
        } else {
            target.setBackground(null);
        }
        target.setVisibility(View.GONE);
    }

    /**
     * Returns null while the source has no size yet (not laid out).
     */
    private Bitmap snapshot(View source) {
        if (source.getWidth() <= 0 || source.getHeight() <= 0) return null;
        // A 1080x1920 source gives a 135x240 bitmap; a source 5 px wide still gets width 1 from
        // the max.
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // With the sizes above, both scale factors are 0.125, so the full view is drawn into the
        // small bitmap.
        canvas.scale((float) width / source.getWidth(), (float) height / source.getHeight());
        source.draw(canvas);
        // The radius is scaled down with the image: 25 gives r = 3, a 7-pixel window, and any
        // radius under 8 gives no blur.
        int r = radius / SCALE;
        if (r > 0) {
            int[] pixels = new int[width * height];
            // The horizontal pass writes into line; the vertical pass reads line and writes back
            // into pixels, which setPixels then uses.
            int[] line = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            boxBlur(pixels, line, width, height, r, 1, width);
            boxBlur(line, pixels, height, width, r, width, 1);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return bitmap;
    }

    /**
     * One box-blur pass: every pixel becomes the mean of the 2r+1 pixels around it along its line
     * (rows when step is 1, columns when step is the width); the ends repeat the edge pixel.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int r, int step, int lineStep) {
        int window = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            int a = 0, red = 0, green = 0, blue = 0;
            // The first window is filled with clamped indices: for r = 2 they are -2..2, which
            // become 0,0,0,1,2, so the edge pixel counts three times.
            for (int i = -r; i <= r; i++) {
                int p = in[start + clamp(i, length) * step];
                // Alpha uses >>> so the top byte comes out unsigned; the other channels are masked
                // after the shift.
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division rounds each channel mean down.
                out[start + i * step] = ((a / window) << 24) | ((red / window) << 16)
                        | ((green / window) << 8) | (blue / window);
                // This slides the window one step: for r = 1, after out[0] is written (window
                // -1..1), index 2 is added and index -1, clamped to 0, is dropped, which gives the
                // window 0..2 for i = 1.
                int add = in[start + clamp(i + r + 1, length) * step];
                int drop = in[start + clamp(i - r, length) * step];
                a += (add >>> 24) - (drop >>> 24);
                red += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
                green += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
                blue += (add & 0xff) - (drop & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        // Out-of-range indices map to the nearest end, so edge pixels repeat instead of reading
        // past the line.
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
