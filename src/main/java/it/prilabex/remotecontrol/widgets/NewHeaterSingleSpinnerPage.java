/*
 * Offers one entry page where a product is picked from a loading-aware spinner and reported
 * through a HeaterCreatorListener. Products come from a ProductListMVP presenter through an
 * MvpView, whose two callbacks fill the adapter and toggle the spinner's loading state.
 * setPresenter keeps that view attached to at most one presenter at a time. Whenever a list
 * arrives or the HeaterCreator reports a change, the spinner reselects the creator's product id.
 */
package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.adapters.ProductSpinnerAdapter;
import it.prilabex.remotecontrol.interfaces.HeaterCreatorListener;
import it.prilabex.remotecontrol.interfaces.OnCreatorChangedListener;
import it.prilabex.remotecontrol.mvp.components.presenter.MvpView;
import it.prilabex.remotecontrol.mvp.entities.http.request.HeaterCreator;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;
import it.prilabex.remotecontrol.mvp.usecases.productlist.ProductListMVP;

import java.util.List;

public class NewHeaterSingleSpinnerPage extends LinearLayout implements OnCreatorChangedListener {

    /**
     * These page values match those of NewHeaterSingleTextPage. Here they only select the title
     * and description.
     */
    public static final int PAGE_NAME = 0;
    public static final int PAGE_MAC = 1;
    public static final int PAGE_REGISTRATION_CODE = 2;
    public static final int PAGE_SERIAL_NUMBER = 3;
    public static final int PAGE_COD_ART = 4;

    /**
     * Kept only so that setPresenter can detach iView from the old presenter before switching.
     */
    private ProductListMVP.Presenter mPresenter;
    private MvpView<List<Product>> iView;

    private final HeaterCreator creator;
    private final HeaterCreatorListener listener;
    private final int page;

    @BindView(R.id.new_heater_page_title) TextView title;
    @BindView(R.id.new_heater_page_description) TextView description;
    @BindView(R.id.new_heater_page_spinner) LoadingSpinner<ProductSpinnerAdapter> spinner;

    private ProductSpinnerAdapter mAdapter;

    public NewHeaterSingleSpinnerPage(Context context, int page, HeaterCreator creator, HeaterCreatorListener listener){
        super(context);

        // The method references are bound to this page, so the presenter's list events reach
        // onProductsLoaded and its loading events reach onProductLoading.
        iView = new MvpView<>(NewHeaterSingleSpinnerPage.this::onProductsLoaded, NewHeaterSingleSpinnerPage.this::onProductLoading);

        this.creator = creator;
        this.listener = listener;
        this.page = page;

        init();
    }

    private void init(){
        inflate(getContext(), R.layout.view_new_heater_single_spinner_page, this);
        ButterKnife.bind(this);
        title.setText(getTitle());
        description.setText(getDescription());
        creator.listenForChanges(this);
        mAdapter = new ProductSpinnerAdapter();
        spinner.setAdapter(mAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reports the product at the chosen position. When nothing is selected,
                // onNothingSelected reports null instead. Both callbacks are skipped if no
                // listener was given.
                Product p = mAdapter.getItem(position);
                if(listener != null){
                    listener.onProductChanged(p);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if(listener != null){
                    listener.onProductChanged(null);
                }
            }
        });
    }

    private void updateSpinner(){
        // Does nothing while the spinner, the adapter or the creator is missing. Otherwise it maps
        // the creator's product id to an adapter position and selects that position.
        if(spinner != null && mAdapter != null && creator != null){
            int pos = mAdapter.getPosition(creator.getProductId());
            spinner.setSelection(pos);
        }
    }

    private int getTitle(){
        // Only PAGE_COD_ART has a title resource; every other page value, listed or not, returns
        // 0.
        switch (page){
            case PAGE_COD_ART:
                return R.string.new_heater_title_cod_art;
            case PAGE_NAME:
            case PAGE_MAC:
            case PAGE_REGISTRATION_CODE:
            case PAGE_SERIAL_NUMBER:
            default:
                return 0;
        }
    }

    private int getDescription(){
        // Same mapping as getTitle, applied to the description text.
        switch (page){
            case PAGE_COD_ART:
                return R.string.new_heater_descr_cod_art;
            case PAGE_NAME:
            case PAGE_MAC:
            case PAGE_REGISTRATION_CODE:
            case PAGE_SERIAL_NUMBER:
            default:
                return 0;
        }
    }

    private void onProductsLoaded(List<Product> products){
        // Replaces the whole list each time the presenter delivers one, then selects the creator's
        // product in it, so a page built again keeps the product chosen before.
        mAdapter.setItems(products);
        updateSpinner();
    }

    private void onProductLoading(boolean listLoading){
        // Turns the spinner's loading state on and off as the presenter starts and finishes a
        // load.
        spinner.setListLoading(listLoading);
    }

    @Override
    public void onCreatorChanged(HeaterCreator creator) {
        updateSpinner();
    }

    public void setPresenter(ProductListMVP.Presenter presenter){
        // Detaches from the old presenter before attaching to the new one, so the page never gets
        // lists from two presenters at once. Passing null only detaches.
        if(mPresenter != null)
            mPresenter.removeView(iView);
        mPresenter = presenter;
        if(mPresenter != null)
            mPresenter.addView(iView);
    }
}
