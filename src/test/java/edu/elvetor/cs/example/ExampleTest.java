/*
 * Empties the employees table over a short-lived connection, then runs Example.main with
 * System.out pointed at a UTF-8 buffer and checks the captured text for the expected messages and
 * row.
 */
package edu.elvetor.cs.example;

import edu.elvetor.cs.db.CSDbDelegate;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertTrue;

public class ExampleTest {

    @Test
    public void mainWritesThenPrintsTheRows() throws Exception {
        CSDbDelegate db = new CSDbDelegate("localhost", "3306", "tests", "root", "root");
        db.connect();
        db.executeQuery("TRUNCATE TABLE employees");
        db.disconnect();

        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Encoding with UTF-8 here and when reading the buffer back keeps the Thai position text
        // intact for the comparison.
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            Example.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String printed = buffer.toString("UTF-8");
        assertTrue(printed, printed.contains("connect: SUCESSFULLY"));
        assertTrue(printed, printed.contains("Added John to database"));
        assertTrue(printed, printed.contains("Deleted all rows excepts Jane ID:1"));
        // Each printed row is id, name, position and email separated by a tab and a space.
        assertTrue(printed, printed.contains("1\t Jane Smith\t ซีอีโอ\t john@company.example"));
        assertTrue(printed, printed.trim().endsWith("disconnect: SUCESSFULLY"));
    }
}
