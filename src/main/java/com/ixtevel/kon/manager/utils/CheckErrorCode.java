package com.ixtevel.kon.manager.utils;

/**
 * error_code判断，规则与ErrorCodeUtil.isErrorCode相同
 */
public class CheckErrorCode extends ErrorCodeUtil {
}
