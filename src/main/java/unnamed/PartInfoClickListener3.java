/*
 * Handles taps on a result row's info icon: the view tag holds the row position set in
 * PartResultAdapter.getView, and that row's "Id" value is passed to DialogHelper as the part
 * number.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

class PartInfoClickListener3
  implements View.OnClickListener
{
  final PartResultAdapter adapter;

  PartInfoClickListener3(PartResultAdapter adapter1)
  {
    this.adapter = adapter1;
  }

  public void onClick(View v)
  {
    int pos = ((Integer)v.getTag()).intValue();

    HashMap map = (HashMap)this.adapter.items.get(pos);
    String partNumber = (String)map.get("Id");
    DialogHelper.requestAlternateParts(partNumber, this.adapter.context);
  }
}
