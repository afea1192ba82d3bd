package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import com.jalnovia.statisticsservice.util.Logger;
import com.jalnovia.statisticsservice.console.ConsoleService;
import com.jalnovia.statisticsservice.console.ConsoleTask;
import com.jalnovia.statisticsservice.console.EventQueue;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

/**
 * 将未发送的Events保存在本地
 */
public final class EventSaveTask extends ConsoleTask {

    final ConsoleService console;

    public EventSaveTask(ConsoleService consoleservice) {
        console = consoleservice;
    }

    @Override
    public final void run() {
        (new GsonBuilder()).enableComplexMapKeySerialization().create();
        // Saved events share this preferences file with the config and last-request-time entries.
        SharedPreferences preferences = ConsoleService.getContext(console).getSharedPreferences("jalnovia_config", 0);

        try {
            for (int i = 0; i < EventQueue.events.size(); i++) {
                // "key" is reread on every pass, so each event takes the next free numeric slot.
                // The counter lasts across runs, so earlier saved entries are kept.
                int key = preferences.getInt("key", 0);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream os = new ObjectOutputStream(baos);
                os.writeObject(EventQueue.events.get(i));
                // Flag 0 is Base64.DEFAULT, which adds line breaks. A reader must decode with a
                // matching flag.
                String objBase64 = new String(Base64.encode(baos.toByteArray(), 0));
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(key + "", objBase64);
                editor.putInt("key", key + 1);
                // Each event is committed on its own, so events written before an exception stay
                // saved.
                editor.commit();
                os.close();

                Logger.log("SenDataConsole", "Event保存");
            }

            // The queue is cleared only after every event is written. An event that is not
            // Serializable throws, and the queue is then left intact.
            EventQueue.events.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
