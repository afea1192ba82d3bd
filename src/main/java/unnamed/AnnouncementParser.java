/*
 * Reads every row of the given cursor into an Announcement, copying five text columns by name, and
 * returns them in cursor order; the caller keeps the cursor and must close it.
 */
package unnamed;

import android.database.Cursor;

public class AnnouncementParser {
    public static AnnouncementList<Announcement> parseAnnouncements(Cursor cursor) {
        AnnouncementList<Announcement> list = new AnnouncementList<Announcement>();
        // Starting at the first row makes an empty cursor yield an empty list; a missing column
        // makes getColumnIndexOrThrow throw.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Announcement bean = new Announcement();
            bean.setAnnouncementId(cursor.getString(cursor.getColumnIndexOrThrow("announcementId")));
            bean.setCreateTime(cursor.getString(cursor.getColumnIndexOrThrow("createTime")));
            bean.setAnnouncementTitle(cursor.getString(cursor.getColumnIndexOrThrow("announcementTitle")));
            bean.setAnnouncementUrl(cursor.getString(cursor.getColumnIndexOrThrow("announcementUrl")));
            bean.setState(cursor.getString(cursor.getColumnIndexOrThrow("state")));
            list.add(bean);
            cursor.moveToNext();
        }
        return list;
    }
}
