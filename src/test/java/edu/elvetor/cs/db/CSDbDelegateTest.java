/*
 * Tests the database wrapper against a live employees table, with a fresh connected instance and
 * an emptied table before each test and a disconnect after it. Rows are inserted through SQL text
 * built by a helper, then read back as maps keyed by column name. Most checks look at the returned
 * status strings and booleans rather than exceptions, including that a failed connection yields a
 * null statement and empty results.
 */
package edu.elvetor.cs.db;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.*;

// Runs against the MariaDB that db/setup.sh installs and loads, with Example's settings.
public class CSDbDelegateTest {

    /**
     * Set in setUp for every test and disconnected in tearDown, so tests share no connection.
     */
    private CSDbDelegate db;

    @Before
    public void setUp() {
        db = new CSDbDelegate("localhost", "3306", "tests", "root", "root");
        assertEquals("connect: SUCESSFULLY", db.connect());
        // TRUNCATE also resets the auto-increment counter, which the tests rely on when they
        // expect the first inserted row to have id 1.
        db.executeQuery("TRUNCATE TABLE employees");
    }

    @After
    public void tearDown() {
        db.disconnect();
    }

    /**
     * Only name and position pass through encodeThai; the email is built from the raw name.
     */
    private void insert(String name, String position) {
        assertTrue(db.executeQuery("INSERT INTO employees(name,position,email) VALUES('"
                + db.encodeThai(name) + "','" + db.encodeThai(position) + "','" + name + "@company.example')"));
    }

    @Test
    public void connectAndDisconnectReturnTheirMessages() {
        // Once disconnected, executeQuery reports false instead of throwing.
        assertEquals("disconnect: SUCESSFULLY", db.disconnect());
        assertFalse(db.executeQuery("DELETE FROM employees"));
        CSDbDelegate wrong = new CSDbDelegate("localhost", "3306", "tests", "root", "wrong");
        assertTrue(wrong.connect().startsWith("connect: ERROR"));
        assertNull(wrong.createStatement());
        assertTrue(wrong.queryRows("SELECT * FROM employees").isEmpty());
        assertTrue(wrong.queryRow("SELECT * FROM employees").isEmpty());
    }

    @Test
    public void executeQueryIsTrueWhenTheStatementRuns() {
        insert("john", "ceo");
        insert("anna", "cto");
        assertEquals("john", db.queryRow("SELECT name FROM employees WHERE id = 1").get("name"));
        // True means the statement ran, not that any row changed: no row has id 99 here.
        assertTrue(db.executeQuery("UPDATE employees SET name = 'x' WHERE id = 99"));
        assertTrue(db.executeQuery("DELETE FROM employees WHERE id > 0"));
        assertEquals(0, db.countRows(db.queryRows("SELECT * FROM employees")));
        // Malformed SQL comes back as false rather than as an exception.
        assertFalse(db.executeQuery("DELETE FROM nowhere WHERE"));
    }

    @Test
    public void queryRowsMapsEveryRowByColumnNameAndKeepsThai() {
        insert("สมชาย", "ซีอีโอ");
        insert("anna", "cto");
        insert("bob", "cfo");
        // With ORDER BY id DESC, index 0 is bob (id 3), index 1 anna (id 2) and index 2 the Thai
        // row (id 1); values are read back as strings, so the id compares to "3".
        ArrayList<HashMap> rows = db.queryRows("SELECT id, name, position FROM employees ORDER BY id DESC");
        assertEquals(3, db.countRows(rows));
        assertEquals("3", rows.get(0).get("id"));
        assertEquals("anna", rows.get(1).get("name"));
        assertEquals("สมชาย", rows.get(2).get("name"));
        assertEquals("ซีอีโอ", rows.get(2).get("position"));
    }

    @Test
    public void queryRowGivesTheFirstRowOrAnEmptyMap() {
        insert("anna", "cto");
        insert("bob", "cfo");
        // Sorting by name DESC puts bob ahead of anna, showing that queryRow returns the first row
        // of the result.
        HashMap row = db.queryRow("SELECT * FROM employees ORDER BY name DESC");
        assertEquals("bob", row.get("name"));
        assertEquals("cfo", row.get("position"));
        assertTrue(db.queryRow("SELECT * FROM employees WHERE id = 99").isEmpty());
    }

    @Test
    public void ownSqlRunsThroughStatementAndConnection() throws Exception {
        Statement stm = db.createStatement();
        // executeUpdate returns the affected row count; the caller closes the statement it was
        // given.
        assertEquals(1, stm.executeUpdate("INSERT INTO employees(name) VALUES('anna')"));
        stm.close();
        PreparedStatement ps = db.getDbConnection().prepareStatement("SELECT name FROM employees WHERE id = ?");
        ps.setInt(1, 1);
        ResultSet rs = ps.executeQuery();
        assertTrue(rs.next());
        assertEquals("anna", rs.getString(1));
        ps.close();
    }
}
