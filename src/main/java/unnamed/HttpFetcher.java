/*
 * Downloads the body of a URL as one string over HttpURLConnection, and returns an empty string
 * when the request or the read fails.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher
{

	public String fetchUrl(String sUrl) throws IOException
	{
		// Stays empty when any exception is thrown below, so callers get "" rather than an
		// exception for URL or network errors.
		String fetchedUrl = "";
		HttpURLConnection connection = null;
		InputStream iStream = null;
		URL url = null;
		try
		{
			url = new URL(sUrl);
			connection = (HttpURLConnection) url
					.openConnection();
			connection.connect();
			iStream = connection.getInputStream();
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(iStream));
			StringBuffer sbFetchedUrl = new StringBuffer();

			String line = "";
			while ((line = bufferedReader.readLine()) != null)
			{
				// readLine strips line terminators, so a body made of the lines "a" and "b" comes
				// back as "ab".
				sbFetchedUrl.append(line);
			}
			fetchedUrl = sbFetchedUrl.toString();
			bufferedReader.close();

		} catch (Exception e)
		{
			//Display any exceptions
			Log.d("Exception while reading url", e.toString());
		} finally
		{
			//Clean up
			if (iStream != null)
				iStream.close();
			if (connection != null)
				connection.disconnect();
		}
		return fetchedUrl;
	}
}
