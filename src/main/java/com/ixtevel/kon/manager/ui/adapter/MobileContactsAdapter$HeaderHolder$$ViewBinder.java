/*
 * Finds the three header views by id in the inflated layout and stores them on a HeaderHolder.
 * Only the letter view is cast, to TextView, while the two others stay plain Views. A missing id
 * makes bind fail with the quoted field name, and unbind nulls all three.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MobileContactsAdapter$HeaderHolder$$ViewBinder<T extends MobileContactsAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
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
