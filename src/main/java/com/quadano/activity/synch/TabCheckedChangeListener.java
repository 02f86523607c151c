/*
 * Switches the cloud screen between its three tabs when the radio selection changes. It shows the
 * chosen page, hides the other two, stores the tab in currentTab, and fetches that tab's items if
 * its list is still empty.
 */
package com.quadano.activity.synch;

import android.view.View;
import android.widget.RadioGroup;

import com.quadano.R;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final CloundActivity activity;

    TabCheckedChangeListener(CloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId){
        switch (checkedId) {
            case R.id.tab1:
                activity.layoutPage1.setVisibility(View.VISIBLE);
                activity.layoutPage2.setVisibility(View.GONE);
                activity.layoutPage3.setVisibility(View.GONE);

                activity.currentTab = 1;
                // Fetching only when the list is empty means a tab loads once; a tab whose fetch
                // left its list empty fetches again every time it is chosen.
                if (activity.items1.size() == 0) {
                    new FetchCloudListTask(activity, activity.currentTab).execute();
                }

                break;
            case R.id.tab2:
                activity.layoutPage1.setVisibility(View.GONE);
                activity.layoutPage2.setVisibility(View.VISIBLE);
                activity.layoutPage3.setVisibility(View.GONE);

                activity.currentTab = 2;
                if (activity.items2.size() == 0) {
                    new FetchCloudListTask(activity, activity.currentTab).execute();
                }

                break;
            case R.id.tab3:
                activity.layoutPage1.setVisibility(View.GONE);
                activity.layoutPage2.setVisibility(View.GONE);
                activity.layoutPage3.setVisibility(View.VISIBLE);

                activity.currentTab = 3;
                if (activity.items3.size() == 0) {
                    new FetchCloudListTask(activity, activity.currentTab).execute();
                }

                break;
            // Any id other than the three tabs changes nothing.
            default:
                break;
        }
    }

}
