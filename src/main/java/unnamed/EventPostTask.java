package unnamed;

import android.content.SharedPreferences;

import com.jalnovia.statisticsservice.net.AsyncTask;
import com.jalnovia.statisticsservice.net.HttpSender;
import com.jalnovia.statisticsservice.net.ServerType;
import com.jalnovia.statisticsservice.util.Logger;
import com.jalnovia.statisticsservice.console.ConsoleConfig;
import com.jalnovia.statisticsservice.console.ConsoleService;
import com.jalnovia.statisticsservice.console.EventQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the current event list. Sent events leave the in-memory queue only after a response arrives.
 */
public final class EventPostTask extends AsyncTask {

    final ConsoleService console;

    private List sentEvents;

    public EventPostTask(ConsoleService consoleservice) {
        console = consoleservice;
    }

    @Override
    public final Object doInBackground() {
        List events = new ArrayList(ConsoleService.getEventList());
        sentEvents = events;
        HttpSender httpsender = new HttpSender(events, ServerType.ASIA_INFO,
                ConsoleConfig.serverUrl);
        Object obj = httpsender.send();
        return obj;
    }

    @Override
    public final void onPostExecute(Object obj) {
        String s;
        SharedPreferences.Editor editor;
        // On a null response the events stay queued for a later save or retry.
        if (obj == null)
            return;
        s = (String) obj;
        // Only the sent events are removed, after a non-null response, so a failed send loses no events.
        for (Object sent : sentEvents)
            EventQueue.events.remove(sent);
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
