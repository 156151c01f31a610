package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.interfaces.AttributeSelector;

/**
 * This class loads a view with an edittext to set a value to
 * an attribute. To load the view into your own view, you'll have to call {@link TextSelectorView#getView()}.
 * You can also change the attribute and the value with {@link TextSelectorView#setAttribute(String)}
 * and {@link TextSelectorView#setCurrentValue(String)}.
 */
public class TextSelectorView extends LinearLayout implements AttributeSelector<String> {

    private String mAttribute;
    @BindView(R.id.text_selector_text)
    EditText text;

    public TextSelectorView(Context context, String attr, String value) {
        super(context);
        // init must run first, since setCurrentValue writes into the bound text field.
        init();
        setAttribute(attr);
        setCurrentValue(value);
    }

    private void init() {
        inflate(getContext(), R.layout.view_text_selector, this);
        ButterKnife.bind(this);
    }

    @Override
    public String[] getAttribute() {
        // One attribute per selector, wrapped in an array for the AttributeSelector contract.
        return new String[]{mAttribute};
    }

    @Override
    public void setAttribute(String attribute) {
        mAttribute = attribute;
    }

    @Override
    public void setCurrentValue(String value) {
        text.setText(value);
    }

    @Override
    public String getValue() {
        // Leading and trailing whitespace is dropped, so a blank entry yields an empty string.
        return text.getText().toString().trim();
    }

    @Override
    public View getView() {
        return this;
    }

}
