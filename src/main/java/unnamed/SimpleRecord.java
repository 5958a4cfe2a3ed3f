/*
 * Plain record of a name, a URL and a count.
 */
package unnamed;

public class SimpleRecord {

	public int count;
	public String name;
	public String url;
}
