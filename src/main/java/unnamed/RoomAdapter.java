package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.tatacommunity.data.model.RoomResultData;

import java.util.List;

/** The user's houses to pick from. */
public class RoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface RoomSelectListener {
        void onRoomSelected(RoomResultData data);
    }

    private final Context context;
    private final List<RoomResultData> rooms;
    private RoomSelectListener listener;

    public RoomAdapter(Context context, List<RoomResultData> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    public void setRoomSelectListener(RoomSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RoomResultData room = rooms.get(position);
        ((TextView) holder.itemView).setText(room.houseinfo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRoomSelected(room);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }
}
