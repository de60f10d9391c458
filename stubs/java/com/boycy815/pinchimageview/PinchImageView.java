// Stands in for com.boycy815:pinchimageview's PinchImageView: a plain ImageView (no pinch zoom).
package com.boycy815.pinchimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PinchImageView extends ImageView {
    public PinchImageView(Context context) { super(context); }

    public PinchImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}
