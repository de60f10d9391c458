// Stands in for com.eightbitlab:blurview's BlurView (support build): blurs what the root draws under it, in plain Java.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private static final float SCALE = 8f; // the root is captured at 1/8 size, as the library does

    private ViewGroup root;
    private Drawable frameClear;
    private BlurAlgorithm algorithm;
    private float radius = 16f;
    private Bitmap blurred;
    private boolean capturing;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ViewTreeObserver.OnPreDrawListener capture = () -> { update(); return true; };

    public BlurView(Context context, AttributeSet attrs) { super(context, attrs); setWillNotDraw(false); }

    /** Blurs what rootView draws under this view; returns the builder (this view) for the settings. */
    public BlurView setupWith(ViewGroup rootView) {
        if (root != null) root.getViewTreeObserver().removeOnPreDrawListener(capture);
        root = rootView;
        if (root != null) root.getViewTreeObserver().addOnPreDrawListener(capture);
        return this;
    }

    /** Drawn first under the captured content (so transparent areas don't blur to black). */
    public BlurView setFrameClearDrawable(Drawable d) { frameClear = d; return this; }

    public BlurView setBlurAlgorithm(BlurAlgorithm a) { algorithm = a; return this; }

    public BlurView setBlurRadius(float r) { radius = r; return this; }

    /** Only an optimisation in the library; nothing to do here. */
    public BlurView setHasFixedTransformationMatrix(boolean fixed) { return this; }

    private void update() {
        if (root == null || capturing || !isShown() || getWidth() == 0 || getHeight() == 0) return;
        try {
            int w = Math.max(1, (int) (getWidth() / SCALE)), h = Math.max(1, (int) (getHeight() / SCALE));
            if (blurred == null || blurred.getWidth() != w || blurred.getHeight() != h)
                blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            blurred.eraseColor(0);
            int[] me = new int[2], r = new int[2];
            getLocationInWindow(me);
            root.getLocationInWindow(r);
            Canvas c = new Canvas(blurred);
            c.scale(w / (float) getWidth(), h / (float) getHeight());
            c.translate(r[0] - me[0], r[1] - me[1]);
            if (frameClear != null) frameClear.draw(c);
            capturing = true;
            try { root.draw(c); } finally { capturing = false; }
            if (algorithm != null) blurred = algorithm.blur(blurred, radius);
        } catch (RuntimeException e) {
            Log.w("BlurView", "blur skipped", e);
            blurred = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) return; // the root is being drawn into our own capture
        if (blurred != null) {
            canvas.save();
            canvas.scale(getWidth() / (float) blurred.getWidth(), getHeight() / (float) blurred.getHeight());
            canvas.drawBitmap(blurred, 0, 0, paint);
            canvas.restore();
        }
        super.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (root != null) root.getViewTreeObserver().addOnPreDrawListener(capture);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (root != null) root.getViewTreeObserver().removeOnPreDrawListener(capture);
        super.onDetachedFromWindow();
    }
}
