/*
 * Sends one heater attribute to the server and stores the status the server returns. post resolves
 * the MAC to a stored Heater, posts the mapped target attribute through RequestFlow, upserts the
 * returned Status, clears alarms through deleteOnStatusUpdate, and emits the attribute name.
 * toggleOnOff reads the stored Status, inverts its on/off state and reuses post with the attribute
 * Stato. The three repositories are created here and released together in onDestroy.
 */
package it.prilabex.remotecontrol.mvp.usecases.attributepost;

import android.content.Context;

import it.prilabex.remotecontrol.attributes.AttributeMetaInfoProvider;
import it.prilabex.remotecontrol.attributes.StatusReader;
import it.prilabex.remotecontrol.exceptions.AttributeSendException;
import it.prilabex.remotecontrol.interfaces.IAlarmRepository;
import it.prilabex.remotecontrol.interfaces.IHeaterRepository;
import it.prilabex.remotecontrol.interfaces.IStatusRepository;
import it.prilabex.remotecontrol.mvp.components.RequestFlow;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.PostAttribute;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;
import it.prilabex.remotecontrol.mvp.repository.RequeryAlarmRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryHeaterRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryStatusRepository;
import it.prilabex.remotecontrol.utils.Logs;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttributePostModel implements AttributePostMVP.Model {

    private final Context                mAppContext;
    private final WebApi.WebService      api;
    private final IHeaterRepository      heaterRepository;
    private final IStatusRepository      statusRepository;
    private final IAlarmRepository       alarmRepository;

    public AttributePostModel(Context appContext) {
        mAppContext = appContext.getApplicationContext();
        api = WebApi.get().getService();
        heaterRepository = new RequeryHeaterRepository(appContext);
        statusRepository = new RequeryStatusRepository(appContext);
        alarmRepository  = new RequeryAlarmRepository(mAppContext);
    }

    @Override
    public void onDestroy() {
        heaterRepository.onDestroy();
        statusRepository.onDestroy();
        alarmRepository.onDestroy();
    }

    @Override
    public Single<String> post(String mac, String attribute, int value) {
        Logs.model("Updating attr " + attribute + ": " + value + " to heater " + mac);
        // Any failure in the lookup, the request or the save is wrapped in AttributeSendException
        // with the attribute name. Because subscribeOn comes last, the blocking upsert also runs
        // on the io scheduler, and results arrive on the Android main thread.
        return heaterRepository
                .retrieve(mac)
                .first(heater -> heater != null)
                .toSingle()
                .flatMap(heater -> postToServer(heater, attribute, value))
                .flatMap(this::saveStatus)
                .map(status -> attribute)
                .onErrorResumeNext(error -> Single.error(new AttributeSendException(attribute, error)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> toggleOnOff(String mac) {
        // With no stored row, retrieve emits a placeholder Status, so first still gets a value;
        // errors from this lookup are not wrapped in AttributeSendException, only those from post.
        return statusRepository
                .retrieve(mac)
                .first()
                .toSingle()
                .map(StatusReader::getInvertedOnOffState)
                .flatMap(integer -> post(mac, "Stato", integer));
    }

    private Single<Status> saveStatus(Status status) {
        // Alarms are cleared only after the upsert succeeds, and they receive the saved Status.
        return statusRepository
                .upsert(status)
                .doOnSuccess(alarmRepository::deleteOnStatusUpdate);
    }

    private Single<Status> postToServer(Heater heater, String attr, int value) {
        // The UI attribute name is translated to the name the server expects, and the log shows
        // both.
        String targetAttr = AttributeMetaInfoProvider.targetAttr(attr);
        RequestFlow<BaseBody<Status>> flow = new RequestFlow<>(mAppContext, heater.getUser(),
                new PostAttribute(api, heater.getMac(), targetAttr, value));

        Logs.model("Sending attr " + attr + "(" +
                targetAttr + "): " + value + " to heater " + heater.getMac());

        return flow.requestWithToken()
                .map(BaseBody::data)
                .map(status -> {
                    // The MAC is copied onto the server's Status because upsert uses it as the row
                    // key for the update, the re-read and the insert.
                    status.setMac(heater.getMac());
                    return status;
                });
    }

}
