/*
 * Builds the six pages of a new-heater wizard for a ViewPager: four single-text pages, a spinner
 * page for the product code and a recap page. Each page is built anew in instantiateItem and
 * removed in destroyItem, and the page view itself is the key object the pager keeps. All pages
 * share the listener's creator. The spinner page is remembered weakly, so a product presenter may
 * arrive before or after that page exists and still reach it.
 */
package it.prilabex.remotecontrol.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import it.prilabex.remotecontrol.interfaces.HeaterCreatorListener;
import it.prilabex.remotecontrol.mvp.usecases.productlist.ProductListMVP;
import it.prilabex.remotecontrol.widgets.NewHeaterRecapPage;
import it.prilabex.remotecontrol.widgets.NewHeaterSingleSpinnerPage;
import it.prilabex.remotecontrol.widgets.NewHeaterSingleTextPage;

import java.lang.ref.WeakReference;

public class NewHeaterPagerAdapter extends PagerAdapter {

    private final HeaterCreatorListener listener;
    private ProductListMVP.Presenter productPresenter;
    /**
     * Weak so the adapter does not keep a destroyed spinner page reachable; it is replaced each
     * time position 4 is built.
     */
    private WeakReference<NewHeaterSingleSpinnerPage> productPage;

    /**
     * getCount returns this, so positions run 0 to 5 and match the cases in getView.
     */
    public static final int PAGES = 6;

    public NewHeaterPagerAdapter(HeaterCreatorListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewPager pager = (ViewPager) container;

        View view = getView(position, pager);

        pager.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return PAGES;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the added view itself, so identity is enough to match a view to
        // its key.
        return view == object;
    }

    private View getView(int position, ViewPager pager) {
        switch (position) {
            case 0:
                return singleText(pager.getContext(), NewHeaterSingleTextPage.PAGE_NAME);
            case 1:
                return singleText(pager.getContext(), NewHeaterSingleTextPage.PAGE_MAC);
            case 2:
                return singleText(pager.getContext(), NewHeaterSingleTextPage.PAGE_REGISTRATION_CODE);
            case 3:
                return singleText(pager.getContext(), NewHeaterSingleTextPage.PAGE_SERIAL_NUMBER);
            case 4:
                // The product page is the only one given a presenter, taken from the field, so a
                // presenter set earlier is applied here.
                NewHeaterSingleSpinnerPage page = singleSpinner(pager.getContext(), NewHeaterSingleSpinnerPage.PAGE_COD_ART);
                productPage = new WeakReference<>(page);
                return page;
            case 5:
                // The recap page receives only the creator, not the listener.
                return new NewHeaterRecapPage(pager.getContext(), listener.getCreator());
            default:
                return null;
        }
    }

    private NewHeaterSingleTextPage singleText(Context context, int page) {
        return new NewHeaterSingleTextPage(context, page, listener.getCreator(), listener);
    }

    private NewHeaterSingleSpinnerPage singleSpinner(Context context, int position) {
        NewHeaterSingleSpinnerPage page = new NewHeaterSingleSpinnerPage(context, position, listener.getCreator(), listener);
        page.setPresenter(productPresenter);
        return page;
    }

    /**
     * Stores the presenter for pages built later and also pushes it to the current spinner page if
     * that page is still alive, so either order of page creation and presenter arrival ends with
     * the page holding it.
     */
    public void setProductPresenter(ProductListMVP.Presenter productPresenter) {
        this.productPresenter = productPresenter;
        if (productPage != null && productPage.get() != null)
            productPage.get().setPresenter(productPresenter);

    }
}
