/*
 * Binds the time slots of one day. Each slot's title is joined to the date from setCurrentDate and
 * checked by isBeforeNow. Slots at or before now are greyed out and take no clicks. Later slots
 * pass taps to OnHourClickListener and show their isSelect state. Selection lives in the HourItem
 * objects, so a caller that changes isSelect must notify the adapter before the new look shows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：时间选择 <br>
 */
public class HourAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = HourAdapter.class.getSimpleName();

    /**
     * The constructor replaces this initial empty list with its own argument.
     */
    private List<HourItem> hours = new ArrayList<HourItem>();
    private LayoutInflater inflater;
    private OnHourClickListener listener;
    /**
     * Starts empty. Until setCurrentDate is called, the joined string begins with a space and
     * fails to parse, so isBeforeNow returns false and every slot stays clickable.
     */
    private String currentDate = "";
    private Context context;

    public HourAdapter(Context context, List<HourItem> hours, OnHourClickListener listener) {
        this.hours = hours;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so inflation does not apply the layout params declared on the
        // item root.
        return new HourViewHolder(inflater.inflate(R.layout.hour_item, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final HourItem item = hours.get(position);
        String billingTime = "";

        ((HourViewHolder) holder).dayText.setText(item.title);
        // The stored date supplies the date part and the slot title the time part, so together
        // they must match "yyyy/MM/dd HH:mm". For example, a title "09:30" is appended after a
        // space.
        billingTime = currentDate;

        // 已过去的时间不可点击
        if (isBeforeNow(billingTime + " " + item.title)) {

            ((HourViewHolder) holder).layout.setOnClickListener(null);
            ((HourViewHolder) holder).layout.setBackgroundResource(R.drawable.imtime_un);
            ((HourViewHolder) holder).iconView.setVisibility(View.GONE);
            ((HourViewHolder) holder).dayText.setTextColor(Color.parseColor("#999999"));
        } else {
            ((HourViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, the tap is ignored.
                    if (listener != null) {
                        listener.onHourClick(item);
                    }
                }
            });

            // Each branch sets the background, text colour and icon visibility, so a recycled
            // holder never keeps another slot's look.
            if (item.isSelect) {
                ((HourViewHolder) holder).layout.setBackgroundResource(R.drawable.imtime_pre);
                ((HourViewHolder) holder).dayText.setTextColor(ContextCompat.getColor(context, R.color.themeColor));
                ((HourViewHolder) holder).iconView.setVisibility(View.VISIBLE);
            } else {
                ((HourViewHolder) holder).layout.setBackgroundResource(R.drawable.imtime);
                ((HourViewHolder) holder).dayText.setTextColor(Color.parseColor("#666666"));
                ((HourViewHolder) holder).iconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 描述：获取hours <br>
     *
     * @return
     */
    public List<HourItem> getHours() {
        return hours;
    }

    @Override
    public int getItemCount() {
        return hours.size();
    }

    /**
     * 描述：设置当前日期 <br>
     *
     * @param date
     */
    public void setCurrentDate(String date) {
        // Takes effect on the next bind, so slots already on screen redraw only after the caller
        // notifies the adapter.
        currentDate = date;
    }

    // 指定时间是否不晚于当前时间，解析失败时返回false
    public boolean isBeforeNow(String billingTime) {
        boolean flag = false;
        // The pattern has minute precision and parsed seconds are zero. A slot for the current
        // minute therefore counts as past once any seconds of that minute have elapsed.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        try {
            Date dt1 = df.parse(billingTime);
            Date dt2 = new Date();

            // A time later than now leaves flag false; an earlier or exactly equal time sets it
            // true.
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1>dt2");
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1<dt2");
                flag = true;
            } else {
                flag = true;
            }
        } catch (Exception exception) {
            // Any parse failure leaves flag false, so the slot is treated as still open.
            exception.printStackTrace();
        }

        return flag;
    }

    public interface OnHourClickListener {
        void onHourClick(HourItem item);
    }

    public class HourViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public ImageView iconView;
        public RelativeLayout layout;

        public HourViewHolder(View view) {
            super(view);
            dayText = (TextView) view.findViewById(R.id.hour_item_day);
            iconView = (ImageView) view.findViewById(R.id.hour_item_icon);
            layout = (RelativeLayout) view.findViewById(R.id.hour_item_layout);
        }
    }

}
