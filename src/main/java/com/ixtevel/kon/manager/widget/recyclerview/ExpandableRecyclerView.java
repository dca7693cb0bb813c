/*
 * RecyclerView that requires a LinearLayoutManager and its own Adapter type, and each row must
 * hold an ExpandableItem found by tag. Clicking a row collapses the item of every other on-screen
 * row and toggles the clicked one. The adapter records the clicked position so that rows bound
 * later during scrolling are opened or closed to match. The adapter must be given the same
 * LinearLayoutManager through its setLayoutManager before any row is clicked, because the click
 * handler reads attached children from it.
 */
package com.ixtevel.kon.manager.widget.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.ixtevel.kon.manager.widget.ExpandableItem;

public class ExpandableRecyclerView extends LoadMoreRecyclerView {

    public ExpandableRecyclerView(Context context) {
        this(context, null);
    }

    public ExpandableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // The adapter maps layout positions to child indexes with findFirstVisibleItemPosition,
        // which is offered by LinearLayoutManager.
        if (!(layout instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("layoutManager must be an instance of LinearLayoutManager");
        }

        super.setLayoutManager(layout);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (!(adapter instanceof Adapter)) {
            throw new IllegalArgumentException("Adapter must be an instance of ExpandableRecyclerView.Adapter");
        }
        super.setAdapter(adapter);
    }

    public static abstract class Adapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {

        /**
         * -1 means no row has been clicked yet, so no bound position matches it.
         */
        private int currentPosition = -1;
        private LinearLayoutManager layoutManager;

        public void setLayoutManager(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        public
        @Override
        void onBindViewHolder(final VH holder, int position) {
            ExpandableItem item = (ExpandableItem) holder.itemView.findViewWithTag(ExpandableItem.TAG);
            if (item == null) {
                throw new RuntimeException("Item of this adapter must contain ExpandableItem");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentPosition = holder.getLayoutPosition();

                    ExpandableItem currentExpandableItem;

                    // Child indexes count only attached views. With first visible position 4 and a
                    // click on position 6, child 2 is the clicked row and every other child is
                    // hidden.
                    for (int i = 0; i < layoutManager.getChildCount(); i ++) {
                        if (i != currentPosition - layoutManager.findFirstVisibleItemPosition()) {
                            currentExpandableItem = (ExpandableItem) layoutManager.getChildAt(i).findViewWithTag(ExpandableItem.TAG);
                            if (currentExpandableItem != null) {
                                currentExpandableItem.hide();
                            }
                        }
                    }

                    ExpandableItem expandableItem = (ExpandableItem) layoutManager.getChildAt(currentPosition - layoutManager.findFirstVisibleItemPosition()).findViewWithTag(ExpandableItem.TAG);
                    if (expandableItem != null) {
                        if (expandableItem.isOpened()) {
                            expandableItem.hide();
                        } else {
                            expandableItem.show();
                        }
                    }

                }
            });

            // Recycled views keep their expanded state, so rebinding snaps them to the recorded
            // choice without animation.
            if (currentPosition != position && item.isOpened()) {   // 非显示的项, 隐藏
                item.hideNow();
            } else if (currentPosition == position && !item.isOpened() && !item.isCloseByUser()) {  // 当前点击的项, 未被用户关闭时显示
                item.showNow();
            }
        }
    }
}
