/*
 * Binds the product-name text view of a ProductHolder row, which must be a TextView with that id,
 * and nulls the field on unbind. A second unbind throws, because the first call clears the target.
 */
package it.prilabex.remotecontrol.adapters.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.prilabex.remotecontrol.R;

public class ProductHolder_ViewBinding implements Unbinder {
    private ProductHolder target;

    @UiThread
    public ProductHolder_ViewBinding(ProductHolder target, View source) {
        this.target = target;

        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productName = null;
    }
}
