/*
 * A button that uses a font from the app assets and works as one half of a yes/no pair. Clicking
 * it selects it and deselects the partner set through setCorrespondingBtn.
 */
package com.ixrevo.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public class YesNoButtonWithFont extends AppCompatButton {

	private YesNoButtonWithFont correspondingBtn;

	public YesNoButtonWithFont(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public YesNoButtonWithFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public YesNoButtonWithFont(Context context) {
		super(context);
		init();
	}

	private void init(){
		setTypeface(Typeface.createFromAsset(getContext().getAssets(), "museo300-regular.otf"));
		setOnClickListener(new thisClick());
	}

	public void setCorrespondingBtn(YesNoButtonWithFont btn){
		correspondingBtn = btn;
	}

	private class thisClick implements OnClickListener{

		@Override
		public void onClick(View v) {
			// Clicking an already selected button changes nothing. Otherwise the partner must have
			// been set, since it is dereferenced here, and it is deselected before this button is
			// selected.
			if(!YesNoButtonWithFont.this.isSelected()){
				correspondingBtn.setSelected(false);
				YesNoButtonWithFont.this.setSelected(true);
			}
		}
	}
}
