/*
 * Builds and tracks the client rows of a case form. Each row is inflated from one layout into
 * baseClientContainer and wrapped in a Client holding its id, name, phone and lawsuit-status
 * widgets. Rows come from stored CaseClientDO records (loadClient) or from the add button
 * (addClient); an id text of "-1" marks a row not yet in the database. Deleting a row moves its
 * Client from clients to needToRemoveClients. updateToDB later splits clients into inserts and
 * updates and deletes the removed ones through CaseClientService.
 */
package com.quadano.activity.cases.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.component.helper.ContactHelper;
import com.quadano.component.helper.UmengPluginHelper;
import com.quadano.component.widget.MySpinnerChangeListener;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.model.bo.Client;
import com.quadano.model.bo.ContactEditText;
import com.quadano.model.db.CaseClientDO;
import com.quadano.service.CaseClientService;
import com.quadano.service.LawyerService;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class ClientGroupHelper {
	// 控件
	private Activity ctx;
	private LinearLayout baseClientContainer;
	private RelativeLayout btnBaseAddClient;

	/**
	 * Clients in the same order as their rows on screen.
	 */
	private List<Client> clients = new ArrayList<Client>();
	// 界面上被删除、需要从数据库中删除的联系人
	private List<Client> needToRemoveClients = new ArrayList<Client>();
	private MyTextChangeWatcher textChangeWatcher;
	/**
	 * Set when a row opens the contact picker; it keeps that row's name and phone fields, readable
	 * through getPhoneReturnText. Only the last row that opened the picker is remembered.
	 */
	private ContactEditText phoneReturnText = null;

	public ClientGroupHelper(Activity ctx, LinearLayout baseClientContainer,
			RelativeLayout btnBaseAddClient) {
		super();
		this.ctx = ctx;
		this.baseClientContainer = baseClientContainer;
		this.btnBaseAddClient = btnBaseAddClient;
		this.btnBaseAddClient.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addClient();
			}
		});
		textChangeWatcher = new MyTextChangeWatcher(ctx, R.id.btn_save);
	}

	// 加载到界面
	public void loadClient(List<CaseClientDO> clientList, boolean notAllowDelteFirst) {
		// 清除
		baseClientContainer.removeAllViews();
		clients.clear();
		// Both lists are reset along with the views, so removals recorded before a reload are
		// dropped.
		needToRemoveClients.clear();

		// Counts loaded rows so the first one can be told apart.
		int i = 0;
		if (clientList != null && clientList.size() > 0) {
			for (CaseClientDO bean : clientList) {
				View clientPiece = LayoutInflater.from(ctx).inflate(R.layout.flagment_client, null, false);
				baseClientContainer.addView(clientPiece);
				// id
				EditText id = (EditText) clientPiece.findViewById(R.id.client_id);
				// The stored client key becomes the row's id text, so loaded rows are sent to the
				// update list by updateToDB rather than the insert list.
				id.setText(bean.getClientKey() + "");
				// name
				EditText name = (EditText) clientPiece.findViewById(R.id.client_name);
				name.setText(bean.getClientName());
				TextView nameLabel = (TextView) clientPiece.findViewById(R.id.client_name_label);
				nameLabel.setText("姓名");
				// phone
				final EditText phone = (EditText) clientPiece.findViewById(R.id.client_phone);
				phone.setText(bean.getClientPhone());

				Button phoneCallBtn = (Button) clientPiece.findViewById(R.id.caseCharge_btn_makePhoneCall);
				phoneCallBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ContactHelper.callNumber(ctx, phone.getText().toString());
					}
				});
				// 诉讼情况
				Spinner lawsuit = (Spinner) clientPiece.findViewById(R.id.client_lawsuit);
				SpinnerFactory.loadFromResource(ctx, lawsuit, R.array.lawsuit);
				// The stored status indexes into the lawsuit array; a value past the end is
				// clamped to the last entry, e.g. with 4 entries a status of 6 selects index 3.
				int length = ctx.getResources().getStringArray(R.array.lawsuit).length;
				if (bean.getLawsuitesStatus() < length) {
					lawsuit.setSelection(bean.getLawsuitesStatus(), true);
				} else {
					lawsuit.setSelection(length - 1, true);
				}

				final Client client = new Client(id, name, phone, lawsuit);
				// The main flag is copied from the stored record rather than derived from
				// position.
				client.setIfMain(bean.getIfMain());
				clients.add(client);

				// 删除客户按钮
				Button delClientBtn = (Button) clientPiece.findViewById(R.id.case_btn_delClient);
				// With notAllowDelteFirst, the first loaded row's delete button is hidden.
				if(notAllowDelteFirst && i == 0){
					delClientBtn.setVisibility(View.GONE);					
				}else{
					setDelClientBtnListener(delClientBtn, client, clientPiece);					
				}
				setDelClientBtnListener(delClientBtn, client, clientPiece);
				// 监听事件
				name.addTextChangedListener(textChangeWatcher);
				phone.addTextChangedListener(textChangeWatcher);
				// Each spinner gets its own listener, given the save button id and this spinner.
				lawsuit.setOnItemSelectedListener(new MySpinnerChangeListener(ctx, R.id.btn_save, lawsuit));
				
				i++;
			}
		}
	}
	
	public void loadClient(List<CaseClientDO> clientList){
		// Defaults to keeping the first row from being deleted.
		loadClient(clientList, true);
	}

	// 增加一个联系人
	public void addClient(boolean main) {
		// client
		View clientPiece = LayoutInflater.from(ctx).inflate(R.layout.flagment_client, null, false);
		// id
		EditText id = (EditText) clientPiece.findViewById(R.id.client_id);
		// "-1" marks this row as not yet stored; updateToDB inserts such rows instead of updating
		// them.
		id.setText("-1");
		// name
		final EditText name = (EditText) clientPiece.findViewById(R.id.client_name);
		TextView nameLabel = (TextView) clientPiece.findViewById(R.id.client_name_label);
		nameLabel.setText("姓名");
		// phone
		final EditText phone = (EditText) clientPiece.findViewById(R.id.client_phone);

		Button phoneCallBtn = (Button) clientPiece.findViewById(R.id.caseCharge_btn_makePhoneCall);
		phoneCallBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phoneStr = phone.getText().toString();
				ContactHelper.callNumber(ctx, phoneStr);
			}
		});

		Button findContact = (Button) clientPiece.findViewById(R.id.id_findContact);
		findContact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new holder is made on each click so it points at this row's name and phone
				// fields before ContactHelper opens the contact dialog.
				phoneReturnText = new ContactEditText();
				phoneReturnText.setPhoneEditText(phone);
				phoneReturnText.setNameEditText(name);
				ContactHelper.openContactDialog(ctx);
			}
		});

		// 诉讼情况
		Spinner lawsuit = (Spinner) clientPiece.findViewById(R.id.client_lawsuit);
		SpinnerFactory.loadFromResource(ctx, lawsuit, R.array.lawsuit);

		final Client client = new Client(name, phone, lawsuit);
		// The first client added to an empty list becomes the main one (ifMain 1); later ones are
		// left as the constructor set them.
		if (clients.size() == 0)
			client.setIfMain(1);
		client.setId(id);
		clients.add(client);

		// 添加到联系人列表
		baseClientContainer.addView(clientPiece);
		// 删除客户按钮
		Button delClientBtn = (Button) clientPiece.findViewById(R.id.case_btn_delClient);
		// When main is true the row has no visible delete button.
		if (main)
			delClientBtn.setVisibility(View.GONE);
		else
			setDelClientBtnListener(delClientBtn, client, clientPiece);
		// 监听事件
		name.addTextChangedListener(textChangeWatcher);
		phone.addTextChangedListener(textChangeWatcher);
		lawsuit.setOnItemSelectedListener(new MySpinnerChangeListener(ctx, R.id.btn_save, lawsuit));
	}

	public void addClient() {
		addClient(false);
	}

	/**
	 * A click removes the client from clients and its row from the container, enables the
	 * activity's save button, and queues the client in needToRemoveClients for batchDelCaseClient.
	 */
	private void setDelClientBtnListener(Button aButton, final Client client, final View clientPiece) {
		aButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// TODO 确定删除？（数据库已经有纪录）
				clients.remove(client);
				baseClientContainer.removeView(clientPiece);
				Button btnSave = (Button) ctx.findViewById(R.id.btn_save);
				btnSave.setEnabled(true);
				needToRemoveClients.add(client);
			}
		});
	}

	public List<Client> getClients() {
		// Returns the live list; addToDB and updateToDB read it directly.
		return clients;
	}

	public List<Client> getNeedToRemoveClients() {
		return needToRemoveClients;
	}

	// 存到数据库
	public boolean addToDB(LawyerService lawyerService, CaseClientService caseClientService,
			String caseKey, String dataKey, PageTypeConstant pageType) {
		// Every client is passed for insert with the logged-in lawyer's key and login name; any
		// exception is reported through UmengPluginHelper, logged and turned into false.
		try {
			return caseClientService.batchAddCaseClient(lawyerService.getLoginLawyerKey(),
					lawyerService.getLawyerLoginName(), caseKey, dataKey, getClients(), pageType);
		} catch (Exception e) {
			UmengPluginHelper.reportError(ctx, e);
			Log.e("client-error", "插入联系出现异常。", e);
		}
		return false;
	}

	public void updateToDB(LawyerService lawyerService,
			CaseClientService caseClientService, String caseKey, String dataKey,
			PageTypeConstant pageType) {
		List<Client> clientList = getClients();
		if(clientList != null && clientList.size()>0){
			List<Client> needToUpdateClient = new ArrayList<Client>();
			List<Client> needToAddClient = new ArrayList<Client>();
			// Rows whose id text is "-1" go to the insert list and all others to the update list;
			// e.g. ids "-1" and "12" give one insert and one update.
			for(Client client : getClients()){
				if("-1".equals(client.getId().getText().toString())){
					needToAddClient.add(client);
					continue;
				}
				needToUpdateClient.add(client);
			}
			// Inserts, updates and deletes run in that order as separate batch calls, and
			// exceptions are not caught here, unlike in addToDB.
			caseClientService.batchAddCaseClient(lawyerService.getLoginLawyerKey(), lawyerService.getLawyerLoginName(), caseKey, dataKey, needToAddClient, pageType);
			caseClientService.batchUpdateCaseClient(needToUpdateClient);
			caseClientService.batchDelCaseClient(getNeedToRemoveClients());
		}
		
		
	}
	
	public ContactEditText getPhoneReturnText(){
		return phoneReturnText;
	}

	public void setPhoneReturnText(ContactEditText phoneReturnText) {
		this.phoneReturnText = phoneReturnText;
	}

}
