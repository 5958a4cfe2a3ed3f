/*
 * Holds one vehicle group for VehicleExpandableAdapter: title, code and reference strings for the
 * group row, plus a list of variant maps for its children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class VehicleGroup {
    private String title,code,reference,extra;
    /**
     * Starts empty, so getVariants never returns null. getVariants hands out this live list, so
     * callers can change it directly.
     */
    private ArrayList<HashMap<String,String>> variants = new ArrayList<HashMap<String,String>>();

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void addVariant(HashMap<String,String> variant)
    {
        this.variants.add(variant);
    }
    public void setCode(String code)
    {
        this.code = code;
    }
    public void setExtra(String extra)
    {
        this.extra = extra;
    }
    public String getCode()
    {
        return code;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public ArrayList<HashMap<String,String>> getVariants()
    {
        return  variants;
    }
}
