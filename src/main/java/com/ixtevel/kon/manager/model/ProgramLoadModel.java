/*
 * Declares a load without parameters that delivers a list of Program entries to the given
 * listener.
 */
package com.ixtevel.kon.manager.model;

import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.model.entity.Program;

import java.util.List;

public interface ProgramLoadModel {
    public void load(OnLoadLifefulListener<List<Program>> loadListener);
}
