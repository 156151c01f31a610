/*
 * Shows the details of one heater, identified by a MAC address passed in the launching intent.
 * onCreate reads that MAC and sets up two presenter managers. onResume attaches the heater and
 * product views and onPause detaches them, so results arrive only while the screen is in the
 * foreground. A loaded heater fills the name, MAC and article-code fields and then asks the
 * product presenter to load, and the product list is searched for the heater's article code to
 * reveal a product name row. Both presenters report failures through a snackbar anchored on the
 * coordinator layout.
 */
package it.prilabex.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.prilabex.remotecontrol.mvp.components.presenter.MvpView;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterManager;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;
import it.prilabex.remotecontrol.mvp.usecases.heaterdetail.HeaterDetailMVP;
import it.prilabex.remotecontrol.mvp.usecases.productlist.ProductListMVP;
import it.prilabex.remotecontrol.utils.ErrorSnackbar;
import it.prilabex.remotecontrol.utils.Logs;

import java.util.List;

public class HeaterInfoActivity extends BaseActivity {

    private final static String EXTRA_HEATER_MAC = "EXTRA_HEATER_MAC";

    /**
     * Callers use this to open the screen: the MAC travels as a string extra under
     * EXTRA_HEATER_MAC and is read back in onCreate.
     */
    public static void show(Context context, final String heaterMac) {
        final Intent intent = new Intent(context, HeaterInfoActivity.class);
        intent.putExtra(EXTRA_HEATER_MAC, heaterMac);
        context.startActivity(intent);
    }

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.heater_info_name_value)
    TextView heaterName;

    @BindView(R.id.heater_info_mac_value)
    TextView heaterMac;

    @BindView(R.id.heater_info_product_code_value)
    TextView heaterProductCode;

    @BindView(R.id.heater_info_product_name_label)
    TextView heaterProductNameLabel;

    @BindView(R.id.heater_info_product_name_value)
    TextView heaterProductName;

    private PresenterManager<HeaterDetailMVP.Presenter> heaterPresenterManager;
    private PresenterManager<ProductListMVP.Presenter> productPresenterManager;

    /**
     * Returns null until initPresenters has run, which is why every lifecycle callback goes
     * through these accessors and checks the result.
     */
    private ProductListMVP.Presenter productPresenter() {
        return productPresenterManager != null ? productPresenterManager.get() : null;
    }

    private HeaterDetailMVP.Presenter heaterPresenter() {
        return heaterPresenterManager != null ? heaterPresenterManager.get() : null;
    }

    /**
     * Each view pairs a success callback with onError; both views are attached in onResume and
     * removed in onPause.
     */
    private MvpView<Heater> iHeaterView = new MvpView<>(this::onHeaterLoaded, this::onError, this);
    private MvpView<List<Product>> iProductView = new MvpView<>(this::onProductsLoaded, this::onError, this);

    private String mHeaterMac;
    private Heater mHeater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heater_info);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // If the activity is launched without the extra, mHeaterMac stays null, and that null is
        // what the heater presenter's get receives.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mHeaterMac = getIntent().getExtras().getString(EXTRA_HEATER_MAC);
        }

        initPresenters();
    }

    private void initPresenters() {
        // The product presenter gets no start callback; in this class its load is requested only
        // from onHeaterLoaded.
        productPresenterManager = new PresenterManager<>(this, new ProductListMVP.Factory(), null).bindTo(this);

        // The lambda reads the mHeaterMac field when it runs, and onCreate sets that field before
        // this method is called.
        heaterPresenterManager = new PresenterManager<>(this, new HeaterDetailMVP.Factory(),
                p -> p.get(mHeaterMac)).bindTo(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (heaterPresenter() != null) {
            heaterPresenter().removeView(iHeaterView);
        }

        if (productPresenter() != null) {
            productPresenter().removeView(iProductView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (heaterPresenter() != null) {
            heaterPresenter().addView(iHeaterView);
        }

        if (productPresenter() != null) {
            productPresenter().addView(iProductView);
        }
    }

    private void onHeaterLoaded(final Heater heater) {
        Logs.ui("Received heater: " + heater);

        // A null heater leaves the fields unchanged and skips the product load, so mHeater is
        // always assigned before this class requests any product lookup.
        if (heater != null) {
            mHeater = heater;

            heaterName.setText(heater.getShortName());
            heaterMac.setText(heater.getMac());
            heaterProductCode.setText(heater.getCodiceArticolo());

            if (productPresenter() != null) {
                productPresenter().load();
            }
        }
    }

    private void onProductsLoaded(final List<Product> products) {
        Logs.ui("Received products: " + products);

        if (products != null && !products.isEmpty()) {

            // The first product whose code equals the heater's article code wins and the method
            // returns. For example, heater code "A1" with products coded B2, A1, A1 shows the
            // second product's name. With no match, or an empty or null list, the name label and
            // value keep the visibility set in the layout.
            for (final Product product : products) {

                if (mHeater.getCodiceArticolo().equals(product.getCodArt())) {
                    heaterProductNameLabel.setVisibility(View.VISIBLE);
                    heaterProductName.setVisibility(View.VISIBLE);
                    heaterProductName.setText(product.getProductName());
                    return;
                }
            }
        }
    }

    private void onError(final Throwable error) {
        ErrorSnackbar.show(coordinator, error);
    }

}
