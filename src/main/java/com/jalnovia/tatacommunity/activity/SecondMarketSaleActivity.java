/*
 * Builds and submits a posting form for the second-hand market, reshaping one shared layout to
 * suit the posting type given in the launching intent. initAllMembers reads the type code, type
 * name and second-level code from the intent. It relabels the first two parameter rows and reveals
 * up to four more rows, the image grid and the classification picker for that type. Three other
 * screens feed results back through onActivityResult: the classification chooser and the
 * image-picker steps. Only after that can the publish button pass validation and send the title,
 * content, filled parameters and image paths in one form request.
 */
package com.jalnovia.tatacommunity.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.adapter.AddImageAdapter;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.NoScrollGridView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.ImagePicker;
import unnamed.JsonResponse;
import unnamed.LoadingType;
import unnamed.LogUtils;
import unnamed.ParamItem;
import unnamed.RequestFactory;
import unnamed.StringUtils;

/**
 * 二手市场发帖：按类型显示不同的表单字段并提交
 */
public class SecondMarketSaleActivity extends RequestActivity {

    /**
     * Posting type code from the intent extra "type", kept as a string. It is parsed to an int to
     * pick the layout in initAllMembers and sent unchanged with the request.
     */
    private String type;
    /**
     * Display name of the posting type. It becomes the screen title, and onClick matches it
     * against fixed names to pick the validation rule, so validation depends on this text rather
     * than on the type code.
     */
    private String typeName;

    /**
     * Second-level category code from the intent. Types 6 and 7 only configure extra fields when
     * it equals "1103" or "1104". It is also forwarded to the classification chooser and sent with
     * the request.
     */
    private String secondLevelCode;

    private TextView titleText;

    private NoScrollGridView imageGridView;
    /**
     * Rows one and two are always looked up in initAllMembers. Rows three to six and their layouts
     * are looked up only in the type branches that show them, so in other types they stay null,
     * which is why onClick null-checks every edit before reading it.
     */
    private TextView paramOneLabel;
    private EditText paramOneEdit;
    private TextView paramTwoLabel;
    private EditText paramTwoEdit;
    private LinearLayout paramThreeLayout;
    private TextView paramThreeLabel;
    private EditText paramThreeEdit;
    private LinearLayout paramFourLayout;
    private TextView paramFourLabel;
    private EditText paramFourEdit;
    private LinearLayout paramFiveLayout;
    private TextView paramFiveLabel;
    private EditText paramFiveEdit;
    private LinearLayout paramSixLayout;
    private TextView paramSixLabel;
    private EditText paramSixEdit;
    private Button rightButton;
    private EditText titleEdit;
    private EditText contentEdit;
    private LinearLayout classifyLayout;

    /**
     * Shows the chosen image paths in the grid. It shares the imagePaths list with the path
     * callback, which appends to it and re-pushes it to the adapter.
     */
    private AddImageAdapter imageAdapter;
    private ImagePicker imagePicker;
    // 已选图片路径
    private List<String> imagePaths = new ArrayList<String>();
    private List<String> tempPaths;

    /**
     * Request code for the classification chooser. It is distinct from the image-step codes 1 to 3
     * handled in onActivityResult, so the two result paths never collide.
     */
    private int classifyRequestCode = 10;

    private TextView sortNameView;// 二级分类选择控件
    /**
     * Starts empty, so any check that requires a classification fails until the chooser returns
     * one through onActivityResult.
     */
    private String classifyValue = "";// 二级分类编码

    /**
     * These are final fields with constant initializers, which makes them constant expressions
     * usable as case labels in the type switch. Codes 3, 4 and 5 have no constant and fall to the
     * default layout.
     */
    private final int typeCodeOne = 1;
    private final int typeCodeTwo = 2;
    private final int typeCodeTwelve = 12;
    private final int typeCodeThirteen = 13;
    private final int typeCodeFourteen = 14;
    private final int typeCodeSeven = 7;
    private final int typeCodeSix = 6;
    private final int typeCodeEight = 8;
    private final int typeCodeNine = 9;
    private final int typeCodeTen = 10;
    private final int typeCodeEleven = 11;

    /**
     * Bitmaps held by index. onDestroy recycles every entry that is not already recycled and then
     * empties the map.
     */
    private Map<Integer, Bitmap> imageBitmaps = new HashMap<Integer, Bitmap>();
    private Map<Integer, String> imagePathMap = new HashMap<Integer, String>();

    @Override
    public int getContentViewId() {
        return R.layout.second_market_sale_activity;
    }

    /**
     * Opens the analytics page record under the same page name that onPause closes; the two
     * strings must stay identical for the start and end to pair.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("二手市场发帖-我要买，我要卖");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("二手市场发帖-我要买，我要卖");
        MobclickAgent.onPause(this);
    }

    /**
     * Looks up the shared views, configures the publish button, reshapes the form for the intent's
     * type, and wires the image picker to the adapter. The switch must run before the picker
     * setup, since several branches change the image grid's visibility before the adapter is
     * attached.
     */
    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        // Sets the inherited loading-state field to form submission.
        statusEnum = LoadingType.COMMIT_FORM_DATA;

        titleText = (TextView) findViewById(R.id.title_text);

        // 获取二级类的编码
        this.secondLevelCode = getIntent().getStringExtra("secondLevel");

        tempPaths = new ArrayList<String>();

        imageAdapter = new AddImageAdapter(this, imagePaths);

        imageGridView = (NoScrollGridView) findViewById(R.id.gv_image);
        titleEdit = (EditText) findViewById(R.id.et_title);
        contentEdit = (EditText) findViewById(R.id.et_content);
        paramOneLabel = (TextView) findViewById(R.id.tv_topic_param_one);
        paramOneEdit = (EditText) findViewById(R.id.et_topic_param_one);
        paramTwoLabel = (TextView) findViewById(R.id.tv_topic_param_two);
        paramTwoEdit = (EditText) findViewById(R.id.et_topic_param_two);

        sortNameView = (TextView) findViewById(R.id.tv_sort_name);

        // Turns the title bar's right button into a text-only "publish" button sized to its text.
        // Its clicks reach onClick through this activity.
        rightButton = (Button) findViewById(R.id.btn_title_right);
        ViewGroup.LayoutParams params = rightButton.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rightButton.setLayoutParams(params);
        rightButton.setBackgroundDrawable(null);
        rightButton.setText("发布");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);

        type = getIntent().getStringExtra("type");
        typeName = getIntent().getStringExtra("typeName");
        this.titleText.setText(typeName);
        // Throws NumberFormatException if the "type" extra is not an integer string. Each case
        // sets labels and hints and reveals only the rows and controls that type uses.
        switch (Integer.parseInt(type)) {
        // Type 1 shows images, a required condition row, an optional price row and the
        // classification picker.
        case typeCodeOne:
            imageGridView.setVisibility(View.VISIBLE);
            paramOneLabel.setText("新旧程度");
            paramOneEdit.setHint("物品新旧程度");
            paramTwoLabel.setText("价格(选填)");
            paramTwoEdit.setHint("物品价格");
            classifyLayout = (LinearLayout) findViewById(R.id.et_classify);
            classifyLayout.setOnClickListener(this);
            classifyLayout.setVisibility(View.VISIBLE);
            break;
        // Type 2 is the same form as type 1, but it explicitly hides the image grid.
        case typeCodeTwo:
            imageGridView.setVisibility(View.GONE);
            paramOneLabel.setText("新旧程度");
            paramOneEdit.setHint("物品新旧程度");
            paramTwoLabel.setText("价格(选填)");
            paramTwoEdit.setHint("物品价格");
            classifyLayout = (LinearLayout) findViewById(R.id.et_classify);
            classifyLayout.setOnClickListener(this);
            classifyLayout.setVisibility(View.VISIBLE);
            break;
        // Type 6 only changes the layout for second-level "1103" or "1104"; any other code keeps
        // the layout defaults. Both variants show images, the classification picker and a third
        // optional row, differing only in the second and third rows' text.
        case typeCodeSix:
            if ("1103".equals(secondLevelCode)) {
                imageGridView.setVisibility(View.VISIBLE);
                classifyLayout = (LinearLayout) findViewById(R.id.et_classify);
                classifyLayout.setOnClickListener(this);
                classifyLayout.setVisibility(View.VISIBLE);
                paramOneLabel.setText("价格(选填)");
                paramOneEdit.setHint("价格说明");
                paramTwoLabel.setText("哪里人(选填)");
                paramTwoEdit.setHint("哪里人");
                paramThreeLayout = (LinearLayout) findViewById(R.id.ll_topic_param_three);
                paramThreeLayout.setVisibility(View.VISIBLE);
                paramThreeLabel = (TextView) findViewById(R.id.tv_topic_param_three);
                paramThreeEdit = (EditText) findViewById(R.id.et_topic_param_three);
                paramThreeLabel.setText("年龄(选填)");
                paramThreeEdit.setHint("年龄");
            }
            if ("1104".equals(secondLevelCode)) {
                imageGridView.setVisibility(View.VISIBLE);
                classifyLayout = (LinearLayout) findViewById(R.id.et_classify);
                classifyLayout.setOnClickListener(this);
                classifyLayout.setVisibility(View.VISIBLE);
                paramOneLabel.setText("价格(选填)");
                paramOneEdit.setHint("价格说明");
                paramTwoLabel.setText("性别(选填)");
                paramTwoEdit.setHint("老师性别");
                paramThreeLayout = (LinearLayout) findViewById(R.id.ll_topic_param_three);
                paramThreeLayout.setVisibility(View.VISIBLE);
                paramThreeLabel = (TextView) findViewById(R.id.tv_topic_param_three);
                paramThreeEdit = (EditText) findViewById(R.id.et_topic_param_three);
                paramThreeLabel.setText("年龄(选填)");
                paramThreeEdit.setHint("老师年龄");
            }
            break;
        // Type 7 mirrors type 6 without touching the image grid's visibility, so the grid keeps
        // whatever the layout declares.
        case typeCodeSeven:
            if ("1103".equals(secondLevelCode)) {
                classifyLayout = (LinearLayout) findViewById(R.id.et_classify);
                classifyLayout.setOnClickListener(this);
                classifyLayout.setVisibility(View.VISIBLE);
                paramOneLabel.setText("价格(选填)");
                paramOneEdit.setHint("价格说明");
                paramTwoLabel.setText("哪里人(选填)");
                paramTwoEdit.setHint("哪里人");
                paramThreeLayout = (LinearLayout) findViewById(R.id.ll_topic_param_three);
                paramThreeLayout.setVisibility(View.VISIBLE);
                paramThreeLabel = (TextView) findViewById(R.id.tv_topic_param_three);
                paramThreeEdit = (EditText) findViewById(R.id.et_topic_param_three);
                paramThreeLabel.setText("年龄(选填)");
                paramThreeEdit.setHint("年龄");
            }
            if ("1104".equals(secondLevelCode)) {
                classifyLayout = (LinearLayout) findViewById(R.id.et_classify);
                classifyLayout.setOnClickListener(this);
                classifyLayout.setVisibility(View.VISIBLE);
                paramOneLabel.setText("价格(选填)");
                paramOneEdit.setHint("价格说明");
                paramTwoLabel.setText("性别(选填)");
                paramTwoEdit.setHint("老师性别");
                paramThreeLayout = (LinearLayout) findViewById(R.id.ll_topic_param_three);
                paramThreeLayout.setVisibility(View.VISIBLE);
                paramThreeLabel = (TextView) findViewById(R.id.tv_topic_param_three);
                paramThreeEdit = (EditText) findViewById(R.id.et_topic_param_three);
                paramThreeLabel.setText("年龄(选填)");
                paramThreeEdit.setHint("老师年龄");
            }
            break;
        // Type 8 is a route form: start, destination and a departure time. Row three is cleared
        // and made non-focusable, and both the row and its edit get click listeners, so the time
        // can only be set through the dialog in onClick.
        case typeCodeEight:
            paramOneLabel.setText("起点");
            paramOneEdit.setHint("出发地点");
            paramTwoLabel.setText("终点");
            paramTwoEdit.setHint("目的地");
            paramThreeLayout = (LinearLayout) findViewById(R.id.ll_topic_param_three);
            paramThreeLayout.setOnClickListener(this);
            paramThreeLayout.setVisibility(View.VISIBLE);
            paramThreeLabel = (TextView) findViewById(R.id.tv_topic_param_three);
            paramThreeEdit = (EditText) findViewById(R.id.et_topic_param_three);
            paramThreeLabel.setText("出发时间");
            paramThreeEdit.setText("");
            // With focus disabled, no soft keyboard opens for this field; clicks still reach
            // onClick.
            paramThreeEdit.setFocusable(false);
            paramThreeEdit.setOnClickListener(this);
            break;
        // Type 9 is type 8's route form plus images and three optional vehicle rows, using rows
        // four to six. It is the only type that reveals rows five and six.
        case typeCodeNine:
            imageGridView.setVisibility(View.VISIBLE);
            paramOneLabel.setText("起点");
            paramOneEdit.setHint("出发地点");
            paramTwoLabel.setText("终点");
            paramTwoEdit.setHint("目的地");
            paramThreeLayout = (LinearLayout) findViewById(R.id.ll_topic_param_three);
            paramThreeLayout.setOnClickListener(this);
            paramThreeLayout.setVisibility(View.VISIBLE);
            paramThreeLabel = (TextView) findViewById(R.id.tv_topic_param_three);
            paramThreeEdit = (EditText) findViewById(R.id.et_topic_param_three);
            paramThreeLabel.setText("出发时间");
            paramThreeEdit.setText("");
            paramThreeEdit.setFocusable(false);
            paramThreeEdit.setOnClickListener(this);
            paramFourLayout = (LinearLayout) findViewById(R.id.ll_topic_param_four);
            paramFourLayout.setVisibility(View.VISIBLE);
            paramFourLabel = (TextView) findViewById(R.id.tv_topic_param_four);
            paramFourEdit = (EditText) findViewById(R.id.et_topic_param_four);
            paramFourLabel.setText("车牌号(选填)");
            paramFourEdit.setHint("输入车牌号");

            paramFiveLayout = (LinearLayout) findViewById(R.id.ll_topic_param_five);
            paramFiveLayout.setVisibility(View.VISIBLE);
            paramFiveLabel = (TextView) findViewById(R.id.tv_topic_param_five);
            paramFiveEdit = (EditText) findViewById(R.id.et_topic_param_five);
            paramFiveLabel.setText("车型(选填)");
            paramFiveEdit.setHint("车辆型号");

            paramSixLayout = (LinearLayout) findViewById(R.id.ll_topic_param_six);
            paramSixLayout.setVisibility(View.VISIBLE);
            paramSixLabel = (TextView) findViewById(R.id.tv_topic_param_six);
            paramSixEdit = (EditText) findViewById(R.id.et_topic_param_six);
            paramSixLabel.setText("车品牌(选填)");
            paramSixEdit.setHint("车辆品牌");
            break;
        // Type 10 is a rental form with four optional rows and images.
        case typeCodeTen:
            imageGridView.setVisibility(View.VISIBLE);
            paramOneLabel.setText("电话(选填)");
            paramOneEdit.setHint("房东电话");
            paramTwoLabel.setText("面积(选填)");
            paramTwoEdit.setHint("房屋面积");
            paramThreeLayout = (LinearLayout) findViewById(R.id.ll_topic_param_three);
            paramThreeLayout.setVisibility(View.VISIBLE);
            paramThreeLabel = (TextView) findViewById(R.id.tv_topic_param_three);
            paramThreeEdit = (EditText) findViewById(R.id.et_topic_param_three);
            paramThreeLabel.setText("户型(选填)");
            paramThreeEdit.setHint("房屋户型");
            paramFourLayout = (LinearLayout) findViewById(R.id.ll_topic_param_four);
            paramFourLayout.setVisibility(View.VISIBLE);
            paramFourLabel = (TextView) findViewById(R.id.tv_topic_param_four);
            paramFourEdit = (EditText) findViewById(R.id.et_topic_param_four);
            paramFourLabel.setText("价格(选填)");
            paramFourEdit.setHint("房屋租金");
            break;
        // Type 11 has the same four rows as type 10 but leaves the image grid at its layout
        // default.
        case typeCodeEleven:
            paramOneLabel.setText("电话(选填)");
            paramOneEdit.setHint("房东电话");
            paramTwoLabel.setText("面积(选填)");
            paramTwoEdit.setHint("房屋面积");
            paramThreeLayout = (LinearLayout) findViewById(R.id.ll_topic_param_three);
            paramThreeLayout.setVisibility(View.VISIBLE);
            paramThreeLabel = (TextView) findViewById(R.id.tv_topic_param_three);
            paramThreeEdit = (EditText) findViewById(R.id.et_topic_param_three);
            paramThreeLabel.setText("户型(选填)");
            paramThreeEdit.setHint("房屋户型");
            paramFourLayout = (LinearLayout) findViewById(R.id.ll_topic_param_four);
            paramFourLayout.setVisibility(View.VISIBLE);
            paramFourLabel = (TextView) findViewById(R.id.tv_topic_param_four);
            paramFourEdit = (EditText) findViewById(R.id.et_topic_param_four);
            paramFourLabel.setText("价格(选填)");
            paramFourEdit.setHint("房屋租金");
            break;
        // Types 12, 13 and 14 share one pet form with images and four optional rows.
        case typeCodeTwelve:
        case typeCodeThirteen:
        case typeCodeFourteen:
            imageGridView.setVisibility(View.VISIBLE);
            paramOneLabel.setText("品种(选填)");
            paramOneEdit.setHint("宠物品种");
            paramTwoLabel.setText("年龄(选填)");
            paramTwoEdit.setHint("宠物年龄");
            paramThreeLayout = (LinearLayout) findViewById(R.id.ll_topic_param_three);
            paramThreeLayout.setVisibility(View.VISIBLE);
            paramThreeLabel = (TextView) findViewById(R.id.tv_topic_param_three);
            paramThreeEdit = (EditText) findViewById(R.id.et_topic_param_three);
            paramThreeLabel.setText("性别(选填)");
            paramThreeEdit.setHint("宠物性别");
            paramFourLayout = (LinearLayout) findViewById(R.id.ll_topic_param_four);
            paramFourLayout.setVisibility(View.VISIBLE);
            paramFourLabel = (TextView) findViewById(R.id.tv_topic_param_four);
            paramFourEdit = (EditText) findViewById(R.id.et_topic_param_four);
            paramFourLabel.setText("习性(选填)");
            paramFourEdit.setHint("宠物的习性");
            break;
        // Unlisted type codes keep the layout's own labels, with only rows one and two present.
        default:
            break;
        }

        // Only the path callback does work; the bitmap callback is intentionally empty, so picked
        // images reach the form solely as paths.
        imagePicker = new ImagePicker(this);
        // 回调获取图片
        imagePicker.setBitmapListener(new ImagePicker.BitmapListener() {

            @Override
            public void onBitmapSelected(Bitmap bitmap) {
            }
        });

        // 回调获取图片路径
        imagePicker.setPathListener(new ImagePicker.PathListener() {

            // Each picked path is appended, so choosing the same image twice adds it twice. The
            // whole list is handed back to the adapter before refreshing the grid.
            @Override
            public void onPathSelected(String path) {
                imagePaths.add(path);
                LogUtils.verbose(TAG, "newImagePaths.size()---->" + imagePaths.size());
                imageAdapter.setImagePaths(imagePaths);
                imageAdapter.notifyDataSetChanged();
            }
        });

        // The adapter gets the picker so grid items can start a pick. The results then return
        // through onActivityResult's codes 1 to 3.
        imageAdapter.setImagePicker(imagePicker);
        imageGridView.setAdapter(imageAdapter);
    }

    /**
     * Recycles each cached bitmap that is not already recycled, asking for a GC after each one,
     * and then clears the map so no recycled bitmap stays referenced.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Set<Integer> keys = imageBitmaps.keySet();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            Bitmap tempBitmap = imageBitmaps.get(it.next());
            if (!tempBitmap.isRecycled()) {
                tempBitmap.recycle();
                System.gc();
            }
        }
        imageBitmaps.clear();
    }

    /**
     * Routes results from two sources. The classification chooser's result updates the picked name
     * and code. Any other successful result is treated as an image-picker step and forwarded to
     * the picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from any source is ignored, so a cancelled chooser keeps the previous
        // classification.
        if (resultCode == Activity.RESULT_CANCELED)
            return;

        // 二级分类选择控件同步显示
        if (resultCode == Activity.RESULT_OK && requestCode == classifyRequestCode) {
            // The chooser returns a display name and a code. The code is stored even when empty,
            // while the name only replaces the shown text when non-empty.
            String secondClassifyName = data.getStringExtra("name");
            classifyValue = data.getStringExtra("classify");

            if (StringUtils.isNotEmpty(secondClassifyName)) {
                sortNameView.setText(secondClassifyName);
            }
        } else {
            LogUtils.verbose(TAG, "onActivity.......");
            if (resultCode == Activity.RESULT_OK) {
                // 图片选择流程的各步请求码
                switch (requestCode) {
                case 1:
                    imagePicker.takePhoto();
                    break;
                case 2:
                    LogUtils.verbose(TAG, "拍照后裁剪.......");

                    imagePicker.cropImage(null);
                    break;
                case 3:
                    imagePicker.cropImage(data.getData());
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * The publish button validates and submits. The third parameter row and its layout open a time
     * picker, and the classification row opens the chooser.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.btn_title_right:
            String desc = contentEdit.getText().toString();
            String topic = "";
            // Validation is chosen by typeName. The two second-hand names require a title,
            // content, a classification code and row one. The two car-pool names require a title,
            // content and rows one to three. Every other name requires a title and content, plus a
            // classification when the picker is on screen. Any failure shows one toast and stops
            // without sending.
            if ("转二手".equals(typeName) || "求二手".equals(typeName)) {
                topic = titleEdit.getText().toString();
                String param1 = paramOneEdit.getText().toString();
                if (StringUtils.isEmpty(topic) || StringUtils.isEmpty(desc) || StringUtils.isEmpty(classifyValue)
                        || StringUtils.isEmpty(param1)) {
                    Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if ("找车主".equals(typeName) || "找乘客".equals(typeName)) {
                topic = titleEdit.getText().toString();
                String param1 = paramOneEdit.getText().toString();
                String param2 = paramTwoEdit.getText().toString();
                String param3 = paramThreeEdit.getText().toString();
                if (StringUtils.isEmpty(topic) || StringUtils.isEmpty(desc) || StringUtils.isEmpty(param1) || StringUtils.isEmpty(param2)
                        || StringUtils.isEmpty(param3)) {
                    Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {

                topic = titleEdit.getText().toString();
                // isShown is true only if this view and all its ancestors are visible, so a
                // classification is required only when the layout actually shows the picker.
                if (sortNameView.isShown()) {
                    if (StringUtils.isEmpty(topic) || StringUtils.isEmpty(desc) || StringUtils.isEmpty(classifyValue)) {
                        Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (StringUtils.isEmpty(topic) || StringUtils.isEmpty(desc)) {
                        Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            String classifyCode = classifyValue;
            String userId = AppUtils.getUser(this).username;
            String userToken = AppUtils.getUserToken(this);
            List<ParamItem> paramList = new ArrayList<ParamItem>();
            // Rows are appended in order one to six, and a row is sent only if its edit exists and
            // holds text, so empty optional fields are omitted. Each item's key is the row's
            // visible label.
            if (paramOneEdit != null && !StringUtils.isEmpty(paramOneEdit.getText().toString())) {
                String str = paramOneLabel.getText().toString();
                String label = "";
                // An optional label is cut before the first "(", so "价格(选填)" is sent as the key
                // "价格", while a required label such as "起点" is sent whole.
                if (str.contains("选填")) {
                    String param = str.substring(0, str.indexOf("("));
                    label = param;
                } else {
                    label = str;
                }
                ParamItem paramItem = new ParamItem(label, paramOneEdit.getText().toString());
                paramList.add(paramItem);
            }
            if (paramTwoEdit != null && !StringUtils.isEmpty(paramTwoEdit.getText().toString())) {
                String str = paramTwoLabel.getText().toString();
                String label = "";
                if (str.contains("选填")) {
                    String param = str.substring(0, str.indexOf("("));
                    label = param;
                } else {
                    label = str;
                }
                ParamItem paramItem = new ParamItem(label, paramTwoEdit.getText().toString());
                paramList.add(paramItem);
            }
            if (paramThreeEdit != null && !StringUtils.isEmpty(paramThreeEdit.getText().toString())) {
                String str = paramThreeLabel.getText().toString();
                String label = "";
                if (str.contains("选填")) {
                    String param = str.substring(0, str.indexOf("("));
                    label = param;
                } else {
                    label = str;
                }
                ParamItem paramItem = new ParamItem(label, paramThreeEdit.getText().toString());
                paramList.add(paramItem);
            }
            if (paramFourEdit != null && !StringUtils.isEmpty(paramFourEdit.getText().toString())) {
                String str = paramFourLabel.getText().toString();
                String label = "";
                if (str.contains("选填")) {
                    String param = str.substring(0, str.indexOf("("));
                    label = param;
                } else {
                    label = str;
                }
                ParamItem paramItem = new ParamItem(label, paramFourEdit.getText().toString());
                paramList.add(paramItem);
            }
            if (paramFiveEdit != null && !StringUtils.isEmpty(paramFiveEdit.getText().toString())) {
                String str = paramFiveLabel.getText().toString();
                String label = "";
                if (str.contains("选填")) {
                    String param = str.substring(0, str.indexOf("("));
                    label = param;
                } else {
                    label = str;
                }
                ParamItem paramItem = new ParamItem(label, paramFiveEdit.getText().toString());
                paramList.add(paramItem);
            }
            if (paramSixEdit != null && !StringUtils.isEmpty(paramSixEdit.getText().toString())) {
                String str = paramSixLabel.getText().toString();
                String label = "";
                if (str.contains("选填")) {
                    String param = str.substring(0, str.indexOf("("));
                    label = param;
                } else {
                    label = str;
                }
                ParamItem paramItem = new ParamItem(label, paramSixEdit.getText().toString());
                paramList.add(paramItem);
            }

            String communityCode = AppUtils.getCityCode(this);
            String terminalCode = AppUtils.getCommunityCode(this);
            // One form request carries the user token and name, the second-level code, the raw
            // type string, the classification code, title, content, the filled parameter items and
            // every chosen image path.
            Request request = RequestFactory.createCommitFormDataRequest(userToken, userId, secondLevelCode, type, classifyCode, topic, desc,
                    communityCode, paramList, imagePaths, terminalCode, this);
            launchRequest(request);
            break;

        case R.id.ll_topic_param_three:
        case R.id.et_topic_param_three:
            // The dialog opens at the current hour and minute in 12-hour mode.
            Calendar calendar = Calendar.getInstance();
            TimePickerDialog timeDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // The time is written without zero padding, so 9:05 is stored as "9:5". This
                    // text is then sent as row three's value.
                    paramThreeEdit.setText(hourOfDay + ":" + minute);
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
            timeDialog.setTitle("设置时间");
            timeDialog.setCancelable(true);
            // Cancelling clears any earlier time, which makes the car-pool check on row three fail
            // until a time is set again.
            timeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    paramThreeEdit.setText("");
                }
            });
            timeDialog.show();
            break;
        // Opens the classification chooser with the current name, if one is set, and the
        // second-level code. Its result returns under classifyRequestCode.
        case R.id.et_classify:
            Intent intent = new Intent();
            intent.setClass(this, LinLiChooseSortActivity.class);
            String sortName = sortNameView.getText().toString();
            if (StringUtils.isNotEmpty(sortName)) {
                intent.putExtra("name", sortName);
            }
            intent.putExtra("secondLevel", this.secondLevelCode);
            startActivityForResult(intent, this.classifyRequestCode);
            break;
        default:
            break;
        }
    }

    /**
     * The submission counts as successful only if the response exists and its result code equals
     * "0000". On success the screen returns RESULT_OK to its caller and closes; otherwise it shows
     * a failure toast and stays open with the form intact for another try.
     */
    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        JsonResponse response = (JsonResponse) resultData.getSerializable("data");

        if (response != null && response.getResultCode().equals("0000")) {
            Toast.makeText(this, "提交成功", Toast.LENGTH_LONG).show();
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, "提交失败", Toast.LENGTH_LONG).show();
        }
    }
}
