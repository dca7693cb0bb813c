/*
 * Adds a selection ("check") mode on top of the refreshing base activity. setCheckMode stores the
 * flag, notifies every registered listener, restores the toolbar title when the mode is left and
 * rebuilds the options menu. A back press leaves check mode first instead of closing the activity.
 * checkEnable is a separate flag that is only stored and read here.
 */
package com.ixtevel.kon.manager.ui.activity.base;

import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;

import java.util.HashSet;
import java.util.Set;

public class BaseCheckedAbleActivity extends BaseRefreshActivity implements CheckMode {

    private boolean isChecked;
    /**
     * A set, so registering the same listener object twice still notifies it once; nothing here
     * removes a listener.
     */
    private Set<CheckModeChangedListener> checkModeChangedListeners = new HashSet<CheckModeChangedListener>();
    private boolean checkEnable;

    @Override
    public void setCheckMode(boolean isCheckMode) {
        isChecked = isCheckMode;
        for (CheckModeChangedListener checkModeChangedListener : checkModeChangedListeners) {
            checkModeChangedListener.changed(isCheckMode);
        }

        if(!isCheckMode) {
            setTitle(getToolbarTitle());
        }

        // Recreates the options menu so menu items can reflect the new mode.
        invalidateOptionsMenu();
    }

    @Override
    public boolean isCheckMode() {
        return isChecked;
    }

    @Override
    public void setCheckModeChangedListener(CheckModeChangedListener checkModeChangedListener) {
        checkModeChangedListeners.add(checkModeChangedListener);
    }

    public boolean isCheckEnable() {
        return checkEnable;
    }

    public void setCheckEnable(boolean checkEnable) {
        this.checkEnable = checkEnable;
    }

    @Override
    public void onBackPressed() {
        if(isCheckMode()) {
            setCheckMode(false);
            setTitle(getToolbarTitle());
        } else {
            super.onBackPressed();
        }
    }
}
