/*
 * Click handler that starts speech input through VoiceActivity's static startListening for the
 * activity it was built with.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.VoiceActivity;

public class VoiceClickListener implements View.OnClickListener {
    final VoiceActivity activity;

    public VoiceClickListener(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VoiceActivity.startListening(activity);
    }
}
