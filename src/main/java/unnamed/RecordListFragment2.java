/*
 * Shows a three-column grid of shortcut items. initAllMembers reads name from the arguments and
 * sets up a RecyclerView with a ShortcutAdapter. It feeds the adapter a fixed list of seven ints
 * (five 0s, then two 1s), registers this fragment as the toggle listener, and prepares an empty
 * view that starts hidden. onToggle has an empty body, so calls to it have no effect here.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用Recycler构建列表
 */
public class RecordListFragment2 extends RequestFragment implements ShortcutAdapter.ShortcutToggleListener {
    private static final String TAG = RecordListFragment2.class.getSimpleName();
    private RecyclerView          recyclerView;
    private ShortcutAdapter       adapter;
    private FrameLayout           emptyLayout;
    private String                name;

    /**
     * Used by the system when it recreates the fragment; name is then filled from the arguments in
     * initAllMembers.
     */
    public RecordListFragment2() {
    }

    /**
     * The name is kept in the arguments too, so a fragment that the system restores gets it back.
     */
    public RecordListFragment2(String name) {
        this.name = name;
        Bundle arguments = new Bundle();
        arguments.putString("name", name);
        setArguments(arguments);
    }

    @Override
    public int getContentViewId() {
        return R.layout.will_fragment_list_record;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        // Overwrites the field with the arguments' copy, which is the one a recreated instance
        // still has.
        name = getArguments().getString("name");
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.fragment_recyclerView);
        // With three columns, the seven items fill two full rows and place one item in a third
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ShortcutAdapter(getActivity());
        // Each int is handed to ShortcutAdapter as is; what 0 and 1 select is decided inside that
        // adapter.
        List<Integer> values = new ArrayList<>();
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(1);
        values.add(1);
        adapter.setValues(values);
        // Registering this fragment routes the adapter's toggle callbacks to onToggle below.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // 无数据默认布局
        emptyLayout = (FrameLayout) mRootView.findViewById(R.id.fl_emptylayout);
        // 设置空视图
        showEmptyView();
    }

    /**
     * 显示设备列表为空的时候显示的View
     */
    private void showEmptyView() {
        // Inflated with a null parent, then added to emptyLayout by hand further down.
        View emptyView = View.inflate(getActivity(), R.layout.cart_emptylayout, null);
        ImageView iv_cartempty = (ImageView) emptyView.findViewById(R.id.iv_cartempty);
        iv_cartempty.setImageDrawable(getResources().getDrawable(R.drawable.icon_none_promt));
        TextView tv_textcontent = (TextView) emptyView.findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("设备未找到");
        // The text and the button are hidden, so only the image stays visible inside the empty
        // view.
        tv_textcontent.setVisibility(View.GONE);
        Button btn_cartempty = (Button) emptyView.findViewById(R.id.btn_cartempty);
        btn_cartempty.setVisibility(View.GONE);
        TextView tv_sub_content = (TextView) emptyView.findViewById(R.id.tv_sub_content);
        emptyLayout.addView(emptyView);
        // The whole empty layout ends up GONE, so only the grid shows after initAllMembers.
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Empty body: position and state are received and dropped.
     */
    @Override
    public void onToggle(int pos, int state) {}
}
