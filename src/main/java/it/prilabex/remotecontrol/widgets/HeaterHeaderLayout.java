/*
 * A header that shows three CircleAttributeViews, a title, a last-update line and two progress
 * indicators for one heater. Heater info and status arrive separately. Each is stored, and once
 * both exist setAttributes assigns which attribute each circle shows, before the new value is
 * passed to all three circles. Clicks on the circles and the title go to one outer listener, and
 * send results are passed to all three circles. Two presenters each drive one indicator through an
 * MvpView wrapper whose ILoad callback only toggles visibility.
 */
package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.attributes.AttributeListBuilder;
import it.prilabex.remotecontrol.interfaces.ILoad;
import it.prilabex.remotecontrol.interfaces.OnAttributeClickListener;
import it.prilabex.remotecontrol.interfaces.StatusListener;
import it.prilabex.remotecontrol.mvp.components.presenter.MvpView;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.usecases.heaterrefresh.HeaterRefreshMVP;
import it.prilabex.remotecontrol.mvp.usecases.titlepost.TitlePostMVP;
import it.prilabex.remotecontrol.utils.Logs;
import it.prilabex.remotecontrol.utils.StatusUpdateFormatter;

import java.util.List;

public class HeaterHeaderLayout extends LinearLayout implements OnAttributeClickListener, StatusListener {

    @BindView(R.id.heater_header_main_attr)
    CircleAttributeView mainAttr;
    @BindView(R.id.heater_header_first_attr)
    CircleAttributeView firstAttr;
    @BindView(R.id.heater_header_second_attr)
    CircleAttributeView secondAttr;
    @BindView(R.id.heater_header_title)
    TextView title;
    @BindView(R.id.heater_header_title_progress)
    View titleProgress;
    @BindView(R.id.heater_header_update)
    TextView lastUpdate;
    @BindView(R.id.heater_header_refreshing)
    TextView refreshing;

    private Heater mHeater;
    private Status mStatus;
    private OnAttributeClickListener mOnAttributeClickListener;

    /**
     * Wrappers are kept as fields so the same instance that was added to a presenter can be
     * removed from it later.
     */
    private MvpView<Heater> iTitleView = new MvpView<>((ILoad) this::onTitleLoading);
    private MvpView<Heater> iRefreshView = new MvpView<>((ILoad) this::onHeaterRefreshing);
    private TitlePostMVP.Presenter titlePresenter;
    private HeaterRefreshMVP.Presenter refreshPresenter;

    public HeaterHeaderLayout(Context context) {
        super(context);
        init();
    }

    public HeaterHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaterHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout must be inflated into this view before ButterKnife.bind, which needs the
        // child ids to exist.
        inflate(getContext(), R.layout.view_heater_header, this);
        ButterKnife.bind(this);
        mainAttr.setOnAttributeClickListener(this);
        firstAttr.setOnAttributeClickListener(this);
        secondAttr.setOnAttributeClickListener(this);
        // Title clicks take the same path as attribute clicks, reported with the title view and
        // the attribute name "heaterName".
        title.setOnClickListener(view -> this.onAttributeClicked(title, "heaterName"));
    }


    /**
     * info is dereferenced for its short name, so a null heater throws here.
     */
    public void onInfoChanged(Heater info) {
        Logs.ui("Received new heater on header: " + info);
        mHeater = info;
        // Attributes are assigned before the circles receive the heater, so each circle already
        // knows its attribute.
        setAttributes();
        title.setText(info.getShortName());
        mainAttr.onHeaterChanged(info);
        firstAttr.onHeaterChanged(info);
        secondAttr.onHeaterChanged(info);
        // A status that came before the heater was shown with no attribute: show it again now.
        if (mStatus != null)
            onStatusChanged(mStatus);
    }

    public void setOnAttributeClickListener(OnAttributeClickListener onAttributeClickListener) {
        mOnAttributeClickListener = onAttributeClickListener;
    }

    @Override
    public void onStatusChanged(Status status) {
        // A null status is ignored and the previous one stays in place.
        if(status == null)
            return;

        mStatus = status;
        setAttributes();
        mainAttr.onStatusChanged(status);
        firstAttr.onStatusChanged(status);
        secondAttr.onStatusChanged(status);
        // The last-edited time of the status is turned into text by StatusUpdateFormatter.
        lastUpdate.setText(StatusUpdateFormatter.update(lastUpdate.getContext(), status.getLastEdited(), true));
    }

    @Override
    public void onAttributeSent(String attribute) {
        // The attribute name goes to all three circles; this method does no filtering.
        mainAttr.onAttributeSent(attribute);
        firstAttr.onAttributeSent(attribute);
        secondAttr.onAttributeSent(attribute);
    }

    @Override
    public void onAttributeSendError(String attribute) {
        mainAttr.onAttributeSendError(attribute);
        firstAttr.onAttributeSendError(attribute);
        secondAttr.onAttributeSendError(attribute);
    }

    private void setAttributes() {
        if (mHeater == null || mStatus == null)
            return;

        // The list must hold at least three names: index 0 goes to the main circle, 1 to the first
        // and 2 to the second. A shorter list throws on get.
        List<String> displayedAttributes = AttributeListBuilder.attributesToShowOnHeader(mHeater, mStatus);
        mainAttr.setAttribute(displayedAttributes.get(0));
        firstAttr.setAttribute(displayedAttributes.get(1));
        secondAttr.setAttribute(displayedAttributes.get(2));
    }

    @Override
    public void onAttributeClicked(View v, String attribute) {
        // With no listener set, clicks are dropped.
        if (mOnAttributeClickListener != null) {
            mOnAttributeClickListener.onAttributeClicked(v, attribute);
        }
    }

    private void onTitleLoading(boolean isLoading) {
        titleProgress.setVisibility(isLoading ? VISIBLE : GONE);
    }

    private void onHeaterRefreshing(boolean isRefreshing) {
        refreshing.setVisibility(isRefreshing ? VISIBLE : GONE);
    }


    public void setTitlePresenter(TitlePostMVP.Presenter titlePresenter) {
        // The view is detached from the old presenter first, so only the newest presenter drives
        // the title spinner. Passing null only detaches.
        if (this.titlePresenter != null)
            this.titlePresenter.removeView(iTitleView);
        this.titlePresenter = titlePresenter;
        if (this.titlePresenter != null)
            this.titlePresenter.addView(iTitleView);
    }

    public void setRefreshPresenter(HeaterRefreshMVP.Presenter refreshPresenter) {
        // Same swap as setTitlePresenter, for the refreshing indicator.
        if (this.refreshPresenter != null)
            this.refreshPresenter.removeView(iRefreshView);
        this.refreshPresenter = refreshPresenter;
        if (this.refreshPresenter != null)
            this.refreshPresenter.addView(iRefreshView);
    }

    /**
     * Does nothing; the header chooses its attributes itself in setAttributes.
     */
    @Override
    public void setAttribute(String attribute) {
    }
}
