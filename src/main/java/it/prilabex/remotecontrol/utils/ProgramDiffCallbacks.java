/*
 * Tells DiffUtil how two Program lists differ. Items are matched by program number, matched items
 * are compared field by field, and the changed fields are packed into a Bundle payload under the
 * KEY_ constants at the end of the class. DiffUtil asks for the two sizes first and then calls
 * areItemsTheSame. It calls areContentsTheSame only for matched pairs, and getChangePayload only
 * when the contents differ. The constructor keeps both lists by reference.
 */
package it.prilabex.remotecontrol.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import it.prilabex.remotecontrol.mvp.entities.entities.Program;

import java.util.List;

public class ProgramDiffCallbacks extends DiffUtil.Callback {

    private List<Program> mOldList;
    private List<Program> mNewList;
    /**
     * Either list may be null; the size methods then report 0, so the diff treats that side as
     * empty.
     */
    public ProgramDiffCallbacks(List<Program> oldPrograms, List<Program> newPrograms) {
        mOldList = oldPrograms;
        mNewList = newPrograms;
    }

    @Override
    public int getOldListSize() {
        return mOldList != null ? mOldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewList != null ? mNewList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity rests on the program number alone, so a program that keeps its number but
        // changes other fields is reported as changed, not as removed and inserted.
        return mNewList.get(newItemPosition).getProgramNumber() == mOldList.get(oldItemPosition).getProgramNumber();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Program oldProgram = mOldList.get(oldItemPosition);
        Program newProgram = mNewList.get(newItemPosition);

        // These thirteen checks must stay in step with getChangePayload; a field checked in only
        // one of the two places would either miss updates or produce an empty payload.
        if (newProgram.getTemp() != oldProgram.getTemp()) return false;
        if (newProgram.getFan() != oldProgram.getFan()) return false;
        if (newProgram.getPower() != oldProgram.getPower()) return false;
        if (newProgram.isDay0() != oldProgram.isDay0()) return false;
        if (newProgram.isDay1() != oldProgram.isDay1()) return false;
        if (newProgram.isDay2() != oldProgram.isDay2()) return false;
        if (newProgram.isDay3() != oldProgram.isDay3()) return false;
        if (newProgram.isDay4() != oldProgram.isDay4()) return false;
        if (newProgram.isDay5() != oldProgram.isDay5()) return false;
        if (newProgram.isDay6() != oldProgram.isDay6()) return false;
        if (newProgram.isEnabled() != oldProgram.isEnabled()) return false;
        if (newProgram.getStartHour() != oldProgram.getStartHour()) return false;
        if (newProgram.getEndHour() != oldProgram.getEndHour()) return false;

        return true;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Program oldProgram = mOldList.get(oldItemPosition);
        Program newProgram = mNewList.get(newItemPosition);

        // Only differing fields are added, each with its new value; e.g. if only fan goes from 2
        // to 3, the bundle holds just KEY_FAN = 3.
        Bundle diff = new Bundle();
        if (newProgram.getTemp() != oldProgram.getTemp()) diff.putInt(KEY_TEMP, newProgram.getTemp());
        if (newProgram.getFan() != oldProgram.getFan()) diff.putInt(KEY_FAN, newProgram.getFan());
        if (newProgram.getPower() != oldProgram.getPower()) diff.putInt(KEY_POWER, newProgram.getPower());
        if (newProgram.isDay0() != oldProgram.isDay0()) diff.putBoolean(KEY_DAY0, newProgram.isDay0());
        if (newProgram.isDay1() != oldProgram.isDay1()) diff.putBoolean(KEY_DAY1, newProgram.isDay1());
        if (newProgram.isDay2() != oldProgram.isDay2()) diff.putBoolean(KEY_DAY2, newProgram.isDay2());
        if (newProgram.isDay3() != oldProgram.isDay3()) diff.putBoolean(KEY_DAY3, newProgram.isDay3());
        if (newProgram.isDay4() != oldProgram.isDay4()) diff.putBoolean(KEY_DAY4, newProgram.isDay4());
        if (newProgram.isDay5() != oldProgram.isDay5()) diff.putBoolean(KEY_DAY5, newProgram.isDay5());
        if (newProgram.isDay6() != oldProgram.isDay6()) diff.putBoolean(KEY_DAY6, newProgram.isDay6());
        if (newProgram.isEnabled() != oldProgram.isEnabled()) diff.putBoolean(KEY_ENABLED, newProgram.isEnabled());
        // Start and end hours are stored under KEY_START_DATE and KEY_END_DATE.
        if (newProgram.getStartHour() != oldProgram.getStartHour()) diff.putInt(KEY_START_DATE, newProgram.getStartHour());
        if (newProgram.getEndHour() != oldProgram.getEndHour()) diff.putInt(KEY_END_DATE, newProgram.getEndHour());

        Logs.ui("Update Bundle for position " + newItemPosition + ": " + diff);

        // An empty bundle is turned into null, which DiffUtil passes on as no payload, so the
        // adapter does a full rebind.
        if (diff.size() == 0)
            return null;

        return diff;
    }

    /**
     * Bundle keys shared with whatever code binds the payload; both sides must use these constants
     * for a partial update to be found.
     */
    public static final String KEY_DAY0 = "key_day0";
    public static final String KEY_DAY1 = "key_day1";
    public static final String KEY_DAY2 = "key_day2";
    public static final String KEY_DAY3 = "key_day3";
    public static final String KEY_DAY4 = "key_day4";
    public static final String KEY_DAY5 = "key_day5";
    public static final String KEY_DAY6 = "key_day6";
    public static final String KEY_ENABLED = "key_enabled";
    public static final String KEY_START_DATE = "key_start";
    public static final String KEY_END_DATE = "key_end";
    public static final String KEY_TEMP = "key_temp";
    public static final String KEY_FAN = "key_fan";
    public static final String KEY_POWER = "key_power";
}
