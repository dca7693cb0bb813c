/*
 * Wires the views of SendTaskActivity's layout into the activity's package-visible fields and
 * hooks its clickable views to its single onClick method. bind looks up each id in the given
 * source, casts it to the field's type and assigns it. The quoted strings only describe the field
 * or method in the error raised when a required view is missing or has the wrong type. Five views
 * (tv_menu, ll_send_object, ll_enterprise, iv_icon and iv_arrow) get a debouncing listener that
 * forwards the clicked view to target.onClick, which switches on its id. unbind nulls the nineteen
 * fields so the target no longer refers to the views.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

/**
 * The type bound T lets the same binder fill any subclass of SendTaskActivity, since every field
 * is reached through target.
 */
public class SendTaskActivity$$ViewBinder<T extends SendTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout lacking any of these ids makes bind fail
    // instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = finder.castView(view, R.id.tv_menu, "field 'tvMenu'");
    // DebouncingOnClickListener lets through only one click per pass of the main thread's message
    // loop, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_send_object, "field 'ivSendObject'");
    target.ivSendObject = finder.castView(view, R.id.iv_send_object, "field 'ivSendObject'");
    view = finder.findRequiredView(source, R.id.tv_send_object, "field 'tvSendObject'");
    target.tvSendObject = finder.castView(view, R.id.tv_send_object, "field 'tvSendObject'");
    view = finder.findRequiredView(source, R.id.ll_send_object, "field 'llSendObject' and method 'onClick'");
    target.llSendObject = finder.castView(view, R.id.ll_send_object, "field 'llSendObject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_enterprise, "field 'ivEnterprise'");
    target.ivEnterprise = finder.castView(view, R.id.iv_enterprise, "field 'ivEnterprise'");
    view = finder.findRequiredView(source, R.id.tv_enterprise, "field 'tvEnterprise'");
    target.tvEnterprise = finder.castView(view, R.id.tv_enterprise, "field 'tvEnterprise'");
    view = finder.findRequiredView(source, R.id.iv_enterprise_icon, "field 'ivEnterpriseIcon'");
    target.ivEnterpriseIcon = finder.castView(view, R.id.iv_enterprise_icon, "field 'ivEnterpriseIcon'");
    view = finder.findRequiredView(source, R.id.ll_enterprise, "field 'llEnterprise' and method 'onClick'");
    target.llEnterprise = finder.castView(view, R.id.ll_enterprise, "field 'llEnterprise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names need not follow the ids: iv_phone fills mobileImage, iv_icon fills userIcon,
    // memo fills memoText and tv_sort_by fills tvNotice.
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'mobileImage'");
    target.mobileImage = finder.castView(view, R.id.iv_phone, "field 'mobileImage'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'userIcon' and method 'onClick'");
    target.userIcon = finder.castView(view, R.id.iv_icon, "field 'userIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.memo, "field 'memoText'");
    target.memoText = finder.castView(view, R.id.memo, "field 'memoText'");
    view = finder.findRequiredView(source, R.id.tv_memo_mark, "field 'tvMemoMark'");
    target.tvMemoMark = finder.castView(view, R.id.tv_memo_mark, "field 'tvMemoMark'");
    view = finder.findRequiredView(source, R.id.switch_remain, "field 'switchRemain'");
    target.switchRemain = finder.castView(view, R.id.switch_remain, "field 'switchRemain'");
    view = finder.findRequiredView(source, R.id.rl_option, "field 'rlOption'");
    target.rlOption = finder.castView(view, R.id.rl_option, "field 'rlOption'");
    view = finder.findRequiredView(source, R.id.tv_sort_by, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_sort_by, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    // iv_arrow has no field, only a click handler, so it is looked up just to attach the listener
    // and unbind never touches it.
    view = finder.findRequiredView(source, R.id.iv_arrow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same nineteen fields that bind assigned; the listeners set in bind remain on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvMenu = null;
    target.ivSendObject = null;
    target.tvSendObject = null;
    target.llSendObject = null;
    target.ivEnterprise = null;
    target.tvEnterprise = null;
    target.ivEnterpriseIcon = null;
    target.llEnterprise = null;
    target.mobileImage = null;
    target.etPhone = null;
    target.userIcon = null;
    target.llPhone = null;
    target.memoText = null;
    target.tvMemoMark = null;
    target.switchRemain = null;
    target.rlOption = null;
    target.tvNotice = null;
    target.root = null;
  }
}
