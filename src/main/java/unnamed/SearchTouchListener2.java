/*
 * Prints an empty line on each touch and returns false, so the event is not consumed and the field
 * handles it normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener2 implements View.OnTouchListener 
{
		final SearchOpenListener2 owner;
		
		SearchTouchListener2(SearchOpenListener2 owner) 
		{
			this.owner = owner;
		}
		
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			System.out.println();
			return false;
		}

	}
