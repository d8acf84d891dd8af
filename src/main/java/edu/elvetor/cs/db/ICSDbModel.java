/*
 * SQL execution contract: create statements, run updates, and read rows as column-keyed maps.
 */
package edu.elvetor.cs.db;

import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

public interface ICSDbModel {
    public Statement createStatement();
    public boolean executeQuery(String sql);
    public ArrayList<HashMap> queryRows(String sql);
    public HashMap queryRow(String sql);
}
