package com.shop.jjsp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field used by the forms; getValue gives the trimmed text.
 */
public class EditTextClearView extends EditText {

    public EditTextClearView(Context context) {
        super(context);
    }

    public EditTextClearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextClearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text without surrounding blanks; "" when empty.
     */
    public String getValue() {
        // Drops leading and trailing whitespace, so "  王五 " gives "王五" and a field of only spaces
        // reads as "".
        return getText() == null ? "" : getText().toString().trim();
    }
}
