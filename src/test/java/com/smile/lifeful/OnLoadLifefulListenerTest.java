package com.smile.lifeful;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class OnLoadLifefulListenerTest {

    private final List<String> results = new ArrayList<>();
    private boolean alive = true;

    private OnLoadLifefulListener<String> listener(Lifeful lifeful) {
        return new OnLoadLifefulListener<>(new OnLoadListener<String>() {
            @Override
            public void onSuccess(String s) {
                results.add(s);
            }

            @Override
            public void onError(String message) {
                results.add("error:" + message);
            }
        }, lifeful);
    }

    @Test
    public void deliversOnlyWhileAlive() {
        OnLoadLifefulListener<String> listener = listener(new Lifeful() {
            @Override
            public boolean isAlive() {
                return alive;
            }
        });
        listener.onSuccess("a");
        alive = false;
        listener.onSuccess("b");
        listener.onError("c");
        // 没有Lifeful时不受生命周期限制
        listener(null).onError("d");
        assertEquals("[a, error:d]", results.toString());
    }
}
