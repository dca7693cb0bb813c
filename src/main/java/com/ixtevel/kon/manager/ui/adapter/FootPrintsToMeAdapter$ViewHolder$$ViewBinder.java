/*
 * Connects the footprints row holder to its layout. bind finds each required view by id and casts
 * it into the matching holder field. For the avatar and the row root it also installs debounced
 * listeners that forward to the holder's single onClick, which tells the two apart by view id.
 * unbind releases the field references.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class FootPrintsToMeAdapter$ViewHolder$$ViewBinder<T extends FootPrintsToMeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names the field and method in the error raised when this id is missing
        // from the row layout.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        // The debouncing listener filters rapid repeat taps, so one tap opens only one screen; the
        // tapped view is passed on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_plate, "field 'tvPlate'");
        target.tvPlate = finder.castView(view, R.id.tv_plate, "field 'tvPlate'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        view = finder.findRequiredView(source, R.id.tv_last_time, "field 'tvLastTime'");
        target.tvLastTime = finder.castView(view, R.id.tv_last_time, "field 'tvLastTime'");
        // The root is looked up only for its listener, so it has no field and unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivIcon = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvPlate = null;
        target.tvLocation = null;
        target.tvLastTime = null;
    }
}
