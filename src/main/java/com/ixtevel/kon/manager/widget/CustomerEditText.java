/*
 * EditText that caps numeric input to a set count of integer digits and decimal digits, and
 * forwards text events to one optional CustomerTextWatcher that also receives this view. The
 * limits come from XML attributes or the setters, and -1 means no limit. Every constructor
 * installs the internal watcher, which rewrites the text in onTextChanged. Each setText there
 * fires the watcher again on the new text.
 */
package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.GetDefaultZeroString;

public class CustomerEditText extends EditText{

    /**
     * Lets the anonymous watcher pass this view to the external watcher and call setText on it.
     */
    private CustomerEditText custmerEditText = this;
    private int integer;
    private int decimal;

    public int getDecimal() {
        return decimal;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public int getInteger() {
        return integer;
    }

    public void setInteger(int integer) {
        this.integer = integer;
    }

    private void getTypedArray(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomerEditText);
        // Index 1 is integer digits and index 0 decimal digits; -1 disables each. The context-only
        // constructor sets both to -1, which disables the limits.
        integer = a.getInteger(1, -1);
        decimal = a.getInteger(0,-1);
    }

    public void setWatcher(){
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (watcher != null) {
                    watcher.beforeTextChanged(custmerEditText, s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (watcher != null) {
                    watcher.onTextChanged(custmerEditText, s, start, before, count);
                }
                // Runs when the whole input type equals the decimal flag, or when a decimal limit
                // of 0 or more is set.
                if (InputType.TYPE_NUMBER_FLAG_DECIMAL == getInputType() || decimal>=0) {
                    String inputS = s.toString();

                    // Cuts the digits that go past the decimal limit. With decimal 2, "1.234"
                    // becomes "1.23" and the cursor moves to the end.
                    if (inputS.contains(".") && (s.length() - 1 - s.toString().indexOf(".")) > decimal) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + decimal + 1);
                        custmerEditText.setText(s);
                        custmerEditText.setSelection(s.length());
                    }

                    // If the value is above 10^integer, only the first integer characters are
                    // kept. With integer 3, "1234" becomes "123", while "1000" passes because it
                    // equals the maximum.
                    if(-1 != integer && s.length()>0){
                        Double max = Math.pow(10, integer);
                        try {
                            if(0 > max.compareTo(Double.valueOf(s.toString()))){
                                s = s.toString().subSequence(0, integer);
                                custmerEditText.setText(s);
                                custmerEditText.setSelection(s.length());
                            }
                        } catch (NumberFormatException e) {
                            // not a complete number yet, e.g. a lone "."
                        }
                    }

                    // A lone "." becomes "0." with the cursor after the dot.
                    if (inputS.trim().equals(".")) {
                        s = "0" + s;
                        custmerEditText.setText(s);
                        custmerEditText.setSelection(2);
                    }

                    // A leading zero followed by anything but "." is cut back to "0". For example,
                    // "05" becomes "0".
                    if (inputS.startsWith("0") && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            custmerEditText.setText(s.subSequence(0, 1));
                            custmerEditText.setSelection(1);
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (watcher != null) {
                    watcher.afterTextChanged(custmerEditText, s);
                }
            }
        });
    }
    /**
     * Without attributes, both limits stay off.
     */
    public CustomerEditText(Context context) {
        super(context);
        integer = -1;
        decimal = -1;
        setWatcher();
    }

    public CustomerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        getTypedArray(context, attrs);
        setWatcher();
    }

    public CustomerEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getTypedArray(context, attrs);
        setWatcher();
    }

    /**
     * Only one external watcher is held. addTextChangedListener with a CustomerTextWatcher
     * replaces it, and null detaches it.
     */
    private CustomerTextWatcher watcher;

    public String getNotNullText(){
        return GetDefaultZeroString.get(getText().toString());
    }

    public String getNotZeroText(){
        return GetDefaultZeroString.get(getText().toString(),getDecimal());
    }

    /**
     * This overload only stores the watcher. The internal TextWatcher added in setWatcher does the
     * forwarding.
     */
    public void addTextChangedListener(CustomerTextWatcher watcher) {
        this.watcher = watcher;
    }

    public interface CustomerTextWatcher {
        public void beforeTextChanged(CustomerEditText editText, CharSequence s, int start, int count, int after);

        public void onTextChanged(CustomerEditText editText, CharSequence s, int start, int before, int count);

        public void afterTextChanged(CustomerEditText editText, Editable edt);
    }
}
