/*
 * Shows one order's entrust service details inside a host activity. onCreateView reads the order
 * from the activity intent's "b212R" extra, and initViews picks one of three states: a cancelled
 * notice, accept/deny prompts for a pending order, or an editable form once the lawyer has
 * accepted. The form path finds its views, builds the spinner and contact adapters, binds the
 * order data and only then attaches listeners, because binding already refreshes the contact
 * adapter. The save button belongs to the activity, so each state method and onHiddenChanged set
 * its visibility. Edits are copied into the order object before background tasks start; those
 * tasks receive this fragment or the handler built in the constructor.
 */
package com.quadano.activity.book;

import com.quadano.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syneno.app.bean.ServiceContactRecordBean;
import com.syneno.app.bean.b.B212Response;
import com.quadano.activity.AddContactActivity;
import com.quadano.activity.ClearEditText;
import com.quadano.component.listview.NoScrollListView;
import com.quadano.component.helper.ArrayResourceUtil;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

/**
 * <p>
 * Fragment showing the entrust service information of an order.
 * </p>
 */
public class EntrustServeInfoFragment extends Fragment implements View.OnClickListener {

	
	/**
	 * pendingLayout holds the order summary used by both the pending and the cancelled states, and
	 * confirmedLayout holds the editable form. Each state method makes exactly one of the two
	 * visible.
	 */
	private LinearLayout pendingLayout;
	private LinearLayout confirmedLayout;

	/**
	 * Looked up from the host activity rather than from rootView, so this fragment resets its
	 * visibility in every state method and again in onHiddenChanged.
	 */
	private ImageView submitButton;

	private TextView companyNameView;
	private TextView scaleView;
	private TextView contactNameView;
	private TextView contactMobileView;
	private ImageView callButton;
	private LinearLayout contactContainer;
	private ImageView expandIcon;
	private TextView addContactView;
	private NoScrollListView contactListView;
	private ImageView expandButton;

	private Spinner caseTypeSpinner;
	private ClearEditText claimEdit;
	private ClearEditText requestEdit;

	/**
	 * Stays null until onCreateView reads the intent. When it is still null, initViews shows a
	 * toast and stops.
	 */
	B212Response orderResponse = null;
	
	private QuickAdapter<ServiceContactRecordBean> contactAdapter;
	List<ServiceContactRecordBean> contactRecords;

	/**
	 * requestAddContact is the request code sent to AddContactActivity and matched in
	 * onActivityResult. statusCancelled is compared with the order status in initViews.
	 */
	final private int requestAddContact = 2;
	final private int statusCancelled = 3;

	/**
	 * Each format has one %s, which is filled with the order's company name, contact name or
	 * mobile in the pending and cancelled layouts.
	 */
	private String entrustorLabelFormat;
	private String contactLabelFormat;
	private String phoneLabelFormat;

	/**
	 * This class only reads it, in saveEditedFields, where it is written into the order as its
	 * case type. No method here assigns it.
	 */
	String caseType;

	/**
	 * Flag indicate which action is take during lawyer confirming
	 * 1-accept,2-deny, 0-undefined
	 */
	int confirmAction = 0;

	/**
	 * State of contact list is visible or not. 0-visible, other-invisible
	 */
	int listVisibleState = 0;
	
	/**
	 * Holds the result of the last toggleContactList call: 1 means the list was hidden and 0 means
	 * it was shown. onClick copies it back into listVisibleState.
	 */
	int toggleState;
	
	/**
	 * Set to 1 once adding a contact has been started
	 */
	int addContactType = 0;

	/**
	 * New added contact detail
	 */
	ServiceContactRecordBean newContact;

	// init
	public EntrustServeInfoFragment() {
		entrustorLabelFormat = "委托人：%s";
		contactLabelFormat = "联系人：%s";
		phoneLabelFormat = "电话：%s";
		// The handler wraps a message handler that holds this fragment. cancelOrder passes it to
		// OrderFetchTask.
		handler = new Handler(new ServeInfoMessageHandler(this));
	}

	/**
	 * Hook event listeners
	 */
	private void bindListeners() {
		// Called only from showConfirmedState, after these views are found there. In the pending
		// and cancelled states these fields are never assigned.
		submitButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		addContactView.setOnClickListener(this);
		expandButton.setOnClickListener(this);
		caseTypeSpinner.setOnItemSelectedListener(new ServeInfoItemSelectedListener(this));
		contactListView.setOnItemLongClickListener(new ContactLongClickListener(this));

	}

	/**
	 * Initialize all views and default state
	 * 
	 * @param rootView
	 */
	private void initViews(View rootView) {
		// Any exception from the loading dialog call is printed and swallowed, so view setup still
		// runs.
		try {
			new LoadingDialog().updateLoadingDialog("", 0, getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Looked up before the null check, so the field is assigned on every path, including the
		// early return.
		submitButton = (ImageView) getActivity().findViewById(
				R.id.btn_save);

		// tips view
		pendingLayout = (LinearLayout) rootView.findViewById(R.id.layoutRatify);
		confirmedLayout = (LinearLayout) rootView.findViewById(R.id.llRatify);

		// Without an order there is nothing to bind. Only the toast is shown, and both layouts
		// keep their inflated visibility.
		if (orderResponse == null) {
			Toast.makeText(getActivity(), "数据异常，请重试", Toast.LENGTH_SHORT).show();
			return;
		}

		// The cancelled status (3) is checked before the lawyer-confirm flag, so a cancelled order
		// shows its notice even if it had been accepted.
		if (orderResponse.getStatus() == statusCancelled) {
			showCancelledState(rootView);
			return;
		}
		// A confirm value of 1 opens the form. Any other value, such as 0 or 2, shows the
		// accept/deny prompt.
		confirmAction = orderResponse.getLawyerConfirm();
		if (confirmAction == 1) {
			showConfirmedState(rootView);
		} else {
			showPendingState(rootView);
		}

	}

	/**
	 * Expand or collapse a list of contact
	 * 
	 * @param expandIcon
	 * @param contactListView
	 * @param toggleState
	 *            - 0:visible, 1:invisible
	 */
	private void toggleContactList(ImageView expandIcon,
			NoScrollListView contactListView, int toggleState) {
		// Flips 0 to 1 and 1 to 0. For example, listVisibleState 0 gives toggleState 1, which sets
		// the hide icon and removes the list; onClick then stores 1, so the next click shows the
		// list again. onClick passes expandButton as the icon, so the image changes on the button
		// itself.
		this.toggleState = 1 - toggleState;
		if (this.toggleState == 1) {
			expandIcon.setImageResource(R.drawable.icon_hide);
			contactListView.setVisibility(View.GONE);
		} else {
			expandIcon.setImageResource(R.drawable.icon_show);
			contactListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Handler passed to background tasks
	 */
	Handler handler;

	/**
	 * Show dialog to delete selected contact record
	 * 
	 * @param clickView
	 */
	final void showDeleteDialog(View clickView) {
		// Builds a dialog whose single text entry carries ContactEditConfirmListener. The listener
		// receives both this fragment and the dialog.
		final AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.create();
		View dialogView = LayoutInflater.from(getActivity()).inflate(
				R.layout.text_list_item, null);
		TextView confirmEdit = (TextView) dialogView
				.findViewById(R.id.textContent);
		confirmEdit.setText("删除");
		confirmEdit.setOnClickListener(new ContactEditConfirmListener(this,
				dialog));
		// Touching outside the dialog dismisses it without running the listener.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setView(dialogView);
		dialog.show();
	}

	/**
	 * Show dialog to remind records operation and return confirmed actions
	 * 
	 * @param messageStr
	 */
	private void showConfirmDialog(String messageStr) {
		// onClick sets confirmAction before calling this, so while the dialog is open the field
		// records which button opened it. Both dialog listeners receive this fragment.
		new AlertDialog.Builder(getActivity()).setMessage(messageStr)
				.setPositiveButton("确定", new ConfirmActionListener(this))
				.setNegativeButton("取消", new DialogCancelListener(this)).show();
	}

	/**
	 * Does nothing when the order is null. It runs after contactAdapter is created, which
	 * loadContactRecords at its end depends on.
	 */
	private void bindOrderData() {
		if (orderResponse != null) {
			companyNameView.setText(orderResponse.getCompanyName());
			scaleView.setText(orderResponse.getGuimo());
			contactNameView.setText(orderResponse.getContactName());
			contactMobileView.setText(orderResponse.getContactMobile());
			// indexOfKey maps the order's case type key to a position in the EntrustType array.
			// Any exception from setSelection is printed, and the remaining fields still bind.
			int caseTypeIndex = ArrayResourceUtil.indexOfKey(getActivity(),
					R.array.EntrustType, orderResponse.getCaseType());
			try {
				caseTypeSpinner.setSelection(caseTypeIndex);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Status 2 locks the form before the texts are set. setText still works on disabled
			// views, so the saved values remain readable.
			if(orderResponse.getStatus() == 2){
				/* when order status is finished, use cannot modify any field*/
				disableEditing();
			}
			
			claimEdit.setText(orderResponse.getWtzy());
			requestEdit.setText(orderResponse.getWtsq());
			loadContactRecords();
		}
	}

	/**
	 * To display views to confirm unchecked order which lawyer have not action
	 * yet
	 * 
	 * @param tipsView
	 */
	private void showPendingState(View tipsView) {
		// hide submit button
		submitButton.setVisibility(View.GONE);

		// The pending and cancelled states read the same ids from the tips layout for the name,
		// contact, phone and the two buttons.
		TextView entrustorView = (TextView) tipsView
				.findViewById(R.id.tvCompanyName);
		TextView contactView = (TextView) tipsView
				.findViewById(R.id.tvContactName);
		TextView phoneView = (TextView) tipsView.findViewById(R.id.tvPhoneNumber);
		Button receiveButton = (Button) tipsView
				.findViewById(R.id.btComplete);
		Button denyButton = (Button) tipsView.findViewById(R.id.btCancel);

		if (orderResponse != null) {
			entrustorView.setText(String.format(entrustorLabelFormat,
					orderResponse.getCompanyName()));
			contactView.setText(String.format(contactLabelFormat,
					orderResponse.getContactName()));
			phoneView.setText(String.format(phoneLabelFormat,
					orderResponse.getContactMobile()));

			// The buttons get listeners only when an order exists. onClick turns them into
			// confirmAction 1 (accept) and 2 (deny).
			receiveButton.setOnClickListener(this);
			denyButton.setOnClickListener(this);
		}

		// show and hide views
		pendingLayout.setVisibility(View.VISIBLE);
		confirmedLayout.setVisibility(View.GONE);

		// show and hide viewpager bottom tab
		getActivity().findViewById(R.id.radioGroup).setVisibility(
				View.GONE);

	}

	/**
	 * Load lawyer's contact information from data source
	 */
	final void loadContactRecords() {
		// Both orderResponse and contactAdapter must be non-null here. The refresh also reruns the
		// list visibility check.
		contactRecords = orderResponse.getServiceContactRecord();
		refreshContactAdapter();
	}

	/**
	 * To display views after lawyer acquire the case.
	 * 
	 * @param infoView
	 */
	final void showConfirmedState(View infoView) {

		// An accepted order shows the save button and the tab bar. The pending and cancelled
		// states hide both.
		submitButton.setVisibility(View.VISIBLE);

		// show and hide views
		pendingLayout.setVisibility(View.GONE);
		confirmedLayout.setVisibility(View.VISIBLE);
		// show viewpager bottom tab host
		getActivity().findViewById(R.id.radioGroup).setVisibility(
				View.VISIBLE);

		// initialize and bind service data to views
		companyNameView = (TextView) infoView
				.findViewById(R.id.tvPerson);
		scaleView = (TextView) infoView.findViewById(R.id.tvPersonNumber);
		contactNameView = (TextView) infoView.findViewById(R.id.tvContact);
		contactMobileView = (TextView) infoView
				.findViewById(R.id.tvPhone);
		callButton = (ImageView) infoView.findViewById(R.id.btnPhone);
		expandIcon = (ImageView) infoView
				.findViewById(R.id.ivContact);
		addContactView = (TextView) infoView.findViewById(R.id.btnAddThird);
		expandButton = (ImageView) infoView
				.findViewById(R.id.btnShowOrHideContact);
		caseTypeSpinner = (Spinner) infoView.findViewById(R.id.spCaseType);
		claimEdit = (ClearEditText) infoView.findViewById(R.id.etContent);
		requestEdit = (ClearEditText) infoView
				.findViewById(R.id.etAppeal);
		contactContainer = (LinearLayout) infoView
				.findViewById(R.id.llMatter);
		contactListView = (NoScrollListView) infoView.findViewById(R.id.lvContact);

		// build spinner data source
		String[] caseTypes = ArrayResourceUtil.getValues(getActivity(),
				R.array.EntrustType);
		// Spinner positions follow the values of the EntrustType array, the same array that
		// bindOrderData searches for the case type key.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
				getActivity(), R.layout.simple_spinner_item, caseTypes);
		spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_item_drop);
		caseTypeSpinner.setAdapter(spinnerAdapter);

		// Built with contactRecords, which is still null on the first entry. The real records
		// arrive later through replaceAll in refreshContactAdapter.
		contactAdapter = new ContactAdapter(this, getActivity(),
				R.layout.item_contact, contactRecords);

		contactListView.setAdapter(contactAdapter);
		

		// The order of these calls matters: bindOrderData needs both adapters set above, and
		// bindListeners needs every view found above.
		bindOrderData();

		bindListeners();

		// Also runs when the order is null and bindOrderData skips its refresh, so an empty or
		// null list hides both the list and its expand button.
		updateListVisibility();
		
	}

	/**
	 * Used only by onHiddenChanged. It re-attaches the click listener and shows the activity's
	 * save button.
	 */
	private void showSubmitButton(){
		submitButton.setOnClickListener(this);
		submitButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * To display views for a cancelled order.
	 * 
	 * @param tipsView
	 */
	final void showCancelledState(View tipsView) {
		// build view components from xml resource
		TextView entrustorView = (TextView) tipsView
				.findViewById(R.id.tvCompanyName);
		// Reuses the pending tips layout but removes both buttons and the top hint, and replaces
		// the hint with the cancelled message at size 14.
		TextView contactView = (TextView) tipsView
				.findViewById(R.id.tvContactName);
		TextView phoneView = (TextView) tipsView.findViewById(R.id.tvPhoneNumber);
		TextView commentView = (TextView) tipsView.findViewById(R.id.tvTopHint);
		TextView tipView = (TextView) tipsView.findViewById(R.id.tvHint);
		Button receiveButton = (Button) tipsView
				.findViewById(R.id.btComplete);
		Button denyButton = (Button) tipsView.findViewById(R.id.btCancel);

		if (orderResponse != null) {
			entrustorView.setText(String.format(entrustorLabelFormat,
					orderResponse.getCompanyName()));
			contactView.setText(String.format(contactLabelFormat,
					orderResponse.getContactName()));
			phoneView.setText(String.format(phoneLabelFormat,
					orderResponse.getContactMobile()));
		}

		// hide buttons, map view content to status tip
		receiveButton.setVisibility(View.GONE);
		denyButton.setVisibility(View.GONE);
		tipView.setText("订单已取消！");
		tipView.setTextSize(14);

		// show and hide views
		pendingLayout.setVisibility(View.VISIBLE);
		commentView.setVisibility(View.GONE);
		confirmedLayout.setVisibility(View.GONE);

		// show and hide viewpager bottom tab
		getActivity().findViewById(R.id.radioGroup).setVisibility(
				View.GONE);
		// The activity's save button is hidden as well, so a cancelled order offers no save action
		// on this screen.
		submitButton.setVisibility(View.GONE);
	}

	/**
	 * Collect edit components values and bond to data model
	 */
	private void saveEditedFields() {
		// Both texts are trimmed before they are stored. The case type comes from the caseType
		// field, not from the spinner.
		String claim = claimEdit.getText().toString().trim();
		String request = requestEdit.getText().toString().trim();

		// Only the in-memory order changes here. The save itself runs in SaveEntrustTask, which
		// onClick starts right after this.
		if (orderResponse != null) {
			orderResponse.setCaseType(caseType);
			orderResponse.setWtzy(claim);
			orderResponse.setWtsq(request);
		}
	}

	/**
	 * Set data source of list view, refresh and write contacts linear layout
	 */
	private void refreshContactAdapter() {
		// replaceAll receives the current contactRecords, notifyDataSetChanged redraws the list,
		// and the visibility check then hides it when it is empty.
		contactAdapter.replaceAll(contactRecords);
		contactAdapter.notifyDataSetChanged();
		updateListVisibility();

	}

	final void updateListVisibility() {
		// A null list and an empty list are treated the same way: both the list and the expand
		// button are hidden, so there is nothing to toggle.
		if (contactRecords == null || contactRecords.size() == 0) {
			contactListView.setVisibility(View.GONE);
			expandButton.setVisibility(View.GONE);
		} else {
			contactListView.setVisibility(View.VISIBLE);
			expandButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Make all views in read only mode
	 */
	private void disableEditing() {
		// Inputs are disabled rather than hidden, so a finished order stays readable. The grey
		// colour marks the add-contact link as inactive.
		caseTypeSpinner.setEnabled(false);

		claimEdit.setEnabled(false);

		requestEdit.setEnabled(false);

		addContactView.setEnabled(false);
		addContactView.setTextColor(getResources().getColor(R.color.grey3));
		
		contactListView.setEnabled(false);

		// Because this hides the shared save button, onHiddenChanged calls it after
		// showSubmitButton for finished orders.
		submitButton.setVisibility(View.GONE);
		
	}

	/**
	 * Starts the order task for the current order id
	 */
	final void cancelOrder() {
		// Sends the current order id, together with the handler, to OrderFetchTask. orderResponse
		// must be non-null here.
		new OrderFetchTask(getActivity(), handler, orderResponse.getOrderId())
				.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For any OK result, a contact is built from the "name", "phone" and "identityID" extras,
		// with the identity value stored as the job. The save task starts only for request code
		// requestAddContact.
		if (resultCode == getActivity().RESULT_OK) {
			newContact = new ServiceContactRecordBean();
			newContact.setName(data.getStringExtra("name"));
			newContact.setTel(data.getStringExtra("phone"));
			newContact.setJob(data.getStringExtra("identityID"));
			switch (requestCode) {
			case requestAddContact:
				new ContactSaveTask(this).execute();
				new LoadingDialog().updateLoadingDialog("", 1, getActivity());
				break;
			}
		}
	}

	int selectedPosition;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Saving first copies the form into the order, then starts SaveEntrustTask and shows the
		// loading dialog.
		case R.id.btn_save:
			saveEditedFields();
			new SaveEntrustTask(this).execute();
			new LoadingDialog().updateLoadingDialog("", 1, getActivity());
			break;
		case R.id.btnPhone:
			// ACTION_DIAL opens the dialer with the contact's mobile filled in; it does not place
			// the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ orderResponse.getContactMobile()));
			startActivity(intent);
			break;
		case R.id.btnAddThird:
			// addContactType becomes 1 before AddContactActivity opens. Its result returns through
			// onActivityResult with request code 2.
			addContactType = 1;
			startActivityForResult(new Intent(getActivity(), AddContactActivity.class), requestAddContact);
			break;
		case R.id.btnShowOrHideContact:
			// listVisibleState is passed in and then replaced by the flipped toggleState, which
			// keeps the two fields in step.
			toggleContactList(expandButton, contactListView, listVisibleState);
			listVisibleState = toggleState;
			break;
		case R.id.btComplete:
			// confirmAction holds 1 for accept while the dialog is open. The deny case below
			// stores 2.
			confirmAction = 1;
			showConfirmDialog("确定接收委托？");
			break;
		case R.id.btCancel:
			confirmAction = 2;
			showConfirmDialog("确定拒绝案件委托？");
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without attaching it to the container. The order comes from the
		// host activity's intent, not from fragment arguments.
		View rootView = inflater.inflate(R.layout.fragment_entrust_serve_info,
				container, false);
		Intent intent = getActivity().getIntent();
		if (intent != null) {
			orderResponse = (B212Response) intent.getSerializableExtra("b212R");
		}
		// initViews runs before the view is returned. The state methods search rootView, while the
		// save button and tab bar come from the activity.
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Acts only when the fragment becomes visible with a loaded order and the form showing.
		// The pending and cancelled states keep the save button hidden.
		if(!hidden && orderResponse != null
				&& confirmedLayout.getVisibility() == View.VISIBLE) {
			// make submit button show when tab changed
			showSubmitButton();
			// showSubmitButton has just run, so a finished order ends with the button hidden
			// again.
			if(orderResponse.getStatus() == 2){
				/* when order status is finished, use cannot modify any field*/
				disableEditing();
			}
		}
	}

}
