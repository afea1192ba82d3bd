/*
 * Dialog for typing a name and picking a room from a spinner, with confirm and cancel buttons. The
 * constructor takes the room list. onCreate sizes the window to 85% of the screen width, copies
 * each room's room_name into roomNames for an ArrayAdapter, and tracks the current choice in
 * selectedName. The caller reads getSelectedName and getInputText and sets both listeners before
 * the buttons are tapped. setNameText and getInputText use views found in onCreate, so they need
 * it to have run.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.utils.view.EditTextWithDelete;

import java.util.ArrayList;
import java.util.List;

public class EquipEditTwoDialog extends Dialog {
    private TextView descView;
    private TextView nameView;
    private EditTextWithDelete editText;
    private Spinner roomSpinner;
    private TextView sureButton;
    private TextView cancelButton;
    private View.OnClickListener sureListener;
    private View.OnClickListener cancelListener;

    /**
     * Name currently chosen in the spinner; it stays null when the room list is empty.
     */
    private String selectedName;
    /**
     * Filled in onCreate in the same order as rooms, so spinner position i names rooms.get(i).
     */
    private List<String> roomNames = new ArrayList<>();
    private List<RoomSearchItemData> rooms;
    private Context context;

    public EquipEditTwoDialog(Context context, List<RoomSearchItemData> rooms) {
        super(context);
        this.context = context;
        this.rooms = rooms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int width = (int) (this.getWindow().getWindowManager().getDefaultDisplay()
                .getWidth() * 0.85);
        getWindow().setLayout(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉Dialog的标题栏
        setContentView(R.layout.dialog_equip_edit_two_layout);

        descView = (TextView) findViewById(R.id.equip_edit_dialog_select_des_tv);
        nameView = (TextView) findViewById(R.id.equip_edit_dialog_equip_name_tv);
        editText = (EditTextWithDelete) findViewById(R.id.equip_edit_dialog_equip_editTextWithDelete);
        roomSpinner = (Spinner) findViewById(R.id.equip_edit_dialog_equip_spinner);

        // rooms must be non-null here; each room contributes exactly one spinner entry.
        for (RoomSearchItemData room : rooms) {
            roomNames.add(room.room_name);
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, roomNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        roomSpinner.setAdapter(adapter);
        // Overwrites selectedName with the adapter's entry whenever a row is picked; the adapter's
        // strings are the room names themselves.
        roomSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedName = adapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Sets the default up front so getSelectedName returns the first room before the spinner's
        // listener has fired. With an empty list it stays null.
        if (!roomNames.isEmpty()) {
            selectedName = roomNames.get(0);
        }

        sureButton = (TextView) findViewById(R.id.equip_delete_dialog_sure_btn);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureListener.onClick(view);
            }
        });
        cancelButton = (TextView) findViewById(R.id.equip_delete_dialog_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelListener.onClick(view);
            }
        });
    }

    public void setNameText(String text) {
        nameView.setText(text);
    }

    public String getSelectedName() {
        return selectedName;
    }

    /**
     * Requires onCreate to have run, since editText is null before that.
     */
    public String getInputText() {
        return editText.getText().toString();
    }

    public void setSureListener(View.OnClickListener listener) {
        this.sureListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }
}
