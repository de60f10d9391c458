// Stands in for i.runlibrary.app.gj$Animationx of the missing iApp runtime library: an alpha animation built by gj.dh().
package i.runlibrary.app;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class gj$Animationx extends Animation {
	private float from = 0f, to = 1f;

	/** 渐变透明: alpha from → to. */
	public gj$Animationx jbtm(float from, float to) {
		this.from = from;
		this.to = to;
		return this;
	}

	/** 持续时长 in ms; read when the animation starts. */
	public gj$Animationx cxsc(long ms) {
		setDuration(ms);
		return this;
	}

	@Override
	protected void applyTransformation(float t, Transformation tr) {
		tr.setAlpha(from + (to - from) * t);
	}

	@Override
	public boolean willChangeTransformationMatrix() {
		return false;
	}

	@Override
	public boolean willChangeBounds() {
		return false;
	}
}
