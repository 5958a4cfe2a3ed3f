/*
 * Shows a progress dialog that cannot be cancelled, runs a background step that sets result to "1"
 * and logs it, then, back on the UI thread, dismisses the dialog and loads the category's assembly
 * image into the zoomable view. AsyncTask fixes the order: onPreExecute, then doInBackground
 * delegating to download, then onPostExecute delegating to showImage.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.evridex.intellicataloge.IllustrationActivity;
import com.evridex.intellicataloge.R;
import com.evridex.intellicataloge.TouchImageView;

public class ImageDownloadTask extends AsyncTask<Void, Void, Void> {


	String result;
	ProgressDialog progressDialog;
	final IllustrationActivity activity;
	String partId;
	public ImageDownloadTask(IllustrationActivity activity, String partId) {
		this.activity=activity;
		this.partId=partId;
	}

	protected Void download(Void... v){
		result="1";
		
		Log.i("xml", "Data::::"+result);
		
		return null;
	}
	
	protected void showImage(Void abc){
		super.onPostExecute(abc);
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		// download sets result unconditionally, so once the task completes this branch runs.
		if(result!=null){
			
			TouchImageView imageView = (TouchImageView)activity.findViewById(R.id.plistImage);
			ImageLoader ImageLoader = new ImageLoader(activity);
			// The key is handed to ImageLoader.fetchBitmap, whose suffix checks pick the service
			// method; the bitmap arrives later from the loader's thread pool.
			ImageLoader.display(activity.categoryId+"_Assembly", imageView);
			imageView.setMaxZoom(4);
		}
	}
	
	
	@Override
	protected Void doInBackground(Void... params) {
		return download(params);
	}
	@Override
	protected void onPostExecute(Void result) {
		showImage(result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle("Downloading Image ...");
		progressDialog.setMessage("Download in progress ...");
		progressDialog.setProgress(0);
		progressDialog.setMax(20);
		progressDialog.show();
		progressDialog.setCancelable(false);
		super.onPreExecute();
	}

}
