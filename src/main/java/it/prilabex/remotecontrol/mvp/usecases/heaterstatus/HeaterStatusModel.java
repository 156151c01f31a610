/*
 * Reads a heater's status from the local status repository by mac on the RxJava io scheduler, and
 * releases that repository in onDestroy.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterstatus;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IStatusRepository;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.repository.RequeryStatusRepository;

import rx.Observable;
import rx.schedulers.Schedulers;

public class HeaterStatusModel implements HeaterStatusMVP.Model
{
	private final IStatusRepository repository;

	public HeaterStatusModel( Context context )
	{
		// The repository gets the application context, not the context the caller passed in.
		this.repository = new RequeryStatusRepository( context.getApplicationContext() );
	}

	@Override
	public Observable<Status> get( String mac )
	{
		return this.repository.retrieve( mac ).subscribeOn( Schedulers.io() );
	}

	@Override
	public void onDestroy()
	{
		this.repository.onDestroy();
	}
}
