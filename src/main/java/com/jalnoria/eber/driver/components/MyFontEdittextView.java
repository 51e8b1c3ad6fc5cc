/*
 * An edit field that passes its context and XML attributes straight to AppCompatEditText and adds
 * nothing.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MyFontEdittextView extends AppCompatEditText {
    public MyFontEdittextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
