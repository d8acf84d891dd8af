/*
 * Holds MySQL connection settings and one JDBC Connection, which connect opens and disconnect
 * closes; subclasses reach it through getDbConnection. Both methods report status as a string that
 * starts with the method name, not as an exception, so callers must read the text. The connection
 * stays null until connect succeeds, so connect has to run before anything uses it.
 */
package edu.elvetor.cs.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class CSDbCore implements ICSDb {

    /**
     * Loaded by name in connect so that DriverManager can find the driver before it builds the
     * connection.
     */
    private final String JDBC_DRIVER = "com.mysql.jdbc.Driver";

    /**
     * disconnect closes this but does not set it back to null, so getDbConnection still returns
     * the closed object afterwards.
     */
    private Connection dbConnection = null;

    private String mysqlHost;
    private String mysqlPort;
    private String dbName;
    private String dbUser;
    private String dbPassword;

    public CSDbCore(){
        mysqlHost = "localhost";
        mysqlPort = "3306";
        dbName = "rabbit";
        dbUser = "root";
        dbPassword = "";
    }

    public CSDbCore(String mysqlHost, String mysqlPort, String dbName, String dbUser, String dbPassword){
        this.mysqlHost = mysqlHost;
        this.mysqlPort = mysqlPort;
        this.dbName = dbName;
        this.dbUser = dbUser;
        this.dbPassword = dbPassword;
    }

    public String connect(){
        String message = "connect: ";
        try {
            Class.forName(JDBC_DRIVER);

            // Open a connection
            System.out.println("Connecting to database...");
            dbConnection = DriverManager.getConnection("jdbc:mysql://"+mysqlHost+":"+mysqlPort+"/"+dbName+"?useUnicode=true&characterEncoding=UTF-8", dbUser, dbPassword);
            
            message += "SUCESSFULLY";
        } catch (SQLException sqle) {
            message += "ERROR " + sqle.getMessage();
        } catch (ClassNotFoundException e) {
            // driver missing: message is returned as is
        }
        return message;
    }

    public String disconnect(){
        String message = "disconnect: ";
         try{
            // If connect never succeeded, the message returns as just the "disconnect: " prefix.
            if(dbConnection!=null) {
                dbConnection.close();
                message += "SUCESSFULLY";
            }
         }catch(SQLException sqle){
             message += "ERROR " + sqle.getMessage();
         }
         return message;
    }

    public Connection getDbConnection(){
        return dbConnection;
    }
}
