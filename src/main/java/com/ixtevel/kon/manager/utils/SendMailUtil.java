package com.ixtevel.kon.manager.utils;

import android.content.Context;
import android.os.Build;

import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.handler.ToastHandler;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.LocationUploadUtil;
import com.ixtevel.kon.manager.utils.sp.ServiceStatusUtil;

import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Emails a diagnostic report over SMTP to the given address with a fixed blind copy, and reports
 * the outcome through ToastHandler.
 */
public class SendMailUtil {

    /**
     * Static, so each call replaces it. A send still running from an earlier call then reports
     * through the newer context's handler.
     */
    private static ToastHandler toastHandler;

    public static void sendTextMail(final Context context, final String toAddress) {

        toastHandler = new ToastHandler(context);

        // Network I/O runs on a separate thread because Android rejects network access on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Properties pro = new Properties();
                String mailHost = "mail.company.example";
                String mailPort = "25";
                String mailUser = "exception-not-reply@company.example";
                String mailPd = "YOUR_MAIL_PASSWORD";
                String mailAA = "true";
                pro.put("mail.smtp.host", mailHost);
                pro.put("mail.smtp.port", mailPort);
                pro.put("mail.smtp.auth", mailAA);
                // STARTTLS is requested on port 25 with authentication enabled.
                pro.put("mail.smtp.starttls.enable", "true");

                AuthenticatorUtil authenticatorUtil = new AuthenticatorUtil(mailUser, mailPd);

                // getDefaultInstance returns one shared session per process. After the first call,
                // these properties and credentials are reused rather than rebuilt.
                Session sendMailSession = Session.getDefaultInstance(pro, authenticatorUtil);
                Transport transport = null;
                try {
                    transport = sendMailSession.getTransport("smtp");
                    Message mailMessage = new MimeMessage(sendMailSession);
                    Address from = new InternetAddress(mailUser);
                    mailMessage.setFrom(from);
                    Address to = new InternetAddress(toAddress);
                    mailMessage.setRecipient(Message.RecipientType.TO, to);
                    Address bcc = new InternetAddress("developer@company.example");
                    // setRecipient replaces any earlier recipient of that type, so TO and BCC each
                    // hold exactly one address.
                    mailMessage.setRecipient(Message.RecipientType.BCC, bcc);
                    mailMessage.setSubject("物流控（管理版）报告");
                    mailMessage.setSentDate(new Date());

                    StringBuilder mailContent = new StringBuilder();

                    mailContent.append("系统信息");
                    mailContent.append("\n-----------------------------------------------------------------------");
                    mailContent.append("\n手机型号：").append(Build.BRAND).append(" ").append(Build.MODEL);
                    mailContent.append("\n系统版本：").append(Build.VERSION.RELEASE);
                    mailContent.append("\n处理器：").append(PhoneStateUtil.getCpuInfo()).append("/").append(PhoneStateUtil.getCurCpuFreq(context));
                    mailContent.append("\n运行内存：").append(PhoneStateUtil.getAvailableMemory(context)).append("（剩余）").append("  ").append(PhoneStateUtil.getTotalMemory(context)).append("（总共）");
                    // In both storage arrays, index 1 is shown as available and index 0 as total.
                    mailContent.append("\n机身存储：").append(PhoneStateUtil.getRomMemroy(context)[1]).append("（可用）").append("  ").append(PhoneStateUtil.getRomMemroy(context)[0]).append("（总共）");
                    mailContent.append("\n存储卡：").append(PhoneStateUtil.getSDCardMemory(context)[1]).append("（可用）").append("  ").append(PhoneStateUtil.getSDCardMemory(context)[0]).append("（总共）");

                    mailContent.append("\n\n应用信息");
                    mailContent.append("\n-----------------------------------------------------------------------");
                    mailContent.append("\n版本号：").append(ConfigUtil.versionName());

                    mailContent.append("\n\n登录信息");
                    mailContent.append("\n-----------------------------------------------------------------------");
                    mailContent.append("\n登录状态：");
                    // When logged out, the logout-time label is written with no value after it.
                    if (AccessTokenUtil.readAccessToken(context) == null) {
                        mailContent.append("未登录");
                        mailContent.append("\n注销时间：");
                    } else {
                        mailContent.append("账号登录");
                        mailContent.append("\n用户编号：");
                        mailContent.append(AccessTokenUtil.readAccessToken(context).getUid());
                        mailContent.append("\n登录时间：").append(DateTimeFormatOldUtil.long2StringByHHmm(AccessTokenUtil.readAccessToken(context).getLogin_time()));
                    }

                    // Empty strings and zeros are defaults, so the report shows blank fields when
                    // nothing has been saved yet.
                    String serviceStatus = "";
                    String locationTime = "";
                    String locationType = "";
                    String uploadTime = "";
                    int locationNumber = 0;
                    int sentNumber = 0;
                    if (ServiceStatusUtil.readServiceStatus(context) != null) {
                        // A status of 0 reads as stopped and any other value as running. The same
                        // status is repeated under both the collection and sending sections.
                        if (ServiceStatusUtil.readServiceStatus(context).getServiceStatus() == 0) {
                            serviceStatus = "停止";
                        } else {
                            serviceStatus = "运行";
                        }
                    }

                    if (LocationUploadUtil.readLocation(context) != null) {
                        locationTime = DateTimeFormatOldUtil.long2StringByYYHHSS(LocationUploadUtil.readLocation(context).getLocationTime());
                        locationType = LocationUploadUtil.readLocation(context).getProvider();
                        locationNumber = LocationUploadUtil.readLocation(context).getLocationNumber();
                    }

                    if (LocationUploadUtil.readUpload(context) != null) {
                        uploadTime = DateTimeFormatOldUtil.long2StringByYYHHSS(LocationUploadUtil.readUpload(context).getUploadTime());
                        sentNumber = LocationUploadUtil.readUpload(context).getUploadNumber();
                    }

                    // The unsent count is the rows still in the local location table, which the
                    // upload clears only on success.
                    long unsentNumber = DBManager.getLocationCount();

                    mailContent.append("\n\n位置采集服务信息");
                    mailContent.append("\n-----------------------------------------------------------------------");
                    mailContent.append("\n服务状态：").append(serviceStatus);
                    mailContent.append("\n定位时间：").append(locationTime);
                    mailContent.append("\n定位模式：").append(locationType);
                    mailContent.append("\n定位数量：").append(locationNumber);

                    mailContent.append("\n\n位置发送服务信息");
                    mailContent.append("\n-----------------------------------------------------------------------");
                    mailContent.append("\n服务状态：").append(serviceStatus);
                    mailContent.append("\n发送时间：").append(uploadTime);
                    mailContent.append("\n发送数量：").append(sentNumber);
                    mailContent.append("\n剩余数量：").append(unsentNumber);

                    mailContent.append("\n\n最新崩溃信息");
                    mailContent.append("\n-----------------------------------------------------------------------");
                    mailContent.append("\n").append(FileUtil.readFile("/56kon/exception/"));

                    mailMessage.setText(mailContent.toString());

                    Transport.send(mailMessage);
                    // Message 6 follows a completed send and 7 a MessagingException. Other
                    // exceptions are not caught, and neither message is sent for them.
                    toastHandler.sendMessage(6);
                } catch (MessagingException e) {
                    toastHandler.sendMessage(7);
                    e.printStackTrace();
                } finally {
                    if (transport != null) {
                        try {
                            transport.close();
                        } catch (MessagingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();

    }
}
