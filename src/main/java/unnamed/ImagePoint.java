/*
 * Holds a pair of float offsets for a MyImageView; toString prints them as "x, y", for example
 * "12.5, 3.0".
 */
package unnamed;

import com.evridex.intellicataloge.MyImageView;

public class ImagePoint {

    public float offsetX;
    public float offsetY;

    final MyImageView view;

    public ImagePoint(MyImageView view){
        this.view = view;
    }


    @Override
    public String toString(){
        return offsetX +", "+ offsetY;
    }
}
