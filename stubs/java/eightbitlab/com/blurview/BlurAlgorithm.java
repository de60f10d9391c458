// Stands in for BlurView's (com.eightbitlab:blurview) BlurAlgorithm interface.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

/**
 * Only blur is declared, while the library's interface also declares destroy().
 */
public interface BlurAlgorithm {
    /** Blurs the bitmap (in place when it is mutable) and returns the result. */
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
