/*
 * Presenter that loads a stored heater status by mac: get hands the model's Observable to the base
 * presenter's custom loading. As in the refresh presenter, setPublishLoadFinishedOnNext is turned
 * on.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterstatus;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;

import rx.Observable;

public class HeaterStatusPresenter extends Presenter<Status, HeaterStatusMVP.Model> implements HeaterStatusMVP.Presenter
{
	public HeaterStatusPresenter( Context context )
	{
		super( new HeaterStatusModel( context.getApplicationContext() ) );
		setPublishLoadFinishedOnNext( true );
	}

	@Override
	protected Observable<Status> loadItemsInternal( boolean restore )
	{
		// Default loading only emits UnsupportedOperationException; get is the entry point for
		// data.
		return Observable.error( new UnsupportedOperationException() );
	}

	@Override
	public void get( String mac )
	{
		beginCustomLoading( model().get( mac ) );
	}

	@Override
	protected String tag()
	{
		return "HeaterStatus";
	}
}
