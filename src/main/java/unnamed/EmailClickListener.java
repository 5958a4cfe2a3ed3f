/*
 * Opens an email composer addressed to the email of the dealer at a fixed row position; SENDTO
 * with a mailto URI offers only apps that handle mailto, shown in a chooser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EmailClickListener implements View.OnClickListener {
    final DealerAdapter adapter; 
    final int position;

    EmailClickListener(DealerAdapter dealeradapter, int i) {
    super();
	adapter = dealeradapter;
	position = i;
	}

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", adapter.items.get(position).email, null));
        adapter.context.startActivity(Intent.createChooser(intent, "Send email..."));
	}

}
