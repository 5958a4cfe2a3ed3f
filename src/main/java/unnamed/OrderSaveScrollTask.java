/*
 * Scrolls OrderSave's item scroll view to its bottom when run; it changes a view, so it must run
 * on the UI thread.
 */
package unnamed;

import android.widget.ScrollView;

import com.evridex.intellicataloge.OrderSave;

public class OrderSaveScrollTask implements Runnable {
    final OrderSave orderSave;
    public OrderSaveScrollTask(OrderSave os)
    {
        this.orderSave = os;
    }

    public void run()
    {
        orderSave.itemsScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
