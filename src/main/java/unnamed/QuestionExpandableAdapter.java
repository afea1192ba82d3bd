/*
 * Backs an ExpandableListView of common questions. setData supplies the group title list and a map
 * from each title to its question list. Every lookup goes from group position to title, then from
 * title to list, then to a question by index. A group row shows its first question's sort code and
 * title, as one ellipsized line unless expanded, and each child row shows one question's content.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.CommonProblemInfo;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：常见问题二级列表adapter <br>
 */
public class QuestionExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * The order of this list fixes the group order, and each title must be a key of childMap.
     */
    private List<String> groupTitles = new ArrayList<String>();// 组数据源
    /**
     * Each title's list must be non-empty, since getGroupView reads element 0.
     */
    private Map<String, List<CommonProblemInfo>> childMap = new HashMap<String, List<CommonProblemInfo>>(); // 子项数据源
    private LayoutInflater inflater;
    private Context context;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    /**
     * 描述：得到Item的数据<br>
     * 
     * @param groupPosition
     * @param childPosition
     */
    public CommonProblemInfo getChildItem(int groupPosition, int childPosition) {
        // Two lookups, position to title and title to list, so the title must be a key of the map.
        List<CommonProblemInfo> child_item = childMap.get(groupTitles.get(groupPosition));
        return child_item.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false.
        return childPosition;
    }

    public QuestionExpandableAdapter(Context context) {
        this.context = context;
    }

    /**
     * 描述：设置数据源 <br>
     * 
     * @param group_datas
     * @param child_datas
     */
    public void setData(List<String> group_datas, Map<String, List<CommonProblemInfo>> child_datas) {
        // Both are held as given. Before any call the initial empty list gives zero groups.
        groupTitles = group_datas;
        childMap = child_datas;
        notifyDataSetChanged();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        // A null convertView means a fresh row: it is inflated, its text view is found once and a
        // holder is stored as the tag. Otherwise the tagged holder is reused.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.common_problem_listview_childitem, null);
            viewHolder = new ChildViewHolder();
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.common_problem_listview_childitem_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        // The content is prefixed with two full-width spaces as an indent.
        viewHolder.contentText.setText("　　" + childMap.get(groupTitles.get(groupPosition)).get(childPosition).questionContent);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fails unless the group's title is present in the map.
        return childMap.get(groupTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.common_problem_listview_parentitem, null);
            viewHolder = new GroupViewHolder();

            viewHolder.codeText = (TextView) convertView.findViewById(R.id.common_problem_listview_parentitem_code);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.common_problem_listview_parentitem_text);
            viewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.common_problem_listview_parentitem_image);
            viewHolder.dividerLine = (View) convertView.findViewById(R.id.common_problem_listview_parentitem_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        // 标题的上分割线
        if (groupPosition == 0) {
            viewHolder.dividerLine.setVisibility(View.GONE);
        } else {
            viewHolder.dividerLine.setVisibility(View.VISIBLE);
        }

        // 标题的省略号控制
        if (!isExpanded) {
            viewHolder.titleText.setEllipsize(TextUtils.TruncateAt.END);// 多余的部分用省略号代替
            // Both states set ellipsize and single-line, so a recycled row never keeps the other
            // state.
            viewHolder.titleText.setSingleLine(true);
        } else {
            viewHolder.titleText.setEllipsize(null);
            viewHolder.titleText.setSingleLine(false);
        }

        // The header takes its code and title from the first question in its list; for example,
        // sortCode 3 shows "3." before the title.
        CommonProblemInfo qi = childMap.get(groupTitles.get(groupPosition)).get(0);

        viewHolder.codeText.setText(qi.sortCode + ".");
        viewHolder.titleText.setText(qi.questionTitle);

        // 不同状态切换图标
        if (isExpanded) {
            viewHolder.arrowImage.setBackgroundResource(R.drawable.yzzx_up);
        } else {
            viewHolder.arrowImage.setBackgroundResource(R.drawable.yzzx_down);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected.
        return false;
    }

    /**
     * Caches the four group-row views in the row's tag so rebinding skips the lookups.
     */
    static class GroupViewHolder {
        TextView codeText;
        TextView titleText;
        ImageView arrowImage;
        View dividerLine;
    }

    static class ChildViewHolder {
        TextView contentText;
    }
}
