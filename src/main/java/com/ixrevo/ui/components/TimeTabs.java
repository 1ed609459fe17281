/*
 * A row of three buttons working as exclusive tabs (main, daily, weekly). It tracks the selected
 * button and tab, and reports each click to an optional TabChangeListener. Selection can also be
 * set in code by index.
 */
package com.ixrevo.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class TimeTabs extends LinearLayout {

	private Button selected;
	private TabChangeListener changeListener;
	private Tabs selectedTab = Tabs.main;

	public TimeTabs(Context context) { super(context); }

	public TimeTabs(Context context, AttributeSet attrs) { super(context, attrs); }

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// This expects at least three Button children in order. Click handlers and the all-caps
		// setting are applied again on every layout pass.
		super.onLayout(changed, l, t, r, b);

		Button firstView = (Button) getChildAt(0);
		// On the first layout the first button is selected, unless setSelectedTab already chose
		// one. This also ensures selected is non-null before any click handler can run.
		if(selected == null){
			selected = firstView;
			selected.setSelected(true);
		}

		firstView.setOnClickListener(new OnTabClick(Tabs.main));
		firstView.setAllCaps(false);

		Button secondView = (Button) getChildAt(1);
		secondView.setOnClickListener(new OnTabClick(Tabs.daily));
		secondView.setAllCaps(false);

		Button thirdView = (Button) getChildAt(2);
		thirdView.setOnClickListener(new OnTabClick(Tabs.weekly));
		thirdView.setAllCaps(false);
	}

	public void setChangeListener(TabChangeListener listener){
		this.changeListener = listener;
	}

	/**
	 * Called before any layout, selected is still null, so nothing is deselected here.
	 */
	public void setSelectedTab(int index){
		if(selected != null) selected.setSelected(false);
		switch (index){
			case 0:
				selectedTab = Tabs.main;
				selected = (Button) getChildAt(0);
				break;
			case 1:
				selectedTab = Tabs.daily;
				selected = (Button) getChildAt(1);
				break;
			// Any index other than 0 or 1 selects weekly. For example, 3 (the value of all) or -1
			// both land here.
			default:
				selectedTab = Tabs.weekly;
				selected = (Button) getChildAt(2);
				break;
		}

		selected.setSelected(true);
	}

	public Tabs getSelectedTab() { return this.selectedTab; }

	public enum Tabs{
		main(0),
		daily(1),
		weekly(2),
		all(3);

		private final int value;

		private Tabs(int value){
			this.value = value;
		}

		public int getValue() { return value; }
	}

	private class OnTabClick implements OnClickListener {
		Tabs thisTab;

		public OnTabClick(Tabs thisTab){
			this.thisTab = thisTab;
		}

		/**
		 * Selection state is updated before the listener is called, so getSelectedTab inside the
		 * callback already returns the new tab.
		 */
		@Override
		public void onClick(View v) {
			TimeTabs.this.selectedTab = thisTab;

			TimeTabs.this.selected.setSelected(false);
			TimeTabs.this.selected = (Button) v;
			TimeTabs.this.selected.setSelected(true);

			if(changeListener != null) changeListener.onTabClick(TimeTabs.this.selectedTab);
		}
	}

	public interface TabChangeListener{
		void onTabClick(Tabs newTab);
	}
}
