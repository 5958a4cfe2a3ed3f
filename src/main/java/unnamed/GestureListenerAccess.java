package unnamed;

/**
 * Marker type of the public constructor of TouchGestureListener, through which
 * com.evridex.touchview.TouchImageView reaches the private one-argument constructor. The argument
 * carries nothing; the view passes null.
 */
public final class GestureListenerAccess {

	private GestureListenerAccess() {
	}
}
