/*
 * Stand-in for SwipeBackLayout's SwipeBackActivity, which no registry serves. It is the plain
 * FragmentActivity the library's builds on; the edge swipe that finishes the screen is left out.
 */
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;

public class SwipeBackActivity extends FragmentActivity {
}
