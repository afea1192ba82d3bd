/*
 * Stand-in for the share SDK's ShareDialog (a sharing service, not rebuilt): a dialog that lists
 * the share targets of the adapter it is given.
 */
package cn.sharesdk.onekeyshare.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class ShareDialog extends Dialog {

    public interface ShareListener {
        void shareSuccess();
    }

    public ShareDialog(Context context, RecyclerView.Adapter adapter) {
        super(context);
        RecyclerView targets = new RecyclerView(context);
        targets.setLayoutManager(new GridLayoutManager(context, Math.max(1, adapter.getItemCount())));
        targets.setAdapter(adapter);
        setContentView(targets);
    }
}
