package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/** Keeps the property notices of each user in the propertynotice table of the app's database. */
public class AnnouncementStore {

    private final DatabaseManager databaseManager;

    public AnnouncementStore(Context context, String databaseName) {
        databaseManager = new DatabaseManager(context, databaseName);
    }

    /** Adds the notices the user doesn't have yet; a notice without its own page gets the list's page url. */
    public void saveAnnouncements(List<Announcement> announcements, String userId, String url) {
        SQLiteDatabase db = databaseManager.open();
        try {
            for (Announcement announcement : announcements) {
                Cursor existing = db.query("propertynotice", new String[]{"_id"}, "userId = ? and announcementId = ?",
                        new String[]{userId, announcement.getAnnouncementId()}, null, null, null);
                boolean known = existing.moveToFirst();
                existing.close();
                if (known) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("userId", userId);
                values.put("announcementId", announcement.getAnnouncementId());
                values.put("createTime", announcement.getCreateTime());
                values.put("announcementTitle", announcement.getAnnouncementTitle());
                String page = announcement.getAnnouncementUrl();
                values.put("announcementUrl", page == null || page.isEmpty() ? url : page);
                values.put("state", announcement.getState());
                db.insert("propertynotice", null, values);
            }
        } finally {
            databaseManager.close();
        }
    }

    public AnnouncementList<Announcement> getAnnouncements(String userId) {
        SQLiteDatabase db = databaseManager.open();
        try {
            Cursor cursor = db.query("propertynotice", null, "userId = ?", new String[]{userId}, null, null, "createTime desc");
            try {
                return AnnouncementParser.parseAnnouncements(cursor);
            } finally {
                cursor.close();
            }
        } finally {
            databaseManager.close();
        }
    }
}
