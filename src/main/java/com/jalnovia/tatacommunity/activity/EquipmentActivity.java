/*
 * Shows one piece of equipment identified by a scanned QR code: its name in the title, plus its
 * code, state, address, maintaining department and a horizontal strip of pictures. initAllMembers
 * reads the "scanResult" extra and accepts it only if it contains three expected keys and parses
 * as JSON into ScanInfo. If so, and the network is available, it launches the equipment-info
 * request for that id. onRequestSucess fills the fields from the returned EquipmentInfo, or
 * switches to the empty layout when none came back. The title button opens the device's records
 * with deviceId, and tapping a picture opens it large in ShowBigPicActivity.
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.FullyLinearLayoutManager;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.AppUtils;
import unnamed.EquipmentInfo;
import unnamed.ImageLoader4;
import unnamed.LogUtils;
import unnamed.RequestFactory;
import unnamed.ScanInfo;

public class EquipmentActivity extends RequestActivity
{
    /**
     * Simple name of the runtime class, used as the log tag.
     */
    protected String className = this.getClass().getSimpleName();
    private TextView titleText;//空件标题
    /**
     * dataLayout and emptyLayout are switched as a pair: each outcome below makes one visible and
     * sets the other to GONE.
     */
    private RelativeLayout dataLayout;//有数据的Relative
    private FrameLayout emptyLayout;//空布局
    private TextView emptyText;//空布局的文字
    public TextView numberText;//设备编号
    public TextView stateText;//设备状态
    public TextView addressText;//设备地址
    public TextView deptText;//设备维护部门
    public RecyclerView picRecycler;//设备图片

    private Context context = this;
    /**
     * 扫描的结果
     */
    public String scanResult;

    /**
     * Id parsed from the scan. The title button also sends it to EquipmentRecordActivity, so it
     * stays null when parsing never got that far.
     */
    public String deviceId;

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("设备扫描主页");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("设备扫描主页");
        MobclickAgent.onPause(this);
    }

    @Override
    public int getContentViewId()
    {
        return R.layout.activity_device_scan;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState)
    {
        super.initAllMembers(savedInstanceState);
        //接收二维码界面传来过的参数
        scanResult = getIntent().getStringExtra("scanResult");

        titleText = (TextView) findViewById(R.id.title_text);
        // A long equipment name, set later in onRequestSucess, is cut at the end with an ellipsis.
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        Button btnRight = (Button) findViewById(R.id.btn_title_right);
        btnRight.setText("详情");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(this);
        dataLayout = (RelativeLayout) findViewById(R.id.data_relativelayout);
        emptyLayout = (FrameLayout) findViewById(R.id.fl_emptylayout);
        picRecycler = (RecyclerView) findViewById(R.id.recyclerView);

        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        picRecycler.setLayoutManager(linearLayoutManager);
        // Hidden until a result with at least one picture arrives.
        picRecycler.setVisibility(View.GONE);
        numberText = (TextView) findViewById(R.id.device_number_tv);
        stateText = (TextView) findViewById(R.id.device_state_tv);
        addressText = (TextView) findViewById(R.id.device_address_tv);
        deptText = (TextView) findViewById(R.id.device_dept_tv);
        // Must run before any showEmptyMessage call, because it is what creates emptyText.
        initEmptyView();
        //扫描结果数据为空或者不符合自定义规范，作相应提示
        if (scanResult != null && scanResult.contains("id") && scanResult.contains("EQUIP_ID") && scanResult.contains("EQUIP_NAME"))
        {
            Gson gson = new Gson();
            Type type = new TypeToken<ScanInfo>()
            {
            }.getType();
            ScanInfo scanInfo;
            try
            {
                // Malformed JSON makes Gson throw JsonSyntaxException, a subclass of
                // JsonParseException, so it lands in the catch below and shows the not-found
                // message.
                scanInfo = gson.fromJson(scanResult, type);
            } catch (JsonParseException e)
            {
                showEmptyMessage("设备未找到");
                dataLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                return;
            }
            deviceId =scanInfo.getId();
            LogUtils.debug(className, scanInfo.getId() + " " + scanInfo.getName());
            // An empty id counts as not found, and no request is sent.
            if (scanInfo != null && !"".equals(scanInfo.getId()))
            {
                if (AppUtils.isNetworkAvailable(this))
                {
                    // The data layout is shown as soon as the request starts, so the labels stay
                    // blank until onRequestSucess fills them.
                    launchRequest(RequestFactory.getEquipmentInfoRequest(deviceId));
                    dataLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }else
                {
                    // Without a network, nothing is requested and only the 无网络 message is shown.
                    dataLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    showEmptyMessage("无网络");
                }
            } else
            {
                showEmptyMessage("设备未找到");
                dataLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else
        {
            showEmptyMessage("设备未找到");
            dataLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 初始化空布局（复用购物车空布局）
     */
    private void initEmptyView()
    {
        //购物车空布局
        View emptyview = View.inflate(this, R.layout.cart_emptylayout, null);
        //空布局图片
        ImageView emptyImage = (ImageView) emptyview.findViewById(R.id.iv_cartempty);
        //设置图片资源
        emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_none_promt));
        //空布局文字
        emptyText = (TextView) emptyview.findViewById(R.id.tv_textcontent);
        emptyText.setText("");
        // The button in the borrowed cart layout is hidden; only the image and the message text
        // are used here.
        Button btn = (Button) emptyview.findViewById(R.id.btn_cartempty);
        btn.setVisibility(View.GONE);//隐藏去购物按钮
        TextView subContentText = (TextView) emptyview.findViewById(R.id.tv_sub_content);
        //将空布局添加到界面
        emptyLayout.addView(emptyview);
        // Starts hidden. initAllMembers decides which layout to show after this returns.
        emptyLayout.setVisibility(View.GONE);//初始化不显示
    }
    private void showEmptyMessage(String message)
    {
        emptyText.setText(message);
    }
    @Override
    public void onRequestSucess(Request request, Bundle aResultData)
    {
        super.onRequestSucess(request, aResultData);
        // Only the equipment-info request type is handled; other results leave the screen
        // unchanged.
        if (request.getRequestType() == 0xFF87)
        {
            EquipmentInfo equipmentInfo = (EquipmentInfo) aResultData.getSerializable("response_equipment_info");
            if (equipmentInfo!=null)
            {
                titleText.setText(equipmentInfo.getName());
                numberText.setText(equipmentInfo.getCode());
                stateText.setText(equipmentInfo.getState());
                addressText.setText(equipmentInfo.getAddress());
                deptText.setText(equipmentInfo.getDeptName());
                // The strip is shown only when the list holds at least one picture. A new
                // PicAdapter over that list replaces any previous adapter.
                if (equipmentInfo.getPicList().size()<=0)
                {
                    picRecycler.setVisibility(View.GONE);
                }else
                {
                    picRecycler.setVisibility(View.VISIBLE);
                    PicAdapter picAdapter = new PicAdapter(this,equipmentInfo.getPicList());
                    picRecycler.setAdapter(picAdapter);
                }
                dataLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }else
            {
                dataLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                showEmptyMessage("设备未找到");
            }
        }
    }
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_title_right:
                Intent intent = new Intent(this,EquipmentRecordActivity.class);
                intent.putExtra("deviceId",deviceId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    class PicAdapter extends RecyclerView.Adapter
    {
        public Context context;
        public List<EquipmentInfo.Pic> picList;

        public  PicAdapter(Context context,List<EquipmentInfo.Pic> picList){
            this.context = context;
            this.picList = picList;
        }
        /**
         * createHolder and bindHolder are typed helpers that onCreateViewHolder and
         * onBindViewHolder delegate to. The cast in onBindViewHolder holds because every holder
         * comes from createHolder.
         */
        public PicViewHolder createHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.image_view, parent, false);
            PicViewHolder holder = new PicViewHolder(view);
            return holder;
        }
        public void bindHolder(PicViewHolder holder, int posotion)
        {
            final EquipmentInfo.Pic pic = picList.get(posotion);
            // The strip loads each picture's small URL. A tap instead passes the full-size URL as
            // "url" inside a Bundle stored under the "bundle" extra.
            ImageLoader4.with(context).load(pic.getSmallurl()).into(holder.image);
            holder.imageLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(EquipmentActivity.this,ShowBigPicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url",pic.getUrl());
                    intent.putExtra("bundle",bundle);
                    startActivity(intent);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            bindHolder((PicViewHolder) holder, position);
        }

        @Override
        public int getItemCount()
        {
            // Item count follows picList, which is the list from the EquipmentInfo that was passed
            // in.
            return picList.size();
        }

        class PicViewHolder extends RecyclerView.ViewHolder
        {
            ImageView image;
            RelativeLayout imageLayout;

            public PicViewHolder(View itemView)
            {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.image);
                imageLayout = (RelativeLayout) itemView.findViewById(R.id.image_rl);
            }
        }
    }

}
