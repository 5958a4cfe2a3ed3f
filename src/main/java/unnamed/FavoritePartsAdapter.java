/*
 * Supplies the rows of the favorite parts list. Each row shows a part number, a name and a
 * labelled price, loads an image by key and wires a detail icon and a delete icon. Both icons
 * carry the row position as their tag, which OpenDetailClickListener and
 * DeleteFavoriteClickListener read before acting through the adapter's fields. Whether prices are
 * shown depends on one flag read once from AppPreferences.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridex.intellicataloge.AccessoryFavoriteActivity;
import com.evridex.intellicataloge.R;

import java.util.List;

public class FavoritePartsAdapter extends BaseAdapter {

    private List<PartInfo> items;
    Activity activity;
    ItemDatabase orderStore;
    public String userId;
    private LayoutInflater inflater = null;
    /**
     * Holds the last row picked by a detail or delete listener; it starts as an empty PartInfo.
     */
    PartInfo selected = new PartInfo();

    ImageLoader imageLoader;
    String priceLabel;
    ImageButton detailButton;
    ImageButton deleteButton;
    String[] settings;
    public String languageId;

    public FavoritePartsAdapter(Activity a, List<PartInfo> values, String userId,
                                String languageId, String priceLabel) {
        activity = a;
        items = values;
        this.userId = userId;
        this.languageId = languageId;
        // This is the static loader from AccessoryFavoriteActivity, so it must be set there before
        // this adapter is built.
        imageLoader = AccessoryFavoriteActivity.dataLoader;
        this.priceLabel = priceLabel;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppPreferences preferences = new AppPreferences(activity);
        // The rights module string is split on '#' once; getView reads index 6, so it needs at
        // least seven fields.
        settings = preferences.getRightsModule().split("#");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View vi = view;
        if (view == null)
            vi = inflater.inflate(R.layout.list_item_search, viewGroup, false);


        TextView tvNodename = (TextView) vi.findViewById(R.id.tvBrand);
        TextView tvDescription = (TextView) vi.findViewById(R.id.tvDescription);
        TextView tvPrice = (TextView) vi.findViewById(R.id.tvPrice);
        TextView tvTitle = (TextView) vi.findViewById(R.id.tvPriceTitle);
        LinearLayout llyPrice = (LinearLayout) vi.findViewById(R.id.llPrice);

        ImageView img = (ImageView) vi.findViewById(R.id.ivItem);

        detailButton = (ImageButton) vi.findViewById(R.id.imgDtl);
        deleteButton = (ImageButton) vi.findViewById(R.id.imgDel);
        PartInfo item = items.get(i);


        // Tags are set on every bind because a recycled view would otherwise keep the previous
        // row's position.
        detailButton.setTag(i);
        deleteButton.setTag(i);

        tvNodename.setText(item.getPartNo().trim());
        tvDescription.setText(item.getName());
        tvPrice.setText(priceLabel.trim() + " " + item.getPrice());

        // The model field must contain a '/', since the part after it builds the image key.
        // Example: a model "abc/12" displays key "12_AcessoryPart".
        String[] t = item.getModel().split("/");
        String imageUrl = t[0];
        String imageType = t[1];
        imageLoader.display(imageType + "_AcessoryPart", img);
        System.gc();
        Runtime.getRuntime().gc();

        detailButton.setOnClickListener(new OpenDetailClickListener(this));

        deleteButton.setOnClickListener(new DeleteFavoriteClickListener(this));

        // Only exactly "1" keeps the price visible; any other value hides the price, its layout
        // and its title. settings is fixed for the adapter, so every row gets the same choice.
        if (settings[6].equals("1")) {
        } else {
            tvPrice.setVisibility(View.GONE);
            llyPrice.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        }


        return vi;
    }

}
