/*
 * Lets the user pick co-inspectors from a department/person tree fetched from the server. Names
 * passed in the comma-separated "selectPeople" extra are pre-marked by exact title match. Typing
 * in the search box shows temporary groups holding only the matching people, built from list_wai.
 * Save walks the full list, joins the selected names and ids with commas, hands them to every
 * non-null static listener on four other screens, and closes.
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
import com.dorvevik.zhianclouddualcontrol.adapter.XieTongDeptPeopleAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetDeptUserTree;

import java.util.ArrayList;
import java.util.List;

public class XieTongPeopleActivity extends BaseActivity {

    @BoundView(R.id.et_name)
    private EditText et_name;

    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    private XieTongDeptPeopleAdapter xieTongDeptPeopleAdapter;
    /**
     * Built on save: selected names and ids, comma-joined in the same order.
     */
    private String xt_people = "";
    private String xt_people_id = "";
    private String selectPeople = "";
    /**
     * The full tree shown when the search box is empty; save reads the isSelect flags of its
     * children.
     */
    private List<GetDeptUserTree.DataBean> list = new ArrayList<>();

    //外部最开始的数据集合
    public List<GetDeptUserTree.DataBean> list_wai = new ArrayList<>();

    private List<GetDeptUserTree.DataBean> list_input = new ArrayList<>();

    private List<GetDeptUserTree.DataBean> list_input_last = new ArrayList<>();


    private GetDeptUserTree DeptUserTree;
    private String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xietong_people);
        setTitleName("协同检查人员");
        setBack();

        // Save handler; the results are rebuilt from the tree each time.
        setRightName("保存",new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Cleared first so repeated saves do not add names twice.
                xt_people = "";
                xt_people_id = "";

                // For example, if children "A" and "B" are selected, this builds "A," then "A,B,",
                // and the trim below gives "A,B".
                if (list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).children.size(); j++) {
                            if (list.get(i).children.get(j).isSelect) {
                                xt_people += list.get(i).children.get(j).title + ",";
                                xt_people_id += list.get(i).children.get(j).id + ",";
                            }
                        }
                    }

                    // Trimmed only when something was selected; names and ids come from the same
                    // children, so both end in a comma together.
                    if (!xt_people.equals("")) {
                        xt_people = xt_people.substring(0, xt_people.length() - 1);
                        xt_people_id = xt_people_id.substring(0, xt_people_id.length() - 1);
                    }
                }

                // Every screen whose static listener is set receives the same pair.
                if (HighLevelCheckActivity.setXieTongPeople != null) {
                    HighLevelCheckActivity.setXieTongPeople.setPeople(xt_people, xt_people_id);
                }

                if (GoExecuteActivity.refreshListener != null) {
                    GoExecuteActivity.refreshListener.setPeople(xt_people, xt_people_id);
                }

                if (DatabaseHighLevelCheckActivity.refreshListener != null) {
                    DatabaseHighLevelCheckActivity.refreshListener.setPeople(xt_people, xt_people_id);
                }

                if (DatabaseGoExecuteActivity.refreshListener != null) {
                    DatabaseGoExecuteActivity.refreshListener.setPeople(xt_people, xt_people_id);
                }

                finish();
            }
        });

        // Must not be null, because the success callback calls equals on it.
        selectPeople = getIntent().getStringExtra("selectPeople");

        initView();
        getData();
    }

    /**
     * Only statusCode "200" fills the lists; any other code leaves the screen empty.
     */
    private PostGetDeptUserTree postGetDeptUserTree = new PostGetDeptUserTree(new AsyCallBack<GetDeptUserTree>() {
        @Override
        public void onSuccess(String toast, int type, GetDeptUserTree getDeptUserTree) throws Exception {
            if (getDeptUserTree.statusCode.equals("200")) {
                DeptUserTree = getDeptUserTree;
                list.clear();

                // Matching is by exact title, so "A,B" marks every child titled A or B in any
                // department, duplicates included.
                if (!selectPeople.equals("")) {
                    //已经选择了人员
                    List<GetDeptUserTree.DataBean> list_all = getDeptUserTree.data;
                    String[] array = selectPeople.split(",");

                    for (int i = 0; i < list_all.size(); i++) {
                        for (int j = 0; j < list_all.get(i).children.size(); j++) {
                            for (int k = 0; k < array.length; k++) {
                                if (list_all.get(i).children.get(j).title.equals(array[k])) {
                                    list_all.get(i).children.get(j).isSelect = true;
                                }
                            }
                        }
                    }

                    // list and list_wai hold the same DataBean objects. The filtered groups also
                    // reuse these child objects, so selection flags changed on either view are
                    // seen on save.
                    list.addAll(list_all);
                    list_wai.addAll(list_all);
                } else {
                    list.addAll(getDeptUserTree.data);
                    list_wai.addAll(getDeptUserTree.data);
                }

                setData(list);
            }
        }
    });

    private void getData() {
        //执行网络请求
        postGetDeptUserTree.execute(false);
    }

    /**
     * Shows the list while it is still empty, before the request returns, and attaches the search
     * filter.
     */
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        setData(list);

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the search restores the full tree.
                if (s.length() == 0) {
                    setData(list);
                }else{
                    list_input.clear();

                    List<GetDeptUserTree.DataBean> list_input_temp = new ArrayList<>();
                    // For each department, keeps only the children whose title contains the typed
                    // text; a department with no match is left out.
                    if (list_wai.size() != 0) {
                        for (int i = 0; i < list_wai.size(); i++) {
                            GetDeptUserTree.DataBean dataBean = list_wai.get(i);

                            List<GetDeptUserTree.DataBean.ChildrenBean> children = new ArrayList<>();
                            for (int j = 0; j < dataBean.children.size(); j++) {
                                GetDeptUserTree.DataBean.ChildrenBean childrenBean = dataBean.children.get(j);
                                if (childrenBean.title.contains(s.toString())) {
                                    children.add(childrenBean);
                                }
                            }

                            //有数据添加到新数据集集合
                            if (children.size() != 0) {
                                GetDeptUserTree.DataBean dataBean_child = new GetDeptUserTree.DataBean();
                                // Reads the department at the same index from list, which lines up
                                // with list_wai because both are filled together in the callback.
                                dataBean_child.pid = list.get(i).pid;
                                dataBean_child.title = list.get(i).title;
                                dataBean_child.children = children;
                                dataBean_child.isSelect = true;
                                list_input_temp.add(dataBean_child);
                            }
                        }
                        setData(list_input_temp);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A new adapter is built for each list shown instead of updating the existing one.
     */
    private void setData(List<GetDeptUserTree.DataBean> dataBeanList) {
        xieTongDeptPeopleAdapter = new XieTongDeptPeopleAdapter(context, dataBeanList);
        recyclerView.setAdapter(xieTongDeptPeopleAdapter);
        xieTongDeptPeopleAdapter.notifyDataSetChanged();
    }
}
