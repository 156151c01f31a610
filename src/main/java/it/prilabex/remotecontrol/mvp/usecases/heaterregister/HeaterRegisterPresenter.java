/*
 * Presenter for heater registration. It builds a HeaterRegisterModel from the application context
 * and passes the Single from each registration to the base presenter's custom loading.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterregister;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;
import it.prilabex.remotecontrol.mvp.entities.http.request.HeaterCreator;

import rx.Observable;

public class HeaterRegisterPresenter extends Presenter<Boolean, HeaterRegisterMVP.Model> implements HeaterRegisterMVP.Presenter
{
	public HeaterRegisterPresenter( Context context )
	{
		// Unlike the refresh and status presenters, this one does not call
		// setPublishLoadFinishedOnNext.
		super( new HeaterRegisterModel( context.getApplicationContext() ) );
	}

	@Override
	protected Observable<Boolean> loadItemsInternal( boolean restore )
	{
		// Default loading is unsupported and only emits UnsupportedOperationException; results
		// come only from onRegistrationRequested.
		return Observable.error( new UnsupportedOperationException() );
	}

	@Override
	public void onRegistrationRequested( HeaterCreator heater )
	{
		beginCustomLoading( model().register( heater ) );
	}

	@Override
	protected String tag()
	{
		return "HeaterRegister";
	}
}
