package com.jalnovia.tatacommunity.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentDetail;

/** The comments on a gift; tapping one asks the screen (message 65363, "Details") to answer it. */
public class IntegralExchangeAdapter extends BaseAdapter {

    private final Context context;
    private final Handler handler;
    private final List<CommentDetail> comments = new ArrayList<>();

    public IntegralExchangeAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void clearData() {
        comments.clear();
        notifyDataSetChanged();
    }

    public void addData(List<CommentDetail> data) {
        comments.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public CommentDetail getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CommentDetail comment = comments.get(position);
        TextView row = new TextView(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        String to = comment.getToUserName() == null || comment.getToUserName().isEmpty() ? "" : " 回复 " + comment.getToUserName();
        row.setText(comment.getUserName() + to + "：" + comment.getContent());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage(65363);
                Bundle data = new Bundle();
                data.putParcelable("Details", comment);
                message.setData(data);
                handler.sendMessage(message);
            }
        });
        return row;
    }
}
