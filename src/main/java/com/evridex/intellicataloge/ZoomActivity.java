package com.evridex.intellicataloge;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import unnamed.ZoomActivityAltClickListener;
import unnamed.ZoomActivityClickListener;
import unnamed.ZoomAnimationEndListener;
import unnamed.ZoomRectAnimateClickListener;

/**
 * Two thumbnails; a tap on one grows the picture from the thumbnail's bounds to fill the screen, a
 * tap on the enlarged picture shrinks it back into the thumbnail (ZoomRectAnimateClickListener).
 * Only one zoom animation runs at a time; the running one is kept in currentAnimator.
 */
public class ZoomActivity extends Activity {

	private Animator currentAnimator;
	private int animationDuration;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zoom_activity);

		View firstThumb = findViewById(R.id.zoom_thumb_1);
		firstThumb.setOnClickListener(new ZoomActivityClickListener(this, firstThumb));
		View secondThumb = findViewById(R.id.zoom_thumb_2);
		secondThumb.setOnClickListener(new ZoomActivityAltClickListener(this, secondThumb));

		animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
	}

	public static Animator getCurrentAnimator(ZoomActivity activity) {
		return activity.currentAnimator;
	}

	public static void setCurrentAnimator(ZoomActivity activity, Animator animator) {
		activity.currentAnimator = animator;
	}

	public static int getAnimationDuration(ZoomActivity activity) {
		return activity.animationDuration;
	}

	/**
	 * Shows the drawable enlarged, animated out of the thumbnail's bounds into the whole container.
	 * The thumbnail is hidden meanwhile; a tap on the enlarged picture shrinks it back.
	 */
	public static void zoomFromThumbnail(ZoomActivity activity, View thumbView, int imageResId) {
		if (activity.currentAnimator != null) {
			activity.currentAnimator.cancel();
		}
		ImageView expandedImageView = (ImageView) activity.findViewById(R.id.zoom_expanded_image);
		expandedImageView.setImageResource(imageResId);

		// Bounds of the thumbnail (start) and of the container (end), relative to the container.
		Rect startBounds = new Rect();
		Rect finalBounds = new Rect();
		Point globalOffset = new Point();
		thumbView.getGlobalVisibleRect(startBounds);
		activity.findViewById(R.id.zoom_container).getGlobalVisibleRect(finalBounds, globalOffset);
		startBounds.offset(-globalOffset.x, -globalOffset.y);
		finalBounds.offset(-globalOffset.x, -globalOffset.y);

		// Widen the start bounds to the final aspect ratio, so the picture is not stretched while
		// it grows.
		float startScale;
		if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height()) {
			startScale = (float) startBounds.height() / finalBounds.height();
			float startWidth = startScale * finalBounds.width();
			float deltaWidth = (startWidth - startBounds.width()) / 2;
			startBounds.left -= deltaWidth;
			startBounds.right += deltaWidth;
		} else {
			startScale = (float) startBounds.width() / finalBounds.width();
			float startHeight = startScale * finalBounds.height();
			float deltaHeight = (startHeight - startBounds.height()) / 2;
			startBounds.top -= deltaHeight;
			startBounds.bottom += deltaHeight;
		}

		thumbView.setAlpha(0f);
		expandedImageView.setVisibility(View.VISIBLE);
		// Scale from the top-left corner, which moves with X/Y.
		expandedImageView.setPivotX(0f);
		expandedImageView.setPivotY(0f);

		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(expandedImageView, View.X, startBounds.left, finalBounds.left))
				.with(ObjectAnimator.ofFloat(expandedImageView, View.Y, startBounds.top, finalBounds.top))
				.with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, startScale, 1f))
				.with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, startScale, 1f));
		set.setDuration(activity.animationDuration);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new ZoomAnimationEndListener(activity));
		set.start();
		activity.currentAnimator = set;

		expandedImageView.setOnClickListener(new ZoomRectAnimateClickListener(activity, expandedImageView,
				startBounds, startScale, thumbView));
	}
}
