/*
 * Drives the basic-information tab of a case form: onCreate binds the widgets and creates the
 * shared lists, and initUI, which relies on those bindings, fills the spinners and either replays
 * a stored case or adds one blank client panel. Client and related-party panels are inflated on
 * demand and tracked in parallel lists. An id text of "-1" marks a row not yet stored, and deleted
 * stored rows wait in removal lists. save inserts the case with its clients and related parties on
 * the first call, then sets isSaved so later calls go through update, which splits rows into add,
 * update and delete batches. Attached files live in a path-to-name map that is stored as JSON with
 * the case and drawn into a ListView.
 */
package com.quadano.component.helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.CaseTabActivity;
import com.quadano.component.widget.DateTimePicker.DefaultDateOnClickListener;
import com.quadano.component.widget.DateTimePicker.DefaultTimeOnClickListener;
import com.quadano.component.widget.DoubleSpinnerHelper;
import com.quadano.component.widget.MySpinnerChangeListener;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.component.widget.SpinnerFactory.SpinnerSelectedItem;
import com.quadano.component.widget.ToastMessage;
import com.quadano.model.bo.Client;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.CaseDO;
import com.quadano.model.db.CaseRelateDO;
import com.quadano.util.FileUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

/**
 * 案件基本信息辅助类
 */
public class CaseBaseHelper extends BaseHelper implements OnClickListener
{
	/**
	 * Stored case, loaded in onCreate only when a case key is already set; initUI replays it when
	 * it is non-null and otherwise starts a blank form.
	 */
	CaseDO bean = null;
	private Button btn_addInfoPath;
	/**
	 * One Client per client panel, in screen order; index 0 is read as the main client by save,
	 * update, notFillClientName and fouceClientName.
	 */
	private List<Client> clients;
	/**
	 * Number used for the next client panel label; starts at 1, rises on each add, falls on each
	 * delete and is reset to 1 by loadClient.
	 */
	private int clientNum;
	private List<Client> relativeClients;
	private int relativeClientNum;
	/**
	 * Stored clients (id not "-1") deleted on screen, held until update hands them to
	 * batchDelCaseClient; loadClient clears it.
	 */
	private List<Client> needToRemoveClients;
	private List<Client> needToRemoveRelativeClients;
	/**
	 * False until a case row exists; set by onCreate for an existing key or by save after addCase
	 * returns a key, and it decides whether save inserts or updates.
	 */
	private AtomicBoolean isSaved;
	
	private ListView list_infoPathList;// 文件路径列表
	
	/**
	 * File path to display name; paths are keys, so addFile rejects a path already present, and
	 * the whole map is serialized as infoPathJson by save and update.
	 */
	private Map<String, String> caseBaselawsuit_files;
	private FileListOnItemClickListener fileListOnItemClickListener;// 文件列表项点击监听器
	
	/**
	 * Rows built by rebindListView, each with "fileName" and "filePath" entries; replaced by a new
	 * list on every rebind.
	 */
	public List<Map<String, Object>> caseBaselawsuit_listItems;
	
	/**
	 * Links the two business-area spinners so the second level follows the first.
	 */
	private DoubleSpinnerHelper spinnerHelper;
	
	public LinearLayout baseClientContainer;
	public LinearLayout baseRelativeClientContainer;
	
	public Button btnBaseAddClient;
	public Button btnBaseaddRelativeClient;
	
	public Button btnBaseChooseDate;
	public Button btnBaseChooseTime;
	
	public Spinner spinBaseServiceType;
	public Spinner spinBaseBussArea1;
	public Spinner spinBaseBussArea2;
	public Spinner spinBaseStep;
	
	public EditText txtBaseCaseNote;
	
	public ScrollView scrollView;
	
	public CaseBaseHelper(CaseTabActivity caseTabActivity, View ownView)
	{
		super(caseTabActivity, ownView);
	}

	/**
	 * 如果客户名称未填，返回true
	 */
	public boolean notFillClientName()
	{
		// 获取当事人信息
		Client mainClient = clients.get(0);//必有一个当事人，而且必定是主当事人
		// Reads the first panel, which initUI guarantees exists through loadClient or addClient.
		String mainClientName = mainClient.getName().getText().toString();
		if (StringUtil.isNullOrBlank(mainClientName)) { return true; }
		return false;
	}
	
	/**
	 * 对第一个客户名称框进行聚焦 
	 */
	public void fouceClientName()
	{
		Client mainClient = clients.get(0);
		mainClient.getName().requestFocus();
	}
	
	@Override
	public  boolean save()
	{
		// Returns false only when the main client name is blank; every other outcome, including a
		// failed insert, is reported by toast and returns true.
		if(!isSaved.get()){
			
			String title = null;
			// 获取时间和时段
			String date = btnBaseChooseDate.getText().toString();
			String time = btnBaseChooseTime.getText().toString();
			// A date D with a blank time becomes "D 00:00"; a blank date is kept, so a time T
			// alone gives " T" and two blanks give a single space, which initUI later reads back.
			if (!StringUtil.isNullOrBlank(date)&&StringUtil.isNullOrBlank(time)) { time = "00:00"; }
			String involvedTime = date + " " + time;
			
			// 获取当事人信息
			Client mainClient = clients.get(0);//必有一个当事人，而且必定是主当事人
			String mainClientName = mainClient.getName().getText().toString();
			if (StringUtil.isNullOrBlank(mainClientName)) 
			{ 
				ToastMessage.show(caseTabActivity.getBaseContext(), R.string.TOAST_MSG_PLEAESE_FILL_CLIENT_NAME);
				return false; 
			}
			String mainClientPhone = mainClient.getPhone().getText().toString();
			
			// 获取其他下拉框选择
			SpinnerSelectedItem serviceType = (SpinnerSelectedItem) spinBaseServiceType.getSelectedItem();
			SpinnerSelectedItem businessArea1 = (SpinnerSelectedItem) spinBaseBussArea1.getSelectedItem();
			SpinnerSelectedItem businessArea2 = (SpinnerSelectedItem) spinBaseBussArea2.getSelectedItem();
			SpinnerSelectedItem involvedStep = (SpinnerSelectedItem) spinBaseStep.getSelectedItem();
			String caseNote = txtBaseCaseNote.getText().toString();
			
			// Business-area spinners can have no selection; an id of -1 stands in so the getId()
			// calls below do not run on null.
			if(businessArea1 == null){
				businessArea1 = new SpinnerSelectedItem(-1,null);
			}
			if(businessArea2 == null){
				businessArea2 = new SpinnerSelectedItem(-1,null);
			}
			String infoPathJson = JsonUtil.toJSON(caseBaselawsuit_files);
			
			// 建立案件
			String caseKey = caseTabActivity.caseService.addCase(getLawyerKey(), getLawyerName(), title, involvedTime, serviceType.getId(), businessArea1.getId(), businessArea2.getId(), involvedStep.getId(), mainClientName, mainClientPhone, caseNote,infoPathJson);
			// A blank key means the insert failed; nothing else is written and isSaved stays
			// false, so the next save tries the insert again.
			if (!StringUtil.isNullOrBlank(caseKey))
			{
				// 建立当事人
				isSaved.compareAndSet(false, true);
				caseTabActivity.setCaseKey(caseKey);
				this.caseKey = caseKey;
				boolean isAddClientSuccess = caseTabActivity.caseClientService.batchAddCaseClient(getLawyerKey(), getLawyerName(), caseKey, clients);
				boolean isAddRelateSuccess = caseTabActivity.caseRelateService.batchAddCaseRelate(getLawyerKey(), getLawyerName(), caseKey,relativeClients);
				// Reloading after a successful batch puts the stored keys into the id fields in
				// place of "-1"; without it update would add these rows a second time.
				if (isAddClientSuccess)
				{
					loadClient();
				}
				if (isAddRelateSuccess)
				{
					loadRelate();
				}
				ToastMessage.show(caseTabActivity.getBaseContext(), R.string.TOAST_MSG_SAVE_SUCCESS);
			}
			else
			{
				ToastMessage.show(caseTabActivity.getBaseContext(), R.string.TOAST_MSG_SAVE_FAILED);
			}
		}else{
			update();
		}
		return true;
	}

	public void initClientAndRelativeClient()
	{
		/**
		 * 新增默认的当事人
		 */
		addClient();
	}
	
	/**
	 * 动态生成一个客户面板，并把客户填充到baseClientContainer线性布局中。
	 */
	private void addClient()
	{
		// Inflated without a parent and attached below with addView.
		View clientFortPiece = LayoutInflater.from(caseTabActivity.getBaseContext()).inflate(R.layout.flagment_client, null, false);
		EditText id = (EditText) clientFortPiece.findViewById(R.id.client_id);
		id.setText("-1");//-1代表新加的
		EditText name = (EditText) clientFortPiece.findViewById(R.id.client_name);
		TextView client_name_label = (TextView)clientFortPiece.findViewById(R.id.client_name_label);
		client_name_label.setText("当事人"+clientNum);
		EditText phone = (EditText) clientFortPiece.findViewById(R.id.client_phone);
		Button phoneCallBtn = (Button) clientFortPiece.findViewById(R.id.caseCharge_btn_makePhoneCall);
		
		setMakePhoneCallBtnListener(phoneCallBtn,phone);
		Spinner lawsuit = (Spinner) clientFortPiece.findViewById(R.id.client_lawsuit);
		SpinnerFactory.buildSpinner(caseTabActivity.getBaseContext(), lawsuit, R.array.lawsuit);
		
		final Client client = new Client(name, phone, lawsuit);
		
		// clientNum is 1 only for the first panel since onCreate or the last loadClient, so only
		// that panel becomes main and loses its delete button.
		if (clientNum == 1)
		{
			client.setIfMain(1);// 第一个默认为主要当事人
		}
		client.setId(id);
		clients.add(client);// 将当事人加入到集合中
		baseClientContainer.addView(clientFortPiece);// 加入到容器中
		// Incremented after the label is set, so labels count from 1.
		clientNum++;
		
		final Button delClientBtn = (Button) clientFortPiece.findViewById(R.id.case_btn_delClient);
		if(client.getIfMain() == 1){//主当事人，不可删除
			delClientBtn.setVisibility(View.GONE);
		}else{//其他当事人可删除
			setDelClientBtnListener(delClientBtn , client , clientFortPiece);
		}
		
		// New fields get the same watchers as stored ones, so edits here are tracked like any
		// other form change.
		name.addTextChangedListener(caseTabActivity.textChangeWatcher);
		phone.addTextChangedListener(caseTabActivity.textChangeWatcher);
		lawsuit.setOnItemSelectedListener(new MySpinnerChangeListener(caseTabActivity, R.id.btn_save, lawsuit));
	}

	private void setDelClientBtnListener(Button aButton, final Client client,final View clientFortPiece)
	{
		aButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(client.getIfMain() == 1){return;}//不允许删除主当事人
				clients.remove(client);
				baseClientContainer.removeView(clientFortPiece);// 移除当前当事人面板
				clientNum--;
				// The set of panels changed, so save is enabled here directly.
				Button save_btn = (Button)caseTabActivity.findViewById(R.id.btn_save);
				save_btn.setEnabled(true);
				if(!client.getId().getText().toString().equals("-1")){//id不等于-1的代表数据库里有他的数据，需要删除
					needToRemoveClients.add(client);//代表需要删除
				}			
			}
		});
	}
	
	private void setDelRelativeClientBtnListener(Button aButton, final Client relativeClient,final View relativeClientFortPiece)
	{
		aButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// No main check here: every related party, including the first, can be removed.
				relativeClients.remove(relativeClient);
				baseRelativeClientContainer.removeView(relativeClientFortPiece);// 移除相关方
				relativeClientNum--;
				Button save_btn = (Button)caseTabActivity.findViewById(R.id.btn_save);
				save_btn.setEnabled(true);
				if(!relativeClient.getId().getText().toString().equals("-1")){//id不等于-1的代表数据库里有他的数据，需要删除
					needToRemoveRelativeClients.add(relativeClient);//代表需要删除
				}
			}
		});
	}
	
	/**
	 * 动态生成一个相关方并把相关方填充到baseRelativeClientContainer中。
	 */
	private void addRelativeClient()
	{
		View relativeClientPiece = LayoutInflater.from(caseTabActivity.getBaseContext()).inflate(R.layout.flagment_relative_client, null, false);
		EditText id = (EditText) relativeClientPiece.findViewById(R.id.relativeClient_id);
		id.setText("-1");
		EditText name = (EditText) relativeClientPiece.findViewById(R.id.relativeClient_name);
		TextView relative_name_label = (TextView)relativeClientPiece.findViewById(R.id.relative_name_label);
		relative_name_label.setText("相关方"+relativeClientNum);
		EditText phone = (EditText) relativeClientPiece.findViewById(R.id.relativeClient_phone);
		Button phoneCallBtn = (Button) relativeClientPiece.findViewById(R.id.caseCharge_btn_makePhoneCall);
		
		setMakePhoneCallBtnListener(phoneCallBtn,phone);
		Spinner lawsuit = (Spinner) relativeClientPiece.findViewById(R.id.relativeClient_lawsuit);
		SpinnerFactory.buildSpinner(caseTabActivity.getBaseContext(), lawsuit, R.array.lawsuit);
		
		final Client relativeClient = new Client(name, phone, lawsuit);
		
		// The first related party is marked main, but unlike clients its delete button stays
		// visible.
		if (relativeClientNum == 1)
		{
			relativeClient.setIfMain(1);// 第一个默认为主要相关方
		}
		relativeClient.setId(id);
		relativeClients.add(relativeClient);
		baseRelativeClientContainer.addView(relativeClientPiece);
		// Incremented after the label is set, so related-party labels also count from 1.
		relativeClientNum++;
		
		Button delRelativeClientBtn = (Button) relativeClientPiece.findViewById(R.id.case_btn_delRelative);
		setDelRelativeClientBtnListener(delRelativeClientBtn , relativeClient,relativeClientPiece);
		
		name.addTextChangedListener(caseTabActivity.textChangeWatcher);
		phone.addTextChangedListener(caseTabActivity.textChangeWatcher);
		lawsuit.setOnItemSelectedListener(new MySpinnerChangeListener(caseTabActivity, R.id.btn_save, lawsuit));
	}
	
	/**
	 * 加载和重画当事人列表
	 */
	public void loadClient()
	{
		// Views, the client list and pending removals are all cleared before rebuilding, so
		// unsaved edits and queued deletions on this tab are dropped.
		List<CaseClientDO> clientList = caseTabActivity.caseClientService.getCaseClientsByCaseKey(caseKey);
		baseClientContainer.removeAllViews();
		clients.clear();
		needToRemoveClients.clear();
		// Reset to 1 and raised once per stored row, so after three stored clients clientNum is 4
		// and the next addClient labels its panel 4.
		clientNum = 1;
		
		if (clientList != null && clientList.size() > 0)// 如果客户不为空
		{
			int i = 1;
			for (CaseClientDO bean : clientList)
			{
				View clientFortPiece = LayoutInflater.from(caseTabActivity.getBaseContext()).inflate(R.layout.flagment_client, null, false);
				baseClientContainer.addView(clientFortPiece);
				
				EditText id = (EditText) clientFortPiece.findViewById(R.id.client_id);
				// The stored client key as text is what update checks against "-1" to tell stored
				// rows from new ones.
				id.setText(bean.getClientKey() + "");

				EditText name = (EditText) clientFortPiece.findViewById(R.id.client_name);
				name.setText(bean.getClientName());

				TextView client_name_label = (TextView) clientFortPiece.findViewById(R.id.client_name_label);
				client_name_label.setText("当事人" + i);
				i++;
				
				EditText phone = (EditText) clientFortPiece.findViewById(R.id.client_phone);
				phone.setText(bean.getClientPhone());
				
				Button phoneCallBtn = (Button) clientFortPiece.findViewById(R.id.caseCharge_btn_makePhoneCall);
				setMakePhoneCallBtnListener(phoneCallBtn,phone);
				
				Spinner lawsuit = (Spinner) clientFortPiece.findViewById(R.id.client_lawsuit);
				SpinnerFactory.buildSpinner(caseTabActivity.getBaseContext(), lawsuit, R.array.lawsuit);
				// The stored lawsuit status is used directly as the spinner position.
				lawsuit.setSelection(bean.getLawsuitesStatus(),true);
				
				Client client = new Client(id, name, phone, lawsuit);
				// ifMain comes from the stored row; only a row with 1 hides its delete button.
				client.setIfMain(bean.getIfMain());
				clients.add(client);
				clientNum++;
				
				final Button delClientBtn = (Button) clientFortPiece.findViewById(R.id.case_btn_delClient);
				if(client.getIfMain() == 1){//主当事人，不可删除
					delClientBtn.setVisibility(View.GONE);
				}else{//其他当事人可删除
					setDelClientBtnListener(delClientBtn , client , clientFortPiece);
				}
				name.addTextChangedListener(caseTabActivity.textChangeWatcher);
				phone.addTextChangedListener(caseTabActivity.textChangeWatcher);
				lawsuit.setOnItemSelectedListener(new MySpinnerChangeListener(caseTabActivity, R.id.btn_save, lawsuit));
			}
		}
		else
		{
			/**
			 * 如果当事人为空，则加载默认的空白当事人
			 */
			addClient();
		}
	}
	
	// 加载和重画相关方列表
	public void loadRelate()
	{
		// Rebuilds related-party panels the same way, but when none are stored the container is
		// left empty instead of getting a blank panel.
		List<CaseRelateDO> clientList = caseTabActivity.caseRelateService.getCaseRelateByCaseKey(caseKey);
		baseRelativeClientContainer.removeAllViews();
		relativeClients.clear();
		needToRemoveRelativeClients.clear();
		relativeClientNum = 1;// 记录序号清空
		
		if (clientList != null && clientList.size() > 0)// 如果相关方不为空
		{
			int i = 1;
			for (CaseRelateDO bean : clientList)
			{
				// ---以下为填充相关方，参照加载当事人的模式---//
				View relativeClientFortPiece = LayoutInflater.from(caseTabActivity.getBaseContext()).inflate(R.layout.flagment_relative_client, null, false);
				baseRelativeClientContainer.addView(relativeClientFortPiece);
				
				EditText id = (EditText) relativeClientFortPiece.findViewById(R.id.relativeClient_id);
				id.setText(bean.getRelateKey() + "");//将客户的id编号所对用的字段填充进去
				
				EditText name = (EditText) relativeClientFortPiece.findViewById(R.id.relativeClient_name);
				name.setText(bean.getName());
				
				TextView relative_name_label = (TextView) relativeClientFortPiece.findViewById(R.id.relative_name_label);
				relative_name_label.setText("相关方" + i);
				i++;
				
				EditText phone = (EditText) relativeClientFortPiece.findViewById(R.id.relativeClient_phone);
				phone.setText(bean.getPhone());
				
				Button phoneCallBtn = (Button) relativeClientFortPiece.findViewById(R.id.caseCharge_btn_makePhoneCall);
				setMakePhoneCallBtnListener(phoneCallBtn,phone);
				
				Spinner lawsuit = (Spinner) relativeClientFortPiece.findViewById(R.id.relativeClient_lawsuit);
				SpinnerFactory.buildSpinner(caseTabActivity.getBaseContext(), lawsuit, R.array.lawsuit);
				// As for clients, the stored status is the spinner position.
				lawsuit.setSelection(bean.getLawsuiteStatus(),true);
				
				Client relativeClient = new Client(id, name, phone, lawsuit);
				relativeClients.add(relativeClient);
				relativeClientNum++;

				Button delRelativeClientBtn = (Button) relativeClientFortPiece.findViewById(R.id.case_btn_delRelative);
				setDelRelativeClientBtnListener(delRelativeClientBtn , relativeClient,relativeClientFortPiece);
				
				name.addTextChangedListener(caseTabActivity.textChangeWatcher);
				phone.addTextChangedListener(caseTabActivity.textChangeWatcher);
				lawsuit.setOnItemSelectedListener(new MySpinnerChangeListener(caseTabActivity, R.id.btn_save, lawsuit));
			}
		}
	}
	
	private void setMakePhoneCallBtnListener(Button aButton,final EditText phone)
	{
		aButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// ACTION_DIAL opens the dialer with the number filled in and places no call
				// itself.
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				callIntent.setData(Uri.parse("tel:" + phone.getText()));
				// Needed because the activity is started from the base context rather than from an
				// Activity.
				callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				caseTabActivity.getBaseContext().startActivity(callIntent); 
			}
		});
	}
	
	/**
	 * Writes the form over the stored case under the inherited caseKey; with a blank main client
	 * name it shows a toast and writes nothing.
	 */
	public void update()
	{
		String title = null;
		// 获取时间和时段
		String date = btnBaseChooseDate.getText().toString();
		String time = btnBaseChooseTime.getText().toString();
		if (!StringUtil.isNullOrBlank(date)&&StringUtil.isNullOrBlank(time)) { time = "00:00"; }
		// Same date and time rule as in save, e.g. a date with a blank time gets "00:00".
		String involvedTime = date + " " + time;
		
		// 获取当事人信息
		Client mainClient = clients.get(0);//必有一个当事人，而且必定是主当事人
		String mainClientName = mainClient.getName().getText().toString();
		if (StringUtil.isNullOrBlank(mainClientName)) 
		{ 
			ToastMessage.show(caseTabActivity.getBaseContext(), R.string.TOAST_MSG_PLEAESE_FILL_CLIENT_NAME); 
		}
		else
		{
			String mainClientPhone = mainClient.getPhone().getText().toString();
			
			// 获取其他下拉框选择
			SpinnerSelectedItem serviceType = (SpinnerSelectedItem) spinBaseServiceType.getSelectedItem();
			SpinnerSelectedItem businessArea1 = (SpinnerSelectedItem) spinBaseBussArea1.getSelectedItem();
			SpinnerSelectedItem businessArea2 = (SpinnerSelectedItem) spinBaseBussArea2.getSelectedItem();
			SpinnerSelectedItem involvedStep = (SpinnerSelectedItem) spinBaseStep.getSelectedItem();
			
			// Same -1 fallback as in save for business areas with no selection.
			if(businessArea1 == null){
				businessArea1 = new SpinnerSelectedItem(-1,null);
			}
			if(businessArea2 == null){
				businessArea2 = new SpinnerSelectedItem(-1,null);
			}
			
			String caseNote = txtBaseCaseNote.getText().toString();
			
			String infoPathJson = JsonUtil.toJSON(caseBaselawsuit_files);
			
			try
			{
				// 更新案件信息
				caseTabActivity.caseService.updateCaseBase(caseKey, title, involvedTime, serviceType.getId(), businessArea1.getId(), businessArea2.getId(), involvedStep.getId(), mainClientName, mainClientPhone, caseNote,infoPathJson);
				// 更新当事人信息
				if (clients != null && clients.size() > 0)
				{
					List<Client> needToAddClient = null;
					List<Client> needToUpdateClient = null;
					needToUpdateClient = new ArrayList<Client>();
					needToAddClient = new ArrayList<Client>();
					// Rows whose id text is "-1" were added on screen and go to the insert batch;
					// all others are stored rows to update.
					for (Client client : clients)
					{
						if (client.getId().getText().toString().equals("-1"))
						{// 说明是新增，id为-1
							needToAddClient.add(client);
						}
						else
						{
							needToUpdateClient.add(client);
						}
					}
					
					// Runs add, then update, then delete; the removal list is passed even when
					// empty.
					caseTabActivity.caseClientService.batchAddCaseClient(getLawyerKey(), getLawyerName(), getCaseKey(), needToAddClient);
					caseTabActivity.caseClientService.batchUpdateCaseClient(needToUpdateClient);
					caseTabActivity.caseClientService.batchDelCaseClient(needToRemoveClients);
				}
				// 更新相关方信息
				if (relativeClients != null && (relativeClients.size() > 0||needToRemoveRelativeClients.size()>0))
				{
					// This block also runs when only removals are pending, so deleting every
					// related party still reaches batchDelCaseRelativeClient; clients never reach
					// zero because the main one cannot be deleted.
					List<Client> needToAddClient = null;
					List<Client> needToUpdateClient = null;
					needToUpdateClient = new ArrayList<Client>();
					needToAddClient = new ArrayList<Client>();
					// 区分出还是新增的的相关方，如果是新增的，添加
					// 如果原本就有的，更新
					for (Client client : relativeClients)
					{
						if (client.getId().getText().toString().equals("-1"))
						{// 说明是新增，id为-1
							needToAddClient.add(client);
						}
						else
						{
							needToUpdateClient.add(client);
						}
					}
					
					caseTabActivity.caseRelateService.batchAddCaseRelate(getLawyerKey(), getLawyerName(), getCaseKey(), needToAddClient);
					caseTabActivity.caseRelateService.batchUpdateCaseRelate(needToUpdateClient);
					caseTabActivity.caseRelateService.batchDelCaseRelativeClient(needToRemoveRelativeClients);
				}
				
				// Reloading gives new rows their stored keys and clears both removal lists, so the
				// next update neither adds nor deletes them again.
				loadClient();
				loadRelate();
				ToastMessage.show(caseTabActivity.getBaseContext(), R.string.TOAST_MSG_SAVE_SUCCESS);
			}
			catch (Exception e)
			{
				ToastMessage.show(caseTabActivity.getBaseContext(), R.string.TOAST_MSG_SAVE_FAILED);
				// The exception is logged with the tag so the cause is not lost behind the toast.
				Log.e("com.quadano.dbexception", "更新案件基本信息失败", e);
			}
		}

	}

	@Override
	public void onClick(View v)
	{
		// Dispatches on the clicked view's id; the add-client, add-related-party and add-file
		// buttons all register this helper.
		int id = v.getId();
		switch (id)
		{
			case R.id.caseBase_btn_addClient:
				addClient();
				break;
			case R.id.caseBase_btn_addRelativeClient:
				addRelativeClient();
				break;
			case R.id.case_base_btn_addInfoPath:
				try
				{
					// Asks for any type of file that can be opened as a stream; the chosen result
					// goes back to the activity.
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("*/*");
					intent.addCategory(Intent.CATEGORY_OPENABLE);

					// 19为选择文件的请求码
					caseTabActivity.startActivityForResult(Intent.createChooser(intent, "请选择文件"), 19);
				}
				catch (ActivityNotFoundException ex)
				{
					// Reached when no installed app can handle the chooser intent.
					Toast.makeText(caseTabActivity.getBaseContext(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	@Override
	public void onCreate()
	{
		// All shared lists and counters are created here, so onCreate must run before initUI, save
		// or any add.
		clientNum = 1;// 客户序号
		relativeClientNum = 1;// 相关方序号
		clients = new ArrayList<Client>();
		relativeClients = new ArrayList<Client>();
		needToRemoveClients = new ArrayList<Client>();
		needToRemoveRelativeClients = new ArrayList<Client>();
		isSaved = new AtomicBoolean(false);
		// 绑定元素
		baseClientContainer = (LinearLayout) ownView.findViewById(R.id.caseBase_client_container);
		baseRelativeClientContainer = (LinearLayout) ownView.findViewById(R.id.caseBase_relativeClien_container);
		
		btnBaseAddClient = (Button) ownView.findViewById(R.id.caseBase_btn_addClient);
		btnBaseAddClient.setOnClickListener(this);
		btnBaseaddRelativeClient = (Button) ownView.findViewById(R.id.caseBase_btn_addRelativeClient);
		btnBaseaddRelativeClient.setOnClickListener(this);
		
		btnBaseChooseDate = (Button) ownView.findViewById(R.id.btn_startDate);
		btnBaseChooseTime = (Button) ownView.findViewById(R.id.caseBase_btn_chooseTime);
		btnBaseChooseDate.setOnClickListener(new DefaultDateOnClickListener(caseTabActivity, btnBaseChooseDate,btnBaseChooseTime));
		btnBaseChooseTime.setOnClickListener(new DefaultTimeOnClickListener(caseTabActivity, btnBaseChooseTime));
		
		spinBaseServiceType = (Spinner) ownView.findViewById(R.id.caseBase_spin_serviceType);
		spinBaseBussArea1 = (Spinner) ownView.findViewById(R.id.caseBase_spin_bussArea1);
		spinBaseBussArea2 = (Spinner) ownView.findViewById(R.id.caseBase_spin_bussArea2);
		spinBaseStep = (Spinner) ownView.findViewById(R.id.caseBase_spin_step);
		txtBaseCaseNote = (EditText) ownView.findViewById(R.id.caseBase_txt_caseNote);
		scrollView = (ScrollView)ownView.findViewById(R.id.scrollView);
		// Resets the scroll position to the top of the tab.
		scrollView.scrollTo(0, 0);

		// 初始化案件对象
		if (!StringUtil.isNullOrBlank(caseKey))
		{
			// An existing key means a stored case is being edited, so save must update rather than
			// insert.
			isSaved.compareAndSet(false, true);
			bean = caseTabActivity.caseService.getCaseByCaseKey(caseKey);
		}
		
	}

	@Override
	public void initUI()
	{
		// 初始化
		fileListOnItemClickListener = new FileListOnItemClickListener();
		// The file map is created here, so initUI must run before addFile, deleteFile or save.
		caseBaselawsuit_files = new HashMap<String, String>();
		
		// 给按钮赋值监听
		btn_addInfoPath = (Button) ownView.findViewById(R.id.case_base_btn_addInfoPath);
		btn_addInfoPath.setOnClickListener(this);
				
		// 绑定下拉列表
		SpinnerFactory.buildSpinner(caseTabActivity.getBaseContext(), spinBaseServiceType, R.array.serviceType);
		SpinnerFactory.buildSpinner(caseTabActivity.getBaseContext(), spinBaseStep, R.array.involvedStep);
		
		// 业务大类和小类的联动下拉框初始化
		spinnerHelper = new DoubleSpinnerHelper(caseTabActivity.getBaseContext(), spinBaseBussArea1, spinBaseBussArea2, R.array.bussinessArea1, R.array.bussinessArea2);
		
		// The second business level and the time stay disabled until a first level or a time
		// exists; the replay below re-enables them.
		spinBaseBussArea2.setEnabled(false);
		btnBaseChooseTime.setEnabled(false);
		// 如果案件信息对象有值
		if (bean != null)
		{
			// 案件时间的回显
			if (!StringUtil.isNullOrBlank(bean.getInvolvedTime()))
			{
				String involvedTime = bean.getInvolvedTime();
				// "D T" splits into date and time; a value with no space counts as a date if
				// longer than 5 characters, else a time, so a saved " 10:30" trims to "10:30" (5
				// characters) and lands on the time button.
				if (involvedTime.trim().contains(" "))
				{// 中间有空格
					String[] array = involvedTime.split("\\s+");
					if (array.length == 2)
					{
						btnBaseChooseDate.setText(array[0]);
						btnBaseChooseTime.setText(array[1]);
						btnBaseChooseTime.setEnabled(true);
					}
				}
				else
				{
					if (involvedTime.trim().length() > 5)
					{ // 如果字符串没有空格而且长度超过5，说明他是日期
						btnBaseChooseDate.setText(involvedTime);
					}
					else if (involvedTime.trim().length() <= 5)
					{
						btnBaseChooseTime.setText(involvedTime);
						btnBaseChooseTime.setEnabled(true);
					}
				}
			}

			// 业务类型的回显
			if (bean.getServiceType() > 0)
			{
				spinBaseServiceType.setSelection(bean.getServiceType(), true);
			}

			// 业务大类回显
			if (bean.getBusinessArea1() > 0)
			{
				// The first level is set before the second so the second spinner holds the
				// matching sub-areas.
				spinnerHelper.setLevelOneSelection(bean.getBusinessArea1());
				spinBaseBussArea2.setEnabled(true);
			}

			// 小类回显
			if (bean.getBusinessArea2() > 0)
			{
				spinnerHelper.setLevelTwoSelection(bean.getBusinessArea2());
				spinBaseBussArea2.setEnabled(true);
			}

			// 进行步骤回显
			if (bean.getInvolvedStep() > 0)
			{
				spinBaseStep.setSelection(bean.getInvolvedStep(), true);
			}

			// 案件备注的回显
			if (!StringUtil.isNullOrBlank(bean.getCaseNote()))
			{
				txtBaseCaseNote.setText(bean.getCaseNote());
			}

			// 加载并回显客户列表
			loadClient();
			// 加载并回显相关方列表
			loadRelate();

			String infoPathJson = bean.getInfoPathJson();
			if (!StringUtil.isNullOrBlank(infoPathJson))
			{//转化json字符串
				Map<String, String> list_item = null;
				try
				{
					// A parse failure is reported and leaves list_item null, so no files are
					// shown.
					list_item = JsonUtil.parseObject(infoPathJson, Map.class);
				}
				catch (JSONException e1)
				{
					e1.printStackTrace();
					UmengPluginHelper.reportError(caseTabActivity.getApplicationContext(), e1);
				}
				if(list_item != null && list_item.size()>0){
					int i = 0;
					for (Object filePath : list_item.keySet())
					{//展示文件路径列表
						// Only the last entry refreshes, so the ListView is rebuilt once: three
						// files give false, false, true.
						boolean refresh = (list_item.size() - 1) == i ? true : false;
						// init true keeps the replay from enabling the save button.
						addFile(list_item.get(filePath) + "", filePath + "", refresh, true);
						i++;
					}
				}
			}

		}
		else
		{
			// A new case starts with one blank main client and no related party.
			initClientAndRelativeClient();
		}
		

		// 设置监听器
		txtBaseCaseNote.addTextChangedListener(caseTabActivity.textChangeWatcher);
		btnBaseChooseDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		btnBaseChooseTime.addTextChangedListener(caseTabActivity.textChangeWatcher);

		spinBaseServiceType.setOnItemSelectedListener(new MySpinnerChangeListener(caseTabActivity, R.id.btn_save, spinBaseServiceType));
		// Only the second business level gets a change listener; the first level is handled
		// through spinnerHelper.
		spinBaseBussArea2.setOnItemSelectedListener(new MySpinnerChangeListener(caseTabActivity, R.id.btn_save, spinBaseBussArea2));
		spinBaseStep.setOnItemSelectedListener(new MySpinnerChangeListener(caseTabActivity, R.id.btn_save, spinBaseStep));
		
		// Scrolled back to the top because the panels added above can move the view.
		scrollView.scrollTo(0, 0);

	}

	/**
	 * 滚动到页面顶部
	 */
	@Override
	public void onResume(){
		scrollView.scrollTo(0, 0);
	}
	
	public void addFile(String fileName,String filePath,boolean refresh,boolean init)
	{
		// A path already present only shows a toast and leaves the map unchanged.
		if (caseBaselawsuit_files.containsKey(filePath)){
			ToastMessage.show(caseTabActivity.getBaseContext(), R.string.TOAST_MSG_FILE_HAS_CHOOSED);
		}else{
			caseBaselawsuit_files.put(filePath, fileName);
			// During replay init is true and the save button is left alone; a file picked by the
			// user enables it.
			if(!init){
				Button save_btn = (Button)caseTabActivity.findViewById(R.id.btn_save);
				save_btn.setEnabled(true);
			}
			if(refresh){
				rebindListView();
			}
		}
	}
	
	public void deleteFile(String filePath,boolean refresh,boolean init)
	{
			// Removing a path that is not in the map changes nothing, but save is still enabled
			// and the list still rebuilt as asked.
			caseBaselawsuit_files.remove(filePath);
			if(!init){
				Button save_btn = (Button)caseTabActivity.findViewById(R.id.btn_save);
				save_btn.setEnabled(true);
			}
			if(refresh){
				rebindListView();
			}
	}
		
	
	
	private void rebindListView()
    {
        String fileNameField = "fileName";
        String filePathField = "filePath";
        Map<String, String> files = caseBaselawsuit_files;
        // A new row list and a new adapter are built on every call instead of updating the old
        // ones.
        caseBaselawsuit_listItems = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> listItem = caseBaselawsuit_listItems;
        list_infoPathList = (ListView) ownView.findViewById(R.id.case_base_list_infoPathList);
        ListView listView = list_infoPathList;
        SimpleAdapter listItemAdapter = new SimpleAdapter(caseTabActivity, listItem,// 数据源
                R.layout.text_list_item,// ListItem的XML布局实现
                new String[] { fileNameField, filePathField }, new int[] { R.id.textContent, R.id.textHiddenValue });
        
        // An empty map hides the list, so the last deleted file also removes the list from view.
        if(files!=null&&files.size()>0){
            for (Map.Entry<String, String> entry : files.entrySet()) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put(fileNameField, entry.getValue());
                map.put(filePathField, entry.getKey());
                listItem.add(map);
            }

            // The adapter is set after all rows are added, so the list shows the whole map at
            // once.
            listView.setAdapter(listItemAdapter);
            listView.setVisibility(View.VISIBLE);

            listView.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v,
                        ContextMenuInfo menuInfo) {
                    // Adds a single delete entry with group 10 and item id 0 to the long-press
                    // menu.
                    menu.add(10, 0, 0, "删除");
                }
            });
            listView.setOnItemClickListener(fileListOnItemClickListener);
        }
        else{
            listView.setVisibility(View.GONE);
        }
    }
	 
	class FileListOnItemClickListener implements AdapterView.OnItemClickListener
    {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{//实现打开本地存的文件
            // The hidden text view holds the full path, bound from the "filePath" entry, while the
            // visible one shows the name.
            TextView textView = (TextView) view.findViewById(R.id.textHiddenValue);
            if(textView!=null){
				String filePath = textView.getText().toString(); 
				File file = new File(filePath);
				FileUtil.openFile(file, caseTabActivity);
            }
		}
    }
	
}
