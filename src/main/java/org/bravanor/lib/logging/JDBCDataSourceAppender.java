/*
 * Each event gets its own connection and statement from the DataSource, and both are closed again
 * before append returns, so the appender holds no connection between events.
 */
package org.bravanor.lib.logging;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.ErrorCode;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Appender de log4j que escribe cada evento en base de datos a través de un DataSource.
 * La sentencia SQL es un patrón de log4j (por ejemplo con %m para el mensaje) que se
 * formatea para cada evento con un PatternLayout.
 */
public class JDBCDataSourceAppender extends AppenderSkeleton {

	private DataSource dataSource;

	public JDBCDataSourceAppender(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Establece la sentencia SQL (patrón de log4j) con la que se escribe cada evento.
	 * @param sql patrón de la sentencia
	 */
	public void setSql(String sql) {
		// setSql must run before the first event, because append formats the statement through
		// this layout.
		setLayout(new PatternLayout(sql));
	}

	protected void append(LoggingEvent event) {
		Connection con = null;
		Statement st = null;
		try {
			con = dataSource.getConnection();
			st = con.createStatement();
			// Se duplican las comillas simples del mensaje para que quede como literal SQL
			String msg = event.getRenderedMessage();
			// A copy of the event is formatted instead of the original. It keeps the same logger,
			// level, timestamp and throwable but carries the escaped message, so a message such as
			// it's becomes it''s.
			LoggingEvent sqlEvent = new LoggingEvent(event.getFQNOfLoggerClass(), event.getLogger(), event.getTimeStamp(),
					event.getLevel(), msg == null ? null : msg.replace("'", "''"),
					event.getThrowableInformation() == null ? null : event.getThrowableInformation().getThrowable());
			st.executeUpdate(getLayout().format(sqlEvent));
		} catch (SQLException e) {
			// Database failures go to the error handler instead of being thrown, so the logging
			// call that raised the event carries on.
			errorHandler.error("Error al escribir el log en base de datos", e, ErrorCode.WRITE_FAILURE);
		} finally {
			try {
				if (st != null) st.close();
				if (con != null) con.close();
			} catch (SQLException e) {
				errorHandler.error("Error al cerrar la conexión", e, ErrorCode.CLOSE_FAILURE);
			}
		}
	}

	public void close() {
		// Only the flag is set. There is nothing else to release because connections are closed
		// after each event, and AppenderSkeleton stops passing events on once the appender is
		// closed.
		this.closed = true;
	}

	/**
	 * El layout se crea en {@link #setSql(String)}.
	 */
	public boolean requiresLayout() {
		return false;
	}
}
