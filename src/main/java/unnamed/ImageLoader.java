/*
 * Loads catalogue images into ImageViews. display serves a bitmap from the memory cache or queues
 * an ImageLoadRunnable on a five-thread pool. That runnable calls fetchBitmap, which maps a
 * suffixed key to a service method and a JSON body; postForBitmap posts the body and
 * decodeBitmapFromJson decodes the reply. BitmapDisplayRunnable then sets the result on the UI
 * thread. pendingViews maps each view to the key it last asked for, so results for a rebound view
 * are dropped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ImageLoader {

	MemoryCache memoryCache = new MemoryCache();
	/**
	 * Static and overwritten for every decoded reply element, so it holds the AssPartId of the
	 * last element decoded by any loader.
	 */
	public static Integer lastAssPartId;
	private FileCache diskCache;
	/**
	 * Weak keys let views that are no longer referenced drop out; the map is synchronized because
	 * pool threads read it while the UI thread writes it.
	 */
	private Map<ImageView, String> pendingViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	ExecutorService executor;
	String resultAction = "LoadCategoryImageResult";
	Context context;
	String brand = AppConstants.appName;

	public ImageLoader(Context context) {
		diskCache = new FileCache(context);
		executor = Executors.newFixedThreadPool(5);
	}

	public void clearCaches() {
		memoryCache.clear();
		diskCache.clearCache();
	}

	public void display(String url, ImageView imageView) {
		// Recorded before the cache lookup, so a load still running for this view's old key sees
		// that the view was rebound.
		pendingViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			submitLoad(url, imageView);
		}
	}


	// True when the view has since been bound to another url (or to none).
	boolean imageViewReused(ImageRequest imageRequest) {
		String requestUrl = pendingViews.get(imageRequest.view);
		return requestUrl == null || !requestUrl.equals(imageRequest.url);
	}

	/**
	 * Reads the whole stream as UTF-8 text; on IOException it prints the trace and returns
	 * whatever was copied before the failure.
	 */
	private static String readStream(InputStream is) {
		Runtime.getRuntime().gc();
		System.gc();
		StringWriter writer = new StringWriter();
		try {
			IOUtils.copy(is, writer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();

		}
		String fetchedContent = writer.toString();

		return fetchedContent;
	}

	/**
	 * Builds the hotspot-image body from the underscore-split key. Pieces 0 to 5, 7 and 8 go to
	 * fixed JSON keys, numeric ones parsed as int, and StartDate is today's date in dd-MMM-yyyy
	 * with US month names.
	 */
	private JSONObject buildAssemblyRequest(String assemblyPartId, String[] array) {
		JSONObject requestJson = new JSONObject();
		DateFormat dateFormat = null;
		try {

			dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

			requestJson.put("AssPartId", array[0]);
			requestJson.put("keycode", array[1]);
			requestJson.put("zoomfactor", Integer.parseInt(array[2]));
			requestJson.put("UserId", DialogHelper.encryptForRequest(array[3]));
			requestJson.put("ModelID", Integer.parseInt(array[4]));
			requestJson.put("AssemblyID", Integer.parseInt(array[5]));
			requestJson.put("StartDate", dateFormat.format(new Date()));
			requestJson.put("SrVINNO", Integer.parseInt(array[7]));
			requestJson.put("Lngid",Integer.parseInt(array[8]));
		// With 11 or more pieces, onImage comes from piece 10 and device from piece 9: "iphone"
		// when the value is below 6, "ipad" otherwise. With fewer pieces, onImage comes from piece
		// 9.
		if(array.length>=11){
			requestJson.put("onImage", Boolean.parseBoolean(array[10]));
			if(Double.parseDouble(array[9])<6){
				requestJson.put("device", "iphone");
			}else{
				requestJson.put("device", "ipad");
			}
		}else{
			requestJson.put("onImage", Boolean.parseBoolean(array[9]));
			
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Any parse or index failure is printed, and the object is returned holding only the keys
		// put before it.
		return requestJson;
	}

	/**
	 * Parses the reply as a JSON array and decodes each element's ImageString; the last element's
	 * bitmap wins, and lastAssPartId tracks the same element. A null reply, or a failure before
	 * any element decodes, gives null; a later failure returns the last bitmap decoded.
	 */
	public static Bitmap decodeBitmapFromJson(String jsonResponse) {

		Bitmap bitmap = null;
		AppConfig.getInstance();
		if (jsonResponse != null) {
			try {
				JSONArray jArray = new JSONArray(jsonResponse);
				for (int index = 0; index < jArray.length(); index++) {
					JSONObject jsonObject = jArray.getJSONObject(index);
					lastAssPartId = jsonObject.getInt("AssPartId");
					byte[] decodedString = FileUtillity.decode( jsonObject.getString("ImageString"));
					BitmapFactory.Options bmOptions = new BitmapFactory.Options();
					// inScaled false keeps the image's pixel size instead of scaling it to the
					// screen density.
					bmOptions.inScaled = false;
					bitmap = BitmapFactory.decodeByteArray(decodedString, 0,
							decodedString.length,bmOptions);

				}
			} catch (Exception e) {

				Log.d("Image:", "is:" + e.getMessage());
			}

		}
		return bitmap;
	}

	private void submitLoad(String url, ImageView view) {
		ImageRequest imageRequest = new ImageRequest(this, url, view, context);
		executor.submit(new ImageLoadRunnable(this,
		        imageRequest));
	}

	private JSONObject buildIdRequest(String id) {
		JSONObject idRequest = new JSONObject();
		try {
			idRequest.put("Id", id);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return idRequest;
	}

	/**
	 * Returns a copy of the bitmap scaled to the requested width and height.
	 * 
	 * @param bitmap
	 * @param newHeight
	 * @param newWidth
	 * @return Bitmap
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, int newHeight,
			int newWidth) {
		// Scale factors are target over source on each axis: a 200x100 bitmap asked for width 100
		// and height 100 gets 0.5 horizontally and 1.0 vertically. Height comes before width in
		// the parameters.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Matrix matrix = new Matrix();
		matrix.postScale((float) newWidth / width, (float) newHeight / height);

		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
		

	}

	/**
	 * Fetches the bitmap based on the parameter.
	 * 
	 * @param url
	 *            The image id, with a suffix that selects the service method.
	 * @return The fetched bitmap.
	 */
	public Bitmap fetchBitmap(String url) {
		// type becomes the service method name appended to serviceUrl; i is set to 1 only in the
		// hotspot-image case, which switches to the assembly request body.
		String type = "";
		String[] array = null;
		Integer i=0;
		// When AppConstants.appName equals this brand literal, the table also maps "_Assembly" to
		// getThumbnail; the other table lacks that case.
		if (this.brand.equals("ContosoNA")) {
			if (url.endsWith("_Assembly")) {
				type = "getThumbnail";
				// replace removes every occurrence of the suffix, not only the trailing one. For
				// example, "17_Assembly" becomes "17" and is posted to serviceUrl + "getThumbnail"
				// as {"Id":"17"}.
				url = url.replace("_Assembly", "");
				resultAction = "getThumbnailResult";
			} else if (url.endsWith("_Assembly1")) {
				type = "LoadAssemblyImage";
				url = url.replace("_Assembly1", "");
				resultAction = "LoadAssemblyImageResult";
			} else if (url.endsWith("_accidental")) {
				type = "LoadAccidentalImage";
				url = url.replace("_accidental", "");
				resultAction = "LoadAccidentalImageResult";
			} else if (url.endsWith("_cattype")) {
				type = "LoadCategoryTypeImage";
				url = url.replace("_cattype", "");
				resultAction = "LoadCategoryTypeImageResult";
			} else if (url.endsWith("_Acessorytype")) {
				type = "getAcessoryCategoryImage";
				url = url.replace("_Acessorytype", "");
				resultAction = "getAcessoryCategoryImageResult";
			} else if (url.endsWith("_AcessoryPart")) {
				type = "getAcessoryCategoryPartImage";
				url = url.replace("_AcessoryPart", "");
				resultAction = "getAcessoryCategoryPartImageResult";
			} else if (url.endsWith("_illustration")) {
				type = "GetAssemblyHotsPotImage";
				// The whole split array goes to buildAssemblyRequest, which sends piece 0 as
				// AssPartId; "42_a_illustration" splits into "42", "a" and "illustration".
				array = url.split("_");
				url = array[0];
				String fileName = array[1];
				i=1;
				resultAction = "GetAssemblyHotsPotImageResult";
		
			} else {
				type = "LoadCategoryImage";
				
			}
		} else {
			

			// Here keys ending in "_Assembly" fall through to LoadCategoryImage with the suffix
			// still attached.
			if (url.endsWith("_Assembly1")) {
				type = "LoadAssemblyImage";
				url = url.replace("_Assembly1", "");
				resultAction = "LoadAssemblyImageResult";
			} else if (url.endsWith("_accidental")) {
				type = "LoadAccidentalImage";
				url = url.replace("_accidental", "");
				resultAction = "LoadAccidentalImageResult";
			} else if (url.endsWith("_cattype")) {
				type = "LoadCategoryTypeImage";
				url = url.replace("_cattype", "");
				resultAction = "LoadCategoryTypeImageResult";
			} else if (url.endsWith("_Acessorytype")) {
				type = "getAcessoryCategoryImage";
				url = url.replace("_Acessorytype", "");
				resultAction = "getAcessoryCategoryImageResult";
			} else if (url.endsWith("_AcessoryPart")) {
				type = "getAcessoryCategoryPartImage";
				url = url.replace("_AcessoryPart", "");
				resultAction = "getAcessoryCategoryPartImageResult";
			} else if (url.endsWith("_illustration")) {
				array = url.split("_");
				url = array[0];
				String fileName = array[1];
				type = "GetAssemblyHotsPotImage";
				i=1;
				resultAction = "GetAssemblyHotsPotImageResult";
		
			} else {
				type = "LoadCategoryImage";
				
			}

		}
		Bitmap bitmap;
		if(i==1){
			bitmap = postForBitmap(AppConstants.serviceUrl + type,
						buildAssemblyRequest(url, array));
		}else{
			bitmap = postForBitmap(AppConstants.serviceUrl + type,
					buildIdRequest(url));
		}
		return bitmap;
	}

	/**
	 * Posts the JSON body with UTF-8 JSON headers and decodes a 200 reply; any other status,
	 * including 400, or any exception gives null.
	 */
	public Bitmap postForBitmap(String methodUrl, JSONObject jsonObject) {

		Bitmap bitmap = null;
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost(methodUrl);

			StringEntity jsonStringEntity = new StringEntity(
					jsonObject.toString(), "UTF-8");
			jsonStringEntity
					.setContentType(new BasicHeader(
							"Content-Type", "application/json;charset=UTF-8"));
			post.setHeader("Accept", "application/json;charset=UTF-8");
			post.setHeader("Content-type", "application/json;charset=UTF-8");
			post.setEntity(jsonStringEntity);
			HttpResponse response = httpClient.execute(post);
			StatusLine status = response.getStatusLine();
			if (status.getStatusCode() == HttpStatus.SC_OK) {
				InputStream inputStream = response.getEntity().getContent();
				String fetchedContent = readStream(inputStream);
				inputStream.close();
				bitmap = decodeBitmapFromJson(fetchedContent);
			}

			else if (status.getStatusCode() == HttpStatus.SC_BAD_REQUEST) {
				// do nothing
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each call builds its own client, and this shuts its connections down whether or not
			// the request succeeded.
			httpClient.getConnectionManager().shutdown();
		}

		return bitmap;
	}

}
