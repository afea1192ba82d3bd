package com.jalnovia.tatacommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.CircleListResponse.CircleItem;

/** The neighbour circle's topics: topic, text, author and counts; tapping the counts opens the topic. */
public class LinliquanListAdapter extends BaseAdapter {

    public interface OnCircleClickListener {
        void onCircleClick(int position);
    }

    private final Context context;
    private List<CircleItem> items;
    private OnCircleClickListener listener;

    public LinliquanListAdapter(Context context, List<CircleItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<CircleItem> items) {
        this.items = items;
    }

    public List<CircleItem> getItems() {
        return items;
    }

    public void setOnCircleClickListener(OnCircleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CircleItem getItem(int position) {
        return items.get(position);
    }

    /** The id is the topic's index in the list, which the screen reads back on a tap. */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CircleItem item = items.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        TextView topic = new TextView(context);
        topic.setText(item.getTopic());
        topic.setTextColor(0xFF333333);
        topic.setTextSize(16);
        row.addView(topic);
        TextView content = new TextView(context);
        content.setText(item.getContent());
        row.addView(content);
        TextView counts = new TextView(context);
        counts.setText(item.getUserName() + "  " + item.getCreateTime() + "  评论 " + item.getReviewCount()
                + "  赞 " + item.getLikesCount());
        counts.setTextColor(0xFF888888);
        counts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCircleClick(position);
                }
            }
        });
        row.addView(counts);
        return row;
    }
}
