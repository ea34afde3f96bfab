// Stand-in for the maker's nl.quarara.mail.MailHelper (not available): sends a mail through an SMTP server with
// the JavaMail API (javax.mail).
package nl.quarara.mail;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class MailHelper {

	private final Properties properties = new Properties();
	private final String user;
	private final String password;

	/** An SMTP server that takes mail without signing in. */
	public MailHelper(String smtpServer, String port) {
		this(smtpServer, port, null, null);
	}

	/** An SMTP server that wants a user and password (AUTH). */
	public MailHelper(String smtpServer, String port, String user, String password) {
		this.user = user;
		this.password = password;
		properties.put("mail.smtp.host", smtpServer);
		if (port != null && port.trim().length() > 0) {
			properties.put("mail.smtp.port", port.trim());
		}
		properties.put("mail.smtp.auth", String.valueOf(user != null));
	}

	/**
	 * Sends an HTML message; to, cc and bcc may each hold several addresses separated by commas, cc and bcc may be
	 * null.
	 */
	public void sendMessage(String from, String to, String cc, String bcc, String subject, String text) throws Exception {
		Session session = Session.getInstance(properties);
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(from));
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
		if (cc != null && cc.trim().length() > 0) {
			message.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc));
		}
		if (bcc != null && bcc.trim().length() > 0) {
			message.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(bcc));
		}
		message.setSubject(subject, "UTF-8");
		message.setContent(text, "text/html; charset=UTF-8");
		message.saveChanges();
		Transport transport = session.getTransport("smtp");
		try {
			transport.connect(user, password);
			transport.sendMessage(message, message.getAllRecipients());
		} finally {
			transport.close();
		}
	}
}
