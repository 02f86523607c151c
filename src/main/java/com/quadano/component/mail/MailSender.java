/*
 * Builds a UTF-8 plain-text message and sends it through JavaMail with SMTP authentication,
 * logging in as the MailConfig sender; the quadano.smtp property, when set, overrides the host and
 * possibly the port.
 */
package com.quadano.component.mail;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain-text mail from the MailConfig account over SMTP. The system property quadano.smtp
 * ("host:port"), when set, replaces the MailConfig server.
 */
public class MailSender {

    public static void sendEmail(String to, String subject, String content) throws MessagingException {
        String host = MailConfig.smtpHost;
        String port = MailConfig.smtpPort;
        String smtp = System.getProperty("quadano.smtp");
        if (smtp != null && smtp.trim().length() > 0) {
            // Only the last colon splits the value: "h:2525" gives host "h" and port "2525", and a
            // value with no colon becomes the host while the MailConfig port stays.
            int colon = smtp.lastIndexOf(':');
            if (colon > 0) {
                host = smtp.substring(0, colon).trim();
                port = smtp.substring(colon + 1).trim();
            } else {
                host = smtp.trim();
            }
        }

        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", port);
        // The login below is used only when the server offers AUTH.
        props.put("mail.smtp.auth", "true");
        Session session = Session.getInstance(props);

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(MailConfig.mailFrom));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
        message.setSubject(subject, "UTF-8");
        message.setText(content, "UTF-8");
        message.setSentDate(new Date());

        // The sender address doubles as the login name; failures, including a bad address above,
        // reach the caller as MessagingException.
        Transport.send(message, MailConfig.mailFrom, MailConfig.mailPassword);
    }
}
