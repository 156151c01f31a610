/*
 * Fetches the product list from the shared WebApi service, passing a fixed product string and
 * unwrapping each BaseBody response to its data list; onDestroy has nothing to release.
 */
package it.prilabex.remotecontrol.mvp.repository;

import it.prilabex.remotecontrol.interfaces.IProductRepository;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;

import java.util.List;

import rx.Single;

public class RetrofitProductRepository implements IProductRepository {

    private final WebApi.WebService api;

    public RetrofitProductRepository() {
        api = WebApi.get().getService();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public Single<List<Product>> retrieve() {
        return api.getProducts("elios").map(BaseBody::data);
    }

}
