/*
 * Shows the devices of one room in a three-column grid and sends power or level changes back to
 * them. newInstance packs a tab index and the room into the arguments. initAllMembers unpacks
 * them, builds the grid and adapter, wires the adapter's listener and prepares the empty view, and
 * it calls loadDevices only for index 0. Both control paths and the load path call DeviceApi with
 * a LocalCallback whose onReplyDetailed filters on service and method name, parses the JSON reply
 * with Gson and moves to the UI thread with runOnUiThread before touching views. A successful
 * level change also writes the reported device state back into its adapter row.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestFragment;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceListFragment extends RequestFragment {
    private static final String TAG = DeviceListFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private DeviceAdapter adapter;
    /**
     * Tab index read from the arguments; it is passed to DeviceAdapter and decides whether
     * initAllMembers loads devices right away.
     */
    private int position;
    private FrameLayout emptyLayout;
    /**
     * Room whose room_name is the query key in loadDevices.
     */
    private RoomSearchItemData room;

    public static DeviceListFragment newInstance(int index, RoomSearchItemData data) {
        DeviceListFragment fragment = new DeviceListFragment();
        Bundle args = new Bundle();
        args.putInt("position", index);
        // The room is stored with putSerializable, so RoomSearchItemData has to stay Serializable
        // to travel in the arguments bundle.
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.will_fragment_list_record;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        // Both arguments are read here, so the fragment has to be built through newInstance;
        // without arguments, getArguments returns null.
        position = getArguments().getInt("position");
        room = (RoomSearchItemData) getArguments().getSerializable("data");
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.fragment_recyclerView);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 0 takes a single cell, every other type spans the full row
                return recyclerView.getAdapter().getItemViewType(position) == 0 ? 1 : layoutManager.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DeviceAdapter(getActivity(), position);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new DeviceAdapter.Listener() {
            @Override
            public void onPowerChanged(final boolean isPowr, final DeviceSearchItemData data) {
                Log.v(TAG, "devicetype--->" + data.dev_class_type);
                String power = isPowr?"on":"off";
                JSONObject jsonControl = new JSONObject();
                try {
                    if (isPowr) {
                        jsonControl.put("power", "on");
                        jsonControl.put("value", 100);
                    } else {
                        jsonControl.put("power", "off");
                        jsonControl.put("value", 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The device id, the power word and the JSON body go out together; the answer
                // comes back later through onReplyDetailed.
                DeviceApi.controlDevice(new LocalCallback() {
                    @Override
                    public void onReply(String password, String controlServer) {
                    }

                    @Override
                    public void onReplyDetailed(String service, String method, String result) {
                        // Replies for any other service or method are ignored, so only the
                        // matching control answer leads to a toast.
                        if (service.equals("device_control") && method.equals("control")) {
                            final DeviceControlItemData controlData = new Gson().fromJson(result, DeviceControlItemData.class);
                            if (controlData.result.equals("success")) {
                                    // The reply callback is not assumed to run on the main thread,
                                    // so the toast is posted with runOnUiThread; its text depends
                                    // on whether the reported power is on or off.
                                    DeviceListFragment.this.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (controlData.dev_state.power.equals("on")) {
                                                Toast.makeText(DeviceListFragment.this.getActivity(), controlData.dev_name + "打开成功！", Toast.LENGTH_SHORT).show();
                                            }
                                            else if (controlData.dev_state.power.equals("off")) {
                                                Toast.makeText(DeviceListFragment.this.getActivity(), controlData.dev_name + "关闭成功！", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                            }
                        }
                    }
                }, data.dev_id, power, jsonControl.toString());
            }

            @Override
            public void onValueChanged(final int index, final int value, final DeviceSearchItemData data) {
                Log.v(TAG, "devicetype--->" + data.dev_class_type);

                String power;
                if (value==0) {
                    power = "off";
                }else {
                    power = "on";
                }

                JSONObject jsonControl = new JSONObject();
                try {
                    jsonControl.put("power", power);
                    jsonControl.put("value", value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DeviceApi.controlDevice(new LocalCallback() {
                    @Override
                    public void onReply(String password, String controlServer) {
                    }

                    @Override
                    public void onReplyDetailed(String service, String method, String result) {
                        if (service.equals("device_control") && method.equals("control")) {
                            final DeviceControlItemData controlData = new Gson().fromJson(result, DeviceControlItemData.class);
                            if (controlData.result.equals("success")) {
                                // If the fragment is detached before the reply arrives, it has no
                                // activity, so the reply is dropped instead of being posted to the
                                // UI.
                                final Activity activity = DeviceListFragment.this.getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (controlData.dev_state.power.equals("on")) {
                                            Toast.makeText(activity, controlData.dev_name + "打开成功！", Toast.LENGTH_SHORT).show();
                                        }
                                        else if (controlData.dev_state.power.equals("off")) {
                                            Toast.makeText(activity, controlData.dev_name + "关闭成功！", Toast.LENGTH_SHORT).show();
                                        }

                                        ((DeviceSearchItemData) adapter.getItems().get(index)).dev_state = new Gson().toJson(controlData.dev_state);
                                        // The line above stores the device's reported dev_state,
                                        // serialized back to JSON, into the row at index, so the
                                        // redrawn row shows what the device confirmed rather than
                                        // what the user asked for; notifying only that index
                                        // redraws just that row.
                                        adapter.notifyItemChanged(index);
                                    }
                                });
                            }
                        }
                    }
                }, data.dev_id, power, jsonControl.toString());
            }
        });

        emptyLayout = (FrameLayout) mRootView.findViewById(R.id.fl_emptylayout);
        // showEmptyView has to run before any load, because it fills emptyLayout, which
        // loadDevices later makes visible; the layout starts hidden.
        showEmptyView();
        // Only index 0 loads at once; the other indexes load only when loadDevices is called.
        if (position == 0) {
            loadDevices();
        }
    }

    /**
     * Queries the devices of the stored room through DeviceApi.queryDevices and shows them in the
     * adapter, or shows the empty view when the reply lists none.
     */
    public void loadDevices() {
        Log.v(TAG, "initdata---------->" + room.room_name);
        DeviceApi.queryDevices(new LocalCallback() {
            @Override
            public void onReply(String password, String controlServer) {

            }

            @Override
            public void onReplyDetailed(String service, String method, String result) {
                if (service.equals("device_manager") && method.equals("query")){
                    // This unescaped copy is only logged; Gson parses the raw result below.
                    String backlogJsonStrTmp = result.replace("\\","");
                    Log.v(TAG, "backlogJsonStrTmp----->" + backlogJsonStrTmp);
                    final DeviceSearchData searchData = new Gson().fromJson(result, DeviceSearchData.class);
                    Log.v(TAG, "deviceSearchData----->" + searchData.toString());
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty device list shows the empty view and leaves the
                            // adapter's current items as they are.
                            if (searchData.devices == null || searchData.devices.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            else {
                                adapter.setItems(searchData.devices);
                            }
                        }
                    });
                }
            }
        }, room.room_name, "", "no", 0, 1000);
    }

    /**
     * 显示没有数据的view
     */
    private void showEmptyView() {
        // Inflates a prompt layout into emptyLayout with only its image showing, because the text
        // and button are hidden; the whole layout stays gone until loadDevices finds no devices.
        View convertView = View.inflate(getActivity(), R.layout.cart_emptylayout, null);
        ImageView empty = (ImageView) convertView.findViewById(R.id.iv_cartempty);
        empty.setImageDrawable(getResources().getDrawable(R.drawable.icon_none_promt));
        TextView tv_text = (TextView) convertView.findViewById(R.id.tv_textcontent);
        tv_text.setText("设备未找到");
        tv_text.setVisibility(View.GONE);
        Button empty_btn = (Button) convertView.findViewById(R.id.btn_cartempty);
        empty_btn.setVisibility(View.GONE);
        TextView tv_promt = (TextView) convertView.findViewById(R.id.tv_sub_content);
        emptyLayout.addView(convertView);
        emptyLayout.setVisibility(View.GONE);
    }
}
