/*
 * Tree node with name, label, code, id, level and sort order; children exists only when built with
 * the int constructor, so addChild otherwise throws NullPointerException.
 */
package unnamed;

import java.util.ArrayList;

public class ItemTreeNode {
	
	public String name;
	
	public String label;
	public String code;
	
	public int id;
	public int level;
	public int sortOrder;
	
	public ArrayList<ItemTreeNode> children;
	
	public ItemTreeNode() {
	}
	
	public ItemTreeNode(int length) {
		if(children == null){
			children = new ArrayList<ItemTreeNode>();
		}
	}
	public ArrayList<ItemTreeNode> getChildren(){
		return children;
	}
	
	public void addChild(ItemTreeNode tn){
		children.add(tn);
	}
}
