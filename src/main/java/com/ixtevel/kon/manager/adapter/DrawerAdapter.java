/*
 * Builds the rows of a drawer list from AdapterBase's items, recycling row views through a
 * ViewHolder kept in each view's tag. What a row shows depends on its item type and on the user
 * profile read from stored preferences. A type 2 item collapses to zero height unless the role or
 * enterprise test passes, and the type 7 item's icon changes when unread messages exist.
 * notifyDataSetChanged re-reads the profile so that later rows use the current stored values.
 */
package com.ixtevel.kon.manager.adapter;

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
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.sp.IsFirstOpenUtil;
import com.ixtevel.kon.manager.utils.sp.UnReadMessageCount;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

import java.util.List;

public class DrawerAdapter extends AdapterBase<ItemDrawer> {

    private Context context;
    private UserProfileNick userProfileNick;
    /**
     * Drawer icons indexed by list position; the type 7 row falls back to these.
     */
    private TypedArray iconArray;
    private List<ItemDrawer> list;

    public DrawerAdapter(Context context) {
        super(context);
        this.context = context;
        // Keeps the reference getList() returned at construction; getExView reads this field
        // rather than calling getList again.
        this.list = getList();
        // inflater is not declared here; this assigns the field inherited from AdapterBase.
        this.inflater = LayoutInflater.from(context);
        this.userProfileNick = UserProfileUtil.readUserProfile(context);
        this.iconArray = context.getResources().obtainTypedArray(R.array.drawer_array_icon);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        ItemDrawer item = list.get(position);

        ViewHolder holder;

        // A new row inflates its layout and stores its holder in the tag, and a recycled row reads
        // the holder back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_drawer_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Item type 2 is hidden for enterprise users without an admin role
        if ((2 != item.getItemType()||1 == userProfileNick.getRole_id()||2 == userProfileNick.getRole_id()||99 == userProfileNick.getRole_id()||0 == userProfileNick.getEnterprise_id())) {
            // For example, a type 2 item with role_id 3 and enterprise_id 5 fails every test and
            // takes the else branch, while the same item with enterprise_id 0 is shown.
            holder.drawerIcon.setVisibility(View.VISIBLE);
            holder.drawerName.setVisibility(View.VISIBLE);
            holder.lineLong.setVisibility(View.VISIBLE);

            if (IsFirstOpenUtil.isGoodsList(context)) {
                holder.llMark.setVisibility(View.GONE);
            } else {
                holder.llMark.setVisibility(View.GONE);
            }

            ViewGroup.LayoutParams layoutParams = holder.rlBoot.getLayoutParams();
            // The height is restored to 54 dp in pixels because a recycled view may still carry
            // the 0 height set by the collapsed branch.
            layoutParams.height = DensityUtil.dip2px(context, 54);
            holder.rlBoot.setLayoutParams(layoutParams);
        } else {
            holder.drawerIcon.setVisibility(View.GONE);
            holder.drawerName.setVisibility(View.GONE);
            holder.lineLong.setVisibility(View.GONE);
            holder.llMark.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = holder.rlBoot.getLayoutParams();
            // A height of 0 keeps the row in the list at its position while it takes no space.
            layoutParams.height = 0;
            holder.rlBoot.setLayoutParams(layoutParams);
        }

        // This keeps the mark hidden for every item type other than 2.
        if (2 != item.getItemType()) {
            holder.llMark.setVisibility(View.GONE);
        }

        holder.drawerIcon.setImageDrawable(item.getDrawable());
        holder.drawerName.setText(item.getName());
        // This overrides the lineLong visibility set above; only position 4 shows the divider.
        holder.lineLong.setVisibility(position == 4 ? View.VISIBLE : View.GONE);

        // The unread count is read again on each bind. A positive count shows the new-message
        // icon, and otherwise the icon from iconArray at this position replaces the item's own
        // drawable.
        if (7 == item.getItemType()) {
            final UnReadMessageCount unReadMessageCount = new UnReadMessageCount(context);
            long unReadCount = unReadMessageCount.getUnReadCount();

            if (0 < unReadCount) {
                holder.drawerIcon.setImageResource(R.drawable.ic_drawer_message_new);
            } else {
                holder.drawerIcon.setImageDrawable(iconArray.getDrawable(position));
            }
        }

        return convertView;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        userProfileNick = UserProfileUtil.readUserProfile(context);
    }
}
