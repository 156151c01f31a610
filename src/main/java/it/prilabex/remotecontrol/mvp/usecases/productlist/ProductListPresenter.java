/*
 * Loads the product list through the base presenter's item-loading path. It does this by turning
 * the model's Single into an Observable.
 */
package it.prilabex.remotecontrol.mvp.usecases.productlist;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;

import java.util.List;

import rx.Observable;

public class ProductListPresenter extends Presenter<List<Product>, ProductListMVP.Model> implements ProductListMVP.Presenter {

    public ProductListPresenter(Context ctx) {
        super(new ProductListModel(ctx.getApplicationContext()));
        // Set in the constructor, so the base presenter has this flag before any load starts.
        setPublishLoadFinishedOnNext(true);
    }

    @Override
    protected Observable<List<Product>> loadItemsInternal(boolean forceReload) {
        // forceReload is ignored, and every call asks the model again. The Observable emits at
        // most one list.
        return model().get().toObservable();
    }

    @Override
    protected String tag() {
        return "ProductList";
    }

}
