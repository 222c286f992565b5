/*
 * Builds the activity's content after the base PActivity layout: a full-screen vertical
 * LinearLayout holding one ListView, which is kept in listView for subclasses.
 */
package com.dorlavia.android.util.widget.list;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.app.PActivity;

public class PListActivity<CONTENT> extends PActivity {

	protected ListView listView;

	// LAYOUT
	@Override
	public final void createLayout() {
		super.createLayout();

		LinearLayout contentView = Style.createLinearLayout(this);
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView
		.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		//List View (center)
		listView = new ListView(this);

		// A weight of 1 with WRAP_CONTENT height lets the list take all vertical space left in the
		// layout.
		contentView.addView(listView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		setContentView(contentView);
	}
}
