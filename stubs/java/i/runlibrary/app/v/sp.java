// Stands in for the iApp runtime's video wrapper i.runlibrary.app.v.sp (视频, a VideoView).
package i.runlibrary.app.v;

import android.app.Activity;
import android.view.View;
import android.widget.VideoView;

public class sp extends W<VideoView> {
    public sp(Activity host, View view) { super(host, view); }

    /** 载入视频: video source (URL or path). */
    public void zrsp(String url) { if (st != null && url != null) st.setVideoPath(url); }

    /** 播放: start playback. */
    public void bf() { if (st != null) st.start(); }
}
