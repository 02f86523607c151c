/*
 * Shows three tabs of cloud-stored items, each kept as a parallel set of fields: page layout, list
 * view, delete bar and button, select-all icon, adapter, item list, count and select state. Each
 * item map holds display texts under tv1 and tv2, a key under key, and a flag where "2" means
 * selected and "1" means not. TabCheckedChangeListener switches pages and fetches a tab whose list
 * is empty. SyncItemAdapter and ItemToggleListener flip single flags. The methods here select all,
 * cancel, recount and pass the selected keys to DeleteCloudTask. Tab numbers 1 to 3 index every
 * set, and other numbers are ignored.
 */
package com.quadano.activity.synch;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.quadano.R;
import com.quadano.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CloundActivity extends BaseActivity {
    /**
     * One page per tab; onCreate and the tab listener keep exactly one of the three visible.
     */
    LinearLayout layoutPage1;
    LinearLayout layoutPage2;
    LinearLayout layoutPage3;

    /**
     * Delete bar per tab; updateDeleteButton shows it only while that tab has at least one row
     * flagged "2", and cancel hides it.
     */
    LinearLayout deleteBar1;
    LinearLayout deleteBar2;
    LinearLayout deleteBar3;

    RadioGroup tabGroup;
    ListView listView1;
    ListView listView2;
    ListView listView3;
    Button deleteButton1;
    Button deleteButton2;
    Button deleteButton3;
    ImageView selectIcon1;
    ImageView selectIcon2;
    ImageView selectIcon3;
    /**
     * Each adapter is created lazily by its setupAdapter method on the first refresh. It is null
     * until then and stays bound to its items list.
     */
    SyncItemAdapter adapter1;
    SyncItemAdapter adapter2;
    SyncItemAdapter adapter3;



    /**
     * Tab on screen, 1 to 3. It starts at 1 to match the page made visible in onCreate, and
     * TabCheckedChangeListener changes it.
     */
    int currentTab = 1;

    /**
     * Rows of each tab. Each adapter keeps a reference to its exact list, so a list must be
     * changed in place and never reassigned once its adapter exists.
     */
    List<Map<String, String>> items1 = new ArrayList<Map<String, String>>();
    List<Map<String, String>> items2 = new ArrayList<Map<String, String>>();
    List<Map<String, String>> items3 = new ArrayList<Map<String, String>>();

    /**
     * Selected-row counts rebuilt by updateDeleteButton; after that call only the requested tab's
     * count is current and the other two are zero.
     */
    int selectedCount1 = 0;
    int selectedCount2 = 0;
    int selectedCount3 = 0;


    /**
     * Select-all state per tab: 1 means the next select-all tap flags every row, 2 means it
     * unflags them.
     */
    int selectState1 = 1;
    int selectState2 = 1;
    int selectState3 = 1;

    /**
     * The first call creates the adapter and attaches it to listView1; later calls only notify the
     * list, so its rows redraw from items1.
     */
    public void setupAdapter1() {
        if (adapter1 == null) {
            adapter1 = new SyncItemAdapter(this, items1, 1);
            listView1.setAdapter(adapter1);
        }  else {
            adapter1.notifyDataSetChanged();
        }
    }

    /**
     * Sends a tab number to its adapter setup; any number other than 1, 2 or 3 does nothing.
     */
    public void refreshTab(int type) {
        if (type == 1) {
            setupAdapter1();
        } else if (type == 2) {
            setupAdapter2();
        } else if (type == 3) {
            setupAdapter3();
        }
    }

    /**
     * Creates or notifies tab 2's adapter, the same way setupAdapter1 does for tab 1.
     */
    public void setupAdapter2() {
        if (adapter2 == null) {
            adapter2 = new SyncItemAdapter(this, items2, 2);
            listView2.setAdapter(adapter2);
        }  else {
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * Counts the rows flagged "2" in the given tab. With a count above zero it shows that tab's
     * delete bar and puts the count in the button text; at zero it hides the bar. Example: two of
     * five rows flagged gives a visible bar and a label ending in (2).
     */
    public void updateDeleteButton(int type) {
        // All three counts are zeroed here, but only the requested tab is counted again below.
        selectedCount1=0; selectedCount2=0; selectedCount3=0;
        if (type == 1) {
            for (Map<String, String> map : items1) {
                if ("2".equals(map.get("flag"))) {
                    selectedCount1++;
                }
            }

            if (selectedCount1>0) {
                deleteBar1.setVisibility(View.VISIBLE);
                deleteButton1.setText("删除(" + selectedCount1 + ")");
            } else {
                deleteBar1.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            for (Map<String, String> map : items2) {
                if ("2".equals(map.get("flag"))) {
                    selectedCount2++;
                }
            }

            if (selectedCount2>0) {
                deleteBar2.setVisibility(View.VISIBLE);
                deleteButton2.setText("删除(" + selectedCount2 + ")");
            } else {
                deleteBar2.setVisibility(View.GONE);
            }
        } else if (type == 3) {
            for (Map<String, String> map : items3) {
                if ("2".equals(map.get("flag"))) {
                    selectedCount3++;
                }
            }

            if (selectedCount3>0) {
                deleteBar3.setVisibility(View.VISIBLE);
                deleteButton3.setText("删除(" + selectedCount3 + ")");
            } else {
                deleteBar3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates or notifies tab 3's adapter, the same way setupAdapter1 does for tab 1.
     */
    public void setupAdapter3() {
        if (adapter3 == null) {
            adapter3 = new SyncItemAdapter(this, items3, 3);
            listView3.setAdapter(adapter3);
        }  else {
            adapter3.notifyDataSetChanged();
        }
    }

    /**
     * Clears every selection on tab 1, hides its bar, and resets its select-all state and icon.
     * The count is set to zero directly rather than recounted through updateDeleteButton.
     */
    public void cancel1(View view) {
        for (Map<String, String> map : items1) {
            map.put("flag", "1");
        }
        deleteBar1.setVisibility(View.GONE);

        // The refresh rebinds the rows so their icons show the cleared flags.
        refreshTab(1);
        selectedCount1 = 0;
        selectState1 = 1;
        selectIcon1.setBackgroundResource(R.drawable.checkbox_background);
    }

    /**
     * Clears all selection state on tab 2, the same way cancel1 does for tab 1.
     */
    public void cancel2(View view) {
        for (Map<String, String> map : items2) {
            map.put("flag", "1");
        }
        deleteBar2.setVisibility(View.GONE);

        refreshTab(2);
        selectedCount2 = 0;
        selectState2 = 1;
        selectIcon2.setBackgroundResource(R.drawable.checkbox_background);
    }

    /**
     * Clears all selection state on tab 3, the same way cancel1 does for tab 1.
     */
    public void cancel3(View view) {
        for (Map<String, String> map : items3) {
            map.put("flag", "1");
        }
        deleteBar3.setVisibility(View.GONE);

        refreshTab(3);
        selectedCount3 = 0;
        selectState3 = 1;
        selectIcon3.setBackgroundResource(R.drawable.checkbox_background);
    }

    /**
     * Toggles select-all on tab 1. In state 1 it flags every row and shows the checked icon; in
     * state 2 it unflags every row. updateDeleteButton then shows or hides the bar. With an empty
     * list the count stays zero, so the bar stays hidden even while the icon is checked.
     */
    public void clickSelect1(View view) {
        if (selectState1==1) {
            selectState1=2;
            for (Map<String, String> map : items1) {
                map.put("flag", "2");
            }
            updateDeleteButton(1);
            selectIcon1.setBackgroundResource(R.drawable.checkbox_background_checked);
        } else {
            selectState1=1;
            for (Map<String, String> map : items1) {
                map.put("flag", "1");
            }
            updateDeleteButton(1);
            selectIcon1.setBackgroundResource(R.drawable.checkbox_background);
        }

        // Redraws the rows so each row icon matches its new flag.
        refreshTab(1);
    }

    /**
     * Toggles select-all on tab 2 with the same state rules as clickSelect1.
     */
    public void clickSelect2(View view) {
        if (selectState2==1) {
            selectState2=2;
            for (Map<String, String> map : items2) {
                map.put("flag", "2");
            }
            updateDeleteButton(2);
            selectIcon2.setBackgroundResource(R.drawable.checkbox_background_checked);
        } else {
            selectState2=1;
            for (Map<String, String> map : items2) {
                map.put("flag", "1");
            }
            updateDeleteButton(2);
            selectIcon2.setBackgroundResource(R.drawable.checkbox_background);
        }

        refreshTab(2);
    }

    /**
     * Toggles select-all on tab 3 with the same state rules as clickSelect1.
     */
    public void clickSelect3(View view) {
        if (selectState3==1) {
            selectState3=2;
            for (Map<String, String> map : items3) {
                map.put("flag", "2");
            }
            updateDeleteButton(3);
            selectIcon3.setBackgroundResource(R.drawable.checkbox_background_checked);
        } else {
            selectState3=1;
            for (Map<String, String> map : items3) {
                map.put("flag", "1");
            }
            updateDeleteButton(3);
            selectIcon3.setBackgroundResource(R.drawable.checkbox_background);
        }

        refreshTab(3);
    }

    /**
     * Joins the keys of the rows flagged "2" with commas, splits them back into an array and
     * starts DeleteCloudTask for tab 1. Example: selected keys a and c give "a,c" and then the
     * array [a, c]. A key that contains a comma would split into two entries.
     */
    public void delete1(View view) {
        String cloudkeys = "";

        for (Map<String, String> map : items1){
            if ("2".equals(map.get("flag"))) {
                // The first key starts the string, so no leading comma appears.
                if ("".equals(cloudkeys)) {
                    cloudkeys = map.get("key");
                } else {
                    cloudkeys += ("," + map.get("key"));
                }
            }
        }

        String[] keyArray = cloudkeys.split(",");

        new DeleteCloudTask(CloundActivity.this, 1, keyArray).execute();
    }

    /**
     * Collects the selected keys of tab 2 and starts DeleteCloudTask, the same way delete1 does.
     */
    public void delete2(View view) {
        String cloudkeys = "";

        for (Map<String, String> map : items2){
            if ("2".equals(map.get("flag"))) {
                if ("".equals(cloudkeys)) {
                    cloudkeys = map.get("key");
                } else {
                    cloudkeys += ("," + map.get("key"));
                }
            }
        }

        String[] keyArray = cloudkeys.split(",");

        new DeleteCloudTask(CloundActivity.this, 2, keyArray).execute();
    }

    /**
     * Collects the selected keys of tab 3 and starts DeleteCloudTask, the same way delete1 does.
     */
    public void delete3(View view) {
        String cloudkeys = "";

        for (Map<String, String> map : items3){
            if ("2".equals(map.get("flag"))) {
                if ("".equals(cloudkeys)) {
                    cloudkeys = map.get("key");
                } else {
                    cloudkeys += ("," + map.get("key"));
                }
            }
        }

        String[] keyArray = cloudkeys.split(",");

        new DeleteCloudTask(CloundActivity.this, 3, keyArray).execute();
    }

    /**
     * Looks up every view, shows page 1 with all three delete bars hidden, and starts loading tab
     * 1. No adapter exists yet; each one is created on its tab's first refresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cloud);

        Button finishBtn = (Button) findViewById(R.id.start_btn);
        finishBtn.setOnClickListener(new CloseClickListener(this));

        layoutPage1 = (LinearLayout) findViewById(R.id.cloud_page1);
        layoutPage2 = (LinearLayout) findViewById(R.id.cloud_page2);
        layoutPage3 = (LinearLayout) findViewById(R.id.cloud_page3);

        deleteBar1 = (LinearLayout) findViewById(R.id.cloud_delete_bar1);
        deleteBar2 = (LinearLayout) findViewById(R.id.cloud_delete_bar2);
        deleteBar3 = (LinearLayout) findViewById(R.id.cloud_delete_bar3);

        // Page 1 is made visible to match the initial currentTab of 1.
        layoutPage1.setVisibility(View.VISIBLE);
        layoutPage2.setVisibility(View.GONE);
        layoutPage3.setVisibility(View.GONE);

        deleteBar1.setVisibility(View.GONE);
        deleteBar2.setVisibility(View.GONE);
        deleteBar3.setVisibility(View.GONE);

        deleteButton1 = (Button) findViewById(R.id.cloud_delete_btn1);
        deleteButton2 = (Button) findViewById(R.id.cloud_delete_btn2);
        deleteButton3 = (Button) findViewById(R.id.cloud_delete_btn3);

        tabGroup = (RadioGroup) this.findViewById(R.id.radiogroup);
        // Tab switching and the fetching of unloaded tabs happen in this listener.
        tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));

        listView1 = (ListView) findViewById(R.id.cloud_page1_listview);
        listView2 = (ListView) findViewById(R.id.cloud_page2_listview);
        listView3 = (ListView) findViewById(R.id.cloud_page3_listview);

        // Turns off the over-scroll effect on all three lists.
        listView1.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        listView2.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        listView3.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

        selectIcon1 = (ImageView) findViewById(R.id.cloud_appli_page1_list_icon_iv);
        selectIcon2 = (ImageView) findViewById(R.id.cloud_appli_page2_list_icon_iv);
        selectIcon3 = (ImageView) findViewById(R.id.cloud_appli_page3_list_icon_iv);

        // Started last, once every view field is assigned. Only tab 1 is fetched here; the other
        // tabs are fetched when first selected.
        new FetchCloudListTask(CloundActivity.this, 1).execute();
    }
}
