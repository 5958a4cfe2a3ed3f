package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsParser
{
	/**
	 * Decodes an encoded polyline. Each value is a run of 5-bit chunks, lowest first, with 63
	 * added to each character. A chunk of 32 or more means another chunk follows. Values are
	 * deltas from the previous point in units of 1e-5 degrees.
	 */
	private List<LatLng> decodePolyline(String encoded)
	{
		List<LatLng> pointsList = new ArrayList<>();
		int index = 0, len = encoded.length();
		int lat = 0, lng = 0;

		while (index < len)
		{
			int shift = 0, result = 0;
			int _b;

			do
			{
				// A string that ends in the middle of a value throws
				// StringIndexOutOfBoundsException.
				_b = encoded.charAt(index++) - 63;
				result |= (_b & 31) << shift;
				shift += 5;
			}
			while (_b >= 32);

			// Sign rule: a set low bit means negative. For example, result 3 gives ~1 = -2, and
			// result 4 gives 2.
			int dlat = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
			lat += dlat;

			shift = 0;
			result = 0;
			do
			{
				_b = encoded.charAt(index++) - 63;
				result |= (_b & 31) << shift;
				shift += 5;
			}
			while (_b >= 32);
			int dlng = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
			lng += dlng;

			// For example, an accumulated lat of 3850000 becomes 38.5.
			double latD = lat / 1e5;
			double lngD = lng / 1e5;

			LatLng point = new LatLng(latD, lngD);
			pointsList.add(point);
		}
		return pointsList;
	}

	/**
	 * Builds one AddressInfo per step across all routes and legs, storing step distance, duration
	 * and instructions plus leg totals through the setters shown. A status other than OK gives an
	 * empty list; an error returns the steps read so far.
	 */
	public static ArrayList<AddressInfo> parseSteps(JSONObject jsonObject)
	{
		String status;
		ArrayList<AddressInfo> routes = new ArrayList<>();

		try
		{
			status = jsonObject.getString("status");
			if (status.equalsIgnoreCase("OK"))
			{
				//Get all the routes
				JSONArray routesArray = jsonObject
					.getJSONArray("routes");
				//Loop through all the routes
				for (int i = 0; i < routesArray.length(); i++)
				{
					//Get the legs of the route
					JSONArray legs = ((JSONObject) routesArray
						.get(i)).getJSONArray("legs");
					//Loop through all the legs
					for (int j = 0; j < legs.length(); j++)
					{
						JSONArray stepArray = ((JSONObject) legs
							.get(j)).getJSONArray("steps");
						for (int k = 0; k < stepArray.length(); k++)
						{
							AddressInfo step = new AddressInfo();

							step.setEmail(stepArray.getJSONObject(k)
								.getJSONObject("distance")
								.getString("text"));
							step.setWebsite(stepArray.getJSONObject(k)
								.getJSONObject("duration")
								.getString("text"));
							step.setAddress(stepArray.getJSONObject(k)
								.getString("html_instructions"));
							// Each step carries the distance and duration of its own leg.
							step.setName(legs.getJSONObject(j)
								.getJSONObject("distance")
								.getString("text"));
							step.setPhone(legs.getJSONObject(j)
								.getJSONObject("duration")
								.getString("text"));
							routes.add(step);
						}
					}
				}
			}

		} catch (JSONException jsone)
		{
			jsone.printStackTrace();
		} catch (Exception e)
		{
		}
		return routes;
	}

	/**
	 * Method Receives a JSONObject and returns a list
	 */
	public List<List<HashMap<String, String>>> parseRoutes(JSONObject jsonObject)
	{
		String status;
		List<List<HashMap<String, String>>> routes = new ArrayList<>();

		try
		{
			status = jsonObject.getString("status");
			if (status.equalsIgnoreCase("OK"))
			{
				//Get all the routes
				JSONArray routesArray = jsonObject
					.getJSONArray("routes");
				//Loop through all the routes
				for (int i = 0; i < routesArray.length(); i++)
				{
					//Get the legs of the route
					JSONArray legs = ((JSONObject) routesArray
						.get(i)).getJSONArray("legs");
					// One path per route collects the decoded points of all its steps as
					// "lat"/"lng" string maps.
					List<HashMap<String, String>> path = new ArrayList<>();
					//Loop through all the legs
					for (int j = 0; j < legs.length(); j++)
					{
						JSONArray stepArray = ((JSONObject) legs
							.get(j)).getJSONArray("steps");
						//Loop through all the steps of the leg
						for (int k = 0; k < stepArray.length(); k++)
						{
							// A wrong type here throws ClassCastException, which is caught below
							// and silently returns the routes collected so far.
							String polyline = (String) ((JSONObject) ((JSONObject) stepArray
								.get(k)).get("polyline")).get("points");

							//Decode that polyline
							List<LatLng> polylineList = decodePolyline(polyline);
							for (int l = 0; l < polylineList.size(); l++)
							{
								HashMap<String, String> hashMap = new HashMap<>();
								hashMap.put("lat",
										Double.toString(polylineList.get(l).latitude));
								hashMap.put("lng",
										Double.toString(polylineList.get(l).longitude));
								path.add(hashMap);
							}
						}
					}
					// The path list collecting all legs of the route is added once.
					routes.add(path);
				}
			}

		} catch (JSONException jsone)
		{
			jsone.printStackTrace();
		} catch (Exception e)
		{
		}
		return routes;
	}
}
