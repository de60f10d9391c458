// Stands in for com.boycy815:pinchimageview's PinchImageView: a plain ImageView (no pinch zoom).
package com.boycy815.pinchimageview;

import android.content.Context;
import android.widget.ImageView;

public class PinchImageView extends ImageView {
    public PinchImageView(Context context) { super(context); }
}
