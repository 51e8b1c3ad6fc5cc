/*
 * A button that passes its context and XML attributes straight to AppCompatButton and adds
 * nothing.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class MyFontButton extends AppCompatButton {
    public MyFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
