package com.ixtevel.kon.manager;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    /**
     * 每个布局都能以应用主题加载：控件类都在，属性与引用的资源都对得上
     */
    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            try {
                // 挂到父布局上，<merge> 布局也能加载
                inflater.inflate(field.getInt(null), new FrameLayout(context), true);
            } catch (Exception | Error e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(failures.size() + " layouts fail:\n" + TextUtils.join("\n", failures), failures.isEmpty());
    }

    /**
     * 应用说中文：布局里没有英文占位文字（文字或提示）
     */
    @Test
    public void noLayoutShowsAnEnglishPlaceholder() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<String> english = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            FrameLayout root = new FrameLayout(context);
            LayoutInflater.from(context).inflate(field.getInt(null), root, true);
            collectEnglish(field.getName(), root, english);
        }
        assertTrue(TextUtils.join("\n", english), english.isEmpty());
    }

    private static void collectEnglish(String layout, View v, List<String> out) {
        if (v instanceof TextView) {
            for (CharSequence t : new CharSequence[]{((TextView) v).getText(), ((TextView) v).getHint()}) {
                if (t != null && t.toString().matches("(?s).*[A-Za-z]{3,}.*")) out.add(layout + ": " + t);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectEnglish(layout, ((ViewGroup) v).getChildAt(i), out);
        }
    }
}
