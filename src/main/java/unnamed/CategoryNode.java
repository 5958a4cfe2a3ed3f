/*
 * Tree node with an id, name and quantity whose children list exists from construction.
 */
package unnamed;

import java.util.ArrayList;

public class CategoryNode {
	
	public int id;
	public String name;
	public int quantity;
	public ArrayList<CategoryNode> children = new ArrayList<CategoryNode>();
	
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void addChild(CategoryNode tn) {
		children.add(tn);
	}
	public ArrayList<CategoryNode> getChildren(){
		return children;
	}
	/**
	 * Empties the list in place, so a list obtained earlier from getChildren is emptied too.
	 */
	public void clearChildren() {
		if (children != null) {
			children.clear();
		}

	}
}
