package com.ixtevel.kon.manager.utils;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * 发邮件的SMTP登录认证
 */
public class AuthenticatorUtil extends Authenticator {

    private String userName;
    private String password;

    public AuthenticatorUtil(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(userName, password);
    }
}
