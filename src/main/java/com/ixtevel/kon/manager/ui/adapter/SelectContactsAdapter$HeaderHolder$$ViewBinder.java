/*
 * Assigns the sticky header's three views to the holder. Only the letter text view is cast; the
 * top and bottom views are stored as plain Views. Each lookup is required, so a header layout
 * missing any of these ids fails during bind. unbind nulls all three.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SelectContactsAdapter$HeaderHolder$$ViewBinder<T extends SelectContactsAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.letter_top, "field 'letterTop'");
    target.letterTop = view;
    view = finder.findRequiredView(source, R.id.letter, "field 'letter'");
    target.letter = finder.castView(view, R.id.letter, "field 'letter'");
    view = finder.findRequiredView(source, R.id.letter_bottom, "field 'letterBottom'");
    target.letterBottom = view;
  }

  @Override public void unbind(T target) {
    target.letterTop = null;
    target.letter = null;
    target.letterBottom = null;
  }
}
