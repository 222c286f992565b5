/*
 * The app's main screen, which holds a chart view and a custom action bar. initLayout creates the
 * chart and puts it in the centre of a three-column layout inside a FrameLayout. The action bar
 * row is added to the FrameLayout after the chart, so it is drawn on top. pauseContent and
 * resumeContent pause and resume the three resources of the chart model, and applyPreferences sets
 * the background colour that Preferences stores. All of these use fields that initLayout sets.
 */
package com.dorlavia.siren;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlavia.android.util.R;
import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.app.PActivity;

import unnamed.AppInitializer;
import unnamed.ChartModel;
import unnamed.ChartView;
import unnamed.Dimens;
import unnamed.ThreeColumnLayout;

public class MainActivity extends PActivity {

	private ChartView chartView;
	
	public ThreeColumnLayout contentView;
	
	@Override
	public void initLayout() {
		super.initLayout();
		
		// The chart gets the activity's preferences so it can read its own settings.
		chartView = new ChartView(this, preferences);
		
        contentView = new ThreeColumnLayout(this);

		contentView.setCenter(chartView);

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(contentView);
        
		// Custom Actionbar
        final int margin_top = Dimens.dp(this, 5);
        final int margin_bottom = Dimens.dp(this, 5);
        final int margin_left = Dimens.dp(this, 5);
        // The right margin is twice the others. The apps button swaps the left and right values,
        // so each icon keeps 5 dp toward the screen edge and 10 dp toward the middle.
        final int margin_right = Dimens.dp(this, 10);
		
		LinearLayout actionBarLayout = Style.createLinearLayout(this);
        actionBarLayout.setGravity(Gravity.CENTER_VERTICAL);

        
        ImageView home = super.createActionIcon(R.drawable.ic_action_pref);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        		openPreferences();
        	}
        });
        
        home.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Convert the action bar icon into a gray color when the user touches on it.
                ImageView image = (ImageView) v;
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                	image.setColorFilter(Color.GRAY);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                	image.clearColorFilter();
                }
                // Returning false lets the event go on, so the click listener still opens the
                // preferences.
                return false;
            }
        });

        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params0.setMargins(margin_left, margin_top, margin_right, margin_bottom);
        home.setLayoutParams(params0);
        
        actionBarLayout.addView(home);
        
        
        // The spacer has weight 1 and fills the space left over, which pushes the apps button to
        // the far right of the row.
        View spacer = Style.createLinearLayout(this);
        LinearLayout.LayoutParams spacerLp = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        spacer.setLayoutParams(spacerLp);
        actionBarLayout.addView(spacer);

        if (isAppsButtonEnabled()) {
        	// Actionbar apps button
        	appsButton = super.createActionIcon(R.drawable.ic_action_apps);
        	appsButton.setOnClickListener(new View.OnClickListener() {
        		@Override
        		public void onClick(View v) {
        			openMoreApps();
        		}
        	});
        } else {
        	// Clears any earlier button, so the check below adds no apps icon when the option is
        	// off.
        	appsButton = null;
        }
        
        if (appsButton != null) {
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
            		LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.setMargins(margin_right, margin_top, margin_left, margin_bottom);
        	
            appsButton.setLayoutParams(params1);
            actionBarLayout.addView(appsButton);
        }
        
        actionBarLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        frameLayout.addView(actionBarLayout);
        setContentView(frameLayout);
	}
	
	@Override
	public final boolean isOptionEnabled() {
		return true;
	}

	@Override
	public void openPreferences() {
		final Intent settingsIntent = new Intent(this, Preferences.class);
		startActivity(settingsIntent);	
	}

	@Override
	public final void pauseContent() {
		super.pauseContent();
		chartView.refresh();
		// Pause the model's resources and drop the view's cached layers
		ChartModel model = chartView.model;
		// Marks the model as changed before its resources are paused.
		model.changed = true;
		ChartModel.pause(model.firstResource);
		ChartModel.pause(model.secondResource);
		ChartModel.pause(model.thirdResource);
		// Drops the cached layers so their memory can be reclaimed while the activity is paused.
		chartView.firstLayer = null;
		chartView.secondLayer = null;
		chartView.thirdLayer = null;
	}

	@Override
	public final void resumeContent() {
		super.resumeContent();
		// Resets the model before the chart is refreshed and redrawn, then marks it changed and
		// resumes each resource that pauseContent paused.
		chartView.model.reset();
		chartView.refresh();
		chartView.invalidate();
		ChartModel model = chartView.model;
		model.changed = true;
		ChartModel.resume(model.firstResource);
		ChartModel.resume(model.secondResource);
		ChartModel.resume(model.thirdResource);
	}
	

	@Override
	public final void applyPreferences() {
		super.applyPreferences();
        
        // Reads the colour that the color picker in Preferences stores under the same key, and
        // uses its default when nothing has been saved.
        contentView.setBackgroundColor(Preferences.getBackgroundColor(preferences));
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Runs before super.onCreate, so whatever it sets up is ready before the base activity's
    	// own creation steps.
    	AppInitializer.init(this);
        
    	super.onCreate(savedInstanceState);
    }
}
