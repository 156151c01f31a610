/*
 * Lists a heater's status attributes as RecyclerView rows: an alarm row, an on/off row for "Stato"
 * and generic attribute rows. The attribute names come from AttributeListBuilder and are built
 * only once both onInfoChanged and onStatusChanged have supplied data. On each new status, a
 * changed name list rebinds everything; an unchanged one pushes the status straight to the bound
 * holders, found through weak references kept per position. Send results reach holders the same
 * way, and getSpanSize lets the alarm and on/off rows fill a whole grid row.
 */
package it.prilabex.remotecontrol.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.adapters.holders.AlarmHolder;
import it.prilabex.remotecontrol.adapters.holders.AttributeHolder;
import it.prilabex.remotecontrol.adapters.holders.BaseStatusHolder;
import it.prilabex.remotecontrol.adapters.holders.OnOffHolder;
import it.prilabex.remotecontrol.attributes.AttributeListBuilder;
import it.prilabex.remotecontrol.interfaces.OnAttributeClickListener;
import it.prilabex.remotecontrol.interfaces.StatusListener;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;

import java.lang.ref.WeakReference;
import java.util.List;

public class StatusAdapter extends BaseSingleItemAdapter<Status, BaseStatusHolder> implements StatusListener {

    private static final int TYPE_ALARM = 1;
    private static final int TYPE_ATTRIBUTE = 2;
    /**
     * Types come from the attribute name in getItemViewType; any name other than "alarm" or
     * "Stato" maps to the attribute type.
     */
    private static final int TYPE_ON_OFF = 3;
    /**
     * Null until both heater and status are known, so the list shows no rows until then.
     */
    private List<String> attributes; // array contenente gli attributi da mostrare
    private OnAttributeClickListener onAttributeClickedListener; // notifica il click su un attributo
    private Heater mHeater;
    private Status mStatus; // ultimo stato ricevuto
    private Alarm mAlarm; // ultimo allarme ricevuto
    /**
     * Maps each position to the holder last bound there, so status and send results can reach live
     * rows without a rebind.
     */
    private SparseArray<WeakReference<StatusListener>> statusListeners = new SparseArray<>();
    /**
     * True when the status just received is the first one, forcing one full rebind even if the
     * names did not change.
     */
    private boolean firstStatus;
    /**
     * Only the most recently created alarm holder is kept here, for direct alarm pushes.
     */
    private AlarmHolder alarmHolder;

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public void bindItem(BaseStatusHolder viewHolder, Status item, int position) {
        // The holder has its attribute and heater before the base bind hands it the status.
        viewHolder.setAttribute(getAttributeForPosition(position));
        viewHolder.setInfo(mHeater);

        // Alarm rows also get the stored alarm, because onAlarmChanged pushes only to the most
        // recently created alarm holder.
        if (getItemViewType(position) == TYPE_ALARM) {
            ((AlarmHolder) viewHolder).onAlarmChanged(mAlarm);
        }

        super.bindItem(viewHolder, item, position);
        // The holder bound last at a position is registered, and only there: a recycled holder
        // leaves the position it showed before. It is held weakly so a discarded holder is not
        // kept reachable from here.
        for (int i = statusListeners.size() - 1; i >= 0; i--) {
            if (statusListeners.valueAt(i).get() == viewHolder)
                statusListeners.removeAt(i);
        }
        statusListeners.put(position, new WeakReference<StatusListener>(viewHolder));
    }

    @Override
    protected BaseStatusHolder getHolder(ViewGroup group, int viewType) {
        switch (viewType) {
            case TYPE_ALARM:
                alarmHolder = new AlarmHolder(inflater(group.getContext()).inflate(AlarmHolder.layout(viewType), group, false));
                return alarmHolder;
            case TYPE_ON_OFF:
                OnOffHolder onOffHolder = new OnOffHolder(inflater(group.getContext()).inflate(OnOffHolder.layout(viewType), group, false));
                // The click listener is passed only when a holder is created, so holders made
                // before setOnAttributeClickedListener keep the listener set at that time.
                onOffHolder.setOnAttributeClickedListener(onAttributeClickedListener);
                return onOffHolder;
            default:
                AttributeHolder attributeHolder = new AttributeHolder(inflater(group.getContext()).inflate(AttributeHolder.layout(viewType), group, false));
                attributeHolder.setOnAttributeClickedListener(onAttributeClickedListener);
                return attributeHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        String attribute = getAttributeForPosition(position);

        switch (attribute) {
            case "alarm":
                return TYPE_ALARM;
            case "Stato":
                return TYPE_ON_OFF;
            default:
                return TYPE_ATTRIBUTE;
        }
    }

    @Override
    public int getItemCount() {
        // No rows until setAttributes has built the name list.
        return attributes != null ?
                attributes.size() :
                0;
    }

    private String getAttributeForPosition(int position) {
        // Valid only for positions below getItemCount, which is zero while the list is null.
        return attributes.get(position);
    }

    @Override
    public void onStatusChanged(Status status) {
        // primo stato ricevuto se quello corrente e' null
        firstStatus = mStatus == null;

        mStatus = status;
        setAttributes();
    }

    @Override
    public void setAttribute(String attribute) {

    }

    @Override
    public void onAttributeSent(String attrId) {
        // Positions with no registered holder, or whose holder has been collected, are skipped.
        for (int i = 0; i < getItemCount(); i++) {
            WeakReference<StatusListener> reference = statusListeners.get(i);
            if (reference != null && reference.get() != null)
                reference.get().onAttributeSent(attrId);
        }
    }

    @Override
    public void onAttributeSendError(String attrId) {
        for (int i = 0; i < getItemCount(); i++) {
            WeakReference<StatusListener> reference = statusListeners.get(i);
            if (reference != null && reference.get() != null)
                reference.get().onAttributeSendError(attrId);
        }
    }

    private void setAttributes() {
        // Both heater and status are needed to choose the attributes; without either the list
        // stays as it was.
        if (mHeater == null || mStatus == null)
            return;

        // ottengo la lista degli attributi da mostrare
        List<String> standardList = AttributeListBuilder.attributesToShowOnList(mHeater, mStatus);
        // se la lista non e' piu' la stessa, aggiornare
        if (!AttributeListBuilder.isSameList(attributes, standardList)) {
            // The full rebind re-registers a holder for every position through bindItem.
            attributes = standardList;
            notifyDataSetChanged();
        } else {
            // altrimenti, notificare lo stato a tutti gli holder
            for (int i = 0; i < getItemCount(); i++) {
                WeakReference<StatusListener> reference = statusListeners.get(i);
                if (reference != null && reference.get() != null)
                    reference.get().onStatusChanged(mStatus);
            }
            // On the first status the rows are also rebound in full once, even when the names
            // match, and the flag is cleared so later statuses take only the direct push.
            if (firstStatus) {
                notifyDataSetChanged();
                firstStatus = false;
            }
        }
    }

    public void onInfoChanged(Heater heater) {
        mHeater = heater;
        setAttributes();
        // Rebinds regardless of what setAttributes did, so the new heater reaches every holder
        // even when the name list is unchanged.
        notifyDataSetChanged();
    }

    public void onAlarmChanged(Alarm alarm) {
        // A live alarm holder is updated at once; the stored alarm is used on later binds of alarm
        // rows.
        if (alarmHolder != null)
            alarmHolder.onAlarmChanged(alarm);

        mAlarm = alarm;
    }

    public void setOnAttributeClickedListener(OnAttributeClickListener onAttributeClickedListener) {
        this.onAttributeClickedListener = onAttributeClickedListener;
    }

    public int getSpanSize(Context context, int position) {

        // Alarm and on/off rows span the column count from resources; every other row takes one
        // column.
        switch (getItemViewType(position)) {
            case TYPE_ALARM:
                return context.getResources().getInteger(R.integer.heater_columns);
            case TYPE_ON_OFF:
                return context.getResources().getInteger(R.integer.heater_columns);
            default:
                return 1;
        }

    }
}
