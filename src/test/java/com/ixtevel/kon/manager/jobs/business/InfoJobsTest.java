package com.ixtevel.kon.manager.jobs.business;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.ChartActivity;
import com.ixtevel.kon.manager.ui.activity.StatActivity;
import com.ixtevel.kon.manager.ui.activity.StoreActivity;
import com.ixtevel.kon.manager.ui.activity.VersionDivisionActivity;
import com.ixtevel.kon.manager.ui.fragment.BusinessDataFragment;
import com.ixtevel.kon.manager.ui.fragment.HomeBusinessFragment;
import com.ixtevel.kon.manager.ui.fragment.VersionStandardFragment;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 业务标签的版本说明、商店，以及“数据”页的趋势图和月度统计表
 */
public class InfoJobsTest extends BusinessBase {

    @Test
    public void versions() {
        VersionDivisionActivity versions = next(business(R.id.iv_version), VersionDivisionActivity.class);
        ViewPager pager = (ViewPager) versions.findViewById(R.id.view_pager);
        // 种子企业是旗舰版（企业类型 1）
        assertEquals(2, pager.getCurrentItem());
        ((TabLayout) versions.findViewById(R.id.tab)).getTabAt(1).select();
        nextFrame();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("标准版", text(page(versions, VersionStandardFragment.class), R.id.tv_version));
    }

    @Test
    public void store() {
        StoreActivity store = next(business(R.id.iv_store), StoreActivity.class);
        RecyclerView list = (RecyclerView) store.findViewById(R.id.recycler_view);
        waitFor("程序列表", () -> row(list, "轨迹跟踪") != null);
        // 旗舰版企业（类型 1）只看程序说明，不显示购买
        assertTrue(shows(row(list, "轨迹跟踪"), "查看运输轨迹"));
        assertFalse(shows(row(list, "轨迹跟踪"), "购买"));
    }

    /** 切到“数据”页，点“更多”，选 label */
    private void more(String label) {
        main = main(1, HomeBusinessFragment.class);
        ((TabLayout) page(main, HomeBusinessFragment.class).findViewById(R.id.tab_business)).getTabAt(1).select();
        waitFor("数据页", () -> page(main, BusinessDataFragment.class) != null);
        click(page(main, BusinessDataFragment.class), R.id.btn_more);
        clickInDialog(label);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    @Test
    public void trendChart() {
        more("趋势图");
        ChartActivity chart = next(main, ChartActivity.class);
        String yesterday = new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis() - 86400000L));
        waitFor("趋势图", () -> ((LineChart) chart.findViewById(R.id.chart)).getData() != null);
        assertEquals("创建/接受时间至" + yesterday + "的任务", text(chart, R.id.tv_date));
        // 最近 90 天各一个点
        assertEquals(90, ((LineChart) chart.findViewById(R.id.chart)).getData().getDataSets().get(0).getEntryCount());
    }

    @Test
    public void monthlyTable() throws Exception {
        task("钢管");
        more("统计表");
        StatActivity stat = next(main, StatActivity.class);
        assertEquals("总计", text(stat, R.id.tv_month));
        // 表只分 2017、2016 两年；本服务的数据都在今年，2016 按钮因此不可点
        waitFor("月度统计", () -> !stat.findViewById(R.id.tv_2016).isEnabled());
        assertFalse(shows(stat, "12月"));
    }
}
