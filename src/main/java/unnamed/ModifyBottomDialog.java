/*
 * Bottom sheet menu offering modify, delete and cancel, plus a start entry that becomes usable
 * only after showStartButton. The whole view is built in the constructor through setupView, so
 * show() and showStartButton can be called right after construction. Each action dismisses the
 * sheet first and then calls the matching OnModifyListener method, if a listener was given; cancel
 * only dismisses. Dismissal also resets the sheet's behavior to collapsed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

public class ModifyBottomDialog extends BottomSheetDialog {
    /**
     * May be null; every action checks it before calling, and the sheet then just closes.
     */
    private OnModifyListener listener;
    private Context context;

    /**
     * Kept as fields because showStartButton reveals them later; the other views stay local to
     * setupView.
     */
    TextView startView;
    View lineView;

    public interface OnModifyListener {
        void onModify();

        void onDelete();

        void onStart();
    }

    public ModifyBottomDialog(@NonNull Context context, OnModifyListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setupView();
    }

    private void setupView() {
        // The window gets the full display height, with MATCH_PARENT as the fallback when 0 is
        // reported. For example, a 1920 px display gives setLayout(MATCH_PARENT, 1920).
        int height = getDisplayHeight(getContext());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height == 0 ? WindowManager.LayoutParams.MATCH_PARENT : height);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Inflated without a parent; setContentView below places it inside the sheet's container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_modify, null);

        TextView cancelView = view.findViewById(R.id.dialog_bottom_modify_cancel);
        TextView mofidyView = view.findViewById(R.id.dialog_bottom_modify_modify);
        TextView deleteView = view.findViewById(R.id.dialog_bottom_modify_delete);
        startView = view.findViewById(R.id.dialog_bottom_modify_start);
        lineView = view.findViewById(R.id.dialog_bottom_modify_line_0);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mofidyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the callback runs; the same order holds for delete
                // and start.
                dismiss();
                if(listener != null) {
                    listener.onModify();
                }
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(listener != null) {
                    listener.onDelete();
                }
            }
        });

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // view.getParent() is the sheet container only after setContentView above, so this lookup
        // must stay after it.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Collapsing on dismiss means a sheet expanded by dragging reopens collapsed on
                // the next show.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    /**
     * The start entry gets its click handler only here, so it does nothing before this call.
     * Calling it again just replaces the handler.
     */
    public void showStartButton(){
        startView.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);

        startView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(listener != null) {
                    listener.onStart();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Pixel height of the default display, read through the WindowManager service.
     */
    public static int getDisplayHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }
}
