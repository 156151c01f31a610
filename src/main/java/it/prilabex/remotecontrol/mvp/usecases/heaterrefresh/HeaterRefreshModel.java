/*
 * Refreshes a locally stored heater from the web service and writes the results back to four local
 * repositories. fetch finds the stored heater by mac, then runs four requests in a fixed order:
 * heater, alarm, status and program table. Each request goes through a token-carrying RequestFlow
 * built from the heater's user and mac. Each step saves its reply and passes a heater on, and a
 * failing step yields its input heater instead, so one failed request does not stop the later
 * ones.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterrefresh;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IAlarmRepository;
import it.prilabex.remotecontrol.interfaces.IHeaterRepository;
import it.prilabex.remotecontrol.interfaces.IProgramTableRepository;
import it.prilabex.remotecontrol.interfaces.IStatusRepository;
import it.prilabex.remotecontrol.mvp.components.RequestFlow;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.GetHeater;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.GetHeaterAlarm;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.GetHeaterStatus;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.GetProgramTable;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;
import it.prilabex.remotecontrol.mvp.repository.RequeryAlarmRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryHeaterRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryProgramTableRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryStatusRepository;

import rx.Single;
import rx.schedulers.Schedulers;

public class HeaterRefreshModel implements HeaterRefreshMVP.Model
{
	private final Context mAppContext;
	private final WebApi.WebService api;

	private final IHeaterRepository heaterRepository;
	private final IStatusRepository statusRepository;
	private final IProgramTableRepository programRepository;
	private final IAlarmRepository alarmRepository;

	public HeaterRefreshModel( Context context )
	{
		// Only the application context is kept, so the repositories and request flows created here
		// do not hold on to the caller's context.
		mAppContext = context.getApplicationContext();
		api = WebApi.get().getService();

		statusRepository = new RequeryStatusRepository( mAppContext );
		heaterRepository = new RequeryHeaterRepository( mAppContext );
		alarmRepository = new RequeryAlarmRepository( mAppContext );
		programRepository = new RequeryProgramTableRepository( mAppContext );
	}

	@Override
	public Single<Heater> fetch( final String mac )
	{
		// Only the first non-null heater the repository emits is used; if none arrives, the Single
		// fails and no request is made. Order matters: fetchHeater passes on the saved server
		// heater, and that heater's user and mac drive the alarm, status and program table steps.
		// The chain is subscribed on the RxJava io scheduler.
		return heaterRepository
				.retrieve( mac )
				.first( heater -> {
					return heater != null;
				} )
				.toSingle()
				.flatMap( heater -> fetchHeater( heater ) )
				.flatMap( heater -> fetchAlarm( heater ) )
				.flatMap( heater -> fetchStatus( heater ) )
				.flatMap( heater -> fetchProgramTable( heater ) )
				.subscribeOn( Schedulers.io() );
	}

	@Override
	public Single<Status> save( Status status )
	{
		// Once the upsert succeeds, the saved status is handed to
		// alarmRepository.deleteOnStatusUpdate; if the upsert fails, that call is skipped and the
		// error reaches the caller.
		return statusRepository
				.upsert( status )
				.doOnSuccess( alarmRepository::deleteOnStatusUpdate );
	}

	@Override
	public Single<ProgramTable> save( ProgramTable table )
	{
		return programRepository.upsert( table );
	}

	@Override
	public Single<Heater> save( Heater heater )
	{
		return heaterRepository.upsert( heater );
	}

	@Override
	public Single<Alarm> save( Alarm alarm )
	{
		return alarmRepository.upsert( alarm );
	}

	//---------------------------------------------------------------------------------------------

	private Single<Heater> fetchStatus( Heater heater )
	{
		// The saved status is discarded and the input heater is passed on. An error in building
		// the flow, in the request, in unwrapping or in saving also yields that heater.
		return Single
				.just( heater )
				.map( h -> new RequestFlow<>( mAppContext, h.getUser(), new GetHeaterStatus( api, h.getMac() ) ) )
				.flatMap( flow -> flow.requestWithToken().map( BaseBody::dataResilient ) )
				.map( stateUpdate -> {
					// The reply wraps the state together with its mac and update time. Both are
					// copied onto the state before it is saved, so the stored status carries them.
					stateUpdate.state.setMac( stateUpdate.mac );
					stateUpdate.state.setLastEdited( stateUpdate.updatedAt );

					return stateUpdate.state;
				} )
				.flatMap( this::save )
				.map( any -> heater )
				.onErrorReturn( t -> heater );
	}

	private Single<Heater> fetchProgramTable( Heater heater )
	{
		// Before the table is saved it gets the heater's mac, the saved table is dropped, and the
		// input heater continues, including on any error.
		return Single
				.just( heater )
				.map( h -> new RequestFlow<>( mAppContext, h.getUser(), new GetProgramTable( api, h.getMac() ) ) )
				.flatMap( flow -> flow.requestWithToken().map( BaseBody::dataResilient ) )
				.map( table -> {
					table.setMac( heater.getMac() );

					return table;
				} )
				.flatMap( this::save )
				.map( any -> heater )
				.onErrorReturn( t -> heater );
	}

	private Single<Heater> fetchHeater( Heater heater )
	{
		// Unlike the other steps, this one passes on the heater returned by save, not its input;
		// on any error the input heater continues down the chain.
		return Single
				.just( heater )
				.map( h -> new RequestFlow<>( mAppContext, h.getUser(), new GetHeater( api, h.getMac() ) ) )
				.flatMap( flow -> flow.requestWithToken().map( BaseBody::dataResilient ) )
				.flatMap( this::save )
				.onErrorReturn( t -> heater );
	}

	private Single<Heater> fetchAlarm( Heater heater )
	{
		// Because this step runs before fetchStatus, the status save and its deleteOnStatusUpdate
		// call happen after the alarm, tagged with the heater's mac, has been stored.
		return Single
				.just( heater )
				.map( h -> new RequestFlow<>( mAppContext, h.getUser(), new GetHeaterAlarm( api, h.getMac() ) ) )
				.flatMap( flow -> flow.requestWithToken().map( BaseBody::dataResilient ) )
				.map( alarm -> {
					alarm.setMac( heater.getMac() );

					return alarm;
				} )
				.flatMap( this::save )
				.map( any -> heater )
				.onErrorReturn( t -> heater );
	}

	//---------------------------------------------------------------------------------------------

	@Override
	public void onDestroy()
	{
		// Releases each of the four repositories created in the constructor.
		statusRepository.onDestroy();
		heaterRepository.onDestroy();
		alarmRepository.onDestroy();
		programRepository.onDestroy();
	}
}
