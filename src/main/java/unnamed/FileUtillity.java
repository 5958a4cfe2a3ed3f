package unnamed;

import android.util.Base64;

/**
 * Turns the base64 text in which the service sends pictures (e.g. the "ImageString" of VinSearch
 * and of the image methods) back into the image bytes.
 */
public class FileUtillity {

	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
