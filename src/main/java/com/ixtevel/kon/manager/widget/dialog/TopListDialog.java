/*
 * Shows a list dialog pinned near the top of the screen at a caller-given vertical offset.
 * BottomDialogAdapter fills it with the given strings and selected item. Callers add an item click
 * listener and dismiss it themselves.
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.adapter.BottomDialogAdapter;

public class TopListDialog {
    
    private Dialog dialog;
    private ListView dialogList;
    
    public TopListDialog(Activity activity,String[] strList,String selectedItem,int setY){
        dialog = new Dialog(activity,R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // Taken before setLayout, whose width and height land in these attributes; setAttributes
        // below then applies them with the new x and y.
        WindowManager.LayoutParams wl = window.getAttributes();
        
        window.setGravity(Gravity.TOP);
        window.setContentView(R.layout.dialog_bottom_listview);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // With TOP gravity, y is a pixel offset down from the top edge.
        wl.y = setY;
        wl.x = 0;
        window.setAttributes(wl);
        
        window.setWindowAnimations(R.style.top_dialog_animation);
        
        dialogList = (ListView) window.findViewById(R.id.dialog_list);
        dialogList.setAdapter(new BottomDialogAdapter(activity,strList,selectedItem));
    }
    
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        // Selecting an item does not dismiss the dialog; the listener must call dismiss().
        dialogList.setOnItemClickListener(listener);
    }
    
    public void dismiss(){
        dialog.dismiss();
    }
}
