/*
 * Lifecycle contract for one database connection: open it, close it, expose it.
 */
package edu.elvetor.cs.db;

import java.sql.Connection;

public interface ICSDb {
    public String connect();
    public String disconnect();
    public Connection getDbConnection();
}
