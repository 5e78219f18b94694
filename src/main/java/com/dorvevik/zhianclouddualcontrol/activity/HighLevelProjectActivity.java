/*
 * Shows the work-area projects returned by PostGetDeptProject, with an empty-state image when none
 * come back. The list is loaded once on create, and the adapter is attached once to the same list
 * that the reply refills. Tapping a project opens HighLevelMissionActivity with that project's id
 * as the "projectId" string extra.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.HighProjectListAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptProjectBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetDeptProject;

import java.util.ArrayList;
import java.util.List;

public class HighLevelProjectActivity extends BaseActivity{
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    private HighProjectListAdapter highProjectListAdapter;
    private List<GetDeptProjectBean.DataBean> list=new ArrayList<>();
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the department screen's layout for its recyclerView and iv_no_data.
        setContentView(R.layout.activity_high_level_dep);
        setTitleName("作业区列表");
        setBack();
        initView();
        getData();
    }

    private void getData() {
        // No request fields are set here before execute; the reply arrives in postGetDeptProject's
        // onSuccess.
        postGetDeptProject.execute(false);
    }

    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter shares this list object, so later refills only need a notify call.
        recyclerView.setAdapter(highProjectListAdapter =new HighProjectListAdapter(context,list));
        highProjectListAdapter.setOnItemClickListener(new HighProjectListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id is joined with "" so HighLevelMissionActivity receives it as a String.
                startActivity(new Intent(context, HighLevelMissionActivity.class).putExtra("projectId",""+list.get(position).id));

            }
        });

    }

    private PostGetDeptProject postGetDeptProject=new PostGetDeptProject(new AsyCallBack<GetDeptProjectBean>() {
        @Override
        public void onSuccess(String toast, int type, GetDeptProjectBean getDeptProjectBean) throws Exception {
            // A status other than "200" leaves the list and placeholder unchanged.
            if(getDeptProjectBean.statusCode.equals("200")){
                list.clear();
                list.addAll(getDeptProjectBean.data);
                if(list.size()==0){
                    iv_no_data.setVisibility(View.VISIBLE);
                }else{
                    iv_no_data.setVisibility(View.GONE);
                }
                highProjectListAdapter.notifyDataSetChanged();
            }
        }
    });
}
