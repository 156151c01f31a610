/*
 * Displays a heater's status as a grid of attributes inside a RecyclerLayout backed by a
 * StatusAdapter. Two presenters feed it through MvpView wrappers. Status updates replace the
 * adapter's item and toggle the loading indicator, while alarm updates go straight to the adapter.
 * The owner pushes in heater info and the result of sending an attribute, and attribute clicks
 * from the adapter are passed out to one listener.
 */
package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.adapters.StatusAdapter;
import it.prilabex.remotecontrol.interfaces.OnAttributeClickListener;
import it.prilabex.remotecontrol.mvp.components.presenter.MvpView;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.usecases.heateralarm.HeaterAlarmMVP;
import it.prilabex.remotecontrol.mvp.usecases.heaterstatus.HeaterStatusMVP;

public class PresentedHeaterDetailView extends RecyclerLayout<StatusAdapter, GridLayoutManager> {

    private HeaterStatusMVP.Presenter mStatusPresenter;

    private MvpView<Status> iView;
    private MvpView<Alarm> iAlarmView;
    private HeaterAlarmMVP.Presenter mAlarmPresenter;

    private OnAttributeClickListener onAttributeClickedListener;

    public PresentedHeaterDetailView(Context context) {
        super(context);
        // Both constructors build the same two views, so the presenter setters work whether the
        // view is created in code or from a layout. The alarm view has no loading callback, so
        // alarm loads leave the indicator alone.
        iView = new MvpView<>(PresentedHeaterDetailView.this::onItemNext, PresentedHeaterDetailView.this::onItemLoad);
        iAlarmView = new MvpView<>(PresentedHeaterDetailView.this::onAlarmNext);
    }

    public PresentedHeaterDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iView = new MvpView<>(PresentedHeaterDetailView.this::onItemNext, PresentedHeaterDetailView.this::onItemLoad);
        iAlarmView = new MvpView<>(PresentedHeaterDetailView.this::onAlarmNext);
    }


    @Override
    protected void initialize() {
        setEmptyText(R.string.empty_status);
        // The column count comes from a resource, so it can vary by configuration. Each item's
        // span comes from the adapter, so one entry can cover several columns.
        int columnCount = getResources().getInteger(R.integer.heater_columns);
        final StatusAdapter adapter = new StatusAdapter();
        GridLayoutManager lm = new GridLayoutManager(getContext(), columnCount);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(getContext(), position);
            }
        });
        setLayoutManager(lm);
        // The lambda reads the field at click time, so a listener set after initialize still
        // receives clicks.
        adapter.setOnAttributeClickedListener((view, attribute) -> {
            if(onAttributeClickedListener != null){
                onAttributeClickedListener.onAttributeClicked(view, attribute);
            }
        });
        setAdapter(adapter);
    }

    public void onItemNext(Status status){
        // A null status is ignored. Otherwise the status goes to the adapter twice: once as its
        // item and once as a status change.
        if(status != null){
            mAdapter.setItem(status);
            mAdapter.onStatusChanged(status);
        }
    }

    public void onAlarmNext(Alarm alarm){
        // Unlike a status, a null alarm is still passed to the adapter.
        mAdapter.onAlarmChanged(alarm);
    }

    public void onItemLoad(boolean itemLoading){
        setListLoading(itemLoading);
    }

    public void setStatusPresenter(HeaterStatusMVP.Presenter presenter){
        // Detaches the old presenter before attaching the new one, so only one status source feeds
        // the view. Passing null only detaches.
        if(mStatusPresenter != null)
            mStatusPresenter.removeView(iView);
        mStatusPresenter = presenter;
        if(mStatusPresenter != null)
            mStatusPresenter.addView(iView);
    }

    public void setAlarmPresenter(HeaterAlarmMVP.Presenter presenter){
        if(mAlarmPresenter != null)
            mAlarmPresenter.removeView(iAlarmView);
        mAlarmPresenter = presenter;
        if(mAlarmPresenter != null)
            mAlarmPresenter.addView(iAlarmView);
    }

    public void setOnAttributeClickListener(OnAttributeClickListener onAttributeClickedListener){
        this.onAttributeClickedListener = onAttributeClickedListener;
    }

    public void setInfo(Heater heater){
        getAdapter().onInfoChanged(heater);
    }

    public void onAttributeSent(String attributeKey) {
        mAdapter.onAttributeSent(attributeKey);
    }

    public void onAttributeSendError(String attributeKey) {
        mAdapter.onAttributeSendError(attributeKey);
    }

}
