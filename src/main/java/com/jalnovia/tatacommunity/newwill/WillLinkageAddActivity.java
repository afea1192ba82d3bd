/*
 * Edits a scene's linkage settings: a safety mode chosen from four labels, plus any number of
 * combination linkages. The scene comes in as a SceneSearchItemData under the "data" extra. At
 * start-up loadLinkages asks DeviceApi for the combination list, and a successful reply replaces
 * linkageList. Tapping a combination in the selection dialog toggles it through toggleLinkage,
 * which keeps selectedLinkages and the label text in step. Confirming maps the label to a mode
 * token, joins the selected ids with ':' and calls modifySceneControl. The screen closes only
 * after a success reply, through the UI thread.
 */
package com.jalnovia.tatacommunity.newwill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseData;
import unnamed.CombinationItemData;
import unnamed.CombinationSearchData;
import unnamed.DeviceApi;
import unnamed.LocalCallback;
import unnamed.SceneSearchItemData;
import unnamed.SelectListAdapter;
import unnamed.TypeSelectDialog;

/**
 * @classDescription 添加联动
 */
public class WillLinkageAddActivity extends RequestActivity implements View.OnClickListener {


    private Context context;
    private ImageButton leftButton;
    private TextView titleView;

    private TextView safetyTypeView, linkageView;

    /**
     * The four mode labels shown in the picker. Confirm maps the displayed text back by exact
     * string match, so these strings must equal the ones tested in onClick.
     */
    private List<String> safetyTypes = new ArrayList<>();
    /**
     * Replaced as a whole by the query reply rather than filled in place, so a picker opened
     * before the reply arrives is handed the initial empty list.
     */
    private List<CombinationItemData> linkageList = new ArrayList<>();

    /**
     * Combinations chosen so far, in selection order. toggleLinkage keeps at most one entry per
     * comb_control_id.
     */
    private List<CombinationItemData> selectedLinkages = new ArrayList<>();

    /**
     * The scene being edited. Its scene_name identifies the scene in the modify request.
     */
    private SceneSearchItemData sceneData;

    /**
     * Mode token sent on confirm. It stays "" when the label matches none of the four mode
     * strings.
     */
    private String safetyType = "";

    /**
     * The scene is passed under the key "data", which initAllMembers reads back.
     */
    public static void start(Activity activity, SceneSearchItemData data) {
        Intent intent = new Intent(activity, WillLinkageAddActivity.class);
        intent.putExtra("data", data);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public int getContentViewId() {
        return R.layout.will_linkage_add_activity;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        sceneData = (SceneSearchItemData) getIntent().getSerializableExtra("data");

        context = this;

        initTitleBar();

        safetyTypeView = (TextView) findViewById(R.id.will_safety_tv);
        linkageView = (TextView) findViewById(R.id.will_linkage_tv);

        safetyTypeView.setOnClickListener(this);
        linkageView.setOnClickListener(this);

        // The labels are fixed locally, while the combination list is requested asynchronously and
        // arrives later.
        addSafetyTypes();
        loadLinkages();
    }

    public void initTitleBar() {
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText("添加联动");
        leftButton = (ImageButton) findViewById(R.id.btn_title_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button button = (Button) findViewById(R.id.btn_title_right);
        button.setText("确定");
        // The right title button acts as confirm and is handled by this activity's onClick.
        button.setOnClickListener(this);
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_right:
                // Stays "" when nothing is selected, so an empty id list is sent.
                String com = "";
                if (safetyTypeView.getText().toString().equals("在家")) {
                    safetyType = "home";
                } else if (safetyTypeView.getText().toString().equals("外出")) {
                    safetyType = "out";
                } else if (safetyTypeView.getText().toString().equals("就寝")) {
                    safetyType = "sleep";
                } else if (safetyTypeView.getText().toString().equals("撤防")) {
                    safetyType = "disarm";
                }
                StringBuilder sb = new StringBuilder();
                // Each id is followed by ':'. For example, selected ids 3 and 7 build "3:7:", and
                // the trailing-separator step below turns that into "3:7".
                for (CombinationItemData combineItem : selectedLinkages) {
                    sb.append(combineItem.comb_control_id + ":");
                }
                // drop the trailing separator
                if (sb.length() > 0) {
                    com = sb.toString().substring(0, sb.toString().length() - 1);
                }
                Log.v(TAG, "com--->" + com);
                DeviceApi.modifySceneControl(
                        new LocalCallback() {
                            @Override
                            public void onReply(String response, String action) {
                            }

                            @Override
                            public void onReplyDetailed(String response, String action, String method) {
                                // Only the scene modify reply is handled. runOnUiThread posts the
                                // toast and finish() to the main thread, whichever thread delivers
                                // the reply.
                                if (response.equals("scene_control_manager") && action.equals("modify")) {
                                    Gson gson = new Gson();
                                    BaseData combinationData = gson.fromJson(method, BaseData.class);
                                    if (combinationData.result.equals("success")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(WillLinkageAddActivity.this, "添加成功！", Toast.LENGTH_SHORT).show();
                                                finish();
                                            }
                                        });
                                    }
                                }
                            }
                        },
                        sceneData.scene_name, safetyType, com);
                break;
            case R.id.will_safety_tv:
                // The chosen label only replaces the view text. It is turned into a token when
                // confirm is pressed.
                new TypeSelectDialog(WillLinkageAddActivity.this, safetyTypes, 1, new SelectListAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(final String message) {
                        Toast.makeText(WillLinkageAddActivity.this, message, Toast.LENGTH_SHORT).show();
                        safetyTypeView.setText(message);
                    }
                }).show();
                break;
            case R.id.will_linkage_tv:
                // Each pick toggles that combination, and the label then shows the names of the
                // whole current selection.
                new TypeSelectDialog(WillLinkageAddActivity.this, linkageList, 6, new SelectListAdapter.OnItemClickListener<CombinationItemData>() {
                    @Override
                    public void onItemClick(final CombinationItemData linkageData) {
                        Toast.makeText(WillLinkageAddActivity.this, linkageData.comb_control_name, Toast.LENGTH_SHORT).show();
                        linkageView.setText(toggleLinkage(linkageData));
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * This order is the order the picker lists the labels in.
     */
    private void addSafetyTypes() {
        safetyTypes.add("在家");
        safetyTypes.add("外出");
        safetyTypes.add("就寝");
        safetyTypes.add("撤防");
    }

    /**
     * The reply is matched on the combination query. On success, the reply's combs list becomes
     * the picker's source.
     */
    private void loadLinkages() {
        DeviceApi.queryCombinationControl(
                new LocalCallback() {
                    @Override
                    public void onReply(String response, String action) {
                    }

                    @Override
                    public void onReplyDetailed(String response, String action, String method) {
                        if (response.equals("combination_control_manager") && action.equals("query")) {
                            Gson gson = new Gson();
                            CombinationSearchData combinationData = gson.fromJson(method, CombinationSearchData.class);
                            if (combinationData.result.equals("success")) {
                                linkageList = combinationData.combs;
                            }
                        }
                    }
                }
        );
    }

    /**
     * Adds the linkage to the selection, or removes it if already selected,
     * and returns the comma-separated names of the selection.
     */
    private String toggleLinkage(CombinationItemData data) {
        // Walks the selection once, removing any entry whose comb_control_id equals the tapped one
        // and collecting the remaining names followed by ','. For example, with A(1) and B(2)
        // selected, tapping B leaves "A," and returns "A". Tapping C(3) gives "A,B," plus "C",
        // returning "A,B,C".
        Iterator itr = selectedLinkages.iterator();
        boolean remove = false;
        StringBuilder stringBuilder = new StringBuilder();
        while (itr.hasNext()) {
            CombinationItemData linkageData = (CombinationItemData) itr.next();
            if (linkageData.comb_control_id == data.comb_control_id) {
                itr.remove();
                remove = true;
            } else {
                stringBuilder.append(linkageData.comb_control_name + ",");
            }
        }
        String linkages = "";
        // No match means the item was not selected, so it is appended. A removal that empties the
        // selection returns "".
        if (!remove) {
            selectedLinkages.add(data);
            linkages = stringBuilder.append(data.comb_control_name).toString();
        } else if (stringBuilder.length() > 0) {
            linkages = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        }
        return linkages;
    }
}
