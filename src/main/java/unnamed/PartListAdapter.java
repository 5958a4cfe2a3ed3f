/*
 * Binds a list of string-keyed part rows to recycled list items. getView fills each item's texts,
 * then hides fields by brand, by the rights flags read from preferences and by the
 * price-visibility flag. It also highlights the selected row and attaches click listeners. The
 * listeners share the adapter's rows and activity and find their row through the position stored
 * as each view's tag; RowClickListener instead captures the position. assemblyPartId and
 * selectedRow are overwritten on every bind, so they hold the last bound row, not a clicked one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridex.intellicataloge.HotsPotActivity;
import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PartListAdapter extends BaseAdapter {
 
	private LayoutInflater inflater=null;
	
	String type;
	Activity activity;
	ArrayList<HashMap<String, String>> rows;
	String assemblyPartId;
	String category;
	String selectedPartId;
	/**
	 * Rights flags split on "#"; getView reads indices 4 and 6 and treats "1" as allowed.
	 */
	String settings[];
	boolean selected=false,showPrice1= true,showPrice2=true,hidden=false;
	HashMap<String, String> selectedRow;
	public static boolean enabled=false;
	View emptyView=null;
	String currency;
	String priceVisible;
	public PartListAdapter(
			
			Activity a, ArrayList<HashMap<String, String>> rows,
			String category,String type,String currency,String priceVisible) {
		activity = a;
		this.rows=rows;
		inflater = (LayoutInflater)activity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.category=category;
		this.type=type;
		this.currency = currency;
		this.priceVisible = priceVisible;
		AppPreferences appPrefences= new AppPreferences(activity);
      // split drops trailing empty strings, so "1#1#1#1#1#1#" yields 6 pieces and reading index 6
      // later throws ArrayIndexOutOfBoundsException; the stored string needs at least 7 pieces.
      settings=	appPrefences.getRightsModule().split("#");
		
	}
	/**
	 * Formats a numeric string with exactly two decimals: "12.5" becomes "12.50" and "7" becomes
	 * "7.00". A null or non-numeric price throws.
	 */
	String formatPrice(String price){
		Float f1= Float.parseFloat(price);
		 DecimalFormat df = new DecimalFormat("0.00");
		  df.setMaximumFractionDigits(2);
		  return df.format(f1);
	}
     public HashMap<String, String>  getRow(int index) {
    	return rows.get(index);
    }
    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with a row when the list changes.
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
     	View vi=convertView;
    	
    	
    	// Only a null convertView is inflated; a recycled item keeps every visibility and
    	// background the last binding left unless it is set again below.
    	if(convertView==null)vi = inflater.inflate(R.layout.partlistitem, parent,
    			false);
         TextView title = (TextView)vi.findViewById(R.id.desc_black);	
         TextView idTxt = (TextView)vi.findViewById(R.id.tcode_black);
         TextView qtyTxt = (TextView)vi.findViewById(R.id.sQty);
         TextView ser_non_TypeTxt = (TextView)vi.findViewById(R.id.servicety);
         TextView fromDateTxt = (TextView)vi.findViewById(R.id.sDate);
         LinearLayout partDetailLayout = (LinearLayout)vi.findViewById(R.id.partId);
         LinearLayout fromDateLayout = (LinearLayout)vi. findViewById (R.id.sDateLayout);
         LinearLayout qtyLayout = (LinearLayout)vi. findViewById (R.id.Qty);
         LinearLayout toDateLayout = (LinearLayout)vi.findViewById(R.id.EDatLayout);
        TextView partInsHis = (TextView)vi.findViewById(R.id.sPartInsHistory);
        TextView clip = (TextView)vi.findViewById(R.id.pclip);
        TextView partRemark = (TextView)vi.findViewById(R.id.partRemark);
        TextView rdFrm = (TextView)vi.findViewById(R.id.rdFrm);
        TextView rdTo = (TextView)vi.findViewById(R.id.rdTo);
        ImageButton orderBtn = (ImageButton)vi.findViewById(R.id.plistOrderBtn);
        TextView toDateTxt = (TextView)vi.findViewById(R.id.sEDate);
        TextView price = (TextView)vi.findViewById(R.id.plistValue2);
        TextView refNo = (TextView)vi.findViewById(R.id.refNo);
        TextView price1Label = (TextView)vi.findViewById(R.id.plistLabel4);
        
        TextView price2Label = (TextView)vi.findViewById(R.id.plistLabel5);
        TextView price2 = (TextView)vi.findViewById(R.id.plistValue5);
        
        TextView desc_orange = (TextView)vi.findViewById(R.id.descPrice1);
        TextView desc_red = (TextView)vi.findViewById(R.id.descPrice2);
        TextView partModID = (TextView)vi.findViewById(R.id.plistLabel6);
        ImageView illustrationIcon =(ImageView)vi.findViewById(R.id.plistImage2); 
        
        TextView assemblyPartKey = (TextView)vi.findViewById(R.id.assemblyPartKey);
        TextView partKey = (TextView)vi.findViewById(R.id.partKey);
        
        ImageButton arrowBtn = (ImageButton)vi.findViewById(R.id.plistHistoryBtn);
        HashMap<String, String> row = rows.get(position);
        // Position tags let the shared listener classes find their row; the illustration icon gets
        // the same tag further down.
        orderBtn.setTag(position);
        arrowBtn.setTag(position);
        vi.setTag(position);
        title.setText(row.get("title"));
      // The group id must be an integer string after trimming: 0 hides the illustration icon, any
      // other value shows it, and non-numeric text throws.
      if(Integer.parseInt(row.get(HotsPotActivity.KEY_GROUP_ID).trim())==0){
    	  illustrationIcon.setVisibility(View.GONE);
    	  
      }else{
    	 illustrationIcon.setVisibility(View.VISIBLE);
      }
        idTxt.setText(row.get("Id"));
        qtyTxt.setText(row.get("Qty"));
        ser_non_TypeTxt.setText(row.get("Non Servicable"));
        fromDateTxt.setText(row.get("S Date"));
        toDateTxt.setText(row.get("E Date"));
        String pInsHistory = row.get("IHistory");
        partInsHis.setText(pInsHistory);
        partRemark.setText(row.get("IRemark"));
        
        // Exact, case-sensitive match on "true". Price1 goes into price2 and Price2 into price,
        // each as trimmed currency, a space and the formatted amount; "EUR" and "12.5" give "EUR
        // 12.50".
        if(priceVisible.equals("true")){
        price2.setText(currency.trim()+" "+formatPrice(row.get("Price1").trim()));
        price.setText(currency.trim()+" "+formatPrice(row.get("Price2").trim()));
        }else{
        	price1Label.setVisibility(View.GONE);
        	price2.setVisibility(View.GONE);
        	 price2Label.setVisibility(View.GONE);
        	 price.setVisibility(View.GONE);
        }
        refNo.setText(row.get("RefNo"));
        partModID.setText(row.get("Asspartmodid"));
        partKey.setText(row.get("Partid"));
        assemblyPartKey.setText(row.get("Asseblypartid"));
        assemblyPartId=row.get("Asseblypartid");
        partDetailLayout.setVisibility(View.GONE);
        
        // The first brand literal hides the date fields and the second also hides the quantity;
        // the history button is configured only for other brands.
        if(AppConstants.appName.equals("ContosoNA")){
        	fromDateTxt.setVisibility(View.GONE);
            fromDateLayout.setVisibility(View.GONE);
            toDateLayout.setVisibility(View.GONE);
            }else if(AppConstants.appName.equals("Contoso Agri")){
            	fromDateTxt.setVisibility(View.GONE);
                fromDateLayout.setVisibility(View.GONE);
                toDateLayout.setVisibility(View.GONE);
                qtyLayout.setVisibility(View.GONE);
            }else{
        	
        	fromDateTxt.setVisibility(View.VISIBLE);
            toDateTxt .setVisibility(View.VISIBLE);
        	
            // The empty check runs before trimming. After trimming, "H" and "U", in any case, pick
            // the two history icons, and anything else, blanks included, hides the button. A null
            // history value throws here.
            if(pInsHistory.equals("")){arrowBtn.setVisibility(View.GONE);}else{
            	if(pInsHistory.trim().equalsIgnoreCase("H")){
            		arrowBtn.setVisibility(View.VISIBLE);
            		arrowBtn.setImageResource(R.drawable.histroy);
            	}else{
            		if(pInsHistory.trim().equalsIgnoreCase("U")){
            			arrowBtn.setVisibility(View.VISIBLE);
                		arrowBtn.setImageResource(R.drawable.ic_history);
                		}else{
                			arrowBtn.setVisibility(View.GONE);
                		}
            		
            	}
            }
        }
        // Rights flag 4 controls the order button and flag 6 controls all price views and
        // captions; flag 6 can only hide them, whatever priceVisible says.
        if(!settings[4].equals("1")){
        	orderBtn.setVisibility(View.GONE);
        }
        if(!settings[6].equals("1")){
        	price.setVisibility(View.GONE);
        	price2.setVisibility(View.GONE);
        	price1Label.setVisibility(View.GONE);
        	price2Label.setVisibility(View.GONE);
        	desc_orange.setVisibility(View.GONE);
        	desc_red.setVisibility(View.GONE);
        	
        }
        
        //This Code is to mark a row in a tbale (like effect)
        if(!HotsPotActivity.highlightedPart.equals("")){
        	
        	 // The row at IntelliApp.selectedRowIndex is highlighted only while
        	 // HotsPotActivity.highlightedPart is non-empty. setBackgroundColor replaces the
        	 // border drawable just set, so the row shows plain red.
        	 if(IntelliApp.selectedRowIndex==position){
        		 vi.setBackgroundResource(R.drawable.notification_border_orange);
        		 vi.setBackgroundColor(Color.RED);
        	 }else{
         		vi.setBackgroundColor(Color.WHITE);
        	 }
         }else{
        		vi.setBackgroundColor(Color.WHITE);
        }
        
        illustrationIcon.setTag(position);
       
        selectedRow=row;
        // New listener objects are created on every bind; RowClickListener keeps this bind's
        // position.
        illustrationIcon.setOnClickListener(new PartInfoClickListener2(this));
        vi.setOnClickListener(new RowClickListener(this,position));
        orderBtn.setOnClickListener(new OrderClickListener2(this));
        arrowBtn.setOnClickListener(new DateClickListener(this));
        // The view is appended on every bind, so a recycled item can appear in
        // DialogHelper.viewList more than once.
        DialogHelper.viewList.add(vi);
        return vi;
    }
}
