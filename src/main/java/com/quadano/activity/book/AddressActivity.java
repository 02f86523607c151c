/*
 * Address picker: lists provinces from AreaXmlLoader, then the entries loaded for a chosen
 * location, and returns the selection to the caller with result code 20013. showList loads a level
 * for a location id and raises step each time the new list has children, while the back button
 * walks step back toward the province list. With flag "0", a level without children reveals an
 * address field and confirm button, and returnResult appends the typed text to province and city.
 * With any other flag, reaching such a level returns "province-city" at once.
 */
package com.quadano.activity.book;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.component.widget.MyTextChangeWatcher;

import java.util.List;
import java.util.Map;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

    private SQLiteDatabase database;
    private Button backButton;
    private Button confirmButton;
    private EditText searchEdit;
    private ListView listView;
    ScrollView scrollView;
    List<Map<String, Object>> dataList;
    /**
     * Depth of the list on screen: 1 is the province list; showList adds one per level with
     * children, and back resets it to 2 or 1.
     */
    int step = 1;
    /**
     * Mode taken from the launching intent's "flag" extra; only "0" offers the typed-address step,
     * and "1" also keeps the confirm button hidden.
     */
    String flag = "0";
    String province = "";
    String city = "";
    String providerId = "";
    String cityId = "";
    /**
     * Location id re-listed through showList when back leaves the address-entry view.
     */
    int parentId = 0;
    private String lastText;
    /**
     * Text placed in the address field when it is revealed at a level without children.
     */
    private String presetText;

    private AdapterView.OnItemClickListener itemClickListener = new AddressItemClickListener(AddressActivity.this);

    private List<Map<String, Object>> queryItems(String location) {
        // "0" selects the top-level province list; any other id is handed to loadCities.
        if (location.equals("0")) {
            return AreaXmlLoader.loadProvinces();
        } else {
            return AreaXmlLoader.loadCities(location);
        }
    }

    /**
     * A level counts as having children only with two or more entries, so a one-entry list, an
     * empty list or null ends the drill-down.
     */
    private boolean hasMoreItems() {
        return dataList != null && dataList.size() > 1;
    }

    /**
     * Joins the parts with no separator: province "A", city "B" and typed "C" give "ABC" in the
     * "data" extra, with the province and city ids beside it.
     */
    private void returnResult() {
        String address = searchEdit.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("data", province + city + address);
        intent.putExtra("providID", providerId);
        intent.putExtra("cityID", cityId);

        // Both exits that return a choice use result code 20013; leaving with back from the
        // province list sets no result.
        setResult(20013, intent);
        finish();
    }

    final void showList(String location) {
        dataList = queryItems(location);
        // In flag "1" mode the confirm button is hidden, because that mode never reaches the
        // typed-address step.
        if ("1".equals(flag)) {
            confirmButton.setVisibility(View.GONE);
        }
        if (hasMoreItems()) {
            MapListAdapter adapter = new MapListAdapter(this, dataList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            // Returns the enclosing ScrollView to the top, so the new list is shown from its first
            // entry.
            scrollView.pageScroll(ScrollView.FOCUS_UP);
            step++;
        } else {
            // 如果没有下级信息
            if ("0".equals(flag)) {
                // At a level without children, the short list is still attached to the ListView
                // but then hidden, and the address field and confirm button take its place.
                MapListAdapter adapter = new MapListAdapter(this, dataList);
                listView.setAdapter(adapter);
                listView.setVisibility(View.GONE);
                searchEdit.setText(presetText);
                lastText = searchEdit.getText().toString();
                // The watcher is given the confirm button's id, which ties edits in the address
                // field to that button.
                searchEdit.addTextChangedListener(new MyTextChangeWatcher(AddressActivity.this, R.id.confirm_button));
                searchEdit.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
            } else {
                Intent intent = new Intent();
                intent.putExtra("providID", providerId);
                // With no city chosen, only the province is returned and cityID is "0"; otherwise
                // data is "province-city", e.g. "A-B", with the stored cityId.
                if ("".equals(city)) {
                    intent.putExtra("data", province);
                    intent.putExtra("cityID", "0");
                } else {
                    intent.putExtra("data", province + "-" + city);
                    intent.putExtra("cityID", cityId);
                }
                setResult(20013, intent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                // A visible confirm button means the address-entry view is showing, so back
                // restores the list for parentId and then forces step to 2, overriding any
                // increment made by showList.
                if (confirmButton.getVisibility() == View.VISIBLE) {
                    confirmButton.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    searchEdit.setVisibility(View.GONE);
                    showList(parentId + "");
                    step = 2;
                } else {
                    // Back closes the screen from the province list and reloads the provinces from
                    // step 2; at step 3 or deeper this branch does nothing.
                    if (step == 1) {
                        finish();
                    } else {
                        if (step == 2) {
                            dataList = queryItems("0");
                            MapListAdapter adapter = new MapListAdapter(this, dataList);
                            listView.setAdapter(adapter);
                            step = 1;
                        }
                    }
                }
                break;
            case R.id.confirm_button:
                returnResult();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_index);
        try {
            // getStringExtra returns null rather than throwing when the extra is absent, so a
            // missing flag leaves null, which showList handles like any value other than "0".
            flag = getIntent().getStringExtra("flag");
        } catch (Exception ex) {
            flag = "0";
        }
        ((TextView) findViewById(R.id.title)).setText("所在地址");
        backButton = (Button) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        confirmButton.setVisibility(View.GONE);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        database = AreaDatabase.getDatabase(this);
        dataList = queryItems("0");
        MapListAdapter adapter = new MapListAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // Queues the runnable on the ScrollView so it runs after onCreate has returned.
        scrollView.post(new ScrollTopRunnable(AddressActivity.this));
    }
}
