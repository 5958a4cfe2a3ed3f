/*
 * Handles an API reply for the OrderSave screen: it dismisses the loading dialog, toasts the body
 * when isSuccess() is true, and otherwise, for request type 4 only, reads the "Status" text of the
 * first element of a JSON array.
 */
package unnamed;

import android.widget.Toast;

import com.evridex.intellicataloge.OrderSave;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSaveEmailHandler implements Runnable {
    final OrderSave orderSave;
    final ApiResponse response;
    final int requestType;

    public OrderSaveEmailHandler(OrderSave os,ApiResponse response,int requestType)
    {
        this.orderSave = os;
        this.response = response;
        this.requestType = requestType;
    }

    public void run()
    {
        DialogHelper.dismissLoading();

        if(response.isSuccess())
            DialogHelper.showShortToast(orderSave,response.getBody());
        else{
            String status="";
            if(requestType==4)
            {{
                try {
                    JSONArray jsonArray = new JSONArray(response.getRawJson());

                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    status = jsonObject.getString("Status");


                    // Both branches show the status text in a long toast, whatever it says.
                    if (status.equals("Email Sent Successfully")) {
                        Toast.makeText(orderSave, status, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(orderSave, status, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {

                    // A malformed reply is only printed; no toast appears.
                    e.printStackTrace();
                }
            }
            }
        }
    }
}
