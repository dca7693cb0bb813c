package com.ixtevel.kon.manager.application;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KonApplicationTest {

    @Test
    public void manifestApplicationStartsAndIsTheContext() {
        assertSame(RuntimeEnvironment.getApplication(), KonApplication.getContext());
    }
}
