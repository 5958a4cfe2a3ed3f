/*
 * Runnable that holds an OrderReview and does nothing when run.
 */
package unnamed;

import com.evridex.intellicataloge.OrderReview;

public class OrderReviewNoOpTask implements Runnable {
    final OrderReview review;
    public OrderReviewNoOpTask(OrderReview or)
    {
        this.review = or;
    }

    public void run()
    {
    }
}
