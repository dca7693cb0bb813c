/*
 * Connects HomePersonalPagerFragment to its inflated layout. bind looks up each view by resource
 * ID in the given source and casts it into the matching field of the target. For clickable views
 * it also installs a listener that passes the tapped view to the target's single onClick method.
 * unbind later clears the same fields, so fragment code that runs after the view is gone must
 * null-check a field before using it. A missing or wrongly typed view makes the Finder throw, and
 * binding stops at that view.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

/**
 * Generic over T so subclasses of the fragment bind through the same code; ButterKnife.bind finds
 * this class by the fragment's class name plus the $$ViewBinder suffix.
 */
public class HomePersonalPagerFragment$$ViewBinder<T extends HomePersonalPagerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The fragment passes its freshly inflated root as source. The quoted description strings are
   * used only in error messages that name the field and method involved.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView call replaces the reference.
    View view;
    // findRequiredView throws instead of returning null when the ID is absent, so every field set
    // here is non-null until unbind runs.
    view = finder.findRequiredView(source, R.id.iv_show_qrcode, "field 'ivShowQrcode' and method 'onClick'");
    // castView casts to the field's declared type, here ImageButton. A layout that uses another
    // widget class for this ID makes binding fail with a message naming the field.
    target.ivShowQrcode = finder.castView(view, R.id.iv_show_qrcode, "field 'ivShowQrcode'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread pass. A second tap in that window is dropped, even on a different
    // view, so a double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method forwards to the same onClick, so the action taken depends
        // only on the ID of the view passed in.
        target.onClick(p0);
      }
    });
    // Display-only views such as this label get a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_qrcode_mark, "field 'tvQrcodeMark'");
    target.tvQrcodeMark = finder.castView(view, R.id.tv_qrcode_mark, "field 'tvQrcodeMark'");
    view = finder.findRequiredView(source, R.id.ib_profile_set, "field 'ibProfileSet' and method 'onClick'");
    target.ibProfileSet = finder.castView(view, R.id.ib_profile_set, "field 'ibProfileSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_edit_profile, "field 'ibEditProfile' and method 'onClick'");
    target.ibEditProfile = finder.castView(view, R.id.ib_edit_profile, "field 'ibEditProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header and the income, name and count views below are filled in later by the fragment's
    // init methods through these fields.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_plus_sign, "field 'tvPlusSign'");
    target.tvPlusSign = finder.castView(view, R.id.tv_plus_sign, "field 'tvPlusSign'");
    view = finder.findRequiredView(source, R.id.tv_total_income_int, "field 'tvTotalIncomeInt'");
    target.tvTotalIncomeInt = finder.castView(view, R.id.tv_total_income_int, "field 'tvTotalIncomeInt'");
    view = finder.findRequiredView(source, R.id.tv_total_income_float, "field 'tvTotalIncomeFloat'");
    target.tvTotalIncomeFloat = finder.castView(view, R.id.tv_total_income_float, "field 'tvTotalIncomeFloat'");
    view = finder.findRequiredView(source, R.id.tv_yesterday_income_int, "field 'tvYesterdayIncomeInt'");
    target.tvYesterdayIncomeInt = finder.castView(view, R.id.tv_yesterday_income_int, "field 'tvYesterdayIncomeInt'");
    view = finder.findRequiredView(source, R.id.tv_yesterday_income_float, "field 'tvYesterdayIncomeFloat'");
    target.tvYesterdayIncomeFloat = finder.castView(view, R.id.tv_yesterday_income_float, "field 'tvYesterdayIncomeFloat'");
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'");
    target.ivUser = finder.castView(view, R.id.iv_user, "field 'ivUser'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onClick'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_contacts, "field 'rlContacts' and method 'onClick'");
    target.rlContacts = finder.castView(view, R.id.rl_contacts, "field 'rlContacts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contacts_count, "field 'tvContactsCount'");
    target.tvContactsCount = finder.castView(view, R.id.tv_contacts_count, "field 'tvContactsCount'");
    // The view with ID ll_contacts is stored in the field llMobileBill. The fragment's onClick
    // matches on the ID ll_contacts, not on the field.
    view = finder.findRequiredView(source, R.id.ll_contacts, "field 'llMobileBill' and method 'onClick'");
    target.llMobileBill = finder.castView(view, R.id.ll_contacts, "field 'llMobileBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_friend_count, "field 'tvFriendCount'");
    target.tvFriendCount = finder.castView(view, R.id.tv_friend_count, "field 'tvFriendCount'");
    view = finder.findRequiredView(source, R.id.ll_friend_count, "field 'llFriendCount' and method 'onClick'");
    target.llFriendCount = finder.castView(view, R.id.ll_friend_count, "field 'llFriendCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_group_count, "field 'tvGroupCount'");
    target.tvGroupCount = finder.castView(view, R.id.tv_group_count, "field 'tvGroupCount'");
    view = finder.findRequiredView(source, R.id.ll_group_count, "field 'llGroupCount' and method 'onClick'");
    target.llGroupCount = finder.castView(view, R.id.ll_group_count, "field 'llGroupCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enterprise_count, "field 'tvEnterpriseCount'");
    target.tvEnterpriseCount = finder.castView(view, R.id.tv_enterprise_count, "field 'tvEnterpriseCount'");
    view = finder.findRequiredView(source, R.id.iv_add_enterprise, "field 'ivAddEnterprise' and method 'onClick'");
    target.ivAddEnterprise = finder.castView(view, R.id.iv_add_enterprise, "field 'ivAddEnterprise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerView is bound here, but its layout manager and adapter are set by the fragment's
    // initEnterprises.
    view = finder.findRequiredView(source, R.id.rv_select_enterprise, "field 'rvSelectEnterprise'");
    target.rvSelectEnterprise = finder.castView(view, R.id.rv_select_enterprise, "field 'rvSelectEnterprise'");
    view = finder.findRequiredView(source, R.id.rl_miles, "field 'rlMiles' and method 'onClick'");
    target.rlMiles = finder.castView(view, R.id.rl_miles, "field 'rlMiles'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_created_task_count, "field 'tvCreatedTaskCount'");
    target.tvCreatedTaskCount = finder.castView(view, R.id.tv_created_task_count, "field 'tvCreatedTaskCount'");
    view = finder.findRequiredView(source, R.id.ll_created_task, "field 'llCreatedTask' and method 'onClick'");
    target.llCreatedTask = finder.castView(view, R.id.ll_created_task, "field 'llCreatedTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scheduled_car_count, "field 'tvScheduledCarCount'");
    target.tvScheduledCarCount = finder.castView(view, R.id.tv_scheduled_car_count, "field 'tvScheduledCarCount'");
    view = finder.findRequiredView(source, R.id.ll_scheduled_car, "field 'llScheduledCar' and method 'onClick'");
    target.llScheduledCar = finder.castView(view, R.id.ll_scheduled_car, "field 'llScheduledCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_invited forwards to onClick like the others, but onClick has no case for this ID, so a
    // tap here reaches the switch and falls through.
    view = finder.findRequiredView(source, R.id.rl_invited, "field 'rlInvited' and method 'onClick'");
    target.rlInvited = finder.castView(view, R.id.rl_invited, "field 'rlInvited'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invited_private_user, "field 'tvInvitedPrivateUser'");
    target.tvInvitedPrivateUser = finder.castView(view, R.id.tv_invited_private_user, "field 'tvInvitedPrivateUser'");
    view = finder.findRequiredView(source, R.id.ll_invited_private_user, "field 'llInvitedPrivateUser' and method 'onClick'");
    target.llInvitedPrivateUser = finder.castView(view, R.id.ll_invited_private_user, "field 'llInvitedPrivateUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invited_normal_enterprise_user, "field 'tvInvitedNormalEnterpriseUser'");
    target.tvInvitedNormalEnterpriseUser = finder.castView(view, R.id.tv_invited_normal_enterprise_user, "field 'tvInvitedNormalEnterpriseUser'");
    view = finder.findRequiredView(source, R.id.ll_invited_normal_enterprise_user, "field 'llInvitedNormalEnterpriseUser' and method 'onClick'");
    target.llInvitedNormalEnterpriseUser = finder.castView(view, R.id.ll_invited_normal_enterprise_user, "field 'llInvitedNormalEnterpriseUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invited_flagship_enterprise_user, "field 'tvInvitedFlagshipEnterpriseUser'");
    target.tvInvitedFlagshipEnterpriseUser = finder.castView(view, R.id.tv_invited_flagship_enterprise_user, "field 'tvInvitedFlagshipEnterpriseUser'");
    view = finder.findRequiredView(source, R.id.ll_invited_flagship_enterprise_user, "field 'llInvitedFlagshipEnterpriseUser' and method 'onClick'");
    target.llInvitedFlagshipEnterpriseUser = finder.castView(view, R.id.ll_invited_flagship_enterprise_user, "field 'llInvitedFlagshipEnterpriseUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // refreshLayout is the field the fragment's request callbacks test for null to detect that
    // unbind has already run.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // These last three views get a listener but no field, so unbind has nothing to clear for them,
    // and the description names only the method.
    view = finder.findRequiredView(source, R.id.iv_user_source, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wealth_total, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wealth_yestaday, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind from the fragment's onDestroyView. It only nulls fields; the
   * click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    // Each field assigned in bind needs a matching line here; one left out would keep its view
    // referenced after the fragment's view is destroyed.
    target.ivShowQrcode = null;
    target.tvQrcodeMark = null;
    target.ibProfileSet = null;
    target.ibEditProfile = null;
    target.rlTitle = null;
    target.tvPlusSign = null;
    target.tvTotalIncomeInt = null;
    target.tvTotalIncomeFloat = null;
    target.tvYesterdayIncomeInt = null;
    target.tvYesterdayIncomeFloat = null;
    target.ivUser = null;
    target.tvName = null;
    target.tvMobile = null;
    target.rlContacts = null;
    target.tvContactsCount = null;
    target.llMobileBill = null;
    target.tvFriendCount = null;
    target.llFriendCount = null;
    target.tvGroupCount = null;
    target.llGroupCount = null;
    target.tvEnterpriseCount = null;
    target.ivAddEnterprise = null;
    target.rvSelectEnterprise = null;
    target.rlMiles = null;
    target.tvCreatedTaskCount = null;
    target.llCreatedTask = null;
    target.tvScheduledCarCount = null;
    target.llScheduledCar = null;
    target.rlInvited = null;
    target.tvInvitedPrivateUser = null;
    target.llInvitedPrivateUser = null;
    target.tvInvitedNormalEnterpriseUser = null;
    target.llInvitedNormalEnterpriseUser = null;
    target.tvInvitedFlagshipEnterpriseUser = null;
    target.llInvitedFlagshipEnterpriseUser = null;
    // refreshLayout is cleared along with the rest, which is what makes the fragment's success
    // callbacks return early instead of writing to dead views.
    target.refreshLayout = null;
  }
}
