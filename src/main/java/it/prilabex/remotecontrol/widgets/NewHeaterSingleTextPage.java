/*
 * Provides one entry page with a single text field for name, mac, registration code, serial number
 * or cod-art, selected by the page constant. That constant decides the title, description, hint,
 * capitalisation, keyboard type, and which HeaterCreator getter fills the field. Typed text goes
 * out through onTextChanged to the matching HeaterCreatorListener method. Creator changes come
 * back in through onCreatorChanged, which rewrites the field only when its text differs. The
 * keyboard's Next and Done actions are forwarded to the listener.
 */
package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.interfaces.HeaterCreatorListener;
import it.prilabex.remotecontrol.interfaces.OnCreatorChangedListener;
import it.prilabex.remotecontrol.mvp.entities.http.request.HeaterCreator;

public class NewHeaterSingleTextPage extends LinearLayout implements TextWatcher, OnCreatorChangedListener {

    /**
     * These are the values a caller passes as page. Any other value gets 0 for its resources, an
     * empty field, and no settings beyond single-line.
     */
    public static final int PAGE_NAME = 0;
    public static final int PAGE_MAC = 1;
    public static final int PAGE_REGISTRATION_CODE = 2;
    public static final int PAGE_SERIAL_NUMBER = 3;
    public static final int PAGE_COD_ART = 4;

    private final HeaterCreator creator;
    private final HeaterCreatorListener listener;
    private final int page;

    @BindView(R.id.new_heater_page_title) TextView title;
    @BindView(R.id.new_heater_page_description) TextView description;
    @BindView(R.id.new_heater_page_text_field) EditText textField;

    public NewHeaterSingleTextPage(Context context, int page, HeaterCreator creator, HeaterCreatorListener listener){
        super(context);

        this.creator = creator;
        this.listener = listener;
        this.page = page;

        init();
    }

    private void init(){
        inflate(getContext(), R.layout.view_new_heater_single_text_page, this);
        ButterKnife.bind(this);
        title.setText(getTitle());
        description.setText(getDescription());
        textField.setHint(getHint());
        setTextFieldAttributes();
        updateTextField();
        creator.listenForChanges(this);
    }

    private void updateTextField(){
        String textFieldValue = getTextField();
        String currentFieldValue = textField != null ? textField.getText().toString() : "";

        // If a change comes back here while the field already holds the same text, the method
        // returns early. This keeps the field from being rewritten under the cursor on each
        // keystroke.
        if(currentFieldValue.equals(textFieldValue))
            return;
        // Detaching this watcher around setText keeps the programmatic write from firing
        // onTextChanged, which would echo the value straight back to the listener.
        textField.removeTextChangedListener(this);
        textField.setText(textFieldValue);
        textField.addTextChangedListener(this);
    }

    private int getTitle(){
        switch (page){
            case PAGE_NAME:
                return R.string.new_heater_title_name;
            case PAGE_MAC:
                return R.string.new_heater_title_mac;
            case PAGE_REGISTRATION_CODE:
                return R.string.new_heater_title_reg_code;
            case PAGE_SERIAL_NUMBER:
                return R.string.new_heater_title_serial;
            case PAGE_COD_ART:
                return R.string.new_heater_title_cod_art;
            default:
                return 0;
        }
    }

    private int getDescription(){
        switch (page){
            case PAGE_NAME:
                return R.string.new_heater_descr_name;
            case PAGE_MAC:
                return R.string.new_heater_descr_mac;
            case PAGE_REGISTRATION_CODE:
                return R.string.new_heater_descr_reg_code;
            case PAGE_SERIAL_NUMBER:
                return R.string.new_heater_descr_serial;
            case PAGE_COD_ART:
                return R.string.new_heater_descr_cod_art;
            default:
                return 0;
        }
    }

    private int getHint(){
        switch (page){
            case PAGE_NAME:
                return R.string.new_heater_hint_name;
            case PAGE_MAC:
                return R.string.new_heater_hint_mac;
            case PAGE_REGISTRATION_CODE:
                return R.string.new_heater_hint_reg_code;
            case PAGE_SERIAL_NUMBER:
                return R.string.new_heater_hint_serial;
            case PAGE_COD_ART:
                return R.string.new_heater_hint_cod_art;
            default:
                return 0;
        }
    }

    @Nullable
    private String getTextField(){
        // With no creator, or with a page value not listed, the field text is the empty string.
        if(creator == null)
            return "";
        switch (page){
            case PAGE_NAME:
                return creator.getName();
            case PAGE_MAC:
                return creator.getMac();
            case PAGE_REGISTRATION_CODE:
                return creator.getRegistrationCode();
            case PAGE_SERIAL_NUMBER:
                return creator.getSerialNumber();
            case PAGE_COD_ART:
                // This page reads getCodArt, whereas the recap page shows the product name in its
                // cod-art field.
                return creator.getCodArt();
            default:
                return "";
        }
    }

    private void setTextFieldAttributes(){
        // Single-line input lets the keyboard show an action key instead of inserting line breaks.
        textField.setSingleLine(true);
        switch (page){
            case PAGE_NAME:
                // Every page except the name page displays its text in capitals. setAllCaps only
                // changes how the text is displayed; the input types below decide what the
                // keyboard offers.
                textField.setAllCaps(false);
                break;
            case PAGE_MAC:
            case PAGE_REGISTRATION_CODE:
            case PAGE_SERIAL_NUMBER:
            case PAGE_COD_ART:
                textField.setAllCaps(true);
                break;
        }
        switch(page) {
            case PAGE_NAME:
                textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                break;
            case PAGE_MAC:
                textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                break;
            case PAGE_REGISTRATION_CODE:
                // Registration code and serial number both get a numeric keyboard, which allows
                // only digits to be typed.
                textField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case PAGE_SERIAL_NUMBER:
                textField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case PAGE_COD_ART:
                // The cod-art page keeps a text keyboard but turns suggestions off.
                textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
        }
        textField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Next and Done are consumed by returning true. Any other action returns false, so the
        // default editor handling still runs.
        textField.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId){
                case EditorInfo.IME_ACTION_NEXT:
                    if(listener != null){
                        listener.onNextClicked();
                    }
                    return true;
                case EditorInfo.IME_ACTION_DONE:
                    if(listener != null){
                        listener.onDoneClicked();
                    }
                    return true;
                default:
                    return false;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch(page){
            case PAGE_NAME:
                if(listener != null){
                    listener.onNameChanged(s.toString());
                }
                break;
            case PAGE_MAC:
                if(listener != null){
                    listener.onMacChanged(s.toString());
                }
                break;
            case PAGE_REGISTRATION_CODE:
                if(listener != null){
                    listener.onRegistrationCodeChanged(s.toString());
                }
                break;
            case PAGE_SERIAL_NUMBER:
                if(listener != null){
                    listener.onSerialNumberChanged(s.toString());
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onCreatorChanged(HeaterCreator creator) {
        updateTextField();
    }
}
