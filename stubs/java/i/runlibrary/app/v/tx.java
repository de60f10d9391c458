// Stands in for the iApp runtime's image wrapper i.runlibrary.app.v.tx (图像, an ImageView).
package i.runlibrary.app.v;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import java.io.File;

public class tx extends W<ImageView> {
    public tx(Activity host, View view) { super(host, view); }

    /** 图像: a drawable/mipmap resource. */
    public void tx(int resId) { if (st != null) st.setImageResource(resId); }

    /** 图像: a local path (/storage/emulated/0/... = external storage) or an http(s) URL, loaded off the UI thread by Glide. */
    public void tx(final String src) {
        if (st == null || src == null) return;
        ui(() -> {
            try {
                if (src.startsWith("http://") || src.startsWith("https://")) {
                    Glide.with(st.getContext()).load(src).into(st);
                } else {
                    String sd = "/storage/emulated/0/";
                    File f = src.startsWith(sd) ? new File(Environment.getExternalStorageDirectory(), src.substring(sd.length())) : new File(src);
                    Glide.with(st.getContext()).load(f).signature(new StringSignature(f.lastModified() + "/" + f.length())).into(st);
                }
            } catch (RuntimeException e) { // e.g. the activity is already destroyed
                Log.w("iapp", "tx: cannot load " + src, e);
            }
        });
    }

    /** 高宽比: keep the image's aspect ratio (adjustViewBounds). */
    public void gkb(boolean b) { if (st != null) st.setAdjustViewBounds(b); }
}
