/*
 * Runs ProductListPresenter against TestCloud's server and checks what its views receive. Around
 * one load, the loading callback sees false, then true, then false. A view added after the load at
 * once receives the product list already delivered.
 */
package it.prilabex.remotecontrol.mvp.components.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import it.prilabex.remotecontrol.TestCloud;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;
import it.prilabex.remotecontrol.mvp.usecases.productlist.ProductListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    @Test
    public void loadingGoesTrueThenFalseAndALateViewGetsTheLastItem() {
        TestCloud.server();
        ProductListPresenter presenter = new ProductListPresenter(RuntimeEnvironment.getApplication());
        List<Boolean> loading = new ArrayList<>();
        List<List<Product>> first = new ArrayList<>();
        // The first callback collects each product list and the second each loading state.
        presenter.addView(new MvpView<>(first::add, loading::add));

        presenter.load();
        // Blocks until the first list has reached the view, so the loading sequence below is
        // complete.
        TestCloud.waitFor(() -> !first.isEmpty());

        assertEquals("[false, true, false]", loading.toString());
        assertFalse(first.get(0).isEmpty());
        List<List<Product>> late = new ArrayList<>();
        // The cast selects the MvpView constructor that takes only an INext, so this view has no
        // loading callback.
        presenter.addView(new MvpView<>((INext<List<Product>>) late::add));
        // The late view holds the same list right after addView, without another load.
        assertEquals(first, late);
        presenter.onDestroy();
    }
}
