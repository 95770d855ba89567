package org.bravanor.lib.utils;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;

/**
 * Clase que permite enviar correos electrónicos.
 * 
 */
public class Mail {

	/**
	 * Envia un correo a un destinatario a traves del servidor SMTP indicado.
	 * 
	 * @param usuarioCorreo
	 *            Usuario del servidor de correo.
	 * @param claveCorreo
	 *            Clave del servidor de correo.
	 * @param destinatario
	 *            Destinatario.
	 * @param asunto
	 *            Asunto del mensaje.
	 * @param remitente
	 *            Remitente.
	 * @param cuerpo
	 *            Mensaje.
	 * @param servSMTP
	 *            Servidor SMTP.
	 * @param autenticado
	 *            "true" si el servidor requiere autenticacion.
	 * @return Envio exitoso o no.
	 * @throws ExAplicacion
	 */
	public static boolean enviarMail(final String usuarioCorreo,
				final String claveCorreo,
				final String destinatario,
				final String asunto,
				final String remitente,
				final String cuerpo,
				final String servSMTP,
				final String autenticado) throws ExAplicacion {

		try {

			final Properties props = new Properties();

			// SERVIDOR SMTP
			props.put("mail.smtp.host", servSMTP); //$NON-NLS-1$

			// AUTENTICACION DEL SMTP. "TRUE" SI EL SERVIDOR REQUIERE
			// AUTENTICACION.
			// EN CASO CONTRARIO, DEJAR "FALSE"
			props.put("mail.smtp.auth", autenticado); //$NON-NLS-1$

			final Session newses = Session.getDefaultInstance(props, null);

			// CREAR EL MENSAJE
			final Message msg = new MimeMessage(newses);
			msg.setFrom(new InternetAddress(remitente));

			// Only one TO recipient; a malformed address throws here and ends in the ExErrorGrave
			// below.
			final InternetAddress[] address = { new InternetAddress(destinatario) };
			msg.setRecipients(Message.RecipientType.TO, address);
			msg.setSubject(asunto);
			msg.setSentDate(new Date());

			// cuerpo del mensaje
			msg.setText(cuerpo);
			// saveChanges fills in the derived headers; it is needed because
			// Transport.sendMessage, unlike Transport.send, does not call it.
			msg.saveChanges();

			// TRANSPORTE
			final Transport transport = newses.getTransport("smtp"); //$NON-NLS-1$
			// Host, user and password are passed explicitly here, whatever the mail.smtp.auth
			// value.
			try {
				transport.connect(servSMTP, usuarioCorreo, claveCorreo);
				transport.sendMessage(msg, msg.getAllRecipients());
			} finally {
				transport.close();
			}
		} catch (Exception ex) {

			// Every failure, from a bad address to a refused login, becomes ExErrorGrave with code
			// 3 and a fixed message.
			throw new ExErrorGrave(3,
				"Error en el envio de correo.");
		}

		// Reached only after sendMessage returns, so the method returns true or throws, never
		// false.
		return true;
	}
}
