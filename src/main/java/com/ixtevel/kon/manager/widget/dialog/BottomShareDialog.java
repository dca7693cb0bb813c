package com.ixtevel.kon.manager.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.dialog.base.BaseDialog;

public class BottomShareDialog extends BaseDialog {

    /**
     * Fixed string passed to setGoogleTag when the dialog is created.
     */
    private static final String TAG = "in/androidM/user/inviteUser";

    public BottomShareDialog(Activity context) {
        super(context);
    }

    public BottomShareDialog(Activity context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The BaseDialog setup runs first, then the tag is set. onCreate runs on the first show,
        // not when create() returns.
        super.onCreate(savedInstanceState);
        setGoogleTag(TAG);
    }

    /**
     * Holds one listener per share target until create(). The setters return the builder for
     * chaining and can be called in any order; a repeated call overwrites the earlier listener.
     */
    public static class Builder {

        private OnClickListener shareWechatTimelineClickListener;
        private OnClickListener shareWechatFriendClickListener;
        private OnClickListener shareWeiboClickListener;
        private OnClickListener shareQQFriendClickListener;
        private OnClickListener shareQQQzoneClickListener;

        private Activity context;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setWechatTimelineButton(OnClickListener listener) {
            shareWechatTimelineClickListener = listener;
            return this;
        }

        public Builder setWechatFriendButton(OnClickListener listener) {
            shareWechatFriendClickListener = listener;
            return this;
        }

        public Builder setWeiboButton(OnClickListener listener) {
            shareWeiboClickListener = listener;
            return this;
        }

        public Builder setQQFriendButton(OnClickListener listener) {
            shareQQFriendClickListener = listener;
            return this;
        }

        public Builder setQQQzoneButton(OnClickListener listener) {
            shareQQQzoneClickListener = listener;
            return this;
        }

        public BottomShareDialog create() {
            // The dialog is built but not shown here; the caller shows the returned instance.
            final BottomShareDialog dialog = new BottomShareDialog(context, R.style.dialog);

            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // setContentView on the window installs the layout at once, so findViewById below
            // finds the share views before the dialog is ever shown.
            window.setContentView(R.layout.dialog_bottom_share);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.bottom_dialog_animation);

            TextView shareToWechatTimeline = (TextView) window.findViewById(R.id.share_wechat_timeline);
            TextView shareToWechatFriend = (TextView) window.findViewById(R.id.share_wechat_friend);
            TextView shareToWeibo = (TextView) window.findViewById(R.id.share_weibo);
            TextView shareToQQFriend = (TextView) window.findViewById(R.id.share_qq_friend);
            TextView shareToQQQzone = (TextView) window.findViewById(R.id.share_qzone);

            // Each handler reads the builder's listener field when the view is clicked, not during
            // create(), so a setter called after create() still changes what that click runs.
            shareToWechatTimeline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // BUTTON_POSITIVE is sent for every target, so listeners are told apart by the
                    // setter they were given to, not by the which argument. Nothing here dismisses
                    // the dialog; that is up to the listener.
                    shareWechatTimelineClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            shareToWechatFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWechatFriendClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            shareToWeibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWeiboClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            shareToQQFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareQQFriendClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            shareToQQQzone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareQQQzoneClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            return dialog;
        }
    }
}
