/*
 * Groups a heater's chrono programs under its mac together with the weekly-enabled flag. It offers
 * lookups over that list by program number.
 */
package it.prilabex.remotecontrol.mvp.entities.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.requery.CascadeAction;
import io.requery.Column;
import io.requery.Entity;
import io.requery.Key;
import io.requery.Nullable;
import io.requery.OneToMany;
import io.requery.Table;

import java.util.List;

@Entity(stateless = true)
@Table(name = "program_table")
abstract class AbstractProgramTable {

    @Key
    @Expose
    @SerializedName("Mac")
    @Column(name = "mac")
    String mac;

    @OneToMany(cascade = {CascadeAction.DELETE, CascadeAction.SAVE})
    @Expose
    @SerializedName("ChronoProgram")
    List<Program> programList;

    @Expose
    @SerializedName("AbilitazioneCronoSettimanale")
    @Column(name = "is_weekly_enabled")
    boolean isWeeklyEnabled;

    /**
     * Scans the list in order and returns the first program with that number, or null if none
     * matches. programList must be non-null.
     */
    @Nullable
    public Program program(long programNumber) {
        for (Program program : programList) {
            if (programNumber == program.getProgramNumber()) {
                return program;
            }
        }
        return null;
    }

    /**
     * Returns the zero-based index of the first match, or -1 if none matches; for example, numbers
     * [1, 3, 5] give 2 for 5 and -1 for 4.
     */
    @Nullable
    public int programPosition(long programNumber) {
        int position = 0;
        for (Program program : programList) {
            if (programNumber == program.getProgramNumber()) {
                return position;
            } else {
                position++;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        return "ProgramTable{" +
                "mac: '" + mac + '\'' +
                ", programList: " + programList +
                ", isWeeklyEnabled: " + isWeeklyEnabled +
                '}';
    }
}
