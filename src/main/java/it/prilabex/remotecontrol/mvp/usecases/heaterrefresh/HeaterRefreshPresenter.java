/*
 * Presenter that runs the heater refresh. It builds its own HeaterRefreshModel from the
 * application context and forwards the Single from each refresh request to the base presenter's
 * custom loading.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterrefresh;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;

import rx.Observable;

public class HeaterRefreshPresenter extends Presenter<Heater, HeaterRefreshMVP.Model> implements HeaterRefreshMVP.Presenter
{
	public HeaterRefreshPresenter( Context context )
	{
		super( new HeaterRefreshModel( context.getApplicationContext() ) );
		setPublishLoadFinishedOnNext( true );
	}

	@Override
	protected Observable<Heater> loadItemsInternal( boolean restore )
	{
		// The default load path is not supported and only emits UnsupportedOperationException;
		// data arrives through onRefreshRequested.
		return Observable.error( new UnsupportedOperationException() );
	}

	@Override
	public void onRefreshRequested( String mac )
	{
		beginCustomLoading( model().fetch( mac ) );
	}

	@Override
	protected String tag()
	{
		return "HeaterRefresh";
	}
}
