/*
 * Shows a bottom-anchored list dialog as soon as the object is constructed. The constructor
 * creates and shows a Dialog, puts a ListView bound to a BottomDialogAdapter in its window, and
 * caps the list height when there are many items. Callers then attach an item-click listener and
 * later dismiss the dialog through the same object.
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.adapter.BottomDialogAdapter;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;

public class BottomListDialog {

    private ListView dialogList;
    private Dialog dialog;

    public BottomListDialog(Activity activity, String[] strList, String selected) {

        // With a null array the constructor stops after the toast, leaving both fields null, so
        // setOnItemClickListener then does nothing.
        if (strList == null) {
            ToastUtil.showShortToast(activity, "加载失败!");
            return;
        }

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        // show() runs before the window is styled, so the gravity, content, size and animation
        // calls below act on the already-shown window.
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.dialog_bottom_listview);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        dialogList = (ListView) window.findViewById(R.id.dialog_list);

        dialogList.setAdapter(new BottomDialogAdapter(activity, strList, selected));

        // Limit the list height when there are more than five items
        if (5 < strList.length) {
            // Example: 6 items fixes the list at 240dp, converted to pixels by DensityUtil. With 5
            // or fewer items the list keeps the layout's own height.
            ViewGroup.LayoutParams params = dialogList.getLayoutParams();
            int height = DensityUtil.dip2px(activity, 240);
            params.height = height;
            dialogList.setLayoutParams(params);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Guards the case where the constructor returned early on a null array.
        if (dialogList == null) {
            return;
        }
        dialogList.setOnItemClickListener(listener);
    }

    /**
     * Dismiss the dialog
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
