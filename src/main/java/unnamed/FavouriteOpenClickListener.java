/*
 * Opens HotsPotActivity for the favourite whose row button was tapped, using the position from the
 * button's tag. That position is also stored in IntelliApp.favouritePosition. The item's ids,
 * figure number and key path, plus a description taken from the key path, go along as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.HotsPotActivity;
import com.evridex.intellicataloge.IntelliApp;

class FavouriteOpenClickListener implements View.OnClickListener{

    final FavouriteAdapter adapter;

    FavouriteOpenClickListener(FavouriteAdapter favouriteAdapter) {
        this.adapter =favouriteAdapter;
    }

    @Override
    public void onClick(View v) {
        IntelliApp.favouritePosition = (Integer)v.getTag();
        adapter.selectedItem = (FavouriteItem) adapter.getItem((Integer)v.getTag());
        adapter.description="";
        String category = adapter.selectedItem.getCategoryId();
        String fignumber = adapter.selectedItem.getFigNo();
        String model = adapter.selectedItem.getModelId();
        String keyPath = adapter.selectedItem.getKeyPath();
        String[] keyPathArray = keyPath.split(">>");
        // Four segments give segment 3, and more give segment 4; for example, 'a>>b>>c>>d>>e'
        // yields 'e'. Fewer than four segments put index 3 out of range.
        if(keyPathArray.length<=4){
            adapter.description = keyPathArray[3];
        }else{
            adapter.description = keyPathArray[4];
        }

        Intent a = new Intent(adapter.activity, HotsPotActivity.class);
        a.putExtra("UserID", adapter.userId);
        a.putExtra("categoryID", category);
        a.putExtra("ModelID", model);
        a.putExtra("Model", model);
        a.putExtra("Description", adapter.description);
        a.putExtra("FigNo", fignumber);
        a.putExtra("KeyPath", keyPath);
        a.putExtra("lngid",adapter.languageId);
        a.putExtra("FromActivity", "FavouritAdapter");
        adapter.activity.startActivity(a);

    }
}
