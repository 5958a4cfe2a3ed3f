package unnamed;

import java.util.ArrayList;

/**
 * Only the int constructor creates children; a node built with the default constructor has none.
 */
public class TreeNode {
	public String name;
	public int position;
	public int size;
	//a list of children for the node
	ArrayList<TreeNode> children;

	/**
	 * Default constructor 
	 */
	public TreeNode(){}

	/**
	 * Constructor, initializes the list of children if it has not been initialized yet.
	 * @param length Not used.
	 */
	public TreeNode(int length) {
		// addChild needs this list, so a node must come from this constructor before children are
		// added.
		if(children == null){
			children = new ArrayList<TreeNode>();
		}
	}

	/**
	 * Provides the list of child nodes.
	 * @return The array list of child nodes.
	 */
	public ArrayList<TreeNode> getChildren(){
		return children;
	}

	/**
	 * Adds a child to the list of child nodes.
	 * @param tn The new child node.
	 */
	public void addChild(TreeNode tn){
		children.add(tn);
	}
}
