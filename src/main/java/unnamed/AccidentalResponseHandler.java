package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ListView;
import android.widget.Toast;

import com.evridex.intellicataloge.AccidentalImageViewActivity;
import com.evridex.intellicataloge.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies an AccidentalImageViewActivity reply on the UI thread, by request code: 54 fills the
 * view spinner, 55 puts the selected view's picture under the drawing, 56 lists the assemblies
 * found under the marked area, and 57 adds the parts of the ordered assembly to the cart. When
 * isSuccess() is true, only the body is toasted.
 */
public class AccidentalResponseHandler implements Runnable {
    final AccidentalImageViewActivity activity;
    final ApiResponse response;
    final int requestCode;

    public AccidentalResponseHandler(AccidentalImageViewActivity activity, ApiResponse response, int requestCode) {
        this.activity = activity;
        this.response = response;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
        } else if (response.getRawJson() != null) {
            try {
                JSONArray rows = new JSONArray(response.getRawJson());
                if (requestCode == 54) {
                    // 54: the views of the model, [{"ID":int,"ViewName":str}, ...]
                    activity.assemblies = new SpinnerItem[rows.length()];
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        SpinnerItem view = new SpinnerItem();
                        view.setId(row.getInt("ID"));
                        view.setText(row.getString("ViewName"));
                        view.setPosition(i);
                        activity.assemblies[i] = view;
                    }
                    activity.assemblyHolder = new SpinnerItemAdapter(activity, android.R.layout.simple_spinner_dropdown_item, activity.assemblies);
                    // Setting the adapter selects the first view, which requests its picture.
                    activity.viewSpinner.setAdapter(activity.assemblyHolder);
                } else if (requestCode == 55) {
                    // 55: the picture of the selected view, [{"ID":int,"Image":base64}]. Its ID is
                    // sent as "iid" with the marked coordinates.
                    if (rows.length() > 0) {
                        JSONObject picture = rows.getJSONObject(0);
                        activity.modelId = picture.getInt("ID");
                        byte[] data = Base64.decode(picture.getString("Image"), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        activity.canvasContainer.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
                    } else {
                        Toast.makeText(activity, "Data Not Found", Toast.LENGTH_SHORT).show();
                    }
                } else if (requestCode == 56) {
                    // 56: the assemblies under the marked area,
                    // [{"ID":..,"CategoryName":str,"FigNo":str,"AMID":..}, ...]
                    activity.items.clear();
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("ID", row.getString("ID"));
                        map.put("CategoryName", row.getString("CategoryName"));
                        map.put("FigNo", row.getString("FigNo"));
                        map.put("AMID", row.getString("AMID"));
                        activity.items.add(map);
                    }
                    // The assembly illustration steps through these rows (next/previous).
                    DialogHelper.tempRecords = activity.items;
                    if (activity.items.size() > 0) {
                        activity.listView = (ListView) activity.findViewById(R.id.accidental_assembly_list);
                        // The model id is the "vid" extra; the marked variant is categoryId.
                        activity.adapter = new AssemblyListAdapter(activity, activity.items, activity.userId,
                                activity.languageId, String.valueOf(AppConfig.getInstance().countryId),
                                activity.categoryId, activity.vehicleId, activity.keyPath);
                        activity.listView.setAdapter(activity.adapter);
                        activity.selectedIndex = 1;
                        activity.statusText.setText("(" + activity.items.size() + ")");
                    } else {
                        if (activity.adapter != null) {
                            activity.adapter.notifyDataSetChanged();
                        }
                        activity.statusText.setText("");
                        Toast.makeText(activity, "Data Not Found", Toast.LENGTH_SHORT).show();
                    }
                } else if (requestCode == 57) {
                    // 57: the parts of the ordered assembly, each "code;description;qty;ref;price;..;S"
                    // as AccidentalSelectedOrder lists them. Only serviceable parts go to the cart.
                    int added = 0;
                    for (int i = 0; i < rows.length(); i++) {
                        String[] fields = rows.getString(i).split(";");
                        if (fields[6].trim().equalsIgnoreCase("S")) {
                            activity.saveAssembly(fields[0].trim(), fields[1], fields[2].trim(), fields[4]);
                            added++;
                        }
                    }
                    if (added > 0) {
                        activity.updateCartBadge(false);
                        Toast.makeText(activity, activity.getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "Data Not Found", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (requestCode == 57) {
                    activity.updateCartBadge(false);
                } else if (requestCode == 56 && activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                Toast.makeText(activity, "Data Not Found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
