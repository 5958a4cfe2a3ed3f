/*
 * Orders category maps by their "title" text with String.compareTo, which is case-sensitive, so
 * "Zeta" sorts before "alpha"; a missing title throws NullPointerException.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;

class CategoryTitleComparator implements Comparator<HashMap<String, String>> {

	final CategoryLoadTask task;

	CategoryTitleComparator(CategoryLoadTask task) {
		this.task = task;
	}

	@Override
	public int compare(HashMap<String, String> item1,
			HashMap<String, String> item2) {
		return item1.get("title").compareTo(item2.get("title"));
	}
}
