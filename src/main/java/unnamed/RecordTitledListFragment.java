/*
 * Titled two-column grid of shortcut items, used by LeftMenuFragment as each tab page.
 * initAllMembers reads title from the arguments into the title TextView and sets up a RecyclerView
 * with a ShortcutAdapter. It feeds the adapter a fixed list of seven ints (five 0s, then two 1s),
 * registers this fragment as the toggle listener, and prepares an empty view that starts hidden.
 * onToggle has an empty body.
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
 * 使用Recycler构建有标题的列表
 */
public class RecordTitledListFragment extends RequestFragment implements ShortcutAdapter.ShortcutToggleListener {
    private static final String TAG = RecordTitledListFragment.class.getSimpleName();
    private RecyclerView          recyclerView;
    private ShortcutAdapter       adapter;
    private FrameLayout           emptyLayout;
    private TextView titleView;
    private String title;

    /**
     * Used by the system on recreation; title is then filled only from the arguments in
     * initAllMembers.
     */
    public RecordTitledListFragment() {
    }

    /**
     * The title is kept in the arguments too, so a fragment that the system restores shows it.
     */
    public RecordTitledListFragment(String title) {
        this.title = title;
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        setArguments(arguments);
    }

    @Override
    public int getContentViewId() {
        return R.layout.will_fragment_list_record2;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        // The arguments' copy replaces the field, so a recreated page shows the same title as the
        // one created by LeftMenuFragment.
        title = getArguments().getString("title");
        titleView = (TextView) mRootView.findViewById(R.id.will_fragment_list_record2_title);
        titleView.setText(title);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.fragment_recyclerView2);
        // With two columns, the seven items form three full rows and place one item in a fourth
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ShortcutAdapter(getActivity());
        // Same fixed list as RecordListFragment2, so every tab page shows the same seven items
        // whatever its title.
        List<Integer> values = new ArrayList<>();
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(1);
        values.add(1);
        adapter.setValues(values);
        // Toggle callbacks from the adapter arrive in onToggle below.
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
        // Inflated without a parent, then attached to emptyLayout further down.
        View emptyView = View.inflate(getActivity(), R.layout.cart_emptylayout, null);
        ImageView iv_cartempty = (ImageView) emptyView.findViewById(R.id.iv_cartempty);
        iv_cartempty.setImageDrawable(getResources().getDrawable(R.drawable.icon_none_promt));
        TextView tv_textcontent = (TextView) emptyView.findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("设备未找到");
        // The text and the button are hidden, so only the image would show inside the empty view.
        tv_textcontent.setVisibility(View.GONE);
        Button btn_cartempty = (Button) emptyView.findViewById(R.id.btn_cartempty);
        btn_cartempty.setVisibility(View.GONE);
        TextView tv_sub_content = (TextView) emptyView.findViewById(R.id.tv_sub_content);
        emptyLayout.addView(emptyView);
        // The empty layout ends GONE, leaving the grid visible.
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Empty body: the position and state passed in are ignored.
     */
    @Override
    public void onToggle(int pos, int state) {}
}
