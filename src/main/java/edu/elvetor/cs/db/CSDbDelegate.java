/*
 * Adds query helpers on top of the connection held by CSDbCore. Each query method gets a fresh
 * Statement from createStatement, runs the SQL, and closes what it opened in finally. Errors are
 * printed to standard output and not thrown, so a failure shows up only as false, an empty list or
 * an empty map. Rows come back as HashMaps keyed by column label, with every value read as a
 * String.
 */
package edu.elvetor.cs.db;

import com.mysql.jdbc.ResultSetMetaData;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

public class CSDbDelegate extends CSDbCore implements ICSDbModel, ICSDbHelper {

    public CSDbDelegate() {
        super();
    }

    public CSDbDelegate(String mysqlHost, String mysqlPort, String dbName, String dbUser, String dbPassword) {
        super(mysqlHost, mysqlPort, dbName, dbUser, dbPassword);
    }

    /**
     * Returns null instead of throwing when not connected or when the driver refuses, so every
     * caller must null-check the result.
     */
    public Statement createStatement() {
        Statement stm = null;
        try {
            if (getDbConnection() == null) throw new SQLException("not connected");
            stm = getDbConnection().createStatement();
        } catch (SQLException sqle) {
            System.out.println("createStatement: ERROR " + sqle.getMessage());
        }
        return stm;
    }

    /**
     * Runs sql through executeUpdate, so it suits INSERT, UPDATE, DELETE and DDL. A SELECT makes
     * JDBC throw, and the method then returns false.
     */
    public boolean executeQuery(String sql) {
        Statement stm = null;
        boolean result = false;
        try {
            stm = createStatement();
            if (stm == null) return result;
            int rowCount = stm.executeUpdate(sql);
            // Any count of zero or more counts as success; for example, a DELETE that matches no
            // rows returns 0 and still yields true.
            if(rowCount>=0) result = true;
        } catch (SQLException sqle) {
            System.out.println("executeQuery: ERROR " + sqle.getMessage());
        } finally {
            try {
                if (stm != null)
                    stm.close();
            } catch (SQLException sqle) {
            } // do nothing
        }
        return result;
    }

    /**
     * An empty list can mean no rows, no connection or an error, and the caller cannot tell these
     * apart.
     */
    public ArrayList<HashMap> queryRows(String sql) {
        Statement stm = null;
        ResultSet rs = null;
        ArrayList<HashMap> resultSet = new ArrayList<HashMap>();
        String [] columnNames;
        int cols;
        try {
            stm = createStatement();
            if (stm == null) return resultSet;
            rs = stm.executeQuery(sql);
            // เตรียมช่อง field ต่างๆ
            ResultSetMetaData metaData = (ResultSetMetaData) rs.getMetaData();
            cols = metaData.getColumnCount();
            columnNames = new String[cols];
            for (int i=1; i<=cols; i++) {
                // JDBC columns are 1-based and the array is 0-based, hence i-1. Labels follow SQL
                // aliases, so "SELECT name AS n" gives the key n.
                columnNames[i-1] = metaData.getColumnLabel(i);
            }
            // วน loop แต่ละ record และ map ด้วย columnNames
            while (rs.next()) {
                HashMap row = new HashMap();
                for (int i = 0; i<cols; i++) {
                    // Values are fetched by label, so two columns with the same label both read
                    // the first one and share a single map key. SQL NULL becomes a null value.
                    row.put(columnNames[i], rs.getString(columnNames[i]));
                }
                resultSet.add(row);
            }
        } catch (SQLException sqle) {
            System.out.println("queryRows: ERROR " + sqle.getMessage());
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (stm != null)
                    stm.close();
            } catch (SQLException sqle) {
            } // do nothing
        }
        return resultSet;
    }

    /**
     * Works like queryRows but keeps only the first row; an empty map means there was no row or
     * the query failed.
     */
    public HashMap queryRow(String sql) {
        Statement stm = null;
        ResultSet rs = null;
        HashMap result = new HashMap();
        String [] columnNames;
        int cols;
        try {
            stm = createStatement();
            if (stm == null) return result;
            rs = stm.executeQuery(sql);
            // เตรียมช่อง field ต่างๆ
            ResultSetMetaData metaData = (ResultSetMetaData) rs.getMetaData();
            cols = metaData.getColumnCount();
            columnNames = new String[cols];
            for (int i=1; i<=cols; i++) {
                columnNames[i-1] = metaData.getColumnLabel(i);
            }
            // map ค่าต่างๆของ record นั้นๆ
            if (rs.next()) {
                for (int i = 0; i<cols; i++) {
                    result.put(columnNames[i], rs.getString(columnNames[i]));
                }
            }
        } catch (SQLException sqle) {
            System.out.println("queryRow: ERROR " + sqle.getMessage());
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (stm != null)
                    stm.close();
            } catch (SQLException sqle) {
            } // do nothing
        }
        return result;
    }

    /**
     * A null list throws NullPointerException.
     */
    public int countRows(ArrayList<HashMap> resultSet) {
        return resultSet.size();
    }

    /**
     * Returns the argument unchanged.
     */
    public String encodeThai(String message){
        return message;
    }



}
