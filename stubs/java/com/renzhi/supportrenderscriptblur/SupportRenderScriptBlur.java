// Stands in for com.renzhi's SupportRenderScriptBlur (a RenderScript blur for BlurView): a plain Java box blur.
package com.renzhi.supportrenderscriptblur;

import android.content.Context;
import android.graphics.Bitmap;
import eightbitlab.com.blurview.BlurAlgorithm;

public class SupportRenderScriptBlur implements BlurAlgorithm {
    /**
     * The context is ignored here; the library's class creates a RenderScript from it.
     */
    public SupportRenderScriptBlur(Context context) { }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        int r = Math.round(blurRadius);
        // A radius that rounds below 1 returns the bitmap unchanged here.
        if (bitmap == null || r < 1) return bitmap;
        if (!bitmap.isMutable()) bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int k = 0; k < 2; k++) { pass(px, w, h, r, true); pass(px, w, h, r, false); } // two box passes ≈ gaussian
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box-blur pass (window 2r+1, edges clamped) along the rows or the columns. */
    private static void pass(int[] px, int w, int h, int r, boolean rows) {
        int n = rows ? w : h, lines = rows ? h : w, step = rows ? 1 : w, d = 2 * r + 1;
        int[] out = new int[n];
        for (int l = 0; l < lines; l++) {
            int base = rows ? l * w : l;
            long a = 0, red = 0, g = 0, b = 0;
            for (int k = -r; k <= r; k++) {
                int c = px[base + clamp(k, n) * step];
                a += c >>> 24; red += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255;
            }
            for (int i = 0; i < n; i++) {
                out[i] = (int) (a / d) << 24 | (int) (red / d) << 16 | (int) (g / d) << 8 | (int) (b / d);
                int in = px[base + clamp(i + r + 1, n) * step], gone = px[base + clamp(i - r, n) * step];
                a += (in >>> 24) - (gone >>> 24);
                red += ((in >> 16) & 255) - ((gone >> 16) & 255);
                g += ((in >> 8) & 255) - ((gone >> 8) & 255);
                b += (in & 255) - (gone & 255);
            }
            for (int i = 0; i < n; i++) px[base + i * step] = out[i];
        }
    }

    private static int clamp(int i, int n) { return i < 0 ? 0 : i >= n ? n - 1 : i; }
}
