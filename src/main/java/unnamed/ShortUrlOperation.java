/*
 * Asks a public URL-shortening service for the short form of the URL in the Request's short_url
 * entry and returns it under url_short. The long URL and a source key are sent as request
 * parameters. The reply is parsed by JsonArrayUtil as an array whose first object carries
 * url_short.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.HashMap;

public class ShortUrlOperation implements RequestService.Operation {
	@Override
	public Bundle execute(Context context, Request request) {
		String url = request.getString("short_url");
		NetworkConnection networkConnection = new NetworkConnection(context,
				"http://api.t.sina.com.cn/short_url/shorten.json");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("url_long", url);
		params.put("source", "YOUR_SINA_APP_KEY");
		networkConnection.setParameters(params);
		String body = networkConnection.execute().body;
		Log.i("ShortUrlOperation", body);
		Bundle bundle = new Bundle();
		// Only index 0 is read, so the reply must be a non-empty array.
		String urlShort = JsonArrayUtil.fromObject(body).getJSONObject(0)
				.getString("url_short");
		// An empty or null url_short is stored as an empty string, so the key is always present.
		String shortUrl = TextUtils.isEmpty(urlShort) ? "" : urlShort;
		bundle.putString("url_short", shortUrl);

		return bundle;
	}
}
