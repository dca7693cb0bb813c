/*
 * Connects a ContactsLetterHolder to its section header layout: bind stores the letter TextView
 * (cast) and the lineTop divider (plain View, no cast), and unbind sets both back to null.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class ContactsAdapter$ContactsLetterHolder$$ViewBinder<T extends ContactsAdapter.ContactsLetterHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.letter, "field 'letter'");
    target.letter = finder.castView(view, R.id.letter, "field 'letter'");
    view = finder.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.lineTop = view;
  }

  @Override public void unbind(T target) {
    target.letter = null;
    target.lineTop = null;
  }
}
