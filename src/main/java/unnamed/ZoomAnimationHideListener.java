/*
 * Finishes the shrink started by ZoomRectAnimateClickListener: it restores the hidden thumbnail to
 * full opacity, removes the zoomed image from layout with GONE, and clears the activity's animator
 * field.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evridex.intellicataloge.ZoomActivity;

class ZoomAnimationHideListener extends AnimatorListenerAdapter {
	final ZoomRectAnimateClickListener parent;

	ZoomAnimationHideListener(ZoomRectAnimateClickListener zoomRectAnimateClickListener) {
		parent = zoomRectAnimateClickListener;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		// Cancel does the same as end, so an interrupted shrink still leaves the thumbnail visible
		// and the zoomed image gone.
		parent.view.setAlpha(1f);
		parent.imageView.setVisibility(View.GONE);
		ZoomActivity.setCurrentAnimator(parent.activity, null);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		parent.view.setAlpha(1f);
		parent.imageView.setVisibility(View.GONE);
		ZoomActivity.setCurrentAnimator(parent.activity, null);
	}
}
