/*
 * Dialog with the given theme whose window background is replaced by a fully transparent colour;
 * ARGB 0 is transparent.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

public class TransparentDialog extends Dialog {

    public TransparentDialog(Context context, int i) { super(context, i);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

    }

}
