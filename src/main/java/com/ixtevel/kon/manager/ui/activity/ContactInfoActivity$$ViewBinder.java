/*
 * Connects the views of a ContactInfoActivity layout to the activity's fields and click handler.
 * bind looks up each required view by resource id in source, casts it into the matching target
 * field, and gives the user icon, the large image and the back button a debouncing listener that
 * forwards to target.onClick. unbind later sets the same fields back to null. bind must run after
 * the layout has been inflated, because every lookup is required.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

/**
 * T is generic, so one binder serves ContactInfoActivity and any subclass of it; the fields it
 * assigns must not be private for these direct writes to compile.
 */
public class ContactInfoActivity$$ViewBinder<T extends ContactInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup is required, so a layout missing any of
    // these ids makes findRequiredView throw instead of leaving a field null. The quoted
    // description is used only in that error message.
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.tv_remark_name_1, "field 'tvRemarkName1'");
    target.tvRemarkName1 = finder.castView(view, R.id.tv_remark_name_1, "field 'tvRemarkName1'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so a double tap on
    // the avatar cannot open its menu or overlay twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_user_icon_cover, "field 'ivUserIconCover'");
    target.ivUserIconCover = finder.castView(view, R.id.iv_user_icon_cover, "field 'ivUserIconCover'");
    view = finder.findRequiredView(source, R.id.iv_icon_1, "field 'ivIcon1'");
    target.ivIcon1 = finder.castView(view, R.id.iv_icon_1, "field 'ivIcon1'");
    view = finder.findRequiredView(source, R.id.iv_icon_2, "field 'ivIcon2'");
    target.ivIcon2 = finder.castView(view, R.id.iv_icon_2, "field 'ivIcon2'");
    view = finder.findRequiredView(source, R.id.iv_icon_3, "field 'ivIcon3'");
    target.ivIcon3 = finder.castView(view, R.id.iv_icon_3, "field 'ivIcon3'");
    view = finder.findRequiredView(source, R.id.iv_icon_4, "field 'ivIcon4'");
    target.ivIcon4 = finder.castView(view, R.id.iv_icon_4, "field 'ivIcon4'");
    view = finder.findRequiredView(source, R.id.tv_mark_1, "field 'tvMark1'");
    target.tvMark1 = finder.castView(view, R.id.tv_mark_1, "field 'tvMark1'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_remark_name_2, "field 'tvRemarkName2'");
    target.tvRemarkName2 = finder.castView(view, R.id.tv_remark_name_2, "field 'tvRemarkName2'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.ll_mobile, "field 'llMobile'");
    target.llMobile = finder.castView(view, R.id.ll_mobile, "field 'llMobile'");
    view = finder.findRequiredView(source, R.id.iv_icon_5, "field 'ivIcon5'");
    target.ivIcon5 = finder.castView(view, R.id.iv_icon_5, "field 'ivIcon5'");
    view = finder.findRequiredView(source, R.id.iv_icon_6, "field 'ivIcon6'");
    target.ivIcon6 = finder.castView(view, R.id.iv_icon_6, "field 'ivIcon6'");
    view = finder.findRequiredView(source, R.id.tv_mark_2, "field 'tvMark2'");
    target.tvMark2 = finder.castView(view, R.id.tv_mark_2, "field 'tvMark2'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.ll_stranger, "field 'llStranger'");
    target.llStranger = finder.castView(view, R.id.ll_stranger, "field 'llStranger'");
    // The large image is both stored in a field and made clickable; onClick hides it again when it
    // is tapped.
    view = finder.findRequiredView(source, R.id.large_image, "field 'largeImage' and method 'onClick'");
    target.largeImage = finder.castView(view, R.id.large_image, "field 'largeImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The back button is bound only for its click and has no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the target's references are dropped; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivBg = null;
    target.tvRemarkName1 = null;
    target.ivUserIcon = null;
    target.ivUserIconCover = null;
    target.ivIcon1 = null;
    target.ivIcon2 = null;
    target.ivIcon3 = null;
    target.ivIcon4 = null;
    target.tvMark1 = null;
    target.tvName = null;
    target.tvNickname = null;
    target.tvRemarkName2 = null;
    target.tvMobile = null;
    target.llMobile = null;
    target.ivIcon5 = null;
    target.ivIcon6 = null;
    target.tvMark2 = null;
    target.tvPhoneNumber = null;
    target.llStranger = null;
    target.largeImage = null;
  }
}
