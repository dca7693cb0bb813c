/*
 * Wires a ScheduleManagerAdapter.NormalHolder to its row layout. bind looks up each required view
 * by id under source, casts it to the type of the matching holder field and stores it, then puts a
 * click listener on the front swipe layer that calls the holder's onclick. unbind nulls the same
 * fifteen fields, so the holder no longer points at the views.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.swipe.SwipeLayout;
import com.ixtevel.kon.manager.R;

import org.apmem.tools.layouts.FlowLayout;

public class ScheduleManagerAdapter$NormalHolder$$ViewBinder<T extends ScheduleManagerAdapter.NormalHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required: a missing id fails with the quoted field name, so any layout
        // used with NormalHolder must declare all fifteen ids plus ll_front_swipe.
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
        // castView converts the found View to the declared field type, failing with the same
        // description if the view's actual class does not match.
        target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.tv_car, "field 'tvCar'");
        target.tvCar = finder.castView(view, R.id.tv_car, "field 'tvCar'");
        view = finder.findRequiredView(source, R.id.tv_driver, "field 'tvDriver'");
        target.tvDriver = finder.castView(view, R.id.tv_driver, "field 'tvDriver'");
        view = finder.findRequiredView(source, R.id.iv_driver, "field 'ivDriver'");
        target.ivDriver = finder.castView(view, R.id.iv_driver, "field 'ivDriver'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
        view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
        target.llMenu = finder.castView(view, R.id.ll_menu, "field 'llMenu'");
        view = finder.findRequiredView(source, R.id.ll_back_swipe, "field 'llBackSwipe'");
        target.llBackSwipe = finder.castView(view, R.id.ll_back_swipe, "field 'llBackSwipe'");
        view = finder.findRequiredView(source, R.id.schedule_detail, "field 'scheduleDetail'");
        target.scheduleDetail = finder.castView(view, R.id.schedule_detail, "field 'scheduleDetail'");
        view = finder.findRequiredView(source, R.id.schedule_edit, "field 'scheduleEdit'");
        target.scheduleEdit = finder.castView(view, R.id.schedule_edit, "field 'scheduleEdit'");
        view = finder.findRequiredView(source, R.id.schedule_task, "field 'scheduleTask'");
        target.scheduleTask = finder.castView(view, R.id.schedule_task, "field 'scheduleTask'");
        view = finder.findRequiredView(source, R.id.schedule_delete, "field 'scheduleDelete'");
        target.scheduleDelete = finder.castView(view, R.id.schedule_delete, "field 'scheduleDelete'");
        view = finder.findRequiredView(source, R.id.is_delete, "field 'isDelete'");
        target.isDelete = finder.castView(view, R.id.is_delete, "field 'isDelete'");
        view = finder.findRequiredView(source, R.id.delete_task, "field 'deleteTask'");
        target.deleteTask = finder.castView(view, R.id.delete_task, "field 'deleteTask'");
        // This view is not kept in a field; it is fetched only to carry the listener, and its
        // description names the method it triggers.
        view = finder.findRequiredView(source, R.id.ll_front_swipe, "method 'onclick'");
        // The debouncing listener collapses rapid repeated taps, so a double tap does not open the
        // row menu and shut it again at once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                  // target is final so the anonymous listener can reach the holder; onclick
                  // toggles the row menu and rebinds the adapter.
                  target.onclick();
                }
            });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the listener set in bind stays on the ll_front_swipe view
        // and still holds target.
        target.tvCode = null;
        target.tvCar = null;
        target.tvDriver = null;
        target.ivDriver = null;
        target.tvDesc = null;
        target.tvTime = null;
        target.swipe = null;
        target.llMenu = null;
        target.llBackSwipe = null;
        target.scheduleDetail = null;
        target.scheduleEdit = null;
        target.scheduleTask = null;
        target.scheduleDelete = null;
        target.isDelete = null;
        target.deleteTask = null;
    }
}
