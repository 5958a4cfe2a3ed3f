package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.evridex.intellicataloge.ZoomActivity;

/**
 * Shrinks the image back to the given bounds and scale, then hides it
 * and shows the other view again
 *
 */
public class ZoomRectAnimateClickListener implements View.OnClickListener {

	final ZoomActivity activity;
	final ImageView imageView;
	final Rect rect;
	final float scale;
	final View view;

	public ZoomRectAnimateClickListener(ZoomActivity zoomActivity,
			ImageView imageView, Rect rect, float scale, View hiddenThumbnailView) {

		activity = zoomActivity;
		this.imageView = imageView;
		this.rect = rect;
		this.scale = scale;
		view = hiddenThumbnailView;
	}

	@Override
	public void onClick(final View view) {
		// Stop any running zoom first, so two animator sets never move the same image at once.
		if (ZoomActivity.getCurrentAnimator(activity) != null) {
			ZoomActivity.getCurrentAnimator(activity).cancel();
		}

		// Animate the four positioning/sizing properties in parallel,
		// using the incoming rectangle as the end point
		AnimatorSet set = new AnimatorSet();
		// The same scale goes to both axes, so the image keeps its aspect ratio while it shrinks.
		set.play(
				ObjectAnimator.ofFloat(imageView, View.X,	rect.left))
				.with(ObjectAnimator.ofFloat(imageView, View.Y,	rect.top))
				.with(ObjectAnimator.ofFloat(imageView, View.SCALE_X, scale))
				.with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, scale));
		set.setDuration(ZoomActivity.getAnimationDuration(activity));
		set.setInterpolator(new DecelerateInterpolator());
		// The hide listener reads this listener's fields to restore the thumbnail and hide the
		// image.
		set.addListener(new ZoomAnimationHideListener(this));
		set.start();
		// Stored after start so that a later click can cancel it and the end listener can clear
		// it.
		ZoomActivity.setCurrentAnimator(activity, set);
	}
}
