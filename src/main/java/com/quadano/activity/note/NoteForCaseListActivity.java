/*
 * Lists cases so the user can pick one to link to a note. Each onResume runs CaseAllLoader on
 * BackgroundExecutor with the handler, so the list is loaded again whenever the screen comes back.
 * CaseListHandler is built over this activity, and caseList and refreshCaseList are
 * package-visible for it. Item taps go to CaseItemClickListener, and NoteAddOrEditActivity reads
 * the chosen case from the "caseKey" extra of the result.
 */
package com.quadano.activity.note;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.activity.cases.CaseRecordActivity;
import com.quadano.component.adapter.CaseAdapter;
import com.quadano.component.loader.CaseAllLoader;
import com.quadano.model.CaseRecord;
import com.quadano.util.BackgroundExecutor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteForCaseListActivity extends BaseActivity{

	private TextView titleView;
	private ListView caseListView;
	private CaseAdapter mCaseAdapter;
	
	List<CaseRecord> caseList = new ArrayList<CaseRecord>();
	Handler handler = new CaseListHandler(this);
	
	private void initViews() {
		titleView=(TextView)findViewById(R.id.title);
		titleView.setText(getString(R.string.correlation_case));
		LinearLayout emptyView = (LinearLayout)findViewById(R.id.empty_view);
		TextView emptyTextView = (TextView)findViewById(R.id.empty_tip);
		emptyTextView.setText("暂无可同步案件！");
		Button emptyButton = (Button)findViewById(R.id.empty_button);
		emptyButton.setText("添加案件");
		
		
		
		List<Map<String, Object>> eventList = new ArrayList<Map<String, Object>>();
		Map<String, Object> event = new HashMap<String, Object>();
		event.put("name", "关联案件");
		event.put("date", new SimpleDateFormat().format(new Date()));
		eventList.add(event);
		findViewById(R.id.right_icon).setVisibility(View.GONE);
		
		caseListView = (ListView) findViewById(R.id.record_list);
		caseListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// The empty view, with its add-case button, appears whenever the adapter has no rows.
		caseListView.setEmptyView(emptyView);
	}
	
	
	
	/**
	 * Creates the adapter and the item listener on the first call only; later calls just notify
	 * the adapter, so caseList must be changed in place rather than replaced.
	 */
	final void refreshCaseList() {
        if(mCaseAdapter == null ){
        	mCaseAdapter = new CaseAdapter(this, caseList,null);
        	caseListView.setAdapter(mCaseAdapter);
        	caseListView.setOnItemClickListener(new CaseItemClickListener(this));
        }else{
        	mCaseAdapter.notifyDataSetChanged();
        }
    }
	
	/**
	 * Handles the back icon, and the empty-state button that opens CaseRecordActivity to add a
	 * case.
	 */
	public void doClick(View view)
	  {
	    switch (view.getId())
	    {
	    case R.id.left_icon:
	      finish();
	      break;
	    case R.id.empty_button:
	    	startActivity(new Intent(this, CaseRecordActivity.class));
	      break;
	    }
	  }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_list);
        
        initViews();
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        
        // Runs on every resume, the first one included, so a case added through the empty-state
        // button shows up when the user returns.
        BackgroundExecutor.execute(new CaseAllLoader(this, handler, 0, 0));
    }
}
