package unnamed;

/**
 * Marker type of the public constructors of ImageTouchListener2 and ImageScaleListener2: those
 * constructors are how com.evridex.touchview.TouchImageView, in another package, reaches the private
 * one-argument constructors. The argument carries nothing; the view passes null.
 */
public final class GestureHelper {

	private GestureHelper() {
	}
}
