/*
 * Runs speech recognition and lists the phrases it heard. onCreate disables the speak button when
 * no installed activity handles ACTION_RECOGNIZE_SPEECH. The click listener calls startListening,
 * which starts the recognizer with request code 1234. onActivityResult fills the list with the
 * returned matches, and item clicks on the list go to VoiceItemClickListener.
 */
package com.evridex.intellicataloge;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.DialogHelper;
import unnamed.HitBuilder;
import unnamed.TrackerType;
import unnamed.VoiceClickListener;
import unnamed.VoiceItemClickListener;

public class VoiceActivity extends BaseActivity {

    Button speakButton;
    private ListView resultsList;

    /**
     * Static entry point so listener classes can start recognition, which is private.
     */
    public static void startListening(VoiceActivity v) {
        v.startSpeechRecognition();
    }

    private void startSpeechRecognition() {
        Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Uses the free-form model and the prompt text from resources; the result comes back under
        // request code 1234.
        voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.intentPrompt));
        startActivityForResult(voiceIntent, 1234);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed recognition leaves the previous list in place; the base class
        // still receives every result.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            resultsList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, matches));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        DialogHelper.checkLicenseExpiry(this, VoiceActivity.this);
		speakButton = (Button)findViewById(R.id.btn_speak);
		resultsList = (ListView)findViewById(R.id.list);
		
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		
		// The button listener is still attached when no recognizer exists, but the disabled button
		// cannot be clicked.
		if (activities.size() == 0) {
			speakButton.setEnabled(false);
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.voiceRecognizerMessage), Toast.LENGTH_LONG).show();
		}
		       
	    speakButton.setOnClickListener(new VoiceClickListener(this));
	    resultsList.setOnItemClickListener(new VoiceItemClickListener(this));
	}

    @Override
    protected void onStart() {
        super.onStart();

        // Screen views are reported only when a network is available; without one, the no-internet
        // dialog shows on each start.
        if (DialogHelper.isNetworkAvailable(this)) {
            //Tracker Code
            AnalyticsTracker t = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
            t.setScreenName("VoiceSearchActivity Screen");
            t.send(new HitBuilder().build());
            //Tracker Code
        } else {
            DialogHelper.showNoInternetDialog(this);
        }
    }
}
