/*
 * Copies the eight row views of a LocationAdapter.ViewHolder out of a source view by resource id,
 * and clears them again. bind asks the Finder for each required view. The three plain View fields
 * take that view as it is, while the TextView and ImageView fields pass through castView to their
 * declared type. unbind sets the same eight fields back to null.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class LocationAdapter$ViewHolder$$ViewBinder<T extends LocationAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source){
        View view;
        // The quoted description goes into the Finder's error when a required id has no view, so a
        // layout that lacks any of these ids fails here at bind time rather than later.
        view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.viewBg = view;
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        // castView turns the found view into the field's declared TextView type and reuses the
        // description if that conversion fails.
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.viewTop = view;
        view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.viewBottom = view;
        view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
        target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
        view = finder.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom'");
        target.ivBottom = finder.castView(view, R.id.iv_bottom, "field 'ivBottom'");
    }

    @Override
    public void unbind(T target){
        // Clears exactly the fields that bind set; bind attached no listeners, so there is nothing
        // else to undo.
        target.viewBg = null;
        target.tvType = null;
        target.tvTime = null;
        target.tvAddress = null;
        target.viewTop = null;
        target.viewBottom = null;
        target.ivTop = null;
        target.ivBottom = null;
    }
}
