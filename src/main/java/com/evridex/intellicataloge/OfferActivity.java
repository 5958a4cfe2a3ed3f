/*
 * Shows a list of offers through an ImageAdapter, filled here with five fixed entries that
 * alternate between two image addresses. No request is sent in this class; onResponse only posts
 * any reply to the Handler inside an OfferResponseRunnable.
 */
package com.evridex.intellicataloge;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ApiResponse;
import unnamed.ImageAdapter;
import unnamed.OfferResponseRunnable;
import unnamed.OnApiResponseListener;
import unnamed.TextHolder;

public class OfferActivity extends BaseActivity implements OnApiResponseListener {
    ListView offerList;
    Handler handler = new Handler();
    ArrayList<TextHolder> offers;
    ImageAdapter offerAdapter;
    TextHolder currentOffer;
    TextView offerCountText;

    @Override
    public void onResponse(ApiResponse apiResponse, int requestCode) {
        handler.post(new OfferResponseRunnable(this, apiResponse));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        offerList = (ListView) findViewById(R.id.offer_list);
        offerCountText = (TextView) findViewById(R.id.count_text);

        offers = new ArrayList<>();
        // Even indexes 0, 2 and 4 get the first address and odd indexes 1 and 3 the second, giving
        // three and two entries.
        for (int i = 0; i < 5; i++) {
            currentOffer = new TextHolder();
            if(i%2 == 0){
                currentOffer.setText("http://androidsrc.net/samples/images/AndroidSRC_SampleImage_1.png");
            }else{
                currentOffer.setText("https://cms-assets.tutsplus.com/uploads/users/21/posts/19431/featured_image/CodeFeature.jpg");
            }
            offers.add(currentOffer);
        }
        // With the five entries this reads "Offer (5)".
        offerCountText.setText("Offer (" + offers.size() + ")");
        offerAdapter = new ImageAdapter(this, offers);
        offerList.setAdapter(offerAdapter);
    }

}
