/*
 * Adds a part-list row to the order when its order button is clicked, reading the row index from
 * the button's tag.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.HotsPotActivity;

class OrderClickListener2 implements View.OnClickListener{
	final PartListAdapter adapter;
	OrderClickListener2(PartListAdapter adapter) {
		this.adapter=adapter;
	}
	@Override
	public void onClick(View v) {
		int pos=(Integer) v.getTag();
		AppPreferences apppreferences = new AppPreferences(adapter.activity);
   	          String slot0=apppreferences.getSlotZero();
		// Only rows whose "Non Servicable" value trims to "S", in any case, are ordered; the key
		// must be present or trim() throws. Other rows get a long toast instead.
		if(adapter.rows.get(pos).get("Non Servicable").trim().equalsIgnoreCase("S")){
			adapter.selectedPartId=adapter.rows.get(pos).get("Id");
			
		DialogHelper.addOrderIllustration( adapter.activity,"Part",adapter.rows.get(pos).get( HotsPotActivity.KEY_PART_ID),"",adapter.rows.get(pos).get("Qty"), AppConfig.getInstance().countryId.intValue(),HotsPotActivity.orderSource,slot0,adapter.rows.get(pos).get(HotsPotActivity.KEY_GROUP_ID));
	     }else{
				Toast.makeText(adapter.activity, "The Selected Part Can't Be Ordered As This is a Non Serviceable Part.", Toast.LENGTH_LONG).show();
			
			}	
	
	}
}
