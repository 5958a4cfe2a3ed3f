/*
 * Holds an attribute array made of the platform's name, id and tag attributes, in that order.
 */
package unnamed;

class ViewAttributes {
    public static final int[] ATTRIBUTES = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
}
