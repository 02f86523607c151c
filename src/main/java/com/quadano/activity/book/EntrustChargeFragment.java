/*
 * Shows an order's payment type, money, rate and other notes together with the list of uploaded
 * agency record images, and lets the user edit and save the payment or upload another image picked
 * from the gallery. onCreateView reads the order from the host intent, and only when it is present
 * does initViews find the views, build the adapters, fill the fields through fillPaymentInfo and
 * attach listeners. The save button belongs to the host activity and is claimed by this fragment
 * each time it is shown. Saving, uploading and refetching run in task and runnable objects that
 * receive this fragment, and fetch results come back through resultHandler.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syneno.app.bean.ServiceAgencyRecordBean;
import com.syneno.app.bean.b.B212Response;
import com.quadano.BaseApplication;
import com.quadano.R;
import com.quadano.component.listview.NoScrollListView;
import com.quadano.component.helper.ArrayResourceUtil;
import com.quadano.util.FUtil;
import com.quadano.util.FileUtil;
import com.joanzapata.android.QuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows and edits the payment details of the order passed in the host activity's intent extra
 * "b212R". Most methods here dereference orderResponse; without that extra onCreateView leaves
 * the views unset.
 */
public class EntrustChargeFragment extends Fragment implements View.OnClickListener{

	private ImageView submitButton;
	private TextView pickImageButton, contractConfirmText;
	private Spinner paymentTypeSpinner;
	private NoScrollListView recordListView, dateListView, moneyListView;
	private QuickAdapter<ServiceAgencyRecordBean> recordAdapter;
	private QuickAdapter<Map<String, String>> dateAdapter, moneyAdapter;
	private EditText payMoneyEdit, payRateEdit, payOtherEdit;
	private RelativeLayout primaryLayout, secondaryLayout;
	private LinearLayout dateContainer, moneyContainer;
    private TextView emptyRecordsText;
    /**
     * Request code for the gallery pick; onActivityResult checks for the literal 1, which must
     * stay equal to this value.
     */
    private final int resultCode = 1;
    B212Response orderResponse = null;
    /**
     * requestUrl is built by initViews, uploadFileName holds the name.type of the last picked
     * image, and payTypeCode is parsed by collectPaymentInput as the payment type.
     */
    String requestUrl = "", payTypeCode, uploadFileName = "";
    List<ServiceAgencyRecordBean> agencyRecords;
    /**
     * Placeholder rows shared by the date and money lists, filled by loadSampleData before
     * initViews runs.
     */
    List<Map<String, String>> sampleRecords = null;
    ServiceAgencyRecordBean selectedRecord;
    int pickMode = 0, status;
    String tempPath = "";
    
    /**
     * Builds three identical placeholder maps with a date and a money key; it runs on every
     * onCreateView, so a recreated view gets a fresh list.
     */
    private void loadSampleData(){
    	sampleRecords = new ArrayList<Map<String, String>>();
    	for (int i = 0; i < 3; i++) {
    		Map<String, String> record = new HashMap<String, String>();
    		record.put("date", "2000-12-12");
    		record.put("money", "50000");
    		sampleRecords.add(record);
		}
    }

    /**
     * 初始化所有相关组件
     */
	private void initViews(View rootView){
		// orderResponse is dereferenced here, so onCreateView calls this only when the "b212R"
		// extra was present.
		requestUrl = BaseApplication.appDirectory + "/" + "agencyrecord" + "/" + orderResponse.getOrderId();
		
		// The save button lives in the activity layout, so it is looked up through the activity
		// and not through rootView.
		submitButton = (ImageView) this.getActivity().findViewById(R.id.btn_save);
		pickImageButton = (TextView) rootView.findViewById(R.id.tvPickImgFromGallery);
		paymentTypeSpinner = (Spinner) rootView.findViewById(R.id.spPaymentType);
		recordListView = (NoScrollListView) rootView.findViewById(R.id.lvImageRecords);
		dateListView = (NoScrollListView) rootView.findViewById(R.id.lvLatestDate);
		moneyListView = (NoScrollListView) rootView.findViewById(R.id.lvLatestMoney);
		emptyRecordsText = (TextView) rootView.findViewById(R.id.tvServiceImgNoRecord);
		payMoneyEdit = (EditText) rootView.findViewById(R.id.edtPaymentMoney);
		payRateEdit = (EditText) rootView.findViewById(R.id.edtPaymentRate);
		payOtherEdit = (EditText) rootView.findViewById(R.id.edtPaymentOther);
		primaryLayout = (RelativeLayout) rootView.findViewById(R.id.rlChargeLabelPrimary);
		secondaryLayout = (RelativeLayout) rootView.findViewById(R.id.rlChargeLabelSecondary);
		dateContainer = (LinearLayout) rootView.findViewById(R.id.llLatestDatelayout);
		moneyContainer = (LinearLayout) rootView.findViewById(R.id.llLatestMoneylayout);
		contractConfirmText = (TextView) rootView.findViewById(R.id.tvContractConfirm);
		
		// Spinner positions follow the order of the payment_type_value array, and fillPaymentInfo
		// uses the same array to turn the order's pay type into a position.
		String[] paymentType = ArrayResourceUtil.getValues(getActivity(), R.array.payment_type_value);
        ArrayAdapter<String> typeAdapter= new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, paymentType);
        typeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        paymentTypeSpinner.setAdapter(typeAdapter);
        // agencyRecords is still null here; the records arrive through fillPaymentInfo, which
        // needs recordAdapter to exist already because refreshRecordList does nothing while it is
        // null.
        recordAdapter = new ChargeFileAdapter(this, getActivity(), R.layout.button_imgeview_single, agencyRecords);
		// The date and money lists are both backed by the same sampleRecords list.
		dateAdapter = new ChargeRecordAdapter(this, getActivity(), R.layout.label_layout, sampleRecords);
		moneyAdapter = new ChargeHistoryAdapter(this, getActivity(), R.layout.label_layout, sampleRecords);
		recordListView.setAdapter(recordAdapter);
		dateListView.setAdapter(dateAdapter);
		moneyListView.setAdapter(moneyAdapter);
		// loadSampleData runs before initViews, so with its three entries this branch is taken on
		// every call from onCreateView.
		if(sampleRecords != null && sampleRecords.size() > 0){
			dateListView.setVisibility(View.VISIBLE);
			moneyListView.setVisibility(View.VISIBLE);
		}
		fillPaymentInfo();
    	bindListeners();
	}
	
	/**
	 * status must not be null because equals is called on it. "1" shows only the primary label and
	 * locks the money field, "4" shows only the primary label, "2" or "3" shows both, and any
	 * other value hides both; every value except "1" also enables primaryLayout.
	 */
	private void updateStatusVisibility(String status){
		if(status.equals("1")){
			primaryLayout.setVisibility(View.VISIBLE);
			secondaryLayout.setVisibility(View.GONE);
			payMoneyEdit.setEnabled(false);
	    } else {
	    	if(status.equals("4")){
	    		primaryLayout.setVisibility(View.VISIBLE);
	    		secondaryLayout.setVisibility(View.GONE);
	    	} else if (status.equals("2") || status.equals("3")) {
	    		primaryLayout.setVisibility(View.VISIBLE);
	    		secondaryLayout.setVisibility(View.VISIBLE);
	    	} else {
	    		primaryLayout.setVisibility(View.GONE);
	    		secondaryLayout.setVisibility(View.GONE);
	    	}
	    	primaryLayout.setEnabled(true);
	    }
    }
	
	private void bindListeners(){
		pickImageButton.setOnClickListener(this);
		paymentTypeSpinner.setOnItemSelectedListener(new ChargeSpinnerListener(this));
		recordListView.setOnItemClickListener(new ChargeFileClickListener(this));
		recordListView.setOnItemLongClickListener(new ChargeItemLongClickListener(this));
	}
	
	/**
	 * Shows the message with a confirm and a cancel button, and each button's handler receives
	 * this fragment.
	 */
	final void showConfirmDialog(final String message){
		new AlertDialog.Builder(getActivity())
		.setMessage(message)
		.setPositiveButton("确定", new ChargeDeleteConfirmListener(this))
		.setNegativeButton("取消", new DialogDismissListener(this))
		.show();
	}
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	View rootView = inflater.inflate(R.layout.fragment_charge, container, false);
    	// The placeholders are loaded before initViews, which hands them to the date and money
    	// adapters.
    	loadSampleData();
    	Intent intent = getActivity().getIntent();
		if (intent != null) {
			this.orderResponse = (B212Response) intent.getSerializableExtra("b212R");
		}
		// Without the "b212R" extra the views are left unset.
		if (orderResponse != null) {
			initViews(rootView);
		}
        return rootView;
    }

    /**
     * Called each time the fragment is shown, so that clicks on the activity's shared save button
     * reach this fragment's onClick.
     */
    private void showSubmitButton(){
    	submitButton.setOnClickListener(this);
    	submitButton.setVisibility(View.VISIBLE);
    }
	
	/**
	 * Deletes only a regular file at path; directories and missing paths are left alone, and the
	 * result of delete is ignored.
	 */
	final void deleteFileIfExists(final String path){
		final File temp = new File(path);
		if(temp.exists() && temp.isFile()){
			temp.delete();
		}
	}
    
    /**
     * Does nothing until initViews has created recordAdapter. After that it swaps in agencyRecords
     * and shows the list when it has entries, or the empty text when the list is null or empty.
     */
    private void refreshRecordList(){
    	if(recordAdapter != null){
    		recordAdapter.replaceAll(agencyRecords);
    		recordAdapter.notifyDataSetChanged();
    		if(agencyRecords != null && agencyRecords.size() > 0){
        		recordListView.setVisibility(View.VISIBLE);
        		emptyRecordsText.setVisibility(View.GONE);
        	} else {
        		recordListView.setVisibility(View.GONE);
        		emptyRecordsText.setVisibility(View.VISIBLE);
        	}
    	}
    }
    
    /**
     * Copies the edit fields into orderResponse, and parsing stops at the first bad value. A bad
     * money skips all three setters, a bad rate keeps the new money, and a bad or null payTypeCode
     * keeps both money and rate; payOther is set in every case.
     */
    private void collectPaymentInput(){
    	String money = payMoneyEdit.getText().toString().trim();
		String rate = payRateEdit.getText().toString().trim();
		String payOther = payOtherEdit.getText().toString().trim();
		if(orderResponse != null){
			try{
				orderResponse.setPayMoney(Double.parseDouble(money));
				orderResponse.setPayRate(Integer.parseInt(rate));
				orderResponse.setPayType(Integer.parseInt(payTypeCode));
			} catch(NumberFormatException e){
				e.printStackTrace();
			}
			orderResponse.setPayOther(payOther);
		}
    }
    
    /**
     * Checks only that money parses as a double and rate as an int: for example "12.5" and "3"
     * pass, while an empty rate fails. The payment type is not checked here.
     */
    private boolean isPaymentInputValid(){
    	try{
    		Double.parseDouble(payMoneyEdit.getText().toString().trim());
    		Integer.parseInt(payRateEdit.getText().toString().trim());
    		return true;
    	} catch(NumberFormatException e){
    		return false;
    	}
    }
    
    /**
     * 读取记录并填充付款信息
     */
    private void fillPaymentInfo(){
    	loadServiceRecords();
    	// The int pay type is passed as a string key, so 2 becomes "2", to find its spinner
    	// position in payment_type_value.
    	int payTypeIndex = ArrayResourceUtil.indexOfKey(getActivity(), R.array.payment_type_value, orderResponse.getPayType() + "");
		try{
			// Selects the order's payment type; any exception from the selection is only logged.
			paymentTypeSpinner.setSelection(payTypeIndex);
		} catch (Exception e){
			e.printStackTrace();
		}
		// The numbers are shown through string concatenation, so each field gets the value's
		// default Java string form.
		payMoneyEdit.setText(orderResponse.getPayMoney() + "");
		payRateEdit.setText(orderResponse.getPayRate() + "");
		payOtherEdit.setText(orderResponse.getPayOther());
		// The two flags are checked independently: a confirmed contract only disables the image
		// picker and shows the confirmation note, and a confirmed payment only locks the payment
		// inputs.
		if(orderResponse.getContractConfirm() == 1){
			disableContractButton();
		}
		if(orderResponse.getPayConfirm() == 1){
			disableInputs();
		}
    }
    
    /**
     * Rereads the records from orderResponse and redraws the list; it dereferences orderResponse,
     * so it must not run before the order is set.
     */
    final void loadServiceRecords(){
    	agencyRecords = orderResponse.getServiceAgencyRecord();
    	refreshRecordList();
    }
    
    /**
     * Used for a status 2 order: it locks the payment inputs, greys out and disables the image
     * picker, and hides the save button that showSubmitButton has just shown.
     */
    private void lockForCompletedOrder(){
    	disableInputs();
    	pickImageButton.setEnabled(false);
		pickImageButton.setTextColor(getResources().getColor(R.color.division_color));
		submitButton.setVisibility(View.GONE);
    }
    
    private void disableInputs(){
    	paymentTypeSpinner.setEnabled(false);
    	payMoneyEdit.setEnabled(false);
    	payRateEdit.setEnabled(false);
    	payOtherEdit.setEnabled(false);
    }
    
    /**
     * Greys out the picker with the divider colour and reveals the contract-confirmed note, while
     * the payment fields stay editable.
     */
    private void disableContractButton(){
    	pickImageButton.setEnabled(false);
		pickImageButton.setTextColor(getResources().getColor(R.color.division_color));
		contractConfirmText.setVisibility(View.VISIBLE);
    }
    
    /**
     * Fetches the order again by its id, and the task reports back through resultHandler.
     */
    final void startOrderTask(){
    	new OrderFetchTask(getActivity(), resultHandler, orderResponse.getOrderId()).execute();
    }
    
    /**
     * Built when the fragment object is constructed, so the handler uses the looper of the thread
     * that creates the fragment; its callback receives this fragment.
     */
    final Handler resultHandler = new Handler(new ChargeMessageCallback(this));
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the resultCode field that onClick passes as the request code; data must be
		// non-null here.
		if (requestCode == 1) {
			if (Activity.RESULT_OK == resultCode) {
				// 获得文件路径
				String path = FUtil.getPath(this.getActivity(), data.getData());
				// fullPath is the value the duplicate check below compares against, and temp is
				// its last path segment.
				String fullPath = FileUtil.getBaseName(path);
				String[] input = fullPath.split("/");
				String temp = input[input.length - 1];
				// For "photo.jpg" this gives fileName "photo" and fileType "jpg". For "a.b.jpg" it
				// gives "a.b" and "jpg". A name with no dot gives an empty fileType.
				int dotIndex = temp.lastIndexOf('.');
				String fileName = dotIndex >= 0 ? temp.substring(0, dotIndex) : temp;
				String fileType = dotIndex >= 0 ? temp.substring(dotIndex + 1) : "";
				uploadFileName = fileName + "." + fileType;
				// 简单判定重复文件
				if (agencyRecords != null && agencyRecords.size() > 0) {
					for (int i = 0; i < agencyRecords.size(); i++) {
						String recordName = agencyRecords.get(i).getFileName();
						String recordType = agencyRecords.get(i).getFileType();
						if (fullPath.equals(recordName + "." + recordType)) {
							Toast.makeText(this.getActivity(), "抱歉，此图片已上传！", 0).show();
							return;
						}
					}
				}
				// The loading dialog opens before the upload thread starts, and the runnable gets
				// the raw path along with the split name and type.
				LoadingDialog ld = new LoadingDialog();
				ld.updateLoadingDialog("图片上传中...", 1, this.getActivity());
				new Thread(new ChargeFileRunnable(this, path, fileName, fileType))
						.start();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvPickImgFromGallery:
			// pickMode records that the gallery was opened.
			pickMode = 1;
			Intent newIntent = new Intent(Intent.ACTION_PICK);
			newIntent.setType("image/*");
			startActivityForResult(newIntent, resultCode);
			break;
		case R.id.btn_save:
			// Invalid input stops here with a toast, before orderResponse is changed.
			if(!isPaymentInputValid()){
				Toast.makeText(this.getActivity(), "请输入正确的金额和费率！", Toast.LENGTH_SHORT).show();
				break;
			}
			// The order bean is updated first, so PaymentSaveTask sees the edited values.
			collectPaymentInput();
			new PaymentSaveTask(this).execute();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The orderResponse check also keeps submitButton from being used while unset, since
		// initViews only runs when the order exists. For status 2, lockForCompletedOrder hides the
		// button again right after showSubmitButton.
		if(!hidden && orderResponse != null){
			showSubmitButton();
			if(orderResponse.getStatus() == 2){
				lockForCompletedOrder();
			}
		}
	}

}
