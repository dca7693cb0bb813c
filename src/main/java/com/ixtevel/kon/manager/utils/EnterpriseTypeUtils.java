package com.ixtevel.kon.manager.utils;

/**
 * 企业类型
 */
public class EnterpriseTypeUtils {

}
