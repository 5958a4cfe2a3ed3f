/*
 * Puts either a Scroller or an OverScroller behind one set of methods, chosen once at
 * construction: API levels below 9 get Scroller, later ones OverScroller. Every method forwards to
 * whichever object was created, selected by the legacy flag, while the other field stays null. The
 * view argument is not used.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

import com.evridex.touchview.TouchImageView;

/**
 * Lets lint accept the OverScroller use, which the SDK_INT check guards at run time.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ScrollerCompat {
	
	Scroller scroller;
	OverScroller overScroller;
	/**
	 * True when Scroller is in use; fixed for the object's lifetime.
	 */
	boolean legacy;
	
	public ScrollerCompat(final TouchImageView view, Context context) {
		if (Build.VERSION.SDK_INT < 9) {
			legacy = true;
			scroller = new Scroller(context);
		} else {
			legacy = false;
			overScroller = new OverScroller(context);
		}
	}

	public void fling(int startX, int startY, int velocityX, int velocityY, int minX,
			int maxX, int minY, int maxY) {
		if (legacy) {
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
		} else {
			overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);;
		}
	}
	
	public void forceFinished(boolean finished) {
		if (legacy) {
			scroller.forceFinished(finished);
		} else {
			overScroller.forceFinished(finished);
		}
	}
	
	public boolean isFinished() {
		return legacy ? scroller.isFinished() : overScroller.isFinished();
	}
	
	/**
	 * Advances the scroll, updating getCurrX and getCurrY, and returns true while it is still
	 * moving.
	 */
	public boolean computeScrollOffset() {
		boolean ret;
		
		if (legacy) {
			ret = scroller.computeScrollOffset();
		} else {
			ret = overScroller.computeScrollOffset();
		}

		return ret;
	}
	 
	public int getCurrX() {
		return legacy ? scroller.getCurrX() : overScroller.getCurrX();
	}
	
	public int getCurrY() {
		return legacy ? scroller.getCurrY() : overScroller.getCurrY();		
	}
}
