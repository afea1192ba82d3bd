package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import com.jalnovia.statisticsservice.console.ConsoleService;
import com.jalnovia.statisticsservice.console.ConsoleTask;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public final class WritingSaveTask extends ConsoleTask {

    final ConsoleService console;

    public WritingSaveTask(ConsoleService consoleservice) {
        console = consoleservice;
    }

    @Override
    public final void run() {
        (new GsonBuilder()).enableComplexMapKeySerialization().create();
        // Writings go to their own preferences file, with a "key" counter separate from the one
        // used for events.
        SharedPreferences preferences = ConsoleService.getContext(console).getSharedPreferences("asiawriting", 0);

        try {
            for (int i = 0; i < ConsoleService.getWritingQueue(console).items.size(); i++) {
                // The counter is reread on each pass, so every item gets the next numeric slot and
                // earlier ones are kept.
                int key = preferences.getInt("key", 0);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream os = new ObjectOutputStream(baos);
                os.writeObject(ConsoleService.getWritingQueue(console).items.get(i));
                // Flag 0 is Base64.DEFAULT, which adds line breaks.
                String objBase64 = new String(Base64.encode(baos.toByteArray(), 0));
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(key + "", objBase64);
                editor.putInt("key", key + 1);
                // Each item is committed at once, so items written before a failure stay saved.
                editor.commit();
                os.close();
            }

            // The queue is cleared only if every item was written. On an exception it is left as
            // it was.
            ConsoleService.getWritingQueue(console).items.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
