/*
 * Holds one catalog row's title, duration and thumbnail views, so getView can refill a recycled
 * row without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class CatalogViewHolder
{
  public CatalogViewHolder(CatalogAdapter adapter){
	 this.adapter = adapter;
  }

final CatalogAdapter adapter;
	TextView titleView;
  TextView durationView;
  ImageView thumbView;
}
