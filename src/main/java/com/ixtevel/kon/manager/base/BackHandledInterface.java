/*
 * Lets a host be told which BaseFragment is currently selected.
 */
package com.ixtevel.kon.manager.base;

import com.ixtevel.kon.manager.ui.fragment.base.BaseFragment;

public interface BackHandledInterface {

    void setSelectedFragment(BaseFragment selectedFragment);

}
