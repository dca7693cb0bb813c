/*
 * Binds the views of a StatActivity layout to that activity's fields, and routes clicks on the two
 * year labels and the close icon to its onClick method. bind takes a Finder and a source to
 * search, looks up each id, casts the view to the field's declared type and stores it on the
 * target. unbind later sets every one of those fields back to null. bind has to run before the
 * activity touches any bound field, and every lookup is a required one, so a layout that lacks one
 * of these ids fails inside bind.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.CustomHorizontalScrollView;
import com.ixtevel.kon.manager.widget.WheelProgressBar;

/**
 * Reached through ButterKnife.bind, which resolves this binder by the target class name. The type
 * bound T is StatActivity or a subclass, so the fields it writes must stay non-private in
 * StatActivity.
 */
public class StatActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.StatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description string that Finder uses only in its failure message, which
   * names the field and, where one exists, the click method. The order of lookups has no effect on
   * the result, because each field is written independently.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if source has no view with this id, instead of returning
    // null.
    view = finder.findRequiredView(source, R.id.tv_2017, "field 'tv2017' and method 'onClick'");
    // castView casts to the field's type. If the layout puts a different widget class under this
    // id, the error message names the field.
    target.tv2017 = finder.castView(view, R.id.tv_2017, "field 'tv2017'");
    // The same view object just cast is reused to attach the click handler.
    // DebouncingOnClickListener ignores a second click arriving before the first one has been let
    // through, so a fast double tap on a year label rebuilds the table once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_2016, "field 'tv2016' and method 'onClick'");
    target.tv2016 = finder.castView(view, R.id.tv_2016, "field 'tv2016'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close icon goes through the same onClick method, which tells the three views apart by
    // id.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, only fields are bound, with no listeners. The ids come in thirteen triples of
    // type label, wheel and number label. The activity later gathers the wheels and number labels
    // into lists in this same 1 to 13 order.
    view = finder.findRequiredView(source, R.id.tv_type_1, "field 'tvType1'");
    target.tvType1 = finder.castView(view, R.id.tv_type_1, "field 'tvType1'");
    view = finder.findRequiredView(source, R.id.wheel_1, "field 'wheel1'");
    target.wheel1 = finder.castView(view, R.id.wheel_1, "field 'wheel1'");
    view = finder.findRequiredView(source, R.id.tv_num_1, "field 'tvNum1'");
    target.tvNum1 = finder.castView(view, R.id.tv_num_1, "field 'tvNum1'");
    view = finder.findRequiredView(source, R.id.tv_type_2, "field 'tvType2'");
    target.tvType2 = finder.castView(view, R.id.tv_type_2, "field 'tvType2'");
    view = finder.findRequiredView(source, R.id.wheel_2, "field 'wheel2'");
    target.wheel2 = finder.castView(view, R.id.wheel_2, "field 'wheel2'");
    view = finder.findRequiredView(source, R.id.tv_num_2, "field 'tvNum2'");
    target.tvNum2 = finder.castView(view, R.id.tv_num_2, "field 'tvNum2'");
    view = finder.findRequiredView(source, R.id.tv_type_3, "field 'tvType3'");
    target.tvType3 = finder.castView(view, R.id.tv_type_3, "field 'tvType3'");
    view = finder.findRequiredView(source, R.id.wheel_3, "field 'wheel3'");
    target.wheel3 = finder.castView(view, R.id.wheel_3, "field 'wheel3'");
    view = finder.findRequiredView(source, R.id.tv_num_3, "field 'tvNum3'");
    target.tvNum3 = finder.castView(view, R.id.tv_num_3, "field 'tvNum3'");
    view = finder.findRequiredView(source, R.id.tv_type_4, "field 'tvType4'");
    target.tvType4 = finder.castView(view, R.id.tv_type_4, "field 'tvType4'");
    view = finder.findRequiredView(source, R.id.wheel_4, "field 'wheel4'");
    target.wheel4 = finder.castView(view, R.id.wheel_4, "field 'wheel4'");
    view = finder.findRequiredView(source, R.id.tv_num_4, "field 'tvNum4'");
    target.tvNum4 = finder.castView(view, R.id.tv_num_4, "field 'tvNum4'");
    view = finder.findRequiredView(source, R.id.tv_type_5, "field 'tvType5'");
    target.tvType5 = finder.castView(view, R.id.tv_type_5, "field 'tvType5'");
    view = finder.findRequiredView(source, R.id.wheel_5, "field 'wheel5'");
    target.wheel5 = finder.castView(view, R.id.wheel_5, "field 'wheel5'");
    view = finder.findRequiredView(source, R.id.tv_num_5, "field 'tvNum5'");
    target.tvNum5 = finder.castView(view, R.id.tv_num_5, "field 'tvNum5'");
    view = finder.findRequiredView(source, R.id.tv_type_6, "field 'tvType6'");
    target.tvType6 = finder.castView(view, R.id.tv_type_6, "field 'tvType6'");
    view = finder.findRequiredView(source, R.id.wheel_6, "field 'wheel6'");
    target.wheel6 = finder.castView(view, R.id.wheel_6, "field 'wheel6'");
    view = finder.findRequiredView(source, R.id.tv_num_6, "field 'tvNum6'");
    target.tvNum6 = finder.castView(view, R.id.tv_num_6, "field 'tvNum6'");
    view = finder.findRequiredView(source, R.id.tv_type_7, "field 'tvType7'");
    target.tvType7 = finder.castView(view, R.id.tv_type_7, "field 'tvType7'");
    view = finder.findRequiredView(source, R.id.wheel_7, "field 'wheel7'");
    target.wheel7 = finder.castView(view, R.id.wheel_7, "field 'wheel7'");
    view = finder.findRequiredView(source, R.id.tv_num_7, "field 'tvNum7'");
    target.tvNum7 = finder.castView(view, R.id.tv_num_7, "field 'tvNum7'");
    view = finder.findRequiredView(source, R.id.tv_type_8, "field 'tvType8'");
    target.tvType8 = finder.castView(view, R.id.tv_type_8, "field 'tvType8'");
    view = finder.findRequiredView(source, R.id.wheel_8, "field 'wheel8'");
    target.wheel8 = finder.castView(view, R.id.wheel_8, "field 'wheel8'");
    view = finder.findRequiredView(source, R.id.tv_num_8, "field 'tvNum8'");
    target.tvNum8 = finder.castView(view, R.id.tv_num_8, "field 'tvNum8'");
    view = finder.findRequiredView(source, R.id.tv_type_9, "field 'tvType9'");
    target.tvType9 = finder.castView(view, R.id.tv_type_9, "field 'tvType9'");
    view = finder.findRequiredView(source, R.id.wheel_9, "field 'wheel9'");
    target.wheel9 = finder.castView(view, R.id.wheel_9, "field 'wheel9'");
    view = finder.findRequiredView(source, R.id.tv_num_9, "field 'tvNum9'");
    target.tvNum9 = finder.castView(view, R.id.tv_num_9, "field 'tvNum9'");
    view = finder.findRequiredView(source, R.id.tv_type_10, "field 'tvType10'");
    target.tvType10 = finder.castView(view, R.id.tv_type_10, "field 'tvType10'");
    view = finder.findRequiredView(source, R.id.wheel_10, "field 'wheel10'");
    target.wheel10 = finder.castView(view, R.id.wheel_10, "field 'wheel10'");
    view = finder.findRequiredView(source, R.id.tv_num_10, "field 'tvNum10'");
    target.tvNum10 = finder.castView(view, R.id.tv_num_10, "field 'tvNum10'");
    view = finder.findRequiredView(source, R.id.tv_type_11, "field 'tvType11'");
    target.tvType11 = finder.castView(view, R.id.tv_type_11, "field 'tvType11'");
    view = finder.findRequiredView(source, R.id.wheel_11, "field 'wheel11'");
    target.wheel11 = finder.castView(view, R.id.wheel_11, "field 'wheel11'");
    view = finder.findRequiredView(source, R.id.tv_num_11, "field 'tvNum11'");
    target.tvNum11 = finder.castView(view, R.id.tv_num_11, "field 'tvNum11'");
    view = finder.findRequiredView(source, R.id.tv_type_12, "field 'tvType12'");
    target.tvType12 = finder.castView(view, R.id.tv_type_12, "field 'tvType12'");
    view = finder.findRequiredView(source, R.id.wheel_12, "field 'wheel12'");
    target.wheel12 = finder.castView(view, R.id.wheel_12, "field 'wheel12'");
    view = finder.findRequiredView(source, R.id.tv_num_12, "field 'tvNum12'");
    target.tvNum12 = finder.castView(view, R.id.tv_num_12, "field 'tvNum12'");
    view = finder.findRequiredView(source, R.id.tv_type_13, "field 'tvType13'");
    target.tvType13 = finder.castView(view, R.id.tv_type_13, "field 'tvType13'");
    view = finder.findRequiredView(source, R.id.wheel_13, "field 'wheel13'");
    target.wheel13 = finder.castView(view, R.id.wheel_13, "field 'wheel13'");
    view = finder.findRequiredView(source, R.id.tv_num_13, "field 'tvNum13'");
    target.tvNum13 = finder.castView(view, R.id.tv_num_13, "field 'tvNum13'");
    // The horizontal scroll view is the one the activity moves in step with the rows' horizontal
    // lists.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    // Month rows are added to this container at run time, so its children are not bound here.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    // The header list, whose scrolling the activity mirrors onto every row list.
    view = finder.findRequiredView(source, R.id.rv_monthly_data, "field 'rvMonthlyData'");
    target.rvMonthlyData = finder.castView(view, R.id.rv_monthly_data, "field 'rvMonthlyData'");
    view = finder.findRequiredView(source, R.id.vertical_scroll_view, "field 'verticalScrollView'");
    target.verticalScrollView = finder.castView(view, R.id.vertical_scroll_view, "field 'verticalScrollView'");
  }

  /**
   * Clears each field that bind set, so the target holds no view references after unbind.
   * Listeners attached in bind stay on the views, and they keep a reference to the target.
   */
  @Override public void unbind(T target) {
    target.tv2017 = null;
    target.tv2016 = null;
    target.ivClose = null;
    target.tvType1 = null;
    target.wheel1 = null;
    target.tvNum1 = null;
    target.tvType2 = null;
    target.wheel2 = null;
    target.tvNum2 = null;
    target.tvType3 = null;
    target.wheel3 = null;
    target.tvNum3 = null;
    target.tvType4 = null;
    target.wheel4 = null;
    target.tvNum4 = null;
    target.tvType5 = null;
    target.wheel5 = null;
    target.tvNum5 = null;
    target.tvType6 = null;
    target.wheel6 = null;
    target.tvNum6 = null;
    target.tvType7 = null;
    target.wheel7 = null;
    target.tvNum7 = null;
    target.tvType8 = null;
    target.wheel8 = null;
    target.tvNum8 = null;
    target.tvType9 = null;
    target.wheel9 = null;
    target.tvNum9 = null;
    target.tvType10 = null;
    target.wheel10 = null;
    target.tvNum10 = null;
    target.tvType11 = null;
    target.wheel11 = null;
    target.tvNum11 = null;
    target.tvType12 = null;
    target.wheel12 = null;
    target.tvNum12 = null;
    target.tvType13 = null;
    target.wheel13 = null;
    target.tvNum13 = null;
    target.scrollView = null;
    target.llContainer = null;
    target.tvMonth = null;
    target.rvMonthlyData = null;
    target.verticalScrollView = null;
  }
}
