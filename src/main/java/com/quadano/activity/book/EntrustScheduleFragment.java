/*
 * Shows the progress stages recorded for the order in the host intent extra "b212R", with an entry
 * for adding a stage and a checkbox for marking the order complete. onCreateView reads the order
 * and always runs initViews, which builds the stage adapter and loads the order's stages; a
 * missing order leaves the list hidden. A new stage comes back from EntrustAddStageActivity
 * through onActivityResult and is saved by NoteSaveTask. Ticking the checkbox first asks for
 * confirmation, and a status 2 order is locked against further changes.
 */
package com.quadano.activity.book;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syneno.app.bean.ServiceNoteRecordBean;
import com.syneno.app.bean.b.B212Response;
import com.quadano.R;
import com.quadano.component.listview.NoScrollListView;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

public class EntrustScheduleFragment extends Fragment implements View.OnClickListener{

	CheckBox completeCheckBox;
	private ImageView submitButton;
	private NoScrollListView stageListView;
	private LinearLayout addStageLayout, stageListLayout;
	private QuickAdapter<ServiceNoteRecordBean> stageAdapter;
	/**
	 * addStageRequestCode is passed when opening the add-stage screen, and in onActivityResult it
	 * decides whether NoteSaveTask runs.
	 */
	private final int addStageRequestCode = 1, completeRequestCode = 2;
	B212Response orderResponse = null;
	int pendingAction = 0;
	List<ServiceNoteRecordBean> stageRecords = null;
	ServiceNoteRecordBean latestStage = null;
	int mode = 0;
	/**
	 * stageAdapter must exist, so this runs only after initViews; it also reapplies the empty or
	 * non-empty layout and the status 2 lock.
	 */
	private void refreshStages(){
		stageAdapter.replaceAll(stageRecords);
		stageAdapter.notifyDataSetChanged();
		updateStageVisibility();
	}
	
	/**
	 * 初始化全部组件
	 */
	private void initViews(View rootView){
		submitButton = (ImageView) this.getActivity().findViewById(R.id.btn_save);
		stageListView = (NoScrollListView) rootView.findViewById(R.id.lvStageList);
		completeCheckBox = (CheckBox) rootView.findViewById(R.id.cbComplete);
		addStageLayout = (LinearLayout) rootView.findViewById(R.id.llAddStage);
		stageListLayout = (LinearLayout) rootView.findViewById(R.id.llStageList);
		// stageRecords is still null here; loadStages fills it from the order right after.
		stageAdapter = new ScheduleNoteAdapter(this, getActivity(), R.layout.schedule_stage_item, stageRecords);
		stageListView.setAdapter(stageAdapter);
		loadStages();
    	bindListeners();
	}
	
	/**
	 * The dialog cannot be cancelled by back or an outside touch, so one of the two buttons must
	 * be pressed; each button's handler receives this fragment.
	 */
	private void showCompleteDialog(final String message){
		new AlertDialog.Builder(this.getActivity()).setCancelable(false)
		.setMessage(message)
		.setPositiveButton("确定", new ScheduleCheckOnListener(this))
		.setNegativeButton("取消", new ScheduleCheckOffListener(this))
		.show();
	}
	
	private void bindListeners(){
		addStageLayout.setOnClickListener(this);
		completeCheckBox.setOnClickListener(this);
	}
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	View rootView = inflater.inflate(R.layout.fragment_schedule, container, false);
    	Intent intent = getActivity().getIntent();
		if (intent != null) {
			this.orderResponse = (B212Response) intent.getSerializableExtra("b212R");
		}
        // initViews runs whether or not the order was found, and loadStages checks for null
        // itself.
        initViews(rootView);
        return rootView;
    }
    

    
    final void loadStages(){
    	if(orderResponse != null){
    		stageRecords = orderResponse.getServiceNoteRecord();
    		refreshStages();
    	}
    	// Runs again even after refreshStages has called it. It also runs when orderResponse
    	// is null.
    	updateStageVisibility();
    }
    
    /**
     * Claims the activity's shared save button for this fragment but keeps it hidden, so no save
     * action shows while this fragment is visible.
     */
    private void showSubmitButton(){
    	submitButton.setOnClickListener(this);
		submitButton.setVisibility(View.GONE);
    }
    
    /**
     * A null or empty list hides the list, shows the add entry and unchecks the box. A non-empty
     * list shows the list and leaves the add entry as it was, and a status 2 order is then locked
     * in both cases.
     */
    private void updateStageVisibility(){
		if(stageRecords == null || stageRecords.size() == 0){
			stageListLayout.setVisibility(View.GONE);
			addStageLayout.setVisibility(View.VISIBLE);
			completeCheckBox.setChecked(false);
		} else{
			stageListLayout.setVisibility(View.VISIBLE);
		}
		if(orderResponse != null && orderResponse.getStatus() == 2){
			lockOrder();
		}
    }
    
    /**
     * Shows the box as checked through a drawable, disables the box and the list, and hides the
     * add entry; the checkbox's checked state itself is not changed.
     */
    final void lockOrder(){
		completeCheckBox.setButtonDrawable(R.drawable.triangle_checked);
		completeCheckBox.setEnabled(false);
		stageListView.setEnabled(false);
		addStageLayout.setVisibility(View.GONE);
    }
    
    /**
     * Reads the box's current checked state. When checked it hides the add entry, starts
     * OrderCompleteTask and shows a loading dialog; when unchecked it brings the add entry back.
     */
    final void completeOrder(){
		if(completeCheckBox.isChecked()){
			addStageLayout.setVisibility(View.GONE);
			new OrderCompleteTask(this).execute();
			new LoadingDialog().updateLoadingDialog("", 1, this.getActivity());
		} else{
			addStageLayout.setVisibility(View.VISIBLE);
		}
    }
    
    final void startOrderTask(){
    	// Dereferences orderResponse, so it needs the order to have been found.
    	new OrderFetchTask(getActivity(), resultHandler, orderResponse.getOrderId()).execute();
    }
    
    /**
     * Built when the fragment is constructed, and fetch results reach ScheduleMessageHandler on
     * that thread's looper.
     */
    final Handler resultHandler = new Handler(new ScheduleMessageHandler(this));
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code with RESULT_OK reads the "stage" extra into latestStage, so data must
		// be non-null, but only an add-stage result starts NoteSaveTask. The loading dialog opens
		// in both cases, and the list is redrawn from stageRecords, which this method does not
		// change.
		if(Activity.RESULT_OK == resultCode){
			latestStage = (ServiceNoteRecordBean) data.getSerializableExtra("stage");
			new LoadingDialog().updateLoadingDialog("", 1, this.getActivity());
			if(requestCode == addStageRequestCode){
				new NoteSaveTask(this).execute();
			}
			refreshStages();
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.llAddStage:
				// pendingAction records that the add-stage screen was opened.
				pendingAction = 1;
				Intent intent = new Intent(this.getActivity(), EntrustAddStageActivity.class);
				startActivityForResult(intent, addStageRequestCode);
				break;
			case R.id.cbComplete:
				// The click has already toggled the box by the time the dialog asks for
				// confirmation.
				showCompleteDialog("确定完成订单？");
				break;
		}
	}
	
    @Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs on every show, binding the shared save button to this fragment again.
		if(!hidden){
			showSubmitButton();
		}
	}

}
