/*
 * Serializable holder of six public lists, each created empty with the object so adds never meet
 * null; getNodes returns the live nodes list itself, so changes through it show here.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class CatalogData implements Serializable {
	public ArrayList<Object> entries = new ArrayList<Object>();
	public ArrayList<Object> extras = new ArrayList<Object>();
	public ArrayList<DealerInfo> items = new ArrayList<DealerInfo>();
	public ArrayList<ReturnItem> sections = new ArrayList<ReturnItem>();
	public ArrayList<ListNode> nodes = new ArrayList<ListNode>();
	public ArrayList<String> labels = new ArrayList<String>();

	public ArrayList<ListNode> getNodes(){
		return nodes;
	}

	public void addNode(ListNode tn){
		nodes.add(tn);
	}
}
