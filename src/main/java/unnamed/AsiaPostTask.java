package unnamed;

import android.content.SharedPreferences;

import com.jalnovia.statisticsservice.net.AsyncTask;
import com.jalnovia.statisticsservice.net.HttpSender;
import com.jalnovia.statisticsservice.net.ServerType;
import com.jalnovia.statisticsservice.util.Logger;
import com.jalnovia.statisticsservice.console.ConsoleConfig;
import com.jalnovia.statisticsservice.console.ConsoleService;

import java.util.List;

/**
 * Posts the given payload in the background. Only a non-null response records the time of the last
 * request.
 */
public final class AsiaPostTask extends AsyncTask {

    final ConsoleService console;
    private final List payload;

    public AsiaPostTask(ConsoleService paramConsoleService, List payload) {
        console = paramConsoleService;
        this.payload = payload;
    }

    @Override
    public final Object doInBackground() {
        HttpSender httpSender = new HttpSender(payload, ServerType.ASIA_INFO, ConsoleConfig.serverUrl);
        Object sendedContent = httpSender.send();
        return sendedContent;
    }

    @Override
    public final void onPostExecute(Object result) {
        // A null response counts as a failed send, and nothing is recorded.
        if (result == null)
            return;

        // A non-null result is expected to be a String.
        String result2 = (String) result;
        SharedPreferences preferences = ConsoleService.getContext(console).getSharedPreferences("jalnovia_config", 0);
        SharedPreferences.Editor editor = preferences.edit();
        // ConfigFetchTask reads this key, spelled exactly this way, for its same-day check, so
        // renaming it breaks that check.
        editor.putLong("lastqeusttime", System.currentTimeMillis());
        editor.commit();
        Logger.log("AsiaAsyncTask", (String) result2);
    }

    @Override
    public final void onPreExecute() {
    }
}
