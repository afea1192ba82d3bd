/*
 * Bottom sheet that shows a titled list for picking one item of a given kind. The constructor
 * stores the items, the type number and a click listener, and setupView builds everything at once.
 * It creates a SelectListAdapter that gets the same type and this dialog, chooses a fixed title by
 * type, and wires a cancel text that dismisses. The type number drives both the title here and the
 * row labels in the adapter, so both switches must agree for a type to show properly. Picking a
 * row calls the listener, and the adapter then dismisses the sheet.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.List;

public class TypeSelectDialog<T> extends BottomSheetDialog {
    private Context context;
    private List<T> items;
    private int type;
    /**
     * Raw type; handed to the adapter, which passes the picked item to it unchecked.
     */
    private SelectListAdapter.OnItemClickListener listener;

    public TypeSelectDialog(@NonNull Context context, List<T> items, int type, SelectListAdapter.OnItemClickListener listener) {
        super(context);
        this.context = context;
        this.items = items;
        this.type = type;
        this.listener = listener;
        setupView();
    }

    private void setupView() {
        int height = getDisplayHeight(getContext());
        // Full display height, or MATCH_PARENT when 0 is reported; for example, a 2340 px display
        // gives a window 2340 px tall.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height == 0 ? WindowManager.LayoutParams.MATCH_PARENT : height);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_propertyfee_type, null);
        RecyclerView recyclerView = view.findViewById(R.id.dialog_propertyfee_type_recyclerview);
        // Passing this lets the adapter dismiss the sheet after a pick.
        SelectListAdapter adapter = new SelectListAdapter(context, items, type, this);
        adapter.setItemClickListener(listener);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setAdapter(adapter);

        TextView cancelView = view.findViewById(R.id.dialog_propertyfee_type_cancel);
        TextView titleView = view.findViewById(R.id.dialog_propertyfee_type_title);

        // Types 2 and 3 share one title and type 4 hides it. Types outside 0 to 11 keep whatever
        // title text the layout sets.
        switch (type) {
            case 0:
                titleView.setText("报警类型");
                break;
            case 1:
                titleView.setText("安防模式");
                break;
            case 2:
                titleView.setText("探头类型");
                break;
            case 3:
                titleView.setText("探头类型");
                break;
            case 4:
                titleView.setVisibility(View.GONE);
                break;
            case 5:
                titleView.setText("房间列表");
                break;
            case 6:
                titleView.setText("组合联动");
                break;
            case 7:
                titleView.setText("设备列表");
                break;
            case 8:
                titleView.setText("动作列表");
                break;
            case 9:
                titleView.setText("触发设备");
                break;
            case 10:
                titleView.setText("触发类型");
                break;
            case 11:
                titleView.setText("条件设定");
                break;
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Must follow setContentView, since only then is the view's parent the sheet container
        // that owns the behavior.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Resets to collapsed, so a reshown sheet doesn't open in the state it was dragged
                // to.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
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
