/*
 * Gets the product list from a Retrofit-backed repository and moves that work to the io scheduler.
 * When the model is destroyed, it passes that on to the repository.
 */
package it.prilabex.remotecontrol.mvp.usecases.productlist;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IProductRepository;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;
import it.prilabex.remotecontrol.mvp.repository.RetrofitProductRepository;

import java.util.List;

import rx.Single;
import rx.schedulers.Schedulers;

public class ProductListModel implements ProductListMVP.Model {

    private final IProductRepository repository;

    public ProductListModel(Context ctx) {
        // Each model builds its own repository, so it alone owns that repository and releases it
        // in onDestroy.
        repository = new RetrofitProductRepository();
    }

    @Override
    public Single<List<Product>> get() {
        // subscribeOn makes the repository call run on an io thread once something subscribes.
        return repository.retrieve().subscribeOn(Schedulers.io());
    }

    @Override
    public void onDestroy() {
        repository.onDestroy();
    }

}
