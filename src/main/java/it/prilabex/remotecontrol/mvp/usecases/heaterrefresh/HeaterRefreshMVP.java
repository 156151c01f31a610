/*
 * Declares the view, presenter and model contracts for refreshing one heater by its mac, plus a
 * factory that hands out the presenter under a fixed id and tag. The view receives Heater values
 * and the presenter accepts a refresh request. The model fetches a heater and stores the status,
 * program table, heater and alarm it gets back.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterrefresh;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Single;

/**
 * Interfaces defining the 3 logic units in which MVP structure has been divided
 */
public class HeaterRefreshMVP
{
	public interface View extends INext<Heater> {}

	public interface Presenter extends IPresenter<Heater>
	{
		void onRefreshRequested( String mac );
	}

	public interface Model extends IModel
	{
		Single<Heater> fetch( String mac );
		/**
		 * The four save overloads differ only in argument type, so a method reference such as
		 * this::save in the model binds to the overload that matches the element it is given.
		 */
		Single<Status> save( Status status );
		Single<ProgramTable> save( ProgramTable table );
		Single<Heater> save( Heater heater );
		Single<Alarm> save( Alarm alarm );
	}

	//---------------------------------------------------------------------------------------------
	// Factory
	//---------------------------------------------------------------------------------------------

	public static class Factory implements PresenterFactory<Presenter>
	{
		@Override
		public int id()
		{
			return PresenterIds.HEATER_REFRESH;
		}

		@Override
		public String tag()
		{
			return "HeaterRefreshPresenter";
		}

		@Override
		public HeaterRefreshPresenter create( Context context )
		{
			// Each call builds a new presenter from the given context and returns the concrete
			// class rather than the Presenter interface.
			return new HeaterRefreshPresenter( context );
		}
	}
}
