/*
 * Shows the check items of one plan task detail that still await checking, and lets the user
 * select items, optionally choose collaborators, and submit the selected items as passed. onCreate
 * reads the task bean and detail id from the Intent and fills the header; getData then posts the
 * id, and its callback refills list, after which setData rebuilds the adapter with the current
 * flag, task and collaborators. The static refreshListener lets other screens trigger a reload or
 * hand back chosen collaborators. Passing goes through uploadData to PostCompleteTaskGrade, whose
 * success resets the mode, reloads the list and refreshes the mission and home fragments. A stored
 * "is first" preference, reset to "1" on create and destroy, gates the tip dialog shown before a
 * pass without collaborators.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.GoExecuteAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.CompleteTaskGradeBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetListByDetailIdBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetTaskDetailBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostCompleteTaskGrade;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetListByDetailId;
import com.dorvevik.zhianclouddualcontrol.dialog.TipDialog;
import com.dorvevik.zhianclouddualcontrol.fragment.HomeFragment;
import com.dorvevik.zhianclouddualcontrol.fragment.MissionFragment;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待检查
 */
public class GoExecuteActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(R.id.tv_name)
    private TextView tv_name;
    private GoExecuteAdapter goExecuteAdapter;
    /**
     * id is the plan task detail id sent with each list request; flag "1" is the normal view and
     * "2" the selection mode, and it reaches the adapter only through setData's constructor call.
     */
    private String id, flag = "1";
    /**
     * Backs the adapter and is refilled in place by each list response; each item's isSelect field
     * holds the user's selection.
     */
    private List<GetListByDetailIdBean.DataBean> list = new ArrayList<>();
    @BoundView(R.id.tv_type)
    private TextView tv_type;
    @BoundView(isClick = true, value = R.id.ll_select_people)
    private LinearLayout ll_select_people;
    @BoundView(R.id.ll_bottom)
    private LinearLayout ll_bottom;
    @BoundView(isClick = true, value = R.id.tv_cancel)
    private TextView tv_cancel;
    @BoundView(isClick = true, value = R.id.tv_pass)
    private TextView tv_pass;
    @BoundView(isClick = true, value = R.id.tv_all_choose)
    private TextView tv_all_choose;
    @BoundView(isClick = true, value = R.id.tv_all_pass)
    private TextView tv_all_pass;
    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name;
    @BoundView(R.id.tv_check_people)
    private TextView tv_check_people;
    @BoundView(R.id.tv_xt_people)
    private TextView tv_xt_people;
    @BoundView(R.id.iv_select_people)
    private ImageView iv_select_people;
    /**
     * Task row passed as the "data" extra; initView reads it without a null check, so callers must
     * supply it, and every adapter rebuild receives it.
     */
    private GetTaskDetailBean.DataBean.ListBean listBean;
    /**
     * Collaborator names and ids as last given to setPeople; an empty name means none chosen,
     * which sends the pass flow down the tip-dialog check.
     */
    private String xt_people = "", xt_people_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_execute);
        setTitleName("待检查");
        setBack();
        // Stores "1" so that the first pass on this screen without collaborators takes the dialog
        // path in the pass branch.
        BaseApplication.basePreferences.saveIsFirst("1");
        listBean = (GetTaskDetailBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
        initView();
        getData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setFocusable(false);
        tv_project_name.setText(listBean.projectName);
        // The type label goes through Utils.setType only when a type is present; otherwise it is
        // cleared.
        if (!TextUtils.isEmpty(listBean.taskType))
            tv_type.setText(Utils.setType(listBean.taskType));
        else
            tv_type.setText("");
        tv_check_people.setText(BaseApplication.basePreferences.readRealName());
        tv_name.setText(listBean.riskPointName);
        if (!TextUtils.isEmpty(listBean.status + ""))
            tv_fx_name.setText(Utils.setMingCheng(listBean.status + "", false));
        // Other screens call this static listener: refresh reloads the list, and setPeople stores
        // the chosen collaborators and rebuilds the adapter so it receives them.
        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                getData();
            }

            @Override
            public void setPeople(String name, String id) {
                // An empty name shows the prompt text instead of a blank label.
                if (name.equals(""))
                    tv_xt_people.setText("请选择");
                else
                    tv_xt_people.setText(name);
                xt_people = name;
                xt_people_id = id;
                setData();
            }
        };
    }

    private void setData() {
        // A new adapter is built on each call so that changed flag and collaborator values, which
        // the adapter takes only in its constructor, reach it.
        recyclerView.setAdapter(goExecuteAdapter = new GoExecuteAdapter(context, list, flag, listBean, xt_people, xt_people_id));
        goExecuteAdapter.notifyDataSetChanged();
    }

    /**
     * Static, so it refers to the listener installed by the most recently created instance.
     */
    public static RefreshListener refreshListener;

    public abstract class RefreshListener {
        public abstract void refresh();

        public abstract void setPeople(String name, String id);
    }

    private PostGetListByDetailId postGetListByDetailId = new PostGetListByDetailId(new AsyCallBack<GetListByDetailIdBean>() {
        @Override
        public void onSuccess(String toast, int type, GetListByDetailIdBean getListByDetailIdBean) throws Exception {
            list.clear();
            // clear then addAll keeps the same list object, which the selection loops in onClick
            // walk.
            list.addAll(getListByDetailIdBean.data);
            setData();
        }
    });

    private void getData() {
        postGetListByDetailId.planTaskDetailId = id;
        postGetListByDetailId.execute(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_people:
                // Opens the collaborator picker with the current names; the result comes back
                // through refreshListener.setPeople.
                startActivity(new Intent(context, XieTongPeopleActivity.class).putExtra("selectPeople", xt_people));
                break;
            case R.id.tv_cancel:
                // Leaving selection mode hides the bottom bar and clears every selection before
                // rebuilding.
                flag = "1";
                ll_bottom.setVisibility(View.GONE);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelect = false;
                }
                setData();
                break;
            case R.id.tv_pass:
                // Joins the riskGradeId of each selected item with commas and then drops the
                // trailing comma; items 5 and 9 selected give "5,9," and then "5,9".
                String ids = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect) {
                        ids += list.get(i).riskGradeId + ",";
                    }
                }

                if (TextUtils.isEmpty(ids)) {
                    Utils.myToast(context, "请至少选择一项通过");
                    return;
                }
                ids = ids.substring(0, ids.length() - 1);

                // Effectively final copy, needed because the anonymous dialog below captures it.
                String finalIds = ids;
                // With no collaborators and the stored flag at "1", the upload waits for the
                // dialog's getXieTong callback; in all other cases it is sent at once.
                if (xt_people.equals("")) {
                    if (BaseApplication.basePreferences.readIsFirst().equals("1")) {
                        new TipDialog(context) {
                            @Override
                            public void getXieTong() {
                                uploadData(finalIds);
                                dismiss();
                            }
                        }.show();
                    } else
                        uploadData(ids);
                } else
                    uploadData(ids);
                break;
            case R.id.tv_all_choose:
                for (int i = 0; i < list.size(); i++) {
                    // Only items whose isComplete is 0 are selected; the existing adapter is
                    // refreshed rather than rebuilt.
                    if (list.get(i).isComplete == 0)
                        list.get(i).isSelect = true;
                }
                goExecuteAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_all_pass:
                // Entering selection mode needs a rebuild because the adapter reads flag only when
                // constructed.
                flag = "2";
                ll_bottom.setVisibility(View.VISIBLE);
                setData();
                break;
        }
    }

    private void uploadData(String ids) {
        postCompleteTaskGrade.ids = ids;
        postCompleteTaskGrade.userIds = xt_people_id;
        postCompleteTaskGrade.userNicknames = xt_people;
        // The detail id sent is taken from the first item in list.
        postCompleteTaskGrade.planTaskDetailId = list.get(0).planTaskDetailId + "";
        postCompleteTaskGrade.execute();
    }

    private PostCompleteTaskGrade postCompleteTaskGrade = new PostCompleteTaskGrade(new AsyCallBack<CompleteTaskGradeBean>() {
        @Override
        public void onSuccess(String toast, int type, CompleteTaskGradeBean completeTaskGradeBean) throws Exception {
            // Only status code "200" resets the screen: back to the normal mode, the bottom bar
            // and the batch-pass button hidden, the list reloaded, and any registered fragment
            // listeners refreshed.
            if (completeTaskGradeBean.statusCode.equals("200")) {
                flag = "1";
                ll_bottom.setVisibility(View.GONE);
                tv_all_pass.setVisibility(View.GONE);
                getData();
                if (MissionFragment.refreshListener != null) MissionFragment.refreshListener.refresh();
                if (HomeFragment.refreshListener != null) HomeFragment.refreshListener.refresh();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // The server message is shown from onEnd, separately from the success handling above.
            Utils.myToast(context, toast);
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the flag on exit so the next opening of this screen starts at "1" again.
        BaseApplication.basePreferences.saveIsFirst("1");
    }
}
