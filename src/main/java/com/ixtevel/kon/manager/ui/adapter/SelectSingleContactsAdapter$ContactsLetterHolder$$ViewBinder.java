/*
 * Binds the three views of a letter header row onto
 * SelectSingleContactsAdapter.ContactsLetterHolder and clears them on unbind. It implements
 * ButterKnife's ViewBinder, so ButterKnife.bind in the holder's constructor fills these fields.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SelectSingleContactsAdapter$ContactsLetterHolder$$ViewBinder<T extends SelectSingleContactsAdapter.ContactsLetterHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails when an id is missing, so item_contacts_letter must contain all
        // three ids; letterTop and letterBottom are plain View fields, so only letter goes through
        // castView.
        view = finder.findRequiredView(source, R.id.letter_top, "field 'letterTop'");
        target.letterTop = view;
        view = finder.findRequiredView(source, R.id.letter, "field 'letter'");
        target.letter = finder.castView(view, R.id.letter, "field 'letter'");
        view = finder.findRequiredView(source, R.id.letter_bottom, "field 'letterBottom'");
        target.letterBottom = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.letterTop = null;
        target.letter = null;
        target.letterBottom = null;
    }
}
