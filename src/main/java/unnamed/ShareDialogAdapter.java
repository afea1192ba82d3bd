package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.dialog.ShareDialog;

import com.jalnovia.tatacommunity.R;

/**
 * Shows one share item for each SharePlatform constant, in enum order. Each click shares and then
 * dismisses the dialog.
 */
public class ShareDialogAdapter extends RecyclerView.Adapter {
    private SharePlatform[] items;
    private String title;
    private String text;
    private Activity activity;
    private String url;
    private ShareDialog.ShareListener listener;
    private ShareDialog dialog;

    public ShareDialogAdapter(Activity activity, String title, String text, String url, ShareDialog.ShareListener listener) {
        this.items = SharePlatform.values();
        this.title = title;
        this.text = text;
        this.activity = activity;
        this.url = url;
        this.listener = listener;
    }

    public ShareDialogAdapter.ShareItemHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout params on the item layout's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_dialog_item, null);
        ShareDialogAdapter.ShareItemHolder holder = new ShareDialogAdapter.ShareItemHolder(view);
        return holder;
    }

    /**
     * Must be called before any item is clicked, because the click handler dismisses this dialog.
     */
    public void setDialog(ShareDialog dialog) {
        this.dialog = dialog;
    }

    public void bindHolder(final ShareDialogAdapter.ShareItemHolder holder, final int position) {
        holder.icon.setBackgroundResource(items[position].getResIcon());
        holder.label.setText(items[position].getName());
        // The click handler keeps the position from bind time, which is fine because the item list
        // never changes.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only indices 0, 1 and 2 share. Any other index does nothing, but the dialog is
                // still dismissed.
                shareTo(items[position].getIdx());
                dialog.dismiss();
            }
        });
    }

    private void shareTo(int p) {
        switch (p) {
            case 0:
                AppUtils.shareToChat(activity, title, text, "", url, listener);
                break;
            case 1:
                AppUtils.shareToTimeline(activity, title, text, "", url, listener);
                break;
            case 2:
                AppUtils.shareWithoutCallback(activity, title, text, url);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.length;
    }

    /**
     * Non-static, so each holder keeps a reference to the adapter.
     */
    public class ShareItemHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView label;

        public ShareItemHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.share_dialog_item_image);
            label = (TextView) itemView.findViewById(R.id.share_dialog_item_text);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns ShareItemHolder, so this cast holds.
        ShareDialogAdapter.ShareItemHolder holderR = (ShareDialogAdapter.ShareItemHolder) holder;
        bindHolder(holderR, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShareDialogAdapter.ShareItemHolder holder = createHolder(parent, viewType);
        return holder;
    }
}
