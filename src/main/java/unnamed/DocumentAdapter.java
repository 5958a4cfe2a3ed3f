/*
 * Lists document records with their name, title and date, and derives a type label and small icon
 * from each record's rank. Tapping the large document icon hands the record to
 * DocumentClickListener, which reads the position from the icon's tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class DocumentAdapter extends ArrayAdapter<CatalogItem2> {
	
	ArrayList<CatalogItem2>items;
	Context context;

	public DocumentAdapter(Context context, ArrayList<CatalogItem2> items) {
		super(context, R.layout.document_list_item_body, items);
		this.items = items;
		this.context = context;
		
		
	}
	
	@SuppressLint("ViewHolder") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated for each call; convertView is ignored.
		View rowView = inflater.inflate(R.layout.document_list_item_body, null);
		
		
		int ii = position+1;  
		
		TextView type = (TextView)rowView.findViewById(R.id.catalog_model_code2);
		TextView docName = (TextView)rowView.findViewById(R.id.document_name);
		TextView submittedFor = (TextView)rowView.findViewById(R.id.submitted_for);
		TextView date = (TextView)rowView.findViewById(R.id.date);
		
		ImageView icon = (ImageView)rowView.findViewById(R.id.doc_icon);
		ImageView typeImage = (ImageView)rowView.findViewById(R.id.doc_image);
		
		icon.setImageResource(R.drawable.new_document_icon);

		docName.setText(items.get(position).name);
		submittedFor.setText(items.get(position).title);
		date.setText(items.get(position).date);
		// The type image is hidden for every row, so the small icons chosen below are set but not
		// displayed while this line stays.
		typeImage.setVisibility(ImageView.GONE);
		
		// Ranks 1 to 7 map to Word, Excel, PDF, Image, Text, Doc and Excel; ranks 2 and 7 both
		// show Excel. Any other rank sets nothing, leaving the layout's default text in the type
		// view.
		if(items.get(position).rank == 1){
				type.setText("Word");
				typeImage.setImageResource(R.drawable.new_word_small);
			}else if(items.get(position).rank == 2){
				type.setText("Excel");
				typeImage.setImageResource(R.drawable.new_excel_small);
					}else if(items.get(position).rank == 3){
				type.setText("PDF");
				typeImage.setImageResource(R.drawable.new_pdf_small);
						}else if(items.get(position).rank == 4){
						type.setText("Image");
						typeImage.setImageResource(R.drawable.new_image_small);
						}else if(items.get(position).rank == 5){
						type.setText("Text");
						typeImage.setImageResource(R.drawable.new_txt_small);
						}else if(items.get(position).rank == 6){
						type.setText("Doc");
						typeImage.setImageResource(R.drawable.new_doc_small);
						}else if(items.get(position).rank == 7){
						type.setText("Excel");
						typeImage.setImageResource(R.drawable.new_excel_small);
						}
		
		
		// The tag must be the position as an Integer because DocumentClickListener casts it back
		// to look up the record.
		icon.setTag(position);
		
		icon.setOnClickListener(new DocumentClickListener(this));
		return rowView;
	}

}
