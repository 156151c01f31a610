/*
 * Registers a heater with the web service for the account held by PrefLastAccountRepository.
 * register takes the first non-null user from that repository and wraps a PostRegisterHeater call
 * in a token-carrying RequestFlow. It then turns a reply carrying an error into a failure and maps
 * any other reply to a Boolean.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterregister;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.RequestFlow;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.PostRegisterHeater;
import it.prilabex.remotecontrol.mvp.entities.http.request.HeaterCreator;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;
import it.prilabex.remotecontrol.mvp.repository.PrefLastAccountRepository;

import rx.Single;

public class HeaterRegisterModel implements HeaterRegisterMVP.Model
{
	private final Context mAppContext;
	private final WebApi.WebService api;
	private final PrefLastAccountRepository accountRepository;

	public HeaterRegisterModel( Context context )
	{
		mAppContext = context.getApplicationContext();
		api = WebApi.get().getService();

		accountRepository = new PrefLastAccountRepository( mAppContext );
	}

	@Override
	public void onDestroy()
	{
		accountRepository.onDestroy();
	}

	@Override
	public Single<Boolean> register( HeaterCreator heater )
	{
		// If the repository yields no non-null user, the Single fails before any request is sent.
		// Unlike the refresh and status models, this chain sets no subscribeOn scheduler.
		return accountRepository
				.retrieve()
				.first( user -> user != null )
				.toSingle()
				.map( user -> new RequestFlow<>( mAppContext, user, new PostRegisterHeater( api, heater ) ) )
				.flatMap( RequestFlow::requestWithToken )
				// A reply carrying an ErrorCode fails with it, so the view shows that error.
				.doOnSuccess( response -> { if ( BaseBody.error( response ) != null ) throw BaseBody.error( response ); } )
				.map( BaseBody::success );
	}
}
