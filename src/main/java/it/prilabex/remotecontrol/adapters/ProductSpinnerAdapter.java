/*
 * Adapts Product items for a spinner, supplying BaseSpinnerAdapter with the ProductHolder layout,
 * the holder built on it and extra padding for drop-down rows; each row's id is the product's own
 * id.
 */
package it.prilabex.remotecontrol.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.adapters.holders.ProductHolder;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;

public class ProductSpinnerAdapter extends BaseSpinnerAdapter<Product, ProductHolder> {

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    protected View modifyDropDownView(View convertView) {
        int padding = convertView.getContext()
                                 .getResources()
                                 .getDimensionPixelSize(R.dimen._16dp);
        // Vertical padding is half the horizontal; if the dimension resolves to 32 px, the row
        // gets 32 px at the sides and 16 px at top and bottom.
        int vertical = padding / 2;
        convertView.setPadding(padding, vertical, padding, vertical);
        return convertView;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the parent attaches the returned view itself.
        return inflater.inflate(ProductHolder.layout(), parent, false);
    }

    @Override
    protected ProductHolder createHolder(View view) {
        return new ProductHolder(view);
    }
}
