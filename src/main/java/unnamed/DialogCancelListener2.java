/*
 * Negative-button handler of the logout dialog; it only cancels the dialog and changes nothing
 * else.
 */
package unnamed;

import android.content.DialogInterface;

 class DialogCancelListener2 implements  DialogInterface.OnClickListener {
    final LogoutClickListener owner;
    
    DialogCancelListener2(LogoutClickListener o){
    	this.owner=o;
    }


    @Override
    public void onClick(DialogInterface d, int whichButton) {

        d.cancel();

    }
}
