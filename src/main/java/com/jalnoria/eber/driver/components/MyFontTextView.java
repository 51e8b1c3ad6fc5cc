/*
 * A text view that passes its context and XML attributes straight to AppCompatTextView and adds
 * nothing.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyFontTextView extends AppCompatTextView {
    public MyFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
