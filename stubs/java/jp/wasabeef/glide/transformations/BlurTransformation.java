// Stands in for glide-transformations 2.x BlurTransformation(Context, int) (Glide 3): the same plain Java box blur as the BlurView stand-in.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.renzhi.supportrenderscriptblur.SupportRenderScriptBlur;

public class BlurTransformation implements Transformation<Bitmap> {
    private final BitmapPool pool;
    private final int radius;
    private final SupportRenderScriptBlur blur = new SupportRenderScriptBlur(null);

    public BlurTransformation(Context context, int radius) {
        this.pool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int w = source.getWidth(), h = source.getHeight();
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (bitmap == null) bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        bitmap = blur.blur(bitmap, Math.max(1, radius));
        return BitmapResource.obtain(bitmap, pool);
    }

    @Override
    public String getId() { return "BlurTransformation(radius=" + radius + ", sampling=1)"; }
}
