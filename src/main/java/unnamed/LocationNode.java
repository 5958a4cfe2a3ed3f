/*
 * Named latitude and longitude point in a tree; only the Context constructor creates children, so
 * addChild needs a node built that way.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class LocationNode {
    
    public String name;
    public double latitude;
    public double longitude;
    
    public ArrayList<LocationNode> children;
    
    public LocationNode() {
    }
    
    public LocationNode( Context context ) {
        
        children = new ArrayList<LocationNode>();
    }
    
    public void addChild( LocationNode node ) {
        
        children.add( node );
    }
}
