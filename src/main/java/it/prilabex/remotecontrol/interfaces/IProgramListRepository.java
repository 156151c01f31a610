/*
 * Observes the list of Program entries for the heater with the given MAC address.
 */
package it.prilabex.remotecontrol.interfaces;

import it.prilabex.remotecontrol.mvp.entities.entities.Program;

import java.util.List;

import rx.Observable;

public interface IProgramListRepository extends IRepository {
    Observable<List<Program>> retrieve(String macAddress);
}
