/*
 * Asynchronously fetches the full list of Product entries as a single emission.
 */
package it.prilabex.remotecontrol.interfaces;

import it.prilabex.remotecontrol.mvp.entities.http.response.Product;

import java.util.List;

import rx.Single;

public interface IProductRepository extends IRepository {
    Single<List<Product>> retrieve();
}
