/*
 * Compound view that inflates tab_control and turns clicks on its four image buttons into tab
 * indices 0 to 3. A click first lets the application decide whether to show an ad; then selectTab
 * reaches MainActivity through the MainTabChangeListener, shows the matching fragment and marks
 * the chosen icon by image level. The order of TAB_BUTTON_IDS and of the click switch matches the
 * order of MainActivity's fragments array.
 */
package com.evsatra.procompass.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evsatra.procompass.MyApplication;
import com.evsatra.procompass.R;
import com.evsatra.procompass.view.activity.MainActivity;

import unnamed.MainTabChangeListener;

public class TabControlView extends RelativeLayout implements View.OnClickListener {
    public ImageView[] tabIcons;
    public static final int[] TAB_BUTTON_IDS = {R.id.btn_main_compass, R.id.btn_current_location, R.id.btn_weather, R.id.btn_time_zone};
    public TabChangeListener tabChangeListener;
    /**
     * Starts at 0, so before any selection is made a click on the first tab changes nothing.
     */
    public int selectedIndex;

    public TabControlView(Context context) {
        super(context);
        initViews(context);
    }

    public TabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TabControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.tab_control, this);

        // Each id must exist in tab_control, or setOnClickListener throws.
        tabIcons = new ImageView[TAB_BUTTON_IDS.length];
        for(int i = 0; i < tabIcons.length; i++) {
            tabIcons[i] = findViewById(TAB_BUTTON_IDS[i]);
            tabIcons[i].setOnClickListener(this);
        }
    }

    public void setSelectedButtonLevel(int level) {
        this.selectedIndex = level;
        for(int i = 0; i < tabIcons.length; i++) {
            if(i == level) {
                // Level 1 marks the selected icon and level 0 marks the rest, so for a level from
                // 0 to 3 exactly one icon is at level 1.
                tabIcons[i].setImageLevel(1);
            } else {
                tabIcons[i].setImageLevel(0);
            }
        }
    }

    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    @Override
    public void onClick(View view) {
        // Runs on every click, even on the tab already selected, because it comes before the
        // switch and before selectTab's early return.
        MyApplication.instance.maybeShowAd();
        int index;
        switch (view.getId()) {
            case R.id.btn_main_compass: // compass
                index = 0;
                break;
            case R.id.btn_current_location: // current location
                index = 1;
                break;
            case R.id.btn_weather: // weather
                index = 2;
                break;
            case R.id.btn_time_zone: // flashlight
                index = 3;
                break;
            default:
                return;
        }
        selectTab(index);
    }

    public final void selectTab(int index) {
        if(index == selectedIndex) return;
        if(tabChangeListener != null) {
            // The listener must be a MainTabChangeListener; the cast is how the view reaches the
            // activity, since TabChangeListener declares no methods.
            MainActivity activity = ((MainTabChangeListener) tabChangeListener).activity;
            activity.showFragment(activity.fragments[index], true);
        }
        setSelectedButtonLevel(index);
    }

    public interface TabChangeListener {
    }
}
