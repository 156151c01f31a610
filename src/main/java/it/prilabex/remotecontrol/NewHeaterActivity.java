/*
 * Runs a paged wizard that collects a new heater's name, registration code, serial number, product
 * and MAC into one HeaterCreator, asks a register presenter to submit it, and returns RESULT_OK
 * once that succeeds. Pages built by NewHeaterPagerAdapter report edits through the
 * HeaterCreatorListener callbacks, which write into the shared draft, and the draft survives
 * recreation through the saved-state bundle. Presenter managers are created in onCreate, their
 * views are attached in onStart and detached in onStop, and the adapter holds the product
 * presenter only while the activity is started.
 */
package it.prilabex.remotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoualy.stepperindicator.StepperIndicator;

import it.prilabex.remotecontrol.adapters.NewHeaterPagerAdapter;
import it.prilabex.remotecontrol.interfaces.HeaterCreatorListener;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.MvpView;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterManager;
import it.prilabex.remotecontrol.mvp.entities.http.request.HeaterCreator;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;
import it.prilabex.remotecontrol.mvp.usecases.heaterregister.HeaterRegisterMVP;
import it.prilabex.remotecontrol.mvp.usecases.productlist.ProductListMVP;
import it.prilabex.remotecontrol.utils.ErrorSnackbar;
import it.prilabex.remotecontrol.utils.HelpProvider;

import java.util.List;

public class NewHeaterActivity extends BaseActivity implements HeaterCreatorListener {
    public final static int NEW_HEATER_REQUEST_CODE = 9425;

    private final static String HEATER_CREATOR = "heaterCreator";

    private PresenterManager<HeaterRegisterMVP.Presenter> registerPresenterManager;
    private PresenterManager<ProductListMVP.Presenter> productPresenterManager;

    @BindView(R.id.new_heater_root)
    View root;

    @BindView(R.id.activity_toolbar)
    Toolbar toolbar;

    @BindView(R.id.new_heater_progress)
    ProgressBar progressBar;

    @BindView(R.id.new_heater_pager)
    ViewPager pager;

    @BindView(R.id.new_heater_right_button)
    Button rightButton;

    @BindView(R.id.new_heater_left_button)
    Button leftButton;

    @BindView(R.id.new_heater_button_bar)
    View buttonBar;

    @BindView(R.id.new_heater_stepper_indicator)
    StepperIndicator stepper;
    private NewHeaterPagerAdapter mAdapter;

    /**
     * Single draft shared by all pages, restored from the saved bundle on recreation.
     */
    private HeaterCreator creator;

    public static void show(Activity activity) {
        activity.startActivityForResult(new Intent(activity, NewHeaterActivity.class), NEW_HEATER_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_heater);

        // Default result, so leaving by the close icon, back or any path other than a completed
        // registration reports cancellation; onRegistrationCompleted replaces it.
        setResult(RESULT_CANCELED);

        if (savedInstanceState != null) {
            // Restores the partly filled draft so entered values survive rotation or process
            // recreation.
            creator = savedInstanceState.getParcelable(HEATER_CREATOR);
        } else {
            creator = new HeaterCreator();
        }

        // Must follow setContentView, since binding looks up the inflated views used just below.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_activity);
        toolbar.setNavigationOnClickListener(v -> finish());

        mAdapter = new NewHeaterPagerAdapter(this);
        pager.setAdapter(mAdapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // On the last page the right button becomes save and the soft keyboard is closed
                // so it does not cover the final step.
                if (onLastPage()) {
                    rightButton.setText(R.string.new_heater_save);
                    final View focus = getCurrentFocus();
                    if (focus != null) {
                        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                } else {
                    rightButton.setText(R.string.new_heater_next);
                }

                // There is no previous page from index 0, so the back button is removed from the
                // layout there.
                if (onFirstPage()) {
                    leftButton.setVisibility(View.GONE);
                } else {
                    leftButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // Links the indicator to the pager, passing one less than the adapter's page count.
        stepper.setViewPager(pager, pager.getAdapter().getCount() - 1);

        leftButton.setOnClickListener(view -> {
            previousPage();
        });
        // One button both advances and, on the last page, submits the draft.
        rightButton.setOnClickListener(view -> {
            if (onLastPage()) {
                onDoneClicked();
            } else {
                nextPage();
            }
        });

        // Only the product manager gets IPresenter::load as its third argument while the register
        // manager gets null; registration is requested from onDoneClicked.
        registerPresenterManager = new PresenterManager<>(this, new HeaterRegisterMVP.Factory(), null).bindTo(this);
        productPresenterManager = new PresenterManager<>(this, new ProductListMVP.Factory(), IPresenter::load).bindTo(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each addView here is paired with a removeView in onStop; the null checks cover a manager
        // that yields no presenter.
        if (registerPresenter() != null) {
            registerPresenter().addView(iRegisterView);
        }
        if (productPresenter() != null) {
            productPresenter().addView(iProductView);
        }

        if (mAdapter != null) {
            // Pages receive the product presenter only between onStart and onStop, which resets it
            // to null.
            mAdapter.setProductPresenter(productPresenter());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (registerPresenter() != null) {
            registerPresenter().removeView(iRegisterView);
        }
        if (productPresenter() != null) {
            productPresenter().removeView(iProductView);
        }

        if (mAdapter != null) {
            mAdapter.setProductPresenter(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(HEATER_CREATOR, creator);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar.
        getMenuInflater().inflate(R.menu.new_heater_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_help) {
            HelpProvider.openGeneralHelp(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private boolean onLastPage() {
        // Index 5 is treated as the final page, which drives the save label, keyboard hiding and
        // submission.
        return pager.getCurrentItem() == 5;
    }

    private boolean onFirstPage() {
        return pager.getCurrentItem() == 0;
    }

    private void nextPage() {
        // No bounds check here; ViewPager clamps the index to its page range, and the buttons are
        // hidden or relabelled at the ends.
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    private void previousPage() {
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
    }

    @Override
    public void onNameChanged(String name) {
        // Each change callback writes straight into the shared draft; nothing is sent until
        // onDoneClicked.
        creator.setName(name);
    }

    @Override
    public void onRegistrationCodeChanged(String code) {
        creator.setRegistrationCode(code);
    }

    @Override
    public void onSerialNumberChanged(String number) {
        creator.setSerialNumber(number);
    }

    @Override
    public void onProductChanged(Product product) {
        creator.setProduct(product);
    }

    @Override
    public void onMacChanged(String mac) {
        creator.setMac(mac);
    }

    @Override
    public void onNextClicked() {
        nextPage();
    }

    @Override
    public void onDoneClicked() {
        // An invalid draft is dropped here with no error shown, and a missing presenter also makes
        // this do nothing.
        if (!getCreator().isValid()) return;
        if (registerPresenter() != null) {
            registerPresenter().onRegistrationRequested(getCreator());
        }
    }

    @Override
    public HeaterCreator getCreator() {
        return creator;
    }

    private HeaterRegisterMVP.Presenter registerPresenter() {
        return registerPresenterManager != null ? registerPresenterManager.get() : null;
    }

    private ProductListMVP.Presenter productPresenter() {
        return productPresenterManager != null ? productPresenterManager.get() : null;
    }

    private void onRegistrationError(Throwable e) {
        ErrorSnackbar.show(root, e);
    }

    private void onProductError(Throwable e) {
        ErrorSnackbar.show(root, e);
    }

    private void onRegistrationLoading(boolean loading) {
        // While registering, the pager, button bar and stepper are hidden so no page or button can
        // be used during the request.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        buttonBar.setVisibility(loading ? View.GONE : View.VISIBLE);
        pager.setVisibility(loading ? View.GONE : View.VISIBLE);
        stepper.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    private void onRegistrationCompleted() {
        // Reports success to the caller that started this through show(), then closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only errors are handled here; the product list itself is not.
     */
    private MvpView<List<Product>> iProductView = new MvpView<>(this::onProductError, this);
    /**
     * Field initializers run at construction, before onCreate and onStart, so both views exist
     * when attached; the register view maps result, error and loading to the three handlers above,
     * and its Boolean value is not read.
     */
    private MvpView<Boolean> iRegisterView = new MvpView<>(this::onRegistrationCompleted, this::onRegistrationError, this::onRegistrationLoading, this);
}
