/*
 * Declares the contracts for reading a heater's stored status by mac. The view receives Status
 * values, both the presenter and the model expose get(mac), and the nested factory supplies the
 * presenter under the HEATER_STATUS id.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterstatus;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Observable;

/**
 * Interfaces defining the 3 logic units in which MVP structure has been divided
 */
public class HeaterStatusMVP
{
	public interface View extends INext<Status> {}

	public interface Presenter extends IPresenter<Status>
	{
		void get( String mac );
	}

	public interface Model extends IModel
	{
		/**
		 * The model returns an Observable rather than a Single, so the presenter is handed every
		 * Status the repository emits for that mac, not just one.
		 */
		Observable<Status> get( String mac );
	}

	//---------------------------------------------------------------------------------------------
	// Factory
	//---------------------------------------------------------------------------------------------

	public static class Factory implements PresenterFactory<Presenter>
	{
		@Override
		public int id()
		{
			return PresenterIds.HEATER_STATUS;
		}

		@Override
		public String tag()
		{
			return "HeaterStatusPresenter";
		}

		@Override
		public HeaterStatusPresenter create( Context context )
		{
			return new HeaterStatusPresenter( context );
		}
	}
}
