/*
 * Both callbacks set ZoomActivity's stored animator to null; ZoomRectAnimateClickListener cancels
 * any non-null animator there before starting its own.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evridex.intellicataloge.ZoomActivity;

/**
 * Clears the animation field to indicate that we're done animating
 *
 */
public class ZoomAnimationEndListener extends AnimatorListenerAdapter {
	final ZoomActivity activity;


	public ZoomAnimationEndListener(ZoomActivity zoomActivity) {
		activity = zoomActivity;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		ZoomActivity.setCurrentAnimator(activity, null);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		ZoomActivity.setCurrentAnimator(activity, null);
	}
}
