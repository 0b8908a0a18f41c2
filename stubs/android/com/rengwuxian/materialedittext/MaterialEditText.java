/*
 * Stand-in for MaterialEditText (com.rengwuxian.materialedittext). The served 2.1.4 extends the
 * old support library's AppCompatEditText and cannot load beside AndroidX; this app only types
 * into it and sets its error, which AndroidX's AppCompatEditText does.
 */
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Ignores the library's met_ attributes; draws no floating label.
 */
public class MaterialEditText extends AppCompatEditText {
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
