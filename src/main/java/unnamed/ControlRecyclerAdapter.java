/*
 * Shows a list of control records in a RecyclerView, one row per record with a checkbox and a
 * name. The int type passed to the constructor picks which record class every item is cast to and
 * which name field is shown. setData swaps in a new list and redraws. onCreateViewHolder inflates
 * one fixed row layout, and onBindViewHolder fills it. A long press on a row's checkbox passes
 * that row's item and position to the listener given through setItemActionListener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.ArrayList;
import java.util.List;

public class ControlRecyclerAdapter<T> extends RecyclerView.Adapter {
	/**
	 * Starts empty, so getItemCount returns 0 until setData runs. setData keeps the caller's list
	 * reference, not a copy.
	 */
	private List<T> items = new ArrayList<>();
	private Context context;
	/**
	 * Fixed at construction. In bindViewHolder, 0 casts items to CombinationItemData, 1 to
	 * SecuritySearchItemData, 2 to EnvironmentSearchItemData and 3 to TimerControlItemData. Any
	 * other value sets no text, so a recycled row keeps its old name.
	 */
	private int type;
	/**
	 * Receives each long-pressed item. Set it before rows can be long-pressed.
	 */
	private OnItemActionListener itemActionListener;

	public ControlRecyclerAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	public void setData(List<T> data) {
		this.items = data;
		notifyDataSetChanged();
	}

	public List<T> getData() {
		return items;
	}

	public void setItemActionListener(OnItemActionListener listener) {
		this.itemActionListener = listener;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// This cast holds because onCreateViewHolder always returns a ControlViewHolder.
		bindViewHolder((ControlViewHolder) viewHolder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createControlViewHolder(viewGroup, i);
	}

	/**
	 * viewType is ignored, so every row uses the same layout. attachToRoot is false because the
	 * RecyclerView adds the view itself.
	 */
	public ControlViewHolder createControlViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.will_scence_list_item_2, parent, false);
		return new ControlViewHolder(view);
	}

	/**
	 * position is final so the long-press listener can capture it at bind time.
	 */
	public void bindViewHolder(ControlViewHolder holder, final int position) {
		// The casts below must match the runtime class of the item, or they throw
		// ClassCastException.
		final T item = items.get(position);
		// 绑定数据
		switch (type) {
			case 0:
				CombinationItemData combinationItemData = (CombinationItemData) item;
				holder.nameText.setText(combinationItemData.comb_control_name);
				break;
			case 1:
				SecuritySearchItemData securityItem = (SecuritySearchItemData) item;
				holder.nameText.setText(securityItem.security_control_name);
				break;
			case 2:
				EnvironmentSearchItemData envirSearchItemData = (EnvironmentSearchItemData) item;
				holder.nameText.setText(envirSearchItemData.envir_control_name);
				break;
			case 3:
				TimerControlItemData timerControlItemData = (TimerControlItemData) item;
				holder.nameText.setText(timerControlItemData.timer_control_name);
				break;
		}

		// 设置选中和未选中的动作
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton view, boolean isChecked) {
			}
		});

		// 长按事件点击
		holder.checkBox.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// Passes the item and position captured at bind time. Returning true consumes the
				// long press, so no ordinary click follows it.
				itemActionListener.onItemAction(item, position);
				return true;
			}
		});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Looks up the row's child views once, when the row is inflated, and keeps them for every
	 * later bind.
	 */
	class ControlViewHolder extends RecyclerView.ViewHolder {
		private CheckBox checkBox;
		private TextView nameText;
		private RelativeLayout itemLayout;

		public ControlViewHolder(View view) {
			super(view);

			checkBox = (CheckBox) view.findViewById(R.id.will_scence_list_item_2_checkbox);
			nameText = (TextView) view.findViewById(R.id.will_scence_list_item_2_text);
			itemLayout = (RelativeLayout) view.findViewById(R.id.will_scence_list_item_2_relativelayout);
		}
	}

	/**
	 * The T here is separate from the adapter's T, and the field holds the listener as a raw type.
	 * The adapter ignores the boolean this returns.
	 */
	interface OnItemActionListener<T> {
		boolean onItemAction(T item, int position);
	}
}
