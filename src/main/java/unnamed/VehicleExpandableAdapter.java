/*
 * Drives an expandable list of VehicleGroup objects. Each group row shows the group's title, code,
 * reference and variant count. Each child row shows one variant map's "Vehicle" and "Variant"
 * values. Groups and children are read straight from the list passed in, and addGroup appends to
 * that same list, so counts follow the shared list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;
import java.util.HashMap;

public class VehicleExpandableAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    /**
     * Held by reference: the caller and addGroup both change this same list.
     */
    private ArrayList<VehicleGroup> groups;
    private LayoutInflater inflater = null;

    public VehicleExpandableAdapter(Activity activity, ArrayList<VehicleGroup> groups) {
        this.activity = activity;
        this.groups = groups;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child lookups return the variant map at childPosition within the group.
        return groups.get(groupPosition).getVariants().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        VehicleGroup variants = new VehicleGroup();
        HashMap<String, String> row;
        if (convertView == null) {
            view = inflater.inflate(R.layout.vehicle_child_row, parent, false);
        } else {
            view = convertView;
        }

        variants = groups.get(groupPosition);
        row = variants.getVariants().get(childPosition);

        // Show the header rows only on the first child
        TableRow titleLay =(TableRow)view.findViewById(R.id.titleLay);
        TableRow titleLineLay =(TableRow)view.findViewById(R.id.titleLineLay);
        if(childPosition > 0)
        {
            titleLay.setVisibility(View.GONE);
            titleLineLay.setVisibility(View.GONE);
        }
        else
        {
            titleLay.setVisibility(View.VISIBLE);
            titleLineLay.setVisibility(View.VISIBLE);
        }

        TextView vehicle = (TextView) view.findViewById(R.id.vehicle);
        TextView variant = (TextView) view.findViewById(R.id.variant);

        vehicle.setText(row.get("Vehicle"));
        variant.setText(row.get("Variant"));
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the group's variant list size, so an empty group has no children.
        return Integer.valueOf(groups.get(groupPosition).getVariants().size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    public int  getGroupSize() {
        // Returns the same value as getGroupCount.
        return groups.size();
    }

    /**
     * Appends to the shared list. The list view reflects it only after the adapter is notified of
     * the change.
     */
    public void addGroup(VehicleGroup vehicleGroup) {
        groups.add(vehicleGroup);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.vehicle_parent_row, parent, false);
        } else {
            view = convertView;
        }
        TextView label = (TextView) view.findViewById(R.id.code);
        TextView status = (TextView) view.findViewById(R.id.status);
        TextView vehicles = (TextView) view.findViewById(R.id.vehicles);
        TextView references = (TextView) view.findViewById(R.id.reference);
        VehicleGroup variants = new VehicleGroup();
        Integer childCount = groups.get(groupPosition).getVariants().size();
        variants = groups.get(groupPosition);
        label.setText(variants.getTitle());
        status.setText(variants.getCode());
        references.setText(variants.getReference());
        // Shows the variant count, so three variants read "3 Variants".
        vehicles.setText(childCount + " Variants");
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Returns false because ids are plain positions.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps on child rows are not reported as child clicks.
        return false;
    }


}
