/*
 * A text view that replaces its typeface with a font file loaded from the app assets.
 */
package com.ixrevo.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewWithFont extends AppCompatTextView {

	public TextViewWithFont(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Each constructor applies the font only outside the layout editor preview, where
		// isInEditMode is true. The font is loaded again for every instance.
		if(!isInEditMode()) init();
	}

	public TextViewWithFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(!isInEditMode()) init();
	}

	public TextViewWithFont(Context context) {
		super(context);
		if(!isInEditMode()) init();
	}

	private void init(){
		setTypeface(Typeface.createFromAsset(getContext().getAssets(), "museo300-regular.otf"));
	}
}
