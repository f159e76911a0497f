/*
 * Lends out one JDBC connection at a time. createPool opens it once, getConnection blocks until it
 * is free, and returnConnection gives it back and wakes the callers that are waiting. All three
 * methods lock the pool object, so wait and notifyAll share that monitor.
 */
package com.evdevel.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.LinkedList;

/**
 * 数据库连接池。SQLite只允许一个写者，所以池中只有一个连接，取用者依次等待
 */
public class ConnectionPool {
	private String jdbcDriver, dbUrl, user, password;
	private LinkedList<Connection> free = new LinkedList<Connection>();
	private int size = 0;

	public ConnectionPool(String jdbcDriver, String dbUrl, String user, String password) {
		this.jdbcDriver = jdbcDriver;
		this.dbUrl = dbUrl;
		this.user = user;
		this.password = password;
	}

	public synchronized void createPool() throws Exception {
		if (size == 0) {
			Class.forName(jdbcDriver);
			free.add(DriverManager.getConnection(dbUrl, user, password));
			size = 1;
		}
	}

	public synchronized Connection getConnection() throws SQLException {
		if (size == 0) {
			throw new SQLException("connection pool not created: " + dbUrl);
		}
		// The loop checks again after waking, because notifyAll wakes every waiter but only one of
		// them gets the connection.
		while (free.isEmpty()) {
			try {
				wait();
			} catch (InterruptedException e) {
				throw new SQLException(e);
			}
		}
		return free.removeFirst();
	}

	public synchronized void returnConnection(Connection con) {
		if (con != null) {
			free.add(con);
			notifyAll();
		}
	}
}
