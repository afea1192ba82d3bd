package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class NoticeParser {
    public static List<CellNotice> parseNotices(Cursor cursor) {
        List<CellNotice> list = new ArrayList<CellNotice>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CellNotice notice = new CellNotice();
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
