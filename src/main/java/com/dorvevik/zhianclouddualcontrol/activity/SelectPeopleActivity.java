/*
 * Shows people grouped by department, fetched from the server, and lets the user tick people and
 * filter them by name. On save it joins the ticked people's titles and ids into comma-separated
 * strings and hands them to whichever static listeners on other screens are set. onCreate reads
 * the "title" and "selectPeople" extras, wires the save button, builds the view and then starts
 * the request. The request callback fills list and list_wai with the same department objects and
 * pre-marks people whose id is in selectPeople. Filtered rows reuse the child objects held in
 * list, so an isSelect flag set on them is also seen in list.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.SelectDeptPeopleAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.dialog.ApplyDelayDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分析人和督办人
 */
public class SelectPeopleActivity extends BaseActivity{

    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    private SelectDeptPeopleAdapter selectDeptPeopleAdapter;
    @BoundView(R.id.et_name)
    private EditText et_name;
    /**
     * Comma-joined names and ids of the ticked people, rebuilt from scratch on each save.
     */
    private String xt_people = "";
    private String xt_people_id = "";
    /**
     * Comma-separated ids passed in by the caller; people with a matching id start out ticked.
     */
    private String selectPeople ="";

    /**
     * Full department tree, shown when the search text is empty and walked on save.
     */
    private List<GetDeptUserTree.DataBean> list = new ArrayList<>();
    /**
     * Holds the same department objects as list in the same order; filtering reads children from
     * here but copies pid and title from list at the same index.
     */
    public List<GetDeptUserTree.DataBean> list_wai = new ArrayList<>();
    private List<GetDeptUserTree.DataBean> list_input = new ArrayList<>();
    private List<GetDeptUserTree.DataBean> list_input_last = new ArrayList<>();
    private String flag = "";
    /**
     * Screen title from the intent; it also decides which DangerDistributeActivity callback
     * receives the result.
     */
    private String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xietong_people);

        title = getIntent().getStringExtra("title");
        setTitleName(title);
        setBack();
        setRightName("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset first so that saving again does not append to the previous result.
                xt_people = "";
                xt_people_id = "";
                if(list.size() != 0) {
                    for (int j = 0; j < list.size(); j++) {
                        // Only children whose isSelect is true contribute, in department order and
                        // then child order.
                        for (int k = 0; k < list.get(j).children.size(); k++) {
                            if(list.get(j).children.get(k).isSelect) {
                                xt_people += list.get(j).children.get(k).title + ",";
                                xt_people_id += list.get(j).children.get(k).id + ",";
                            }
                        }
                    }
                    // Drops the trailing comma, so picks A and B give "A,B" and ids "3,7". With
                    // nothing ticked, both stay empty strings.
                    if(!xt_people.equals("")) {
                        xt_people = xt_people.substring(0, xt_people.length() - 1);
                        xt_people_id = xt_people_id.substring(0, xt_people_id.length() - 1);
                    }
                }
                // Each listener below that is non-null gets the same pair, so several screens can
                // be notified by one save.
                if(DangerShortHandActivity.setProjectName != null) {
                    DangerShortHandActivity.setProjectName.setSelectPeople(xt_people,xt_people_id);
                }
                if(HighDangerWriteActivity.setSelectPeopleListener != null){
                    HighDangerWriteActivity.setSelectPeopleListener.setSelectPeople(xt_people,xt_people_id);
                }
                // Only these three titles reach DangerDistributeActivity, each through a different
                // setter; any other title sends it nothing.
                if(title.equals("选择整改责任人")){
                    if(DangerDistributeActivity.setPeopleListener != null) {
                        DangerDistributeActivity.setPeopleListener.setZhenGai(xt_people, xt_people_id);
                    }
                }else if(title.equals("选择上级分析人")){
                    if(DangerDistributeActivity.setPeopleListener != null) {
                        DangerDistributeActivity.setPeopleListener.setFenXiRen(xt_people, xt_people_id);
                    }
                }else if(title.equals("选择督办人")){
                    if(DangerDistributeActivity.setPeopleListener != null) {
                        DangerDistributeActivity.setPeopleListener.setDuBan(xt_people, xt_people_id);
                    }
                }
                if(ApplyDelayDialog.setPeopleListener != null){
                    ApplyDelayDialog.setPeopleListener.setPeople(xt_people, xt_people_id);
                }
                if(DangerReviewActivity.setPeopleListener != null){
                    DangerReviewActivity.setPeopleListener.setPeople(xt_people, xt_people_id);
                }
                if(DangerWriteActivity.setPeopleListener != null){
                    DangerWriteActivity.setPeopleListener.setSelectPeople(xt_people, xt_people_id);
                }

                if(DatabaseDangerWriteActivity.setPeopleListener != null){
                    DatabaseDangerWriteActivity.setPeopleListener.setSelectPeople(xt_people, xt_people_id);
                }
                if(DatabaseHighDangerWriteActivity.setSelectPeopleListener != null){
                    DatabaseHighDangerWriteActivity.setSelectPeopleListener.setSelectPeople(xt_people,xt_people_id);
                }

                finish();
            }
        });
        // Read before the request starts, because the success callback uses it to pre-mark people.
        selectPeople = getIntent().getStringExtra("selectPeople");

        initView();
        // Runs after initView so the RecyclerView already has its layout manager when the callback
        // calls setData.
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        postGetDeptUserTree.execute(false);
    }

    /**
     * 初始页面
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Shows the still-empty list until the response arrives.
        setData(list);

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the search box restores the full tree.
                if(s.length() == 0){
                    setData(list);
                }else{
                    list_input.clear();
                    List<GetDeptUserTree.DataBean> list_input_wai = new ArrayList<>();
                    if(list_wai.size() != 0) {
                        for (int i = 0; i < list_wai.size(); i++) {
                            GetDeptUserTree.DataBean dataBean = list_wai.get(i);
                            List<GetDeptUserTree.DataBean.ChildrenBean> cList = new ArrayList<>();
                            for (int j = 0; j < dataBean.children.size(); j++) {
                                GetDeptUserTree.DataBean.ChildrenBean childrenBean = dataBean.children.get(j);
                                // Case-sensitive substring match on the person's title; for
                                // example, typing "明" keeps "王明" and "明华".
                                if (childrenBean.title.contains(s.toString())) {
                                    cList.add(childrenBean);
                                }
                            }
                            if (cList.size() != 0) {
                                // A new department object is built so the filter never removes
                                // children from the real tree; only the matching child objects are
                                // shared.
                                GetDeptUserTree.DataBean dataBean1 = new GetDeptUserTree.DataBean();
                                // Index i works here because list and list_wai were filled from
                                // the same data in the same order.
                                dataBean1.pid = list.get(i).pid;
                                dataBean1.title = list.get(i).title;
                                dataBean1.children = cList;
                                dataBean1.isSelect = true;
                                list_input_wai.add(dataBean1);
                            }
                        }
                        // Only departments that have at least one match are shown. If list_wai is
                        // still empty, the view is not redrawn.
                        setData(list_input_wai);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * A new adapter is created on every call rather than updating the old one. The parameter
     * shadows the field, so the filtered list can be shown without touching list.
     */
    private void setData(List<GetDeptUserTree.DataBean> list){
        selectDeptPeopleAdapter = new SelectDeptPeopleAdapter(context, list);
        recyclerView.setAdapter(selectDeptPeopleAdapter);
        selectDeptPeopleAdapter.notifyDataSetChanged();
    }

    private PostGetDeptUserTree postGetDeptUserTree = new PostGetDeptUserTree(new AsyCallBack<GetDeptUserTree>() {
        @Override
        public void onSuccess(String toast, int what, GetDeptUserTree data) throws Exception {
            // Any other status code leaves the lists and the view as they were.
            if (data.statusCode.equals("200")) {
                DeptUserTree = data;
                list.clear();
                if(!selectPeople.equals("")) {
                    List<GetDeptUserTree.DataBean> result = data.data;
                    // For example, "12,34" gives ["12","34"], and each child whose id equals
                    // either value gets isSelect set to true.
                    String[] people = selectPeople.split(",");
                    for (int i = 0; i < result.size(); i++) {
                        for (int j = 0; j < result.get(i).children.size(); j++) {
                            for (int k = 0; k < people.length; k++) {
                                if(result.get(i).children.get(j).id.equals(people[k])){
                                    result.get(i).children.get(j).isSelect = true;
                                }
                            }
                        }
                    }
                    list.addAll(result);
                    list_wai.addAll(result);
                }else{
                    list.addAll(data.data);
                    list_wai.addAll(data.data);
                }

                setData(list);
            }

        }
    });
    /**
     * Keeps the last successful response. It is only assigned, never read.
     */
    private GetDeptUserTree DeptUserTree;
}
