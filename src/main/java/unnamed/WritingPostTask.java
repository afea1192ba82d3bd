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
    /** The records this task sends: taken out of the queue when it is made, so another post doesn't send them again. */
    private final List sending;

    public WritingPostTask(ConsoleService consoleservice) {
        console = consoleservice;
        List writings = ConsoleService.getWritings(console);
        synchronized (writings) {
            sending = new java.util.ArrayList(writings);
            writings.clear();
        }
    }

    @Override
    public final Object doInBackground() {
        HttpSender httpsender = new HttpSender(sending, ServerType.ASIA_INFO,
                ConsoleConfig.serverUrl);
        Object obj = httpsender.send();
        return obj;
    }

    @Override
    public final void onPostExecute(Object obj) {
        String s;
        SharedPreferences.Editor editor;
        // On a null response the writings go back to the front of the queue for a later save or retry;
        // records written meanwhile stay behind them.
        if (obj == null) {
            ConsoleService.getWritingQueue(console).items.addAll(0, sending);
            return;
        }
        s = (String) obj;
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
