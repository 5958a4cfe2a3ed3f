/*
 * Serializable catalog entry that can hold child entries as a tree and exposes shared static
 * comparators for ordering lists of entries by name, date, quantity or rank.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class CatalogItem2 implements Serializable {
	
	public String title;
	public int id;
	public int quantity;
	public String description;
	public String date;
	public int rank;
	
	/**
	 * Starts empty; addChild appends and getChildren hands back this same list.
	 */
	public ArrayList<CatalogItem2> children = new ArrayList<CatalogItem2>();
	public String category;
	public String name;
	
		//Various comparators used for sorting the data in different ways.
	    public static Comparator<CatalogItem2> byName                 = new NameComparator();
	    /**
	     * Parses date as MM/dd/yyyy; an entry whose date fails to parse sorts ahead of all
	     * parseable dates.
	     */
	    public static Comparator<CatalogItem2> byDateAscending        = new DateAscendingComparator();
	    public static Comparator<CatalogItem2> byDateDescending       = new DateDescendingComparator();
	    public static Comparator<CatalogItem2> byQuantityAscending    = new QuantityAscendingComparator();
	    public static Comparator<CatalogItem2> byQuantityDescending   = new QuantityDescendingComparator();
	    /**
	     * Equal ranks compare as 0, so a stable sort keeps their input order.
	     */
	    public static Comparator<CatalogItem2> byRankDescending   = new RankDescendingComparator();
	    
	    
	    public ArrayList<CatalogItem2> getChildren() {
			return children;
		}
	    public void addChild(CatalogItem2 tn) {
			children.add(tn);
		}
}
