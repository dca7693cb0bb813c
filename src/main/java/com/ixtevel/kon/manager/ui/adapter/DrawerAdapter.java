/*
 * Builds the rows of the navigation drawer list, reusing recycled row views through a tagged
 * holder. Each row shows its item's icon and name, but type-2 rows collapse to zero height for
 * users whose role is not 1, 2 or 99 and who belong to an enterprise; type-7 rows switch to a
 * new-message icon while unread messages exist. The cached user profile drives the hiding and is
 * reread whenever the data set changes.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.ItemDrawer;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.sp.IsFirstOpenUtil;
import com.ixtevel.kon.manager.utils.sp.UnReadMessageCount;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

import java.util.List;

public class DrawerAdapter extends AdapterBase<ItemDrawer> {

    private Context context;
    private Profile profile;
    private List<ItemDrawer> list;
    /**
     * Icons indexed by list position; the type-7 row falls back to the entry at its own position,
     * so the array order must match the drawer list.
     */
    private TypedArray iconArray;

    public DrawerAdapter(Context context) {
        super(context);

        this.context = context;
        this.list = getList();
        this.inflater = LayoutInflater.from(context);

        this.profile = UserProfileUtil.readUserProfile(context);

        this.iconArray = context.getResources().obtainTypedArray(R.array.drawer_array_icon);
    }

    @Override
    protected View getExView(int position, View v, ViewGroup parent) {

        ItemDrawer itemDrawer = list.get(position);
        ViewHolder vh;
        // A new row is inflated only when no recycled view is given; otherwise the holder comes
        // from the view's tag.
        if (null == v) {

            v = inflater.inflate(R.layout.item_drawer_list, parent, false);
            vh = new ViewHolder(v);
            v.setTag(vh);
        } else
            vh = (ViewHolder) v.getTag();

        // Example: role 3 with enterprise 5 collapses the type-2 row; role 1, or enterprise 0,
        // keeps it. Since views are recycled, the other branch must restore visibility and height.
        if (2 == itemDrawer.getItemType()
                && (1 != profile.getRole_id()
                && 2 != profile.getRole_id()
                && 99 != profile.getRole_id())
                && 0L != profile.getEnterprise_id()) {

            vh.drawerIcon.setVisibility(View.GONE);
            vh.drawerName.setVisibility(View.GONE);
            vh.lineLong.setVisibility(View.GONE);
            vh.llMark.setVisibility(View.GONE);
            ViewGroup.LayoutParams param = vh.rlBoot.getLayoutParams();
            param.height = 0;
            vh.rlBoot.setLayoutParams(param);

        } else {

            vh.drawerIcon.setVisibility(View.VISIBLE);
            vh.drawerName.setVisibility(View.VISIBLE);
            vh.lineLong.setVisibility(View.VISIBLE);

            if (IsFirstOpenUtil.isGoodsList(context)) {

                vh.llMark.setVisibility(View.GONE);
            } else {

                vh.llMark.setVisibility(View.GONE);
            }

            ViewGroup.LayoutParams param = vh.rlBoot.getLayoutParams();
            // Restores the normal row height, 54 dp converted to pixels for the screen density.
            param.height = DensityUtil.dip2px(context, 54);
            vh.rlBoot.setLayoutParams(param);
        }

        // Only type-2 rows may keep the mark; all others hide it.
        if (2 != itemDrawer.getItemType())
            vh.llMark.setVisibility(View.GONE);

        vh.drawerIcon.setImageDrawable(itemDrawer.getDrawable());
        vh.drawerName.setText(itemDrawer.getName());
        // This overrides the divider visibility set above: only the row at position 4 shows the
        // long line.
        vh.lineLong.setVisibility(4 == position ? View.VISIBLE : View.GONE);

        if (7 == itemDrawer.getItemType()) {

            // The stored unread count is read on each bind, so the icon follows it whenever the
            // row is redrawn.
            long l = new UnReadMessageCount(context).getUnReadCount();
            if (0L < l) {

                vh.drawerIcon.setImageResource(R.drawable.ic_drawer_message_new);
            } else {

                vh.drawerIcon.setImageDrawable(iconArray.getDrawable(position));
            }
        }

        return v;
    }

    @Override
    public void notifyDataSetChanged() {

        super.notifyDataSetChanged();
        // The profile is reread after notifying, so later row binds use the current role and
        // enterprise.
        profile = UserProfileUtil.readUserProfile(context);
    }

    class ViewHolder {

        @Bind(R.id.rl_boot)
        RelativeLayout rlBoot;

        @Bind(R.id.drawer_icon)
        ImageView drawerIcon;

        @Bind(R.id.drawer_name)
        TextView drawerName;

        @Bind(R.id.ll_mark)
        LinearLayout llMark;

        @Bind(R.id.line_long)
        View lineLong;

        ViewHolder(View v) {

            ButterKnife.bind(this, v);
        }
    }
}
