package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page a room, showing its name; each page made is handed to the listener. A tap picks the
 * room; a long press opens the room menu (1 edit, 2 add, 3 delete), and paging stays locked while
 * it is open.
 */
public class RoomPagerAdapter extends PagerAdapter {

    public interface RoomPagerListener {
        void onClick(int position, boolean isUserAction);

        void setPagingLocked(boolean locked);

        void onRoomMenuSelected(int position, int type);
    }

    private final Context context;
    private RoomPagerListener listener;
    private List<RoomSearchItemData> roomList = new ArrayList<RoomSearchItemData>();

    public RoomPagerAdapter(Context context) {
        this.context = context;
    }

    public void setListener(RoomPagerListener listener) {
        this.listener = listener;
    }

    public List<RoomSearchItemData> getRoomList() {
        return roomList;
    }

    /** The pages show a copy of the rooms; the screen's own list stays apart. */
    public void setRoomList(List<RoomSearchItemData> rooms) {
        roomList = new ArrayList<RoomSearchItemData>(rooms);
        notifyDataSetChanged();
    }

    public void addRoom(RoomSearchItemData room) {
        roomList.add(room);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return roomList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setTextSize(20);
        page.setText(roomList.get(position).room_name);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(position, true);
            }
        });
        page.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PopupMenu menu = new PopupMenu(v.getContext(), v);
                menu.getMenu().add(0, 1, 0, "编辑");
                menu.getMenu().add(0, 2, 1, "添加");
                menu.getMenu().add(0, 3, 2, "删除");
                menu.setOnMenuItemClickListener(item -> {
                    listener.onRoomMenuSelected(position, item.getItemId());
                    return true;
                });
                menu.setOnDismissListener(m -> listener.setPagingLocked(false));
                listener.setPagingLocked(true);
                menu.show();
                return true;
            }
        });
        container.addView(page);
        // Each page is handed on as it comes, not by a user (the screen shows the first one at once).
        listener.onClick(position, false);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
