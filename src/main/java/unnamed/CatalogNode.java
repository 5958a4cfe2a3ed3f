/*
 * Tree node with string and integer display fields; only the int constructor creates the children
 * list, and its argument is ignored.
 */
package unnamed;

import java.util.ArrayList;

public class CatalogNode {
	
	public String name;
	public String code;
	public String type;
	public String color;
	public String note;
	public String summary;
	public String path;
	public String label;
	public String tag;
	public String text;
	public String url;
	public int count;
	public int order;
	public int size;
	
	public ArrayList<CatalogNode> children;
	
	public CatalogNode() {
	}
	
	public CatalogNode(int length) {
		if(children == null){
			children = new ArrayList<CatalogNode>();
		}
	}
	public ArrayList<CatalogNode> getChildren(){
		return children;
	}
	
	/**
	 * Needs a node built with the int constructor; otherwise children is null and this throws
	 * NullPointerException.
	 */
	public void addChild(CatalogNode tn){
		children.add(tn);
	}
}
