/*
 * Display record of text fields and a size, plus int and double properties keyed by an int number.
 * The no-arg constructor creates only children and the (Context, int) one only the two maps, so
 * the get and put methods need the second.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class PropertyRecord {
	
	public String code;
	public String title;
	public String caption;
	public String name;
	public String hint;
	public String note;
	
	public int width;
	public int height;
	
	ArrayList<PropertyRecord> children;

	HashMap<Integer, Integer> intValues;
	HashMap<String, String> stringValues;
	
	public PropertyRecord() {
		
        children = new ArrayList<PropertyRecord>();
	}
    
    public PropertyRecord( Context context, int flags ) {

        intValues = new HashMap<Integer, Integer>();
        stringValues = new HashMap<String, String>();
    }
    
	public int getIntValue(int property) {
		// An empty map returns 0 at once; otherwise a missing key also gives 0.
		if (intValues.isEmpty()) {
			return 0;
		} else {
			return intValues.get(property) == null ? 0 : intValues.get(property);
		}
	}
	
	public double getDoubleValue(int property) {
		if (stringValues.isEmpty()) {
			return 0;
		} else {
			// Double values live in the string map under String.valueOf(property) and are parsed
			// back, so property 7 stored as 1.5 round-trips through "1.5".
			return stringValues.get(String.valueOf(property)) == null ? 0 : Double.parseDouble(stringValues.get(String.valueOf(property)));
		}
	}
	
	public void putDoubleValue(int property, double value) {
		stringValues.put(String.valueOf(property), String.valueOf(value));
	}

	public void putIntValue(int property, int value) {
		intValues.put(property, value);
	}
}
