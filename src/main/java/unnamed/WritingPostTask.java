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
 * Sends the console's writings. Their queue is cleared only after a response arrives.
 */
public final class WritingPostTask extends AsyncTask {
    final ConsoleService console;

    public WritingPostTask(ConsoleService consoleservice) {
        console = consoleservice;
    }

    @Override
    public final Object doInBackground() {
        List writings = ConsoleService.getWritings(console);
        HttpSender httpsender = new HttpSender(writings, ServerType.ASIA_INFO,
                ConsoleConfig.serverUrl);
        Object obj = httpsender.send();
        return obj;
    }

    @Override
    public final void onPostExecute(Object obj) {
        String s;
        SharedPreferences.Editor editor;
        // On a null response the writings stay queued for a later save or retry.
        if (obj == null)
            return;
        s = (String) obj;
        // The queue is cleared only once the server has answered.
        ConsoleService.getWritingQueue(console).items.clear();
        editor = ConsoleService.getContext(console).getSharedPreferences("jalnovia_config", 0).edit();
        // ConfigFetchTask reads this timestamp for its same-day check.
        editor.putLong("lastqeusttime", System.currentTimeMillis());
        editor.commit();
        Logger.log("AsiaAsyncTask", s);
    }

    @Override
    public final void onPreExecute() {
    }
}
