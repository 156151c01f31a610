/*
 * Checks that ProgramTable finds programs by their programNumber. program returns the program
 * itself and programPosition returns its index in the list. An absent number gives null and -1.
 */
package it.prilabex.remotecontrol.mvp.entities.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ProgramTableTest {

    @Test
    public void programsAreFoundByTheirNumberNotTheirPlace() {
        List<Program> programs = new ArrayList<>();
        for (int number : new int[]{3, 1, 2}) {
            Program program = new Program();
            program.setProgramNumber(number);
            programs.add(program);
        }
        ProgramTable table = new ProgramTable();
        // The list is set through the PROGRAM_LIST property's accessor, not a setter.
        ProgramTable.PROGRAM_LIST.getProperty().set(table, programs);

        // The list order is 3, 1, 2, so the program numbered 1 is at index 1 and the one numbered
        // 2 at index 2.
        assertSame(programs.get(1), table.program(1));
        assertEquals(2, table.programPosition(2));
        // No program has number 4, so the lookups give null and -1.
        assertNull(table.program(4));
        assertEquals(-1, table.programPosition(4));
    }
}
