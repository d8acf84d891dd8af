/*
 * Walks through the CSDbDelegate API against an employees table. It connects, then runs an insert,
 * an update and a delete through executeQuery, reads rows with queryRows and queryRow, and
 * disconnects. Each change prints a line only when executeQuery returns true. The connect and
 * disconnect status strings are printed as returned.
 */
package edu.elvetor.cs.example;

import edu.elvetor.cs.db.CSDbDelegate;

import java.util.ArrayList;
import java.util.HashMap;

public class Example {

    public static void main(String[] args) {

        // db
        CSDbDelegate db = new CSDbDelegate("localhost", "3306", "tests", "root", "root");
        System.out.println(db.connect());

        String sql;

        // INSERT
        sql = "INSERT INTO employees(name,position,email) VALUES('"+db.encodeThai("สมชาย")+"','"+db.encodeThai("ซีอีโอ")+"','john@company.example')";
        boolean insertResult = db.executeQuery(sql);
        if(insertResult) System.out.println("Added John to database");

        // UPDATE
        sql = "UPDATE employees SET name = 'Jane Smith' WHERE id = 1";
        boolean updateResult = db.executeQuery(sql);
        if(updateResult) System.out.println("Updated John ID:1 to Jane");

        // DELETE (ลบแถวที่ id > 20)
        sql = "DELETE FROM employees WHERE id > 20";
        boolean deleteResult = db.executeQuery(sql);
        if(deleteResult) System.out.println("Deleted all rows excepts Jane ID:1");

        // SELECT จะได้เป็น array rows[{},{}] ที่เป็น row ใน table, map ด้วย column name
        sql = "SELECT * FROM employees ORDER BY name ASC LIMIT 5";
        ArrayList<HashMap> employeeSet = db.queryRows(sql);
        int numRows = employeeSet.size();
        for (HashMap emp : employeeSet) {
            // Keys are the column labels from SELECT *, so they must match the table's column
            // names; a missing key prints null.
            System.out.printf("%s\t %s\t %s\t %s\t \n", emp.get("id"), emp.get("name"), emp.get("position"), emp.get("email"));
        }

        // queryRow ใช้เฉพาะแถวแรก จะได้เป็น map row{}
        sql = "SELECT * FROM employees ORDER BY id DESC";
        // With ORDER BY id DESC, the first row is the one with the highest id. On an empty table
        // emp is an empty map, so each get prints null.
        HashMap emp = db.queryRow(sql);
        System.out.printf("%s\t %s\t %s\n", emp.get("id"), emp.get("name"), emp.get("position"));

        // db
        System.out.println(db.disconnect());
    }
}
