/*
 * Shows one room's devices in a swipe-menu list, where swiping a row offers an edit action and a
 * delete action. newInstance packs a page index, the room and a list of rooms into arguments, and
 * onCreate unpacks them. The host calls onUserVisibleChanged to start a load; the created and
 * loadPending flags hold that load back until onActivityCreated. loadData asks DeviceApi for the
 * room's devices and gives the parsed list to DeviceAdapter on the UI thread. Swipe item 0 edits a
 * device and item 1 deletes it. Each sends a request and changes the adapter's list only when the
 * reply's result is "success".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceManagerFragment extends Fragment implements View.OnClickListener, SwipeMenuListView.OnMenuItemClickListener {
    private static final String LOG_TAG = DeviceManagerFragment.class.getSimpleName();
    /**
     * Page index from the arguments. In onMenuItemClick, the menu-item parameter of the same name
     * hides it.
     */
    private int index;
    public RelativeLayout emptyPromptLayout;
    public SwipeMenuListView listView;
    private DeviceAdapter adapter;
    /**
     * The room being shown. Its room_name labels the page, is the query key in loadData, and
     * decides whether an edited device stays in the list.
     */
    private RoomSearchItemData roomInfo;
    /**
     * List of rooms handed to the edit dialog.
     */
    private List<RoomSearchItemData> dataList;
    /**
     * Set when a visibility change arrives before onActivityCreated has run.
     */
    private boolean loadPending = false;
    /**
     * Becomes true in onActivityCreated. From then on, visibility changes load at once.
     */
    private boolean created = false;
    /**
     * Shared by DeviceAdapter.getView to parse each row's dev_state.
     */
    private Gson gson = new Gson();

    /**
     * list must be a Serializable implementation such as ArrayList, or the cast throws
     * ClassCastException. The keys here must match the ones onCreate reads.
     */
    public static DeviceManagerFragment newInstance( int index, RoomSearchItemData o, List<RoomSearchItemData> list ) {
        DeviceManagerFragment f = new DeviceManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt( "index", index );
        bundle.putSerializable( "data", o );
        bundle.putSerializable( "list", (Serializable) list );
        f.setArguments( bundle );
        return f;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        Log.i( "TAG", "onCreate() " );
        // Needs the arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        index = getArguments().getInt( "index" );
        roomInfo = (RoomSearchItemData) getArguments().getSerializable( "data" );
        dataList = (List<RoomSearchItemData>) getArguments().getSerializable( "list" );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate( R.layout.will_equip_manager_fragment, container, false );
        emptyPromptLayout = (RelativeLayout) view.findViewById( R.id.empty_prompt_rl );
        listView = (SwipeMenuListView) view.findViewById( R.id.will_equip_manager_listView );
        // The creator builds the menu that is shown when a row is swiped. This fragment handles
        // the clicks on that menu in onMenuItemClick.
        listView.setMenuCreator( swipeMenuCreator );
        listView.setOnMenuItemClickListener( this );
        listView.setSwipeDirection( 1 );
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                Log.i( "TAG", "onItemClick ====" );
            }
        } );
        // The adapter starts with an empty list, so the page shows no rows until loadData has
        // answered.
        adapter = new DeviceAdapter( getActivity() );
        listView.setAdapter( adapter );
        ( (TextView) view.findViewById( R.id.red ) ).setText( roomInfo.room_name );
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        created = true;

        // A visibility change that arrived before this point is served here, after a 1000 ms
        // delay on a Handler of the calling thread. loadPending is never cleared.
        if ( loadPending ) {
            Log.v( LOG_TAG, "第一个页面" );
            new Handler().postDelayed( new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 1000 );
        }
    }

    /**
     * Called by the host when page visibility changes. A load starts only after onActivityCreated;
     * a change that comes before it (a page's first visit) sets loadPending, which
     * onActivityCreated serves.
     */
    public void onUserVisibleChanged( boolean isVisibleToUser, int type ) {
        super.setUserVisibleHint( isVisibleToUser );
        Log.v( LOG_TAG, "setUserVisibleHint---->" + isVisibleToUser + "---iscreat---->" + created );
        if ( created ) {
            loadData();
        } else {
            loadPending = true;
        }
    }

    private DeviceSearchData deviceInfo = null;

    /**
     * Requests the devices stored under the room's name; the remaining arguments are passed
     * exactly as written. Only a reply with module "device_manager" and action "query" is handled.
     */
    public void loadData() {
        Log.v( LOG_TAG, "initdata---------->" + roomInfo.room_name );
        DeviceApi.queryDevices( new LocalCallback() {

            @Override
            public void onReply( String module, String action ) {

            }

            @Override
            public void onReplyDetailed( String module, String action, String responeData ) {

                if ( module.equals( "device_manager" ) && action.equals( "query" ) ) {
                    // This unescaped copy is only logged. The parse below reads the raw
                    // responeData.
                    String backlogJsonStrTmp = responeData.replace( "\\", "" );
                    Log.v( LOG_TAG, "backlogJsonStrTmp----->" + backlogJsonStrTmp );

                    // Gson maps the reply JSON onto DeviceSearchData.
                    final DeviceSearchData deviceSearchData = new Gson().fromJson( responeData, DeviceSearchData.class );
                    Log.v( LOG_TAG, "deviceSearchData----->" + deviceSearchData.toString() );
                    // A null or empty device list clears the adapter and shows the empty prompt.
                    final List<DeviceSearchItemData> devices = deviceSearchData.devices != null ? deviceSearchData.devices : new ArrayList<DeviceSearchItemData>();
                    // getActivity returns null once the fragment is detached. In that case the
                    // reply is dropped and nothing is updated.
                    final Activity activity = getActivity();
                    if ( activity != null ) {
                            // View and adapter changes are moved onto the UI thread, as Android
                            // requires.
                            activity.runOnUiThread( new Runnable() {
                                @Override
                                public void run() {
                                    // The adapter keeps this same list. Later edits and deletes
                                    // change it through getData.
                                    adapter.setData( devices );
                                    emptyPromptLayout.setVisibility( devices.isEmpty() ? View.VISIBLE : View.GONE );
                                }
                            } );
                    }
                }
            }
        }, roomInfo.room_name, "", "no", 0, 1000 );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, including when the user only switches to another page.
        SocketRequests.stopSocketServer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            default:
                break;
        }


    }

    /**
     * Builds two items. Their order sets the menu index in onMenuItemClick: 0 is modify and 1 is
     * delete.
     */
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void create( SwipeMenu menu ) {
            // create "modify" item
            SwipeMenuItem openItem = new SwipeMenuItem(
                    getActivity() );
            // set item background
            openItem.setBackground( new ColorDrawable( Color.parseColor( "#dbdbdb" ) ) );
            // set item width
            openItem.setWidth( 300 );
            // set item title
            openItem.setTitle( "修改" );
            // set item title fontsize
            openItem.setTitleSize( 16 );
            // set item title font color
            openItem.setTitleColor( Color.WHITE );
            // add to menu
            menu.addMenuItem( openItem );
            Log.i( "TAG", "SwipeMenuCreator ======" );
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getActivity() );
            // set item background
            deleteItem.setBackground( new ColorDrawable( Color.parseColor( "#ff0000" ) ) );
            // set item width
            deleteItem.setWidth( 300 );
            // set item title
            deleteItem.setTitle( "删除" );
            // set item title fontsize
            deleteItem.setTitleSize( 16 );
            // set item title font color
            deleteItem.setTitleColor( Color.WHITE );
            // add to menu
            menu.addMenuItem( deleteItem );
        }
    };


    @Override
    public boolean onMenuItemClick( final int position, SwipeMenu menu, int index ) {
        switch ( index ) {
            case 0:
                // Gets the room list so the user can choose a target room for the device.
                final EquipEditTwoDialog equipChangeDialog = new EquipEditTwoDialog( getActivity(), dataList );
                equipChangeDialog.show();
                equipChangeDialog.setNameText( "设备名称" );
                equipChangeDialog.setCancelListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        equipChangeDialog.dismiss();
                    }
                } );
                equipChangeDialog.setSureListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        equipChangeDialog.dismiss();
                        // Sends the dev_id of the row at position, the room chosen in the dialog
                        // and the typed name. The last two arguments are empty strings.
                        DeviceApi.modifyDevice( new LocalCallback() {

                            @Override
                            public void onReply( String module, String action ) {

                            }

                            @Override
                            public void onReplyDetailed( String module, String action, String responeData ) {
                                if ( module.equals( "device_manager" ) && action.equals( "modify" ) ) {
                                    BaseData baseInfo = new Gson().fromJson( responeData, BaseData.class );
                                    // Any result other than "success" leaves the list unchanged.
                                    if ( baseInfo.result.equals( "success" ) ) {
                                        getActivity().runOnUiThread( new Runnable() {
                                            @Override
                                            public void run() {
                                                // Uses the position captured when the menu was
                                                // tapped. For example, if row 2 is moved to a room
                                                // other than this one, row 2 is removed and the rows
                                                // after it move up by one.
                                                DeviceSearchItemData itemData = (DeviceSearchItemData) adapter.getData().get( position );
                                                itemData.room_name = equipChangeDialog.getSelectedName();
                                                itemData.dev_name = equipChangeDialog.getInputText();
                                                // A device moved to another room leaves this room's list.
                                                if ( !itemData.room_name.equals( roomInfo.room_name ) ) {
                                                    adapter.getData().remove( position );
                                                }
                                                // Needed because the list was changed directly
                                                // rather than through setData.
                                                adapter.notifyDataSetChanged();
                                            }
                                        } );
                                    }
                                }
                            }
                        }, ( (DeviceSearchItemData) adapter.getData().get( position ) ).dev_id, equipChangeDialog.getSelectedName(), equipChangeDialog.getInputText(), "", "" );
                    }
                } );
                return false;
            case 1:
                final EquipDeleteDialog equipDeleteDialog = new EquipDeleteDialog( getActivity(), "提示" );
                equipDeleteDialog.show();
                equipDeleteDialog.setCancelText( "取消" );
                equipDeleteDialog.setSureText( "确定" );
                equipDeleteDialog.setDes1Text( "是否删除这个设备？" );
                equipDeleteDialog.setDes2Text( "注意：删除设备信息，包括快捷方式" );
                equipDeleteDialog.setCancelListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        equipDeleteDialog.dismiss();
                    }
                } );
                equipDeleteDialog.setSureListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        equipDeleteDialog.dismiss();
                        // Captured before the request so the removal below goes by object, not by
                        // index. The device that was tapped is the one removed, even if the list
                        // has shifted while waiting for the reply.
                        final DeviceSearchItemData deletedItem = (DeviceSearchItemData) adapter.getData().get( position );
                        DeviceApi.deleteDevice( new LocalCallback() {
                            @Override
                            public void onReply( String module, String action ) {

                            }

                            @Override
                            public void onReplyDetailed( String module, String action, String responeData ) {
                                if ( module.equals( "device_manager" ) && action.equals( "delete" ) ) {
                                    BaseData baseInfo = new Gson().fromJson( responeData, BaseData.class );
                                    if ( baseInfo.result.equals( "success" ) ) {
                                        getActivity().runOnUiThread( new Runnable() {
                                            @Override
                                            public void run() {
                                                // Removes the row's device only after the server
                                                // reports success.
                                                adapter.getData().remove( deletedItem );
                                                adapter.notifyDataSetChanged();
                                            }
                                        } );
                                    }
                                }
                            }
                        }, ( (DeviceSearchItemData) adapter.getData().get( position ) ).dev_id );
                    }
                } );

                return false;
            default:
                return false;
        }
    }

    /**
     * BaseAdapter over the devices list. It reuses row views through a DeviceViewHolder stored in
     * each view's tag.
     */
    class DeviceAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<DeviceSearchItemData> devices = new ArrayList<>();

        public DeviceAdapter( Context context ) {
            this.context = context;
            this.inflater = LayoutInflater.from( context );
        }

        public void setData( List<DeviceSearchItemData> devices ) {
            this.devices = devices;
            notifyDataSetChanged();
        }

        public List<DeviceSearchItemData> getData() {
            return devices;
        }

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem( int position ) {
            // Always returns null, so rows are read through getData instead.
            return null;
        }

        @Override
        public long getItemId( int position ) {
            // The row position serves as the id.
            return position;
        }

        @Override
        public View getView( int position, View view, ViewGroup parent ) {
            final DeviceSearchItemData entity = devices.get( position );
            DeviceViewHolder holder = null;
            // A new row view is inflated only when there is none to reuse. A reused view brings
            // its holder back through getTag.
            if ( view == null ) {
                holder = new DeviceViewHolder();
                view = inflater.inflate( R.layout.will_equip_manager_fragment_item_view, parent, false );
                holder.layout = ( (LinearLayout) view.findViewById( R.id.will_equip_manager_fragment_linearlayout ) );
                holder.icon = ( (ImageView) view.findViewById( R.id.will_equip_manager_fragment_list_item_icon ) );
                holder.name = ( (TextView) view.findViewById( R.id.will_equip_manager_fragment_list_item_name ) );
                holder.type = ( (TextView) view.findViewById( R.id.will_equip_manager_fragment_list_item_type ) );
                holder.time = ( (TextView) view.findViewById( R.id.will_equip_manager_fragment_list_item_time ) );
                view.setTag( holder );
            } else {
                holder = (DeviceViewHolder) view.getTag();
            }

            holder.name.setText( entity.dev_name );
            holder.type.setText( entity.dev_class_type );

            // dev_state holds JSON and is parsed again on every bind. A power value of "on" shows
            // 在线, and any other value shows 离线.
            DeviceStateInfo deviceStateInfo = gson.fromJson( entity.dev_state, DeviceStateInfo.class );
            holder.time.setText( deviceStateInfo.power.equals( "on" ) ? "在线" : "离线" );
            // Every row gets the same icon.
            holder.icon.setImageResource( R.drawable.kg3 );
            return view;
        }

        class DeviceViewHolder {
            private LinearLayout layout;
            private ImageView icon;
            private TextView name;
            private TextView type;
            private TextView time;

        }

    }
}
