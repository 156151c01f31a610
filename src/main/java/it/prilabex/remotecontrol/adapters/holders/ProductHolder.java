/*
 * Shows a product's name in a list row; the row click listeners are never installed, so
 * setClickListener has no effect on taps.
 */
package it.prilabex.remotecontrol.adapters.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;

public class ProductHolder extends BaseHolder<Product> {

    @BindView(R.id.product_name)
    TextView productName;

    public ProductHolder(View view) {
        super(view, false);
    }

    @Override
    public void bindItem(Product product, int position) {
        // product must be non-null here, since its name is read directly.
        productName.setText(product.getProductName());
    }

    public static int layout() {
        return R.layout.item_product;
    }

}
