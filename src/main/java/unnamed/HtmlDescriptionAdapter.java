/*
 * Lists AddressInfo entries as a place name with the plain text of their HTML description. Unlike
 * the other adapters it extends BaseAdapter and inflates a row only when no convertView is passed
 * in.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class HtmlDescriptionAdapter extends BaseAdapter{
	
	Context context;
	ArrayList<AddressInfo> items;
	LayoutInflater inflater;
	
	public HtmlDescriptionAdapter(Context context,
			ArrayList<AddressInfo> items) {
		
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		
		// getItem returns the boxed position rather than the AddressInfo, so callers must index
		// items themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		
		if(view == null){
			view = inflater.inflate(R.layout.html_description,parent,false);
		}
		
		TextView place = (TextView) view.findViewById(R.id.place);
		TextView htmlText = (TextView)view.findViewById(R.id.html_text);
		place.setText(items.get(position).getPlace());
		// toString on the result of Html.fromHtml drops the styling spans, so tags are removed and
		// only plain text is shown.
		htmlText.setText(Html.fromHtml(items.get(position).getHtmlText()).toString());
		return view;
	}

}
