/*
 * Builds a non-cancelable dialog that shows a row of images from a list of drawable resource ids,
 * plus up to three captioned buttons. The Builder records the list, the captions and the
 * listeners. create() inflates dialog_center_permission_layout, lays the images out in a one-row
 * grid through the inner ImageAdapter, hides any button whose caption is unset and forwards clicks
 * to the caller's listeners with this dialog. The adapter reads the builder's list field on every
 * call, so the grid and the caller share one list object.
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.DisplayUtil;

import java.util.List;

public class CenterPermissionDialog extends Dialog {

    public CenterPermissionDialog(Context context) {
        super(context);
    }

    public CenterPermissionDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Activity activity;

        /**
         * Drawable resource ids, one per grid cell. When null, create() leaves the RecyclerView
         * without a layout manager or adapter.
         */
        private List<Integer> list;

        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        private String negativeButtonText;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        private String onlyCancelButtonText;
        private DialogInterface.OnClickListener onlyCancelButtonClickListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Stores the reference as is, so later changes to the caller's list are seen by the
         * adapter, though nothing notifies the adapter of them.
         */
        public Builder setList(List<Integer> list) {
            this.list = list;

            return this;
        }

        public Builder setPositiveButton(int positiveButtonTextStringId, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) activity.getText(positiveButtonTextStringId);
            this.positiveButtonClickListener = listener;

            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;

            return this;
        }

        public Builder setNegativeButton(int negativeButtonTextStringId, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) activity.getText(negativeButtonTextStringId);
            this.negativeButtonClickListener = listener;

            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;

            return this;
        }

        public Builder setOnlyCancelButton(int onlyCancleButtonTextStringId, DialogInterface.OnClickListener listener) {
            this.onlyCancelButtonText = (String) activity.getText(onlyCancleButtonTextStringId);
            this.onlyCancelButtonClickListener = listener;

            return this;
        }

        public Builder setOnlyCancelButton(String onlyCancleButtonText, DialogInterface.OnClickListener listener) {
            this.onlyCancelButtonText = onlyCancleButtonText;
            this.onlyCancelButtonClickListener = listener;

            return this;
        }

        /**
         * Returns the dialog without showing it. The back key and outside touches are both
         * disabled at the end, so the dialog closes only when code such as a button listener
         * dismisses it.
         */
        public CenterPermissionDialog create() {

            final CenterPermissionDialog dialog = new CenterPermissionDialog(activity, R.style.custom_dialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_center_permission_layout, null);
            // The content is 85% of the reported display width; for example, 1000 px gives 850 px.
            // The image row below derives its own width from this value.
            int width = (int) (DisplayUtil.getWidth(activity) * 0.85);
            dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            final Button positiveButton = (Button) view.findViewById(R.id.ok);
            final Button negativeButton = (Button) view.findViewById(R.id.cancel);
            final Button onlyOkButton = (Button) view.findViewById(R.id.next);
            LinearLayout okLayout = (LinearLayout) view.findViewById(R.id.ok_layout);
            LinearLayout closeLayout = (LinearLayout) view.findViewById(R.id.next_layout);

            if (list != null) {
                // The span count equals the list size, so every image lands in one row; for
                // example, three ids give three equal columns. The list must not be empty, since
                // GridLayoutManager rejects a span count below 1.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, list.size()));
                // With exactly two images, the row is narrowed to 60% of the dialog width and
                // centred with a 40 dp top margin; for example, an 850 px dialog gives a 510 px
                // row. Other sizes keep the layout's own params.
                if (list.size() == 2) {
                    // LinearLayout.LayoutParams only fits if the RecyclerView's parent in the
                    // layout is a LinearLayout.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (width * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, DensityUtil.dip2px(activity, 40), 0 ,0);
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    recyclerView.setLayoutParams(params);
                }
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(new ImageAdapter());
            }

            // The ok and cancel buttons share ok_layout, which is hidden when either caption is
            // missing, so both setPositiveButton and setNegativeButton are needed for that row to
            // appear.
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                // A null listener leaves the button visible but inert, and no branch here
                // dismisses the dialog.
                if (positiveButtonClickListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                positiveButton.setVisibility(View.GONE);
                okLayout.setVisibility(View.GONE);
            }

            if (negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                negativeButton.setVisibility(View.GONE);
                okLayout.setVisibility(View.GONE);
            }

            // The next button in next_layout reports BUTTON_NEGATIVE, the same code as the cancel
            // button.
            if (onlyCancelButtonText != null) {
                onlyOkButton.setText(onlyCancelButtonText);
                if (onlyCancelButtonClickListener != null) {
                    onlyOkButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onlyCancelButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                onlyOkButton.setVisibility(View.GONE);
                closeLayout.setVisibility(View.GONE);
            }

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            return dialog;
        }

        /**
         * Binds one ImageView per list entry. As an inner class it reads the outer builder's
         * activity and list, and create() only attaches it when the list is non-null.
         */
        class ImageAdapter extends RecyclerView.Adapter {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, so any layout params on the item root in XML are
                // dropped and the layout manager supplies defaults.
                View view = LayoutInflater.from(activity).inflate(R.layout.image_view_grid_item, null);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // Each entry is passed to setImageResource as a drawable resource id.
                viewHolder.imageView.setImageResource(list.get(position));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }

            class ViewHolder extends RecyclerView.ViewHolder {

                ImageView imageView;

                public ViewHolder(View itemView) {
                    super(itemView);
                    imageView = (ImageView) itemView.findViewById(R.id.image_view);
                }
            }
        }
    }
}
