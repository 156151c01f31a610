/*
 * Declares the contracts of the product list use case. The Model fetches the list once as a
 * Single, the View receives that list, and the Factory builds the presenter under the PRODUCT_LIST
 * id.
 */
package it.prilabex.remotecontrol.mvp.usecases.productlist;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import java.util.List;

import rx.Single;

public class ProductListMVP {

    public interface Model extends IModel {
        /**
         * Emits the whole list once, or an error.
         */
        Single<List<Product>> get();
    }

    public interface View extends INext<List<Product>> {

    }

    /**
     * Adds no methods of its own: the list loads through the base presenter's item-loading path,
     * which ProductListPresenter implements.
     */
    public interface Presenter extends IPresenter<List<Product>> {

    }

    public static class Factory implements PresenterFactory<Presenter> {

        @Override
        public int id() {
            return PresenterIds.PRODUCT_LIST;
        }

        @Override
        public String tag() {
            return "ProductListPresenter";
        }

        @Override
        public ProductListPresenter create(Context ctx) {
            return new ProductListPresenter(ctx);
        }

    }

}
