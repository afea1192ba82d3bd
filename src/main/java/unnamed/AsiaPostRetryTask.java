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
 * Sends the given payload. On a response it only stamps the request time and clears no queue.
 */
public final class AsiaPostRetryTask extends AsyncTask {

    final ConsoleService console;
    private final List payload;

    public AsiaPostRetryTask(ConsoleService consoleservice, List list) {
        console = consoleservice;
        payload = list;
    }

    @Override
    public final Object doInBackground() {
        HttpSender httpsender = new HttpSender(payload, ServerType.ASIA_INFO, ConsoleConfig.serverUrl);
        Object obj = httpsender.send();
        return obj;
    }

    @Override
    public final void onPostExecute(Object obj) {
        String s;
        SharedPreferences.Editor editor;
        // A null response means the send failed, so no timestamp is written.
        if (obj == null) return;
        s = (String) obj;
        editor = ConsoleService.getContext(console).getSharedPreferences("jalnovia_config", 0).edit();
        // ConfigFetchTask reads this key, with this spelling, to decide whether a new day has
        // begun.
        editor.putLong("lastqeusttime", System.currentTimeMillis());
        editor.commit();
        Logger.log("AsiaAsyncTask", s);
    }

    @Override
    public final void onPreExecute() {
    }
}
