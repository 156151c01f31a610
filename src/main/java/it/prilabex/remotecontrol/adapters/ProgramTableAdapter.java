/*
 * Shows a heater's programs in a RecyclerView, never more than four rows. A full bind gives each
 * holder the heater, the program, its expanded flag and both listeners; a partial bind applies
 * only the fields carried in Bundle payloads under "key_*" names. Expansion is tracked here per
 * position, toggled through the holder's expand callback and restored on every full bind. Changing
 * the heater or toggling a row rebinds every row.
 */
package it.prilabex.remotecontrol.adapters;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import it.prilabex.remotecontrol.adapters.holders.ProgramHolder;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Program;
import it.prilabex.remotecontrol.utils.Logs;

import java.util.List;

public class ProgramTableAdapter extends BaseListAdapter<Program, ProgramHolder>
        implements ProgramHolder.ProgramHolderListener {

    /**
     * Handed to each holder on every full bind, so a new listener reaches a holder only when it is
     * next bound.
     */
    private ProgramHolder.ProgramEditorListener mProgramEditorListener;
    /**
     * Keyed by adapter position, not by program; a position never toggled reads as collapsed.
     */
    private SparseBooleanArray mExpandedPositions = new SparseBooleanArray();
    private Heater mHeater;

    @Override
    public long getItemId(int position) {
        // The program number serves as the row id.
        return getItem(position).getProgramNumber();
    }

    @Override
    public int getItemCount() {
        // al massimo 4 programmi
        int superCount = super.getItemCount();
        // With six programs the list shows four rows; with three it shows three.
        return superCount > 4 ? 4 : superCount;
    }

    @Override
    public void bindItem(ProgramHolder viewHolder, Program item, int position) {
        // The holder clamps temp and power with its heater, so the heater goes in first.
        viewHolder.setHeater(mHeater);
        super.bindItem(viewHolder, item, position);
        // Holders are recycled across positions, so the expanded state is read back from the map
        // on each bind rather than left in the holder.
        viewHolder.setExpanded(mExpandedPositions.get(position, false));
        // The adapter takes the holder's expand clicks so it can record the state per position.
        viewHolder.setProgramHolderListener(this);
        viewHolder.setProgramEditorListener(mProgramEditorListener);
    }

    @Override
    protected ProgramHolder getHolder(ViewGroup viewGroup, int viewType) {
        // The layout comes from ProgramHolder.layout for the view type, and the view is not
        // attached to the parent here.
        return new ProgramHolder(inflater(viewGroup.getContext()).inflate(ProgramHolder.layout(viewType), viewGroup, false));
    }

    // update single item attributes
    @Override
    public void onBindViewHolder(ProgramHolder holder, int position, List<Object> payloads) {
        // RecyclerView passes an empty list for a full rebind, so only a non-empty list is treated
        // as a partial update.
        if (!payloads.isEmpty()) {
            // partial update: every bundle posted since the last layout, a later value winning
            Bundle bundle = new Bundle();
            // Bundles are merged in arrival order, so if two payloads carry key_temp 20 and then
            // 22, the holder shows 22.
            for (Object payload : payloads) bundle.putAll((Bundle) payload);
            Logs.ui("Received update bundle: " + bundle);
            // Keys outside this list are ignored; each handled key updates one field and leaves
            // the rest of the row as it was.
            for (String key : bundle.keySet()) {
                switch (key) {
                    case "key_enabled":
                        holder.setProgramEnabled(bundle.getBoolean("key_enabled"));
                        break;
                    case "key_start":
                        holder.setStartHourText(bundle.getInt("key_start"));
                        break;
                    case "key_end":
                        holder.setEndHourText(bundle.getInt("key_end"));
                        break;
                    case "key_temp":
                        holder.setTempText(bundle.getInt("key_temp"));
                        break;
                    case "key_power":
                        holder.setPowerText(bundle.getInt("key_power"));
                        break;
                    case "key_day0":
                        holder.setDay0(bundle.getBoolean("key_day0"));
                        break;
                    case "key_day1":
                        holder.setDay1(bundle.getBoolean("key_day1"));
                        break;
                    case "key_day2":
                        holder.setDay2(bundle.getBoolean("key_day2"));
                        break;
                    case "key_day3":
                        holder.setDay3(bundle.getBoolean("key_day3"));
                        break;
                    case "key_day4":
                        holder.setDay4(bundle.getBoolean("key_day4"));
                        break;
                    case "key_day5":
                        holder.setDay5(bundle.getBoolean("key_day5"));
                        break;
                    case "key_day6":
                        holder.setDay6(bundle.getBoolean("key_day6"));
                        break;
                }
            }
        } else {
            // full update
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * The rebind makes every holder receive the new heater before its program, via bindItem.
     */
    public void setHeater(Heater heater) {
        mHeater = heater;
        notifyDataSetChanged();
    }

    @Override
    public void onExpandClicked(int position) {
        // For a position never clicked the lookup gives false, so the first click stores true and
        // the next stores false.
        boolean isExpanded = mExpandedPositions.get(position, false);
        mExpandedPositions.put(position, !isExpanded);

        //  aggiorno tutti gli items
        notifyDataSetChanged();
    }

    public void setProgramEditorListener(ProgramHolder.ProgramEditorListener listener) {
        mProgramEditorListener = listener;
    }

}
