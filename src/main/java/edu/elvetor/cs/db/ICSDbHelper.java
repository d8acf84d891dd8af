/*
 * Helper operations on query results and strings, implemented by CSDbDelegate.
 */
package edu.elvetor.cs.db;

import java.util.ArrayList;
import java.util.HashMap;

public interface ICSDbHelper {
    public int countRows(ArrayList<HashMap> resultSet);
    public String encodeThai(String message);
}
