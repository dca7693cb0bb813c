package com.ixtevel.kon.manager.entity;

public class Error {

    private int error_code;
    private String error;

    public int getError_code() {
        return error_code;
    }

    public String getError() {
        return error;
    }
}
