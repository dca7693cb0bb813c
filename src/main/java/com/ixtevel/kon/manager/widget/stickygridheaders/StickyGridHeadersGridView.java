package com.ixtevel.kon.manager.widget.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组网格：StickyGridHeadersSimpleAdapter中getHeaderId相同的相邻项为一组，每组从新的一行开始，
 * 组前是占满一行的组头；当前组的组头滚出顶部后固定画在顶部
 */
public class StickyGridHeadersGridView extends GridView {

    private static final int HEADER = -1;
    private static final int FILLER = -2;

    private SectionAdapter sectionAdapter;
    private View stickyHeader;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            sectionAdapter = new SectionAdapter((StickyGridHeadersSimpleAdapter) adapter);
            super.setAdapter(sectionAdapter);
        } else {
            sectionAdapter = null;
            super.setAdapter(adapter);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (sectionAdapter != null && sectionAdapter.columns != columns()) {
            sectionAdapter.notifyDataSetChanged();
        }
    }

    private int columns() {
        return Math.max(1, getNumColumns());
    }

    private int innerWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (sectionAdapter == null || getChildCount() == 0) {
            return;
        }
        // 第一行若不是组头行，把所在组的组头画在顶部
        int first = getFirstVisiblePosition();
        if (first >= sectionAdapter.slots.size() || (sectionAdapter.slots.get(first) == HEADER
                && getChildAt(0).getTop() >= getPaddingTop())) {
            return;
        }
        int header = sectionAdapter.sectionFirst(first);
        stickyHeader = sectionAdapter.inner.getHeaderView(header, stickyHeader, this);
        stickyHeader.measure(MeasureSpec.makeMeasureSpec(innerWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        stickyHeader.layout(0, 0, stickyHeader.getMeasuredWidth(), stickyHeader.getMeasuredHeight());
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        stickyHeader.draw(canvas);
        canvas.restore();
    }

    /**
     * 格子列表：HEADER（组头，占一行的第一格，其余格为FILLER）、FILLER（补齐行的空格）或原适配器的位置
     */
    private class SectionAdapter extends BaseAdapter {

        final StickyGridHeadersSimpleAdapter inner;
        final List<Integer> slots = new ArrayList<>();
        // 每个格子所在组的第一项位置
        final List<Integer> firsts = new ArrayList<>();
        int columns;

        SectionAdapter(StickyGridHeadersSimpleAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
            build();
        }

        void build() {
            slots.clear();
            firsts.clear();
            columns = columns();
            int count = inner.getCount();
            for (int i = 0; i < count; ) {
                int first = i;
                add(HEADER, first);
                while (slots.size() % columns != 0) {
                    add(FILLER, first);
                }
                long id = inner.getHeaderId(first);
                while (i < count && inner.getHeaderId(i) == id) {
                    add(i++, first);
                }
                while (slots.size() % columns != 0) {
                    add(FILLER, first);
                }
            }
        }

        private void add(int slot, int first) {
            slots.add(slot);
            firsts.add(first);
        }

        int sectionFirst(int position) {
            return firsts.get(position);
        }

        @Override
        public void notifyDataSetChanged() {
            build();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return slots.size();
        }

        @Override
        public Object getItem(int position) {
            int slot = slots.get(position);
            return slot >= 0 ? inner.getItem(slot) : null;
        }

        @Override
        public long getItemId(int position) {
            int slot = slots.get(position);
            return slot >= 0 ? inner.getItemId(slot) : slot;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int slot = slots.get(position);
            return slot >= 0 && inner.isEnabled(slot);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int slot = slots.get(position);
            if (slot == HEADER) {
                return inner.getViewTypeCount();
            } else if (slot == FILLER) {
                return inner.getViewTypeCount() + 1;
            }
            return inner.getItemViewType(slot);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int slot = slots.get(position);
            if (slot == HEADER) {
                HeaderFrame frame = convertView instanceof HeaderFrame ? (HeaderFrame) convertView : new HeaderFrame(getContext());
                View old = frame.getChildCount() > 0 ? frame.getChildAt(0) : null;
                View header = inner.getHeaderView(firsts.get(position), old, frame);
                if (header != old) {
                    frame.removeAllViews();
                    frame.addView(header);
                }
                return frame;
            } else if (slot == FILLER) {
                return convertView != null ? convertView : new Filler(getContext());
            }
            return inner.getView(slot, convertView, parent);
        }
    }

    /**
     * 组头的容器：宽度取整个网格的宽度，盖住同一行的空格
     */
    private class HeaderFrame extends FrameLayout {

        HeaderFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(innerWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * 空格：高度与同一行左边的格子相同（GridView按一行最后一格的高度排下一行）
     */
    private class Filler extends View {

        Filler(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int index = indexOfChild(this);
            int height = index > 0 ? getChildAt(index - 1).getMeasuredHeight() : 0;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }
}
