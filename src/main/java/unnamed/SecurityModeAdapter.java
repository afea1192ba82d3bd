/*
 * Shows security modes as selectable icons and reports taps through SecurityModeListener.
 * bindHolder picks an icon background from the mode name and mirrors the item's isChecked flag as
 * the view's selected state. A tap on an unchecked item marks an ordinary mode as checked before
 * notifying the listener. Items named alarm and alarm_param stay unchecked, so they can be tapped
 * again.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnovia.tatacommunity.R;

import java.util.List;

public class SecurityModeAdapter extends RecyclerView.Adapter {
    /**
     * Starts null, so setItems has to be called before RecyclerView asks for the item count.
     */
    private List<SecurityModeSearchData> items;
    private Context context;
    private SecurityModeListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SecurityHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public SecurityModeAdapter(Context context) {
        this.context = context;
    }

    public void setListener(SecurityModeListener listener) {
        this.listener = listener;
    }

    public void setItems(List<SecurityModeSearchData> list) {
        // Stores the list without notifying; the caller has to refresh the view after replacing
        // it.
        this.items = list;
    }

    public List<SecurityModeSearchData> getItems() {
        return this.items;
    }

    public SecurityHolder inflateHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.will_security_item, parent, false);
        return new SecurityHolder(view);
    }

    public void bindHolder(SecurityHolder holder, final int position) {
        final SecurityModeSearchData item = items.get(position);
        // A mode name without a case keeps the background the view already had.
        switch (item.security_mode) {
            case "home":
                holder.checkIcon.setBackgroundResource(R.drawable.will_checkbox_home_selector);
                break;
            case "out":
                holder.checkIcon.setBackgroundResource(R.drawable.will_checkbox_go_out_selector);
                break;
            case "sleep":
                holder.checkIcon.setBackgroundResource(R.drawable.will_checkbox_sleep2_selector);
                break;
            case "disarm":
                holder.checkIcon.setBackgroundResource(R.drawable.will_checkbox_cancle_key_selector);
                break;
            case "alarm":
                holder.checkIcon.setBackgroundResource(R.drawable.will_police_no);
                break;
            case "alarm_param":
                holder.checkIcon.setBackgroundResource(R.drawable.will_police_setting);
                break;

        }
        // Selection follows isChecked, so a row only shows as selected after it is bound again.
        holder.checkIcon.setSelected(item.isChecked);
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener is set or the item is already checked. The
                // flag is set on the shared item object, so the listener sees it in onModeClick;
                // no other item is unchecked here.
                if (listener != null && !item.isChecked) {
                    if (!item.security_mode.equals("alarm") && !item.security_mode.equals("alarm_param")) {
                        item.isChecked = true;
                    }
                        listener.onModeClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SecurityHolder extends RecyclerView.ViewHolder {
        private RelativeLayout root;
        private ImageView checkIcon;

        public SecurityHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.will_security_item_relativelayout);
            checkIcon = (ImageView) itemView.findViewById(R.id.will_security_item_check);
        }
    }

    public interface SecurityModeListener {
        void onModeClick(SecurityModeSearchData data, int index);
    }
}
