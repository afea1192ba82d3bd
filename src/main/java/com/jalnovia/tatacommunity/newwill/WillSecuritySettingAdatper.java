/*
 * Turns the list of SMS alarm entries into rows showing name, phone number and enabled state,
 * reusing row views through a ViewHolder kept in each view's tag.
 */
package com.jalnovia.tatacommunity.newwill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlarmSmsItem;

public class WillSecuritySettingAdatper extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private List<AlarmSmsItem> phones;

    public WillSecuritySettingAdatper(Context context) {
        phones = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list itself and refreshes; getCount calls size() on it, so the list passed
     * in must not be null, and the activity always passes one.
     */
    public void setPhones(List<AlarmSmsItem> phones) {
        this.phones = phones;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, so the activity's position lookups read the same data the rows show.
     */
    public List<AlarmSmsItem> getPhones() {
        return phones;
    }

    @Override
    public int getCount() {
        return phones.size();
    }

    @Override
    public Object getItem(int position) {
        return getPhone(position);
    }

    public AlarmSmsItem getPhone(int position) {
        return phones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up once; a recycled row takes its holder back
        // from the tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.will_security_setting_item, parent, false);
            holder.layout = (LinearLayout)convertView.findViewById(R.id.will_security_setting_linearlayout);
            holder.userText = (TextView)convertView.findViewById(R.id.will_security_setting_user);
            holder.phoneText = (TextView)convertView.findViewById(R.id.will_security_setting_phone);
            holder.statusText = (TextView)convertView.findViewById(R.id.will_security_setting_statue);
            convertView.setTag(holder); // Store the holder with the view
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        AlarmSmsItem alamSms = phones.get(position);
        // String.valueOf turns a null name into the text "null" instead of failing.
        holder.userText.setText(String.valueOf(alamSms.name));
        holder.phoneText.setText(alamSms.phone_number);
        // Only 0 shows the first label; any other value, such as 1 or 2, shows the second.
        holder.statusText.setText(alamSms.is_enable==0 ? "禁止" : "启用");
        return convertView;
    }

    class ViewHolder {
        private LinearLayout layout;
        private TextView userText;
        private TextView phoneText;
        private TextView statusText;
    }
}
