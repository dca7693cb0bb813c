/*
 * Connects GoodsTrackFragment's annotated fields and its single click handler to the views of the
 * inflated layout. bind looks up each required id in source and casts the view into the matching
 * field on target. For clickable ids it also installs a debouncing listener that forwards to
 * target.onClick, so one method receives every click and dispatches on the view id. unbind nulls
 * the same fields once the view hierarchy is gone. bind must run before any field is read, and
 * after unbind the fields stay null until the next bind.
 */
package com.ixtevel.kon.manager.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.NoScrollViewPager;

/**
 * Typed on GoodsTrackFragment or a subclass, and placed in the same package, so it can assign the
 * fragment's package-visible fields directly.
 */
public class GoodsTrackFragment$$ViewBinder<T extends com.ixtevel.kon.manager.fragment.GoodsTrackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // missing from the layout, so every id bound here must exist in fragment_goods_track. castView
    // then reports a mismatch if the view is not of the field's declared type, for example if
    // view_pager is not a NoScrollViewPager.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.my_goods_track, "field 'myGoodsTrack' and method 'onClick'");
    target.myGoodsTrack = finder.castView(view, R.id.my_goods_track, "field 'myGoodsTrack'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled on the main thread, so a fast double tap reaches onClick once. p0 is the
    // tapped view, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_follow, "field 'myFollow' and method 'onClick'");
    target.myFollow = finder.castView(view, R.id.my_follow, "field 'myFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_share_history, "field 'myShareHistory' and method 'onClick'");
    target.myShareHistory = finder.castView(view, R.id.my_share_history, "field 'myShareHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_time, "field 'updateTime'");
    target.updateTime = finder.castView(view, R.id.update_time, "field 'updateTime'");
    view = finder.findRequiredView(source, R.id.update_time_image, "field 'updateTimeImage'");
    target.updateTimeImage = finder.castView(view, R.id.update_time_image, "field 'updateTimeImage'");
    view = finder.findRequiredView(source, R.id.source, "field 'source'");
    target.source = finder.castView(view, R.id.source, "field 'source'");
    view = finder.findRequiredView(source, R.id.source_layout, "field 'sourceLayout' and method 'onClick'");
    target.sourceLayout = finder.castView(view, R.id.source_layout, "field 'sourceLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_status, "field 'goodsStatus'");
    target.goodsStatus = finder.castView(view, R.id.goods_status, "field 'goodsStatus'");
    view = finder.findRequiredView(source, R.id.evaluation, "field 'evaluation'");
    target.evaluation = finder.castView(view, R.id.evaluation, "field 'evaluation'");
    view = finder.findRequiredView(source, R.id.evaluation_layout, "field 'evaluationLayout' and method 'onClick'");
    target.evaluationLayout = finder.castView(view, R.id.evaluation_layout, "field 'evaluationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
    target.sortLayout = finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    // The remaining four ids have no field on the fragment. They are looked up only so their click
    // listeners can be attached, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.update_time_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_none, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the fourteen bound fields so the fragment keeps no view references after its view is
    // destroyed. The click listeners set in bind are not removed here.
    target.viewPager = null;
    target.myGoodsTrack = null;
    target.myFollow = null;
    target.myShareHistory = null;
    target.updateTime = null;
    target.updateTimeImage = null;
    target.source = null;
    target.sourceLayout = null;
    target.goodsStatus = null;
    target.evaluation = null;
    target.evaluationLayout = null;
    target.sortLayout = null;
    target.rlSelect = null;
    target.topLayout = null;
  }
}
