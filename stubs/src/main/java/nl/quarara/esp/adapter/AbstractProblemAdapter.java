// Stand-in for the maker's nl.quarara.esp.adapter.AbstractProblemAdapter (ESP UI framework): a problem report
// form sent by mail over the given SMTP server, optionally with the job log the subclass expands.
package nl.quarara.esp.adapter;

import java.util.Properties;

import javax.mail.Message.RecipientType;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.TextArea;

public abstract class AbstractProblemAdapter extends Adapter
{
	private static final long serialVersionUID = 1L;
	private final String application;
	private final String version;
	private final String smtpServer;
	private final String smtpPort;
	private final Field to = new Field("Label.Mail");
	private final Field subject = new Field("Label.Subject");
	private final TextArea description = new TextArea();
	private final CheckBox jobLog = new CheckBox("MenuItem.Joblog");

	public AbstractProblemAdapter(DataObject dataObject, String application, String version, String smtpServer, String smtpPort)
	{
		super(dataObject);
		this.application = application;
		this.version = version;
		this.smtpServer = smtpServer;
		this.smtpPort = smtpPort;
		to.setLength(50);
		to.setMandatory(true);
		subject.setLength(50);
		description.setLength(80);
		description.setHeight(10);
	}

	protected abstract String getExpandedJobLog(DataObject dataObject) throws Exception;

	protected abstract String getDefaultMail(DataObject dataObject) throws Exception;

	@Override
	public DataObject main(DataObject dataObject) throws Exception
	{
		clearScreen(true, false, true);
		dataObject.addUIObject(new Header("MenuItem.Problem", "screen_name"));
		to.setValue(getDefaultMail(dataObject));
		subject.setValue(application + " " + version);
		FieldGroup group = new FieldGroup();
		group.add(to);
		group.add(subject);
		group.add(description);
		group.add(jobLog);
		dataObject.addUIObject(group);
		FloatBar bar = new FloatBar();
		Action send = new Action("Button.Send", this, "send");
		send.setValidationEnabled(true);
		bar.addAction(send);
		bar.addAction(getCloseAction());
		dataObject.addUIObject(bar);
		return dataObject;
	}

	public DataObject send(DataObject dataObject) throws Exception
	{
		StringBuilder text = new StringBuilder(description.getValue());
		if (jobLog.getValueAsBoolean())
		{	text.append("\n\n").append(getExpandedJobLog(dataObject));
		}
		Properties properties = new Properties();
		properties.put("mail.smtp.host", smtpServer == null ? "localhost" : smtpServer);
		if (smtpPort != null && smtpPort.trim().length() > 0)
		{	properties.put("mail.smtp.port", smtpPort.trim());
		}
		MimeMessage mail = new MimeMessage(Session.getInstance(properties));
		mail.setFrom(new InternetAddress(to.getValue().trim()));
		mail.setRecipients(RecipientType.TO, InternetAddress.parse(to.getValue().trim()));
		mail.setSubject(subject.getValue());
		mail.setText(text.toString());
		Transport.send(mail);
		dataObject.addUIObject(new Message("mail_sent", "confirm"));
		return dataObject;
	}
}
