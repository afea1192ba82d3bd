/*
 * Maps each row of a cursor over notice data into a Messages object, copying five text columns by
 * name, and returns them in cursor order. The cursor stays open for the caller to close.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.Messages;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class NoticeParser {
    public static List<Messages> parseNotices(Cursor cursor) {
        List<Messages> list = new ArrayList<Messages>();
        // Beginning at the first row makes an empty cursor give an empty list. The id column
        // matches the key column of celldynamictable, and any missing column throws.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Messages notice = new Messages();
            notice.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
            notice.setNoticename(cursor.getString(cursor.getColumnIndexOrThrow("noticename")));
            notice.setNoticeabstract(cursor.getString(cursor.getColumnIndexOrThrow("noticeabstract")));
            notice.setAddtime(cursor.getString(cursor.getColumnIndexOrThrow("addtime")));
            notice.setReadcount(cursor.getString(cursor.getColumnIndexOrThrow("readcount")));
            list.add(notice);
            cursor.moveToNext();
        }
        return list;
    }
}
