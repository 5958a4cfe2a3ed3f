/*
 * Builds each row of the favourites list. It shows the figure number, splits the key path on '>>'
 * to fill category, description and model, and loads a preview image named from the category id
 * plus '_Assembly1'. Both row buttons carry the row position as their tag. Their listeners read
 * this adapter's items, activity, userId and languageId, and the delete path also writes
 * selectedItem and dbHelper here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridex.intellicataloge.FavouriteActivity;
import com.evridex.intellicataloge.R;

import java.util.List;

public class FavouriteAdapter extends BaseAdapter {
    private List<FavouriteItem> items;
    /**
     * Rebound to the latest row's buttons on every getView call; the listeners go by the clicked
     * view's tag, not by these fields.
     */
    ImageButton openButton;
    ImageButton deleteButton;
    FavouriteItem selectedItem = new FavouriteItem();
    private LayoutInflater inflater=null;
    ItemDatabase dbHelper;
    public String userId;
    public String languageId;
    Activity activity;
    String brand = AppConstants.appName;
    ImageLoader imageLoader;
    public String description;

    public FavouriteAdapter(Activity a, List<FavouriteItem> items, String userId,
                            String langId) {

        activity = a;
        this.items = items;
        this.userId = userId;
        this.languageId = langId;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Taken from FavouriteActivity's static loader, which must already be set, because display
        // is called on it for every row.
        imageLoader=FavouriteActivity.favouriteLoader;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // A recycled row keeps its views; all texts, the image and both listeners are set again
        // below.
        if (convertView == null)
            view = inflater.inflate(R.layout.favourite_item, parent, false);

        TextView txtPartCode = (TextView) view.findViewById(R.id.partCode);
        TextView txtModel = (TextView) view.findViewById(R.id.mode);
        TextView txtDescription = (TextView) view.findViewById(R.id.description);
        TextView txtCategory = (TextView) view.findViewById(R.id.category);
        ImageView imageView= (ImageView)view.findViewById(R.id.preview);
        openButton = (ImageButton) view.findViewById(R.id.open);
        deleteButton = (ImageButton) view.findViewById(R.id.delete);
        FavouriteItem item = items.get(position);

        openButton.setTag(position);
        deleteButton.setTag(position);
        
        txtPartCode.setText(item.getFigNo());
        final String categoryId = item.getCategoryId();
        final String keyPath = item.getKeyPath();
        // For the first and third brand checks, segments 0, 1 and 2 are category, description and
        // model. For example, 'Pumps>>Valve set>>M100' shows M100 as the model; at least three
        // segments are needed.
        if(brand.equals("Acme")){
        	String[] path = keyPath.split(">>");
            txtModel.setText(path[2]);
        	txtCategory.setText(path[0]);
        	txtDescription.setText(path[1]);
        }else if(brand.equals("AcmeAmerica")){
        	String[] path = keyPath.split(">>");
        	// Paths with fewer than five segments take the model from segment 3, and longer ones
        	// from segment 4; segment 0 is not shown. At least four segments are needed.
        	if(path.length<5){
        		txtCategory.setText(path[1]);
            	txtDescription.setText(path[2]);
                txtModel.setText(path[3]);
        	}else{
        		txtCategory.setText(path[1]);
            	txtDescription.setText(path[2]);
                txtModel.setText(path[4]);
        	}
        }else if(brand.equals("Acme Agri")){
        	String[] path = keyPath.split(">>");
            txtModel.setText(path[2]);
        	txtCategory.setText(path[0]);
        	txtDescription.setText(path[1]);
        }
        else{
        	// Any other brand skips segment 0 and also needs at least four segments.
        	String[] path = keyPath.split(">>");
        	txtCategory.setText(path[1]);
        	txtDescription.setText(path[2]);
            txtModel.setText(path[3]);
        }
        imageLoader.display(categoryId+"_Assembly1", imageView);
        openButton.setOnClickListener(new FavouriteOpenClickListener(this));

        deleteButton.setOnClickListener(new FavouriteDeleteClickListener(this));

        return view;
    }

}
