/*
 * Shows one category of linkage controls in a three-column grid and lets the user delete, edit or
 * start each one from a bottom dialog. The category is fixed by the position argument given to
 * newInstance: 0 combination, 1 security, 2 environment, 3 timer. Every method switches on it to
 * pick the matching RemoteMessages call and item type. Each remote call answers through a
 * CommandCallback whose onReplyDetailed parses the JSON with Gson, checks for success, and posts
 * to the UI thread before touching the adapter or starting an activity. initAllMembers must run
 * before queryControls or any item action, since it reads position and creates the adapter they
 * use.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestFragment;
import com.jalnovia.tatacommunity.newwill.WillCombinationActivity;
import com.jalnovia.tatacommunity.newwill.WillEnvionmentActivity;
import com.jalnovia.tatacommunity.newwill.WillLinkageSafetyActivity;
import com.jalnovia.tatacommunity.newwill.WillLinkageTimerActivity;
import com.google.gson.Gson;

/**
 * 联动设备列表
 */

public class ControlListFragment extends RequestFragment implements ControlRecyclerAdapter.OnItemActionListener {
    /**
     * TAG
     */
    private final static String TAG = ControlListFragment.class.getSimpleName();
    /**
     * ControlRecyclerAdapter
     */
    private ControlRecyclerAdapter adapter;
    /**
     * RecyclerView
     */
    private RecyclerView recyclerView;
    /**
     * position
     */
    private int position;

    /**
     * 空字布局
     */
    private FrameLayout emptyLayout;

    /**
     * Puts the category into the fragment's arguments instead of a field, so initAllMembers can
     * read it back after the system recreates the fragment from its arguments.
     */
    public static ControlListFragment newInstance(int position) {
        ControlListFragment fragment = new ControlListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        // The layout must contain both fragment_recyclerView and fl_emptylayout, because
        // initAllMembers looks them up and casts them without a null check.
        return R.layout.will_fragment_list_record;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        // Arguments are only set by newInstance; a fragment built any other way has none, and this
        // line throws. A position outside 0 to 3 matches no case in any switch, so every query and
        // item action then does nothing.
        position = getArguments().getInt("position");
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.fragment_recyclerView);
        // Three items per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        // The adapter receives the same category index as this fragment, so both agree on which
        // item type the list holds.
        adapter = new ControlRecyclerAdapter(getActivity(), position);
        adapter.setItemActionListener(this);
        recyclerView.setAdapter(adapter);
        emptyLayout = (FrameLayout) mRootView.findViewById(R.id.fl_emptylayout);
        // This method sends no request; the grid gets items only when queryControls is called.
        showEmptyView();
    }

    /**
     * Sends the query for the current category and returns at once, so the grid changes later,
     * when the reply arrives. Cases 1 to 3 pass -1 as the second argument, and case 0 passes none.
     */
    public void queryControls() {
        switch (position) {
            case 0:
                RemoteMessages.queryCombinationControl(new CommandCallback() {
                    @Override
                    public void onReply(String devType, String method) {

                    }

                    @Override
                    public void onReplyDetailed(String devType, String method, String data) {
                        // Only the combination manager's query reply is handled; a reply with any
                        // other devType or method has no effect.
                        if (devType.equals("combination_control_manager") && method.equals("query")) {
                            // Parsing runs on the thread that delivers the callback; only the
                            // adapter update is posted to the UI thread, because RecyclerView
                            // adapters must be changed on the main thread.
                            final CombinationSearchData data1 = new Gson().fromJson(data, CombinationSearchData.class);
                            // Any result other than success leaves the list as it is.
                            if (data1.result.equals("success")) {
                                final Activity activity = getActivity();
                                // getActivity() returns null once the fragment is detached;
                                // returning here drops the reply instead of posting to an activity
                                // that is gone.
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A null result leaves the adapter's current items in
                                        // place; an empty result clears the list.
                                        if (data1.combs != null) {
                                            adapter.setData(data1.combs);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
                break;
            case 1:
                // Security branch: the flow is the same as case 0, with the security manager's
                // reply and types.
                RemoteMessages.querySecurityControl(new CommandCallback() {
                    @Override
                    public void onReply(String devType, String method) {

                    }

                    @Override
                    public void onReplyDetailed(String devType, String method, String data) {
                        if (devType.equals("security_control_manager") && method.equals("query")) {
                            final SecuritySearchData securitySearchData = new Gson().fromJson(data, SecuritySearchData.class);
                            if (securitySearchData.result.equals("success")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Unlike case 0, an empty control list is skipped here as
                                        // well as a null one, so a reply with no controls leaves
                                        // the previous items on screen.
                                        if (securitySearchData.controls != null && securitySearchData.controls.size() > 0) {
                                            adapter.setData(securitySearchData.controls);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }, -1);
                break;
            case 2:
                // Environment branch: same flow and empty-list rule as the security branch.
                RemoteMessages.queryEnvironmentControl(new CommandCallback() {
                    @Override
                    public void onReply(String devType, String method) {

                    }

                    @Override
                    public void onReplyDetailed(String devType, String method, String data) {
                        if (devType.equals("environment_control_manager") && method.equals("query")) {
                            final EnvironmentSearchData searchData = new Gson().fromJson(data, EnvironmentSearchData.class);
                            if (searchData.result.equals("success")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (searchData.controls != null && searchData.controls.size() > 0) {
                                            adapter.setData(searchData.controls);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }, -1);
                break;
            case 3:
                // Timer branch: same flow and empty-list rule as the security branch.
                RemoteMessages.queryTimerControl(new CommandCallback() {
                    @Override
                    public void onReply(String devType, String method) {

                    }

                    @Override
                    public void onReplyDetailed(String devType, String method, String data) {
                        if (devType.equals("timer_control_manager") && method.equals("query")) {
                            final TimerSearchData searchData = new Gson().fromJson(data, TimerSearchData.class);
                            if (searchData.result.equals("success")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (searchData.controls != null && searchData.controls.size() > 0) {
                                            adapter.setData(searchData.controls);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }, -1);
                break;
        }
    }

    /**
     * Builds the placeholder from cart_emptylayout with the none-found icon, hides its text and
     * button, adds it to emptyLayout and then hides emptyLayout itself. As a result nothing of the
     * placeholder is visible after this call.
     */
    private void showEmptyView() {
        View emptyView = View.inflate(getActivity(), R.layout.cart_emptylayout, null);
        final ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_cartempty);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_none_promt));
        TextView textContent = (TextView) emptyView.findViewById(R.id.tv_textcontent);
        textContent.setText("设备未找到");
        textContent.setVisibility(View.GONE);
        Button btnCartEmpty = (Button) emptyView.findViewById(R.id.btn_cartempty);
        btnCartEmpty.setVisibility(View.GONE);
        TextView sub_content = (TextView) emptyView.findViewById(R.id.tv_sub_content);

        emptyLayout.addView(emptyView);
        emptyLayout.setVisibility(View.GONE);

    }

    /**
     * Opens a bottom dialog for the tapped item. Each of its three buttons passes the same index
     * to deleteItem, editItem or startItem, and those read the item from the adapter only when the
     * button is pressed, not when the dialog opens. Returns true in every case.
     */
    @Override
    public boolean onItemAction(final Object object, final int index) {
        ModifyBottomDialog dialog = new ModifyBottomDialog(getActivity(), new ModifyBottomDialog.OnModifyListener() {
            @Override
            public void onDelete() {
                deleteItem(index);
            }

            @Override
            public void onModify() {
                editItem(index);
            }

            @Override
            public void onStart() {
                startItem(index);
            }
        });
        dialog.showStartButton();
        dialog.show();

        return true;
    }

    /**
     * Sends a delete for the item at index, using its category's id field. The item leaves the
     * adapter only after the matching delete reply reports success; a failed or unmatched reply
     * leaves the list unchanged.
     */
    private void deleteItem(final int index) {
        switch (position) {
            case 0:
                // The item is read and cast before the request is sent. index must lie inside the
                // adapter's list, and the list must hold this category's type, or get or the cast
                // throws.
                final CombinationItemData combinationItemData = (CombinationItemData) adapter.getData().get(index);
                RemoteMessages.deleteCombinationControl(new CommandCallback() {
                    @Override
                    public void onReply(String devType, String method) {

                    }

                    @Override
                    public void onReplyDetailed(String devType, String method, String data) {
                        if (devType.equals("combination_control_manager") && method.equals("delete")) {
                            BaseData data1 = new Gson().fromJson(data, BaseData.class);
                            if (data1.result.equals("success")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Removes the item read when the delete was sent.
                                        // notifyDataSetChanged redraws the whole grid rather than
                                        // animating one removal.
                                        adapter.getData().remove(combinationItemData);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                }, combinationItemData.comb_control_id);
                break;
            case 1:
                // Security branch: the same flow as case 0, except that the row is removed by
                // index rather than by object.
                final SecuritySearchItemData securitySearchData = (SecuritySearchItemData) adapter.getData().get(index);
                RemoteMessages.deleteSecurityControl(new CommandCallback() {
                    @Override
                    public void onReply(String devType, String method) {

                    }

                    @Override
                    public void onReplyDetailed(String devType, String method, String data) {
                        if (devType.equals("security_control_manager") && method.equals("delete")) {
                            BaseData data1 = new Gson().fromJson(data, BaseData.class);
                            if (data1.result.equals("success")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Removes by the index captured when the dialog button was
                                        // pressed, so the item at that position when the reply
                                        // arrives is removed. For example, deleting index 1 of [A,
                                        // B, C] removes B if the list has not changed in between.
                                        adapter.getData().remove(index);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                }, securitySearchData.security_control_id);
                break;
            case 2:
                // Environment branch: same flow as the security branch, keyed by envir_control_id.
                final EnvironmentSearchItemData environmentSearchItemData = (EnvironmentSearchItemData) adapter.getData().get(index);
                RemoteMessages.deleteEnvironmentControl(new CommandCallback() {
                    @Override
                    public void onReply(String devType, String method) {

                    }

                    @Override
                    public void onReplyDetailed(String devType, String method, String data) {
                        if (devType.equals("environment_control_manager") && method.equals("delete")) {
                            BaseData data1 = new Gson().fromJson(data, BaseData.class);
                            if (data1.result.equals("success")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.getData().remove(index);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                }, environmentSearchItemData.envir_control_id);
                break;
            case 3:
                // Timer branch: same flow as the security branch, keyed by timer_control_id.
                final TimerControlItemData timerControlItemData = (TimerControlItemData) adapter.getData().get(index);
                RemoteMessages.deleteTimerControl(new CommandCallback() {
                    @Override
                    public void onReply(String devType, String method) {

                    }

                    @Override
                    public void onReplyDetailed(String devType, String method, String data) {
                        if (devType.equals("timer_control_manager") && method.equals("delete")) {
                            BaseData data1 = new Gson().fromJson(data, BaseData.class);
                            if (data1.result.equals("success")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.getData().remove(index);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                }, timerControlItemData.timer_control_id);
                break;
        }
    }

    /**
     * Cases 0 and 1 open the editor with the list item itself. Cases 2 and 3 first fetch the
     * control's full record by its id and open the editor with the first control in the reply.
     * Each editor gets its own request code: 200, 300, 400 or 500.
     */
    private void editItem(int index) {
        switch (position) {
            case 0:
                CombinationItemData combinationItemData = (CombinationItemData) adapter.getData().get(index);
                Intent intent = new Intent(getActivity(), WillCombinationActivity.class);
                // The item goes into the extra named data; an object passed to putExtra must be
                // Serializable or Parcelable, so the item type has to be one of those.
                intent.putExtra("data", combinationItemData);
                startActivityForResult(intent, 200);
                break;
            case 1:
                SecuritySearchItemData securitySearchData = (SecuritySearchItemData) adapter.getData().get(index);
                intent = new Intent(getActivity(), WillLinkageSafetyActivity.class);
                intent.putExtra("data", securitySearchData);
                startActivityForResult(intent, 300);
                break;
            case 2:
                EnvironmentSearchItemData environmentSearchItemData = (EnvironmentSearchItemData) adapter.getData().get(index);
                // The query call is reused with this control's id to fetch its full record. The
                // editor receives the fetched record, not the list item.
                RemoteMessages.queryEnvironmentControl(new CommandCallback() {
                    @Override
                    public void onReply(String devType, String method) {

                    }

                    @Override
                    public void onReplyDetailed(String devType, String method, String data) {
                        if (devType.equals("environment_control_manager") && method.equals("query")) {
                            final EnvironmentSearchData searchData = new Gson().fromJson(data, EnvironmentSearchData.class);
                            if (searchData.result.equals("success")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (searchData.controls != null && searchData.controls.size() > 0) {
                                            Intent intent = new Intent(getActivity(), WillEnvionmentActivity.class);
                                            // Only the first control in the reply is passed on; a
                                            // reply with a null or empty control list opens
                                            // nothing.
                                            intent.putExtra("data", searchData.controls.get(0));
                                            startActivityForResult(intent, 400);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }, environmentSearchItemData.envir_control_id);
                break;
            case 3:
                final TimerControlItemData timerControlItemData = (TimerControlItemData) adapter.getData().get(index);
                RemoteMessages.queryTimerControl(new CommandCallback() {
                    @Override
                    public void onReply(String devType, String method) {

                    }

                    @Override
                    public void onReplyDetailed(String devType, String method, String data) {
                        if (devType.equals("timer_control_manager") && method.equals("query")) {
                            // A one-element array, so the Runnable below can assign to it; a local
                            // variable captured by an inner class must be effectively final.
                            final TimerControlDetailData[] timerControlDetailData = {new TimerControlDetailData()};
                            // Parsed as TimerSingleSearchResponse, whose controls are
                            // TimerControlDetailData rather than the TimerControlItemData kept in
                            // the list.
                            final TimerSingleSearchResponse searchResponse = new Gson().fromJson(data, TimerSingleSearchResponse.class);
                            if (searchResponse.result.equals("success")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (searchResponse.controls != null && searchResponse.controls.size() > 0) {
                                            timerControlDetailData[0] = searchResponse.controls.get(0);
                                            Intent intent = new Intent(getActivity(), WillLinkageTimerActivity.class);
                                            intent.putExtra("data", timerControlDetailData[0]);
                                            startActivityForResult(intent, 500);
                                            LogUtils.error("aaa", "aaa");
                                        }
                                    }
                                });
                            }
                        }
                    }
                }, timerControlItemData.timer_control_id);
                break;
        }
    }

    /**
     * Sends a start command for the item's id and shows a short toast when the matching start
     * reply reports success. The list itself is never changed, and a failed reply shows nothing.
     */
    private void startItem(int index) {
        switch (position) {
            case 0:
                final CombinationItemData combinationItemData = (CombinationItemData) adapter.getData().get(index);
                RemoteMessages.startCombinationControl(new CommandCallback() {
                    @Override
                    public void onReply(String devType, String method) {

                    }

                    @Override
                    public void onReplyDetailed(String devType, String method, String data) {
                        if (devType.equals("combination_control_manager") && method.equals("start")) {
                            BaseData data1 = new Gson().fromJson(data, BaseData.class);
                            if (data1.result.equals("success")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), "启动成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
                }, combinationItemData.comb_control_id);
                break;
            case 1:
                // The security, environment and timer branches below follow the same flow as case
                // 0, each keyed by its own id field.
                SecuritySearchItemData securitySearchData = (SecuritySearchItemData) adapter.getData().get(index);
                RemoteMessages.startSecurityControl(new CommandCallback() {
                    @Override
                    public void onReply(String devType, String method) {

                    }

                    @Override
                    public void onReplyDetailed(String devType, String method, String data) {
                        if (devType.equals("security_control_manager") && method.equals("start")) {
                            BaseData data1 = new Gson().fromJson(data, BaseData.class);
                            if (data1.result.equals("success")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), "启动成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
                }, securitySearchData.security_control_id);
                break;
            case 2:
                EnvironmentSearchItemData environmentSearchItemData = (EnvironmentSearchItemData) adapter.getData().get(index);
                RemoteMessages.startEnvironmentControl(new CommandCallback() {
                    @Override
                    public void onReply(String devType, String method) {

                    }

                    @Override
                    public void onReplyDetailed(String devType, String method, String data) {
                        if (devType.equals("environment_control_manager") && method.equals("start")) {
                            BaseData data1 = new Gson().fromJson(data, BaseData.class);
                            if (data1.result.equals("success")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), "启动成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
                }, environmentSearchItemData.envir_control_id);
                break;
            case 3:
                TimerControlItemData timerSearchData = (TimerControlItemData) adapter.getData().get(index);
                RemoteMessages.startTimerControl(new CommandCallback() {
                    @Override
                    public void onReply(String devType, String method) {

                    }

                    @Override
                    public void onReplyDetailed(String devType, String method, String data) {
                        if (devType.equals("timer_control_manager") && method.equals("start")) {
                            BaseData data1 = new Gson().fromJson(data, BaseData.class);
                            if (data1.result.equals("success")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), "启动成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
                }, timerSearchData.timer_control_id);

                break;
        }
    }

    /**
     * Only forwards to the superclass. Results from the editors opened in editItem get no handling
     * in this class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
