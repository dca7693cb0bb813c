/*
 * Abstract fragment base with no code of its own. It only bundles the LongSelected,
 * OnToolbarClicked, IsLoading, Refresh and Receiver contracts, leaving their methods to concrete
 * subclasses.
 */
package com.ixtevel.kon.manager.fragment;

import android.support.v4.app.Fragment;

import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.LongSelected;
import com.ixtevel.kon.manager.base.OnToolbarClicked;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.Refresh;

public abstract class BaseListFragment extends Fragment implements LongSelected,
        OnToolbarClicked, IsLoading, Refresh, Receiver {
}
