/*
 * Product data with optional children and two property maps keyed by an int property number. The
 * Context constructor creates only children, the (Context, int) one only the maps, and the no-arg
 * one neither, so a member whose collection was not created throws NullPointerException.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductDetail {
	
	public String name;
	public String code;
	public String description;
	public int stock;
	public double price;
	public String unit;
	
	public int quantity;
	
	public ArrayList<ProductDetail> children;

	HashMap<Integer, Integer> intValues;
	HashMap<String, String> stringValues;
	
	public ProductDetail() {}
	
	public ProductDetail(Context context) {
		
		children = new ArrayList<ProductDetail>();
	}
	
	public ProductDetail(Context context, int flags) {
		
		intValues = new HashMap<Integer, Integer>();
		stringValues = new HashMap<String, String>();
	}
	
	public int getIntValue(int property) {
		if (intValues.isEmpty()) {
			return 0;
		} else {
			// A missing key gives 0 instead of unboxing null.
			return intValues.get(property) == null ? 0 : intValues.get(property);
		}
	}
	
	public ArrayList<ProductDetail> getChildren(){
		return children;
	}
	
	public double getDoubleValue(int property) {
		if (stringValues.isEmpty()) {
			return 0;
		} else {
			// Doubles are stored as text under the property number's decimal string, e.g. property
			// 3 with 2.5 is kept as "3" to "2.5" and parsed back here.
			return stringValues.get(String.valueOf(property)) == null ? 0 : Double.parseDouble(stringValues.get(String.valueOf(property)));
		}
	}
	
	public void putDoubleValue(int property, double value) {
		stringValues.put(String.valueOf(property), String.valueOf(value));
	}

	public void putIntValue(int property, int value) {
		intValues.put(property, value);
	}
	
	public void addChild(ProductDetail tn){
		children.add(tn);
	}
}
