package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Keeps the pushed messages of each user and community in the message_record table of the app's database. */
public class PushMessageStore {

    private final DatabaseManager databaseManager;

    public PushMessageStore(Context context, String databaseName) {
        databaseManager = new DatabaseManager(context, databaseName);
    }

    /** Saves the messages under the user (owner) and community (group); a message kept before is replaced. */
    public void saveMessages(List<PushMessage> messages, String owner, String group) {
        SQLiteDatabase db = databaseManager.open();
        try {
            for (PushMessage message : messages) {
                ContentValues values = new ContentValues();
                values.put("_id", message.id);
                values.put("date", message.date);
                values.put("content", message.content);
                values.put("title", message.title);
                values.put("type", message.type);
                values.put("cell_id", group);
                values.put("user_id", owner);
                db.replace("message_record", null, values);
            }
        } finally {
            databaseManager.close();
        }
    }

    /** The messages kept for the user (owner) in the community (group), newest first. */
    public List<PushMessage> getMessages(String owner, String group) {
        List<PushMessage> messages = new ArrayList<>();
        SQLiteDatabase db = databaseManager.open();
        try (Cursor cursor = db.query("message_record", new String[]{"_id", "date", "content", "title", "type"},
                "user_id = ? and cell_id = ?", new String[]{owner, group}, null, null, "date desc")) {
            while (cursor.moveToNext()) {
                PushMessage message = new PushMessage();
                message.id = cursor.getString(0);
                message.date = cursor.getString(1);
                message.content = cursor.getString(2);
                message.title = cursor.getString(3);
                message.type = cursor.getString(4);
                messages.add(message);
            }
        } finally {
            databaseManager.close();
        }
        return messages;
    }
}
