/*
 * Builds a feedback e-mail from FeedBackActivity's form and the user details loaded earlier, and
 * hands it to the system share chooser. An empty feedback title blocks sending and shows a centred
 * toast instead. Placeholder category values are blanked, the body is assembled as HTML, CC and an
 * image attachment are added only when the form asks for them, and the form is reset once the
 * chooser is launched.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.FeedBackActivity;
import com.evridex.intellicataloge.R;

import java.io.File;

public class FeedbackSendListener implements View.OnClickListener {
	final FeedBackActivity activity;

	public FeedbackSendListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// messageText supplies the "FeedBack Title" line of the body and titleText the "Phone No"
		// line; all three inputs are trimmed first.
		String msgValue = this.activity.messageText.getText().toString().trim();
		String tittleValue = this.activity.titleText.getText().toString().trim();

		String descValue = this.activity.detailsField.getText().toString().trim();
		// A title made only of spaces trims to "" and is rejected here as well.
		if (msgValue.equals("")) {
			// The prompt is wrapped in a font tag so that Html.fromHtml renders it white inside
			// the toast.
			String recievedMessage = "<font color='#FFFFFF'>" + this.activity.getResources().getString(R.string.msg_feedback_title) + "</font>";
			Toast toast = Toast.makeText(this.activity.getApplicationContext(), Html.fromHtml(recievedMessage), Toast.LENGTH_SHORT);
			// LENGTH_SHORT is 0, so the x and y offsets are both zero and the toast sits exactly
			// at the centre.
			toast.setGravity(Gravity.CENTER, Toast.LENGTH_SHORT, Toast.LENGTH_SHORT);
			toast.show();
		} else {
			Intent emailIntent;
			Uri uri = null;
			// The sub-category placeholder is checked only when the category is still its
			// placeholder; a chosen category keeps whatever sub-category text is there.
			if (this.activity.categoryValue.equals("Select Category")) {
				this.activity.categoryValue = "";
				if (this.activity.itemValue.equals("Select SubCategory"))
					this.activity.itemValue = "";
			}

			// phoneText, subjectText and nameText come from the "FeedBackNo", "Name" and "Email"
			// fields that FeedbackResponseHandler stored for request code 10.
			String emailBody = "Feedback No.: " + this.activity.phoneText + "<br/>User Name : " + this.activity.subjectText
					+ " <br/>E-Mail : " + this.activity.nameText + " <br/>Phone No  : " + tittleValue + " <br/>FeedBack Title : "
					+ msgValue + " <br/>Category : " + this.activity.categoryValue + " <br/> Sub Category : " + this.activity.itemValue + " <br/>Description : " + descValue + " <br/><br/>Thanks & Regards <br/>" + this.activity.subjectText;


			emailIntent = new Intent(Intent.ACTION_SEND);
			// Each recipient array carries a second, empty address after the real one.
			String[] to = new String[]{activity.emailText, ""};
			String[] cc = new String[]{activity.nameText, ""};
			if (this.activity.imagePath != null) {
				uri = Uri.fromFile(new File(this.activity.imagePath));
			}

			emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
			// The user's own address (nameText) is copied in only when the agree checkbox is
			// ticked.
			if (activity.agreeCheckBox.isChecked()) {
				emailIntent.putExtra(Intent.EXTRA_CC, cc);
			}

			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback No.: " + this.activity.phoneText);
			emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailBody));

			// An attachment is added only for a non-null, non-empty path; an empty path sends
			// plain text with no stream.
			if (this.activity.imagePath != null && !this.activity.imagePath.equals("")) {
				if (this.activity.imagePath != null)
					emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
				emailIntent.setType("image/*");
				emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailBody));
			} else {
				emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailBody));
				emailIntent.setType("text/plain");
			}

			// resetForm runs right after the chooser is launched, whether or not the user actually
			// sends the mail.
			this.activity.startActivity(Intent.createChooser(emailIntent, this.activity.getResources().getString(R.string.msg_send_to)));
			this.activity.resetForm();
		}

	}
}
