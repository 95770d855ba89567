/*
 * Abstract base that adds a settable Logs reference to Spring's JdbcDaoSupport for the DAOs that
 * extend it.
 */
package org.bravanor.lib.negocio.dao.jdbc;

import org.bravanor.lib.logging.Logs;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public abstract class JdbcDaoSupportBaseDAO extends JdbcDaoSupport {
	private Logs log;

	public Logs getLog() {
		return log;
	}

	public void setLog(Logs log) {
		this.log = log;
	}
	
}
