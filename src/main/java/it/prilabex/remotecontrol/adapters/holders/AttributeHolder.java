/*
 * Shows one numeric heater attribute as a circular gauge row: an icon, a label, the current value,
 * an optional arrow to a target value, and an auto/off tag. bindItem sets the parts that depend
 * only on the attribute and the heater, then calls onStatusChanged, which later status updates
 * also call directly. The attribute and its target come from BaseStatusHolder, so setAttribute,
 * and setInfo for the gauge maximum, must run before bindItem. A send result for either attribute
 * triggers the success or error impression.
 */
package it.prilabex.remotecontrol.adapters.holders;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.attributes.AttributeFormatter;
import it.prilabex.remotecontrol.attributes.AttributeIconProvider;
import it.prilabex.remotecontrol.attributes.AttributeMetaInfoProvider;
import it.prilabex.remotecontrol.attributes.StatusReader;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.widgets.ConfirmationImpression;

public class AttributeHolder extends BaseStatusHolder {

    @BindView(R.id.attr_main_icon) ImageView icon;
    @BindView(R.id.attr_main_value) TextView mainText;
    @BindView(R.id.attr_target_value) TextView targetText;
    @BindView(R.id.attr_special_state) TextView specialState;
    @BindView(R.id.attr_label) TextView label;
    @BindView(R.id.attr_progress) CircularProgressView progress;
    @BindView(R.id.attr_confirmation_impression) ConfirmationImpression impression;

    public AttributeHolder(View view) {
        super(view);
    }

    @Override
    public void bindView(View view) {
        // super binds the annotated view fields first; progress is still null before this call.
        super.bindView(view);
        int thickness = view.getResources()
                .getDimensionPixelSize(R.dimen.circle_attr_progress_thickness_mini);
        progress.setThickness(thickness);
        // Half the thickness, negated, using integer division: a thickness of 8 px gives -4 px
        // padding on every side, and 7 px gives -3 px.
        int offset = - (thickness / 2);
        progress.setPadding(offset, offset, offset, offset);
    }

    @Override
    public void bindItem(Status status, int position) {

        //set icon
        Drawable ic = AttributeIconProvider.icon(icon.getContext(), getAttribute());
        // SRC_IN paints the icon's visible pixels in one color and keeps its shape.
        ic.setColorFilter(ContextCompat.getColor(icon.getContext(), R.color.circle_attribute_content_color), PorterDuff.Mode.SRC_IN);
        icon.setImageDrawable(ic);

        //max progress
        progress.setMaxProgress(AttributeMetaInfoProvider.max(getInfo(), getAttribute()));

        //label
        label.setText(AttributeFormatter.label(label.getContext(), getAttribute()));

        //apply current status
        onStatusChanged(status);
    }

    @Override
    public void onStatusChanged(Status status) {

        // A null status clears both texts and empties the gauge, but leaves the icon, the label
        // and the auto/off tag as they were.
        if (status == null) {
            mainText.setText(null);
            targetText.setText(null);
            progress.setProgress(0.0F);
            return;
        }

        //gather data
        int rawValue = StatusReader.rawValue(status, getAttribute());
        int rawTargetValue = StatusReader.rawValue(status, getTargetAttribute());

        //set number value
        mainText.setText(AttributeFormatter.format(getAttribute(), rawValue));

        //set target value
        targetText.setText(String.format("\u279f%s", AttributeFormatter.format(getTargetAttribute(), rawTargetValue)));

        //hide or show target value
        if (rawValue != rawTargetValue && rawTargetValue != 0) {
            targetText.setVisibility(View.VISIBLE);
        } else {
            targetText.setVisibility(View.GONE);
        }

        //set progress value
        progress.setProgress(rawValue);

        //set special state
        boolean auto = StatusReader.isAuto(status, getAttribute());
        boolean off = StatusReader.isOff(status, getAttribute());
        // If both flags are set, auto wins; when neither is set the text is an empty string and
        // the view is hidden below.
        specialState.setText(auto ? R.string.status_attribute_auto : off ? R.string.status_attribute_off : R.string.empty);

        //show special state if any
        if (auto || off) {
            specialState.setVisibility(View.VISIBLE);
        } else {
            specialState.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttributeSent(String attr) {
        // attr must not be null, since equals is called on it; a match on either the attribute or
        // its target counts.
        if (attr.equals(getTargetAttribute()) || attr.equals(getAttribute())) {
            impression.showSuccess();
        }
    }

    @Override
    public void onAttributeSendError(String attr) {
        if (attr.equals(getTargetAttribute()) || attr.equals(getAttribute())) {
            impression.showError();
        }
    }

    @Override
    protected View getClickView(View view) {
        // Click reports pass the icon as the view, whichever part of the row was tapped.
        return icon;
    }

    public static int layout(int position) {
        return R.layout.item_attribute;
    }
}
