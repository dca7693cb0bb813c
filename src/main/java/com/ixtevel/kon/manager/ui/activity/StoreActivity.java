package com.ixtevel.kon.manager.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.OnItemClickListener;
import com.ixtevel.kon.manager.contract.ProgramContract;
import com.ixtevel.kon.manager.model.entity.Program;
import com.ixtevel.kon.manager.presenter.ProgramPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.ProgramAdapter;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.Utils;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店：程序列表；enterprise_type 为 2 时显示有效期、价格和购买/续费
 */
public class StoreActivity extends BaseActivity implements ProgramContract.View {

    private ProgramPresenter presenter;
    private RecyclerView recyclerView;
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        presenter = new ProgramPresenter();
        presenter.initView(getApplicationContext(), this);
    }

    @Override
    public void initView() {
        setToolbar((Toolbar) findViewById(R.id.toolbar), "商店");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.program(StoreActivity.this);
            }
        });
        presenter.program(this);
    }

    @Override
    public void loadingProgram() {
        loadingView.loading();
    }

    @Override
    public void showProgram(List<Program> programList) {
        loadingView.dismiss();
        if (programList == null || programList.isEmpty()) {
            loadingView.noData(LoadingView.TYPE_SEARCH, "暂无程序");
            return;
        }
        // 首尾各放一个占位，作为列表的头和尾
        List<Program> list = new ArrayList<>();
        list.add(new Program());
        list.addAll(programList);
        list.add(new Program());
        ProgramAdapter adapter = new ProgramAdapter(getApplicationContext(), this, list);
        adapter.setType(getIntent().getIntExtra("enterprise_type", 0));
        // 购买、续费请联系客服
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                Utils.callCustomNumber(StoreActivity.this);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void errorProgram(String msg) {
        loadingView.dismiss();
        GsonUtil.formatJsonVolleyError(this, msg);
    }

    @Override
    public void networkErrorProgram() {
        loadingView.loadError();
    }
}
