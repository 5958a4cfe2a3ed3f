/*
 * Animates a fling on a TouchImageView. The constructor seeds a ScrollerCompat with the image's
 * current translation and the range it may travel. Each run applies the scroller's newest position
 * as a translation delta and reposts itself until the scroller finishes. TouchGestureListener
 * creates and posts it; cancelFling stops it early.
 */
package unnamed;

import android.graphics.Matrix;

import com.evridex.touchview.TouchImageView;

public class FlingRunnable implements Runnable {
	 
	 final TouchImageView view;
	 
	 ScrollerCompat scroller;
	 /**
	  * Last applied scroller position; run moves by the difference from it, because postTranslate
	  * adds to the matrix rather than setting it.
	  */
	 int lastX = 0;
	 int lastY = 0;

	 FlingRunnable(final TouchImageView view, int velocityX, int velocityY) {
		 	
		 this.view = view;
		 
	    	TouchImageView.setState(view, TouchState.FLING);
	    	
	        scroller = new ScrollerCompat(view, TouchImageView.getViewContext(view));
	        // Copies the matrix into the view's shared values array so the current translation can
	        // be read below.
	        TouchImageView.getTransformMatrix(view).getValues(TouchImageView.getMatrixValues(view));

	        int startX = (int) TouchImageView.getMatrixValues(view)[Matrix.MTRANS_X];
	        int startY = (int) TouchImageView.getMatrixValues(view)[Matrix.MTRANS_Y];
	        int minX, maxX, minY, maxY;

	    	// Wider image: x may run from viewWidth - imageWidth up to 0, e.g. view 480 and image
	    	// 800 give -320..0. Otherwise min and max both equal startX, so there is no horizontal
	    	// fling.
	    	if (TouchImageView.getImageWidth(view) > TouchImageView.getViewWidth(view)) {
	    		minX = TouchImageView.getViewWidth(view) - (int) TouchImageView.getImageWidth(view);
	    		maxX = 0;

	    	} else {
	    		maxX = startX;
	    		minX = startX;
	    	}

	    	if (TouchImageView.getImageHeight(view) > TouchImageView.getViewHeight(view)) {
	    		minY = TouchImageView.getViewHeight(view) - (int) TouchImageView.getImageHeight(view);
	    		maxY = 0;

	    	} else {
	    		maxY = startY;
	    		minY = startY;
	    	}

	        scroller.fling(startX, startY, velocityX, velocityY, minX,
	                maxX, minY, maxY);
	        
	        lastX = startX;
	        lastY = startY;
	    }
	    
	    public void cancelFling() {
	    	// scroller is null once run has seen the fling finish, so cancelling then does
	    	// nothing.
	    	if (scroller != null) {
	    		TouchImageView.setState(view, TouchState.NONE);
		        scroller.forceFinished(true);
	    	}
	    }
	    
	    @Override
	    public void run() {
	    	
	    	if (TouchImageView.getMoveListener(view) != null) {
	    		TouchImageView.getMoveListener(view).onMove();
	    	}
	    	
	    	// Dropping the scroller and returning without a repost ends the chain of frames.
	    	if (scroller.isFinished()) {
	            scroller = null;
	            return;
	        }
	    	
	    	if (scroller.computeScrollOffset()) {
	    		int newX = scroller.getCurrX();
	            int newY = scroller.getCurrY();
	            int transX = newX - lastX;
	            int transY = newY - lastY;
	            lastX = newX;
	            lastY = newY;
	            TouchImageView.getTransformMatrix(view).postTranslate(transX, transY);
	            TouchImageView.fixTranslation(view);
	            view.setImageMatrix(TouchImageView.getTransformMatrix(view));
	            // Posts itself again for the next frame.
	            TouchImageView.postAnimation(view, this);
	    	}
	    }
	}
