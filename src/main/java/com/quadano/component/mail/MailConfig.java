/*
 * Static constants giving the sender account, its password, and the SMTP host and port (held as
 * text) for outgoing mail.
 */
package com.quadano.component.mail;

public class MailConfig {

    public final static String mailFrom = "service@mailer.example";
    public final static String mailPassword = "YOUR_MAIL_PASSWORD";

    public final static String smtpHost = "smtp.exmail.qq.com";
    public final static String smtpPort = "25";
}
