/*
 * Declares the contracts for registering a heater: the view receives a Boolean result, the
 * presenter takes a HeaterCreator request, and the model turns that request into a
 * Single<Boolean>. The nested factory creates the presenter under the HEATER_REGISTER id and its
 * own tag.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterregister;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.entities.http.request.HeaterCreator;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Single;

/**
 * Interfaces defining the 3 logic units in which MVP structure has been divided
 */
public class HeaterRegisterMVP
{
	public interface View extends INext<Boolean> {}

	public interface Presenter extends IPresenter<Boolean>
	{
		void onRegistrationRequested( HeaterCreator heater );
	}

	public interface Model extends IModel
	{
		/**
		 * The result arrives as a Single, so each registration yields exactly one Boolean or one
		 * error.
		 */
		Single<Boolean> register( HeaterCreator heater );
	}

	//---------------------------------------------------------------------------------------------
	// Factory
	//---------------------------------------------------------------------------------------------

	public static class Factory implements PresenterFactory<Presenter>
	{
		@Override
		public int id()
		{
			return PresenterIds.HEATER_REGISTER;
		}

		@Override
		public String tag()
		{
			return "HeaterRegisterPresenter";
		}

		@Override
		public HeaterRegisterPresenter create( Context context )
		{
			// Each call builds a new presenter from the given context and returns the concrete
			// class.
			return new HeaterRegisterPresenter( context );
		}
	}
}
