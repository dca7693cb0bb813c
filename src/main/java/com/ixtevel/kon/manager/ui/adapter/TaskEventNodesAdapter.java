/*
 * Lists a task's event groups. Each row shows the group name, a count of events whose status is
 * not 10 against a total, and a nested RecyclerView of the group's events driven by
 * TaskEventNodeAdapter. With type 1, every nested list stays expanded and has no arrow. With any
 * other type, tapping the description toggles the nested list and flips the arrow. setSource
 * chooses where the total comes from and takes effect on the next bind.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.TaskEvents;

import java.util.List;

public class TaskEventNodesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private Context context;
    private List<TaskEvents> list;
    /**
     * The value 1 forces every nested list open and makes taps on the description do nothing. Any
     * other value lets the user collapse and expand each group.
     */
    private int type;
    private long taskId;
    private int source = 0; // 1: total count comes from the group's count instead of its event list size

    public TaskEventNodesAdapter(Activity activity, List<TaskEvents> list, long taskId, int type) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.list = list;
        this.taskId = taskId;
        this.type = type;
    }

    public void setSource(int source) {
        this.source = source;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_event_name)
        TextView tvEventName;

        @Bind(R.id.iv_arrow)
        ImageView ivArrow;

        @Bind(R.id.tv_current)
        TextView tvCurrent;

        @Bind(R.id.tv_count)
        TextView tvCount;

        @Bind(R.id.recycler_view)
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The type is read when the holder is created. The nested list is shown and the arrow
            // removed, and onClick then skips the toggle, so the group can't be collapsed.
            if (1 == type) {
                recyclerView.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.rl_desc)
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_desc:
                    // Visibility GONE is treated as collapsed. A tap shows the list with the up
                    // arrow; the next tap hides it again with the down arrow.
                    if (1 != type) {
                        if (View.GONE == recyclerView.getVisibility()) {
                            recyclerView.setVisibility(View.VISIBLE);
                            ivArrow.setImageResource(R.drawable.monitoring_up_black);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            ivArrow.setImageResource(R.drawable.monitoring_down_black);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_event_nodes, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TaskEvents taskEvents = list.get(position);
        viewHolder.tvEventName.setText(taskEvents.getCustom_event_group_name());
        // With source 1 and getCount() of 8, the row shows " / 8" even if only 5 events are
        // listed. Otherwise it shows " / 5".
        viewHolder.tvCount.setText(" / " + (source == 1 ? taskEvents.getCount() : taskEvents.getEvents().size()));
        // Counts the events whose status is not 10 as the current value. For example, statuses 10,
        // 20 and 30 give 2, so the row reads "2 / 3".
        int i = 0;
        for (TaskEvents.Events bean : taskEvents.getEvents()) {
            if (bean.getStatus() != 10) {
                i++;
            }
        }
        viewHolder.tvCurrent.setText(String.valueOf(i));
        // A new layout manager and child adapter are built on every bind, so a reused holder shows
        // only its new group's events. The task id is set before the adapter is attached.
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        TaskEventNodeAdapter taskEventNodeAdapter = new TaskEventNodeAdapter(context, activity, taskEvents.getEvents());
        taskEventNodeAdapter.setTaskId(taskId);
        viewHolder.recyclerView.setAdapter(taskEventNodeAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return list != null ? list.size() : 0;
    }

}
