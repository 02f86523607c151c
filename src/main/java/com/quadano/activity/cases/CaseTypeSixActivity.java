/*
 * Edits one stage of a case. onCreate reads the stage type, case id, title and an optional
 * serialized CaseDetail from the launching intent. initViews then maps the type to a numeric
 * stage, loads the stored detail through CaseRepositoryImpl and binds five lists: contacts, media
 * files, referee subs, deadline subs and courts. onClick starts child screens for results, and
 * onActivityResult merges what they return into the lists, writing to the extra and court
 * repositories at once when the detail already has a stored data id. doClick either leaves after a
 * dirty check against the snapshot taken at load, or saves the collected detail and returns it to
 * the caller.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.AddContactActivity;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.activity.ClearEditText;
import com.quadano.component.listview.NoScrollListView;
import com.quadano.activity.dateDialog.DateTimeDialog;
import com.quadano.component.widget.DateFormatEnum;
import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.data.CaseRepositoryImpl;
import com.quadano.data.CourtRepositoryImpl;
import com.quadano.model.CaseDetail;
import com.quadano.model.CaseDetailSub;
import com.quadano.model.Contact;
import com.quadano.model.Court;
import com.quadano.model.MediaData;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.FUtil;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Edits one stage of a case (arbitration, first, second, review, preserve or execute).
 * The preserve stage shows its own amount fields instead of the referee and court sections.
 */
public class CaseTypeSixActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Message of the leave-without-saving confirmation built in showExitConfirm.
	 */
	private static final String PROMPT_UNSAVED_EXIT = "你的信息有改动，确定不保存退出吗？";

	/** Confirm dialog shown when the user tries to leave without saving. */
	private void showExitConfirm(int saveLabel) {
		// The dialog returns at once; the user's choice is handled later by the two listeners,
		// each given this activity.
		new AlertDialog.Builder(this)
			.setMessage(PROMPT_UNSAVED_EXIT)
			.setPositiveButton("确定", new SixExitOnDismissListener(this))
			.setNegativeButton("取消", new SixDismissListener(this))
			.show();
	}

	/**
	 * Generic toggle for all list+arrow pairs.
	 * Flips the given state, stores it in this.toggleState, then shows or hides the list.
	 */
	private void toggleList(ImageView arrow, NoScrollListView list, int currentState) {
		// Flips between 0 and 1, and the caller copies toggleState back into its own per-list
		// field, so this field is only scratch space shared by all five toggles. Example:
		// mediaToggleState 0 gives toggleState 1, which shows the right arrow and hides the list;
		// the next click gives 0 and shows it again.
		toggleState = 1 - currentState;
		if (toggleState == 1) {
			arrow.setImageResource(R.drawable.case_toggle_arrow_right);
			list.setVisibility(View.GONE);
		} else {
			arrow.setImageResource(R.drawable.case_toggle_arrow_down);
			list.setVisibility(View.VISIBLE);
		}
	}

	/** Compare current inputs against the snapshot taken on load; mark dirty if anything changed. */
	private void checkChanged(String caseNum, String date, String remark) {
		// Nulls become "" so the equals calls below compare like with like, since saveSnapshot
		// stores "" for null as well.
		if (caseNum == null) caseNum = "";
		if (date == null) date = "";
		if (remark == null) remark = "";
		// Dirty is true as soon as any one of the three values differs. Example: saved "" and
		// typed "A1" gives true. Only these three inputs count; list edits never set it.
		dirty = (savedCaseNumber.equals(caseNum) && savedAmount.equals(date) && savedRemark.equals(remark)) ? false : true;
	}

	/** Snapshot inputs into the saved fields (null-safe). Call after loading data from DB. */
	private void saveSnapshot(String caseNum, String date, String remark) {
		// savedAmount holds the date text in the normal stages and the amount in the preserve
		// stage, because both travel through dateText.
		savedCaseNumber = (caseNum != null) ? caseNum : "";
		savedAmount = (date != null) ? date : "";
		savedRemark = (remark != null) ? remark : "";
	}

	/** Initialize views. */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.case_header_title);
		setTitleText(title);

		// These preserve-only containers have their visibility changed only by loadPreserveDetail.
		preserveBar = (LinearLayout) findViewById(R.id.add_contact_wrapper);
		detailFrame = (FrameLayout) findViewById(R.id.referee_detail_host);

		preserveLayout = (RelativeLayout) findViewById(R.id.prevent_detail_wrapper);
		refereeLayout = (RelativeLayout) findViewById(R.id.referee_header);
		contactLayout = (RelativeLayout) findViewById(R.id.police_contact_wrapper);
		amountLabel = (TextView) findViewById(R.id.preserve_date_label);
		caseNumberInput = (ClearEditText) findViewById(R.id.referee_name_input);
		preserveAmountInput = (ClearEditText) findViewById(R.id.preserve_amount_input);
		dateButton = (Button) findViewById(R.id.preserve_date_button);
		remarkInput = (EditText) findViewById(R.id.detail_content);
		addContactLayout = (RelativeLayout) findViewById(R.id.new_contact_btn);
		attachmentButton = (RelativeLayout) findViewById(R.id.add_attachment_button);
		courtAddButton = (TextView) findViewById(R.id.preserve_add_btn);
		refereeAddButton = (TextView) findViewById(R.id.referee_add_button);
		deadlineAddButton = (TextView) findViewById(R.id.report_add_button);
		courtList = (NoScrollListView) findViewById(R.id.preserve_list);
		refereeList = (NoScrollListView) findViewById(R.id.referee_table_list);
		contactList = (NoScrollListView) findViewById(R.id.attach_list);
		mediaList = (NoScrollListView) findViewById(R.id.add_attach_list);
		deadlineList = (NoScrollListView) findViewById(R.id.report_deadline_list);
		mediaToggle = (ImageView) findViewById(R.id.cert_toggle);
		contactToggle = (ImageView) findViewById(R.id.attach_toggle);
		refereeToggle = (ImageView) findViewById(R.id.referee_toggle);
		courtToggle = (ImageView) findViewById(R.id.preserve_toggle);
		deadlineToggle = (ImageView) findViewById(R.id.report_toggle);

		// Maps the type string to stage numbers 4 to 9, which are used for the repository lookup
		// and are stored on the detail and on each court. A string matching no branch loads
		// nothing and leaves caseType at its default of 0.
		if (typeName.equals("type_arbitration")) {
			caseType = 4;
			loadNormalDetail();
		} else if (typeName.equals("type_first")) {
			caseType = 5;
			loadNormalDetail();
		} else if (typeName.equals("type_second")) {
			caseType = 6;
			loadNormalDetail();
		} else if (typeName.equals("type_review")) {
			caseType = 7;
			loadNormalDetail();
		} else if (typeName.equals("type_preserve")) {
			caseType = 8;
			loadPreserveDetail();
		} else if (typeName.equals("type_execute")) {
			caseType = 9;
			loadNormalDetail();
		}
		// Null here means neither the intent nor the repository supplied a detail.
		if (caseDetail == null) {
			isNewCase = true;
		}
		// Adapters are built after loading because loading replaces the list fields. Built
		// earlier, they would hold the initial empty lists. The referee and deadline adapters both
		// receive the same subDetails list.
		contactAdapter = new CaseTypeSixContactAdapter(this, this, R.layout.case_attach_row, contacts);
		mediaAdapter = new SixMediaAdapter(this, this, R.layout.case_new_file_row, mediaFiles);
		refereeAdapter = new SixSubAdapter(this, this, R.layout.case_detail_sub_row_type, subDetails);
		deadlineAdapter = new SixSubRangeAdapter(this, this, R.layout.case_detail_sub_row, subDetails);
		courtAdapter = new SixCourtAdapter(this, this, R.layout.case_detail_open_court_list_row, courts);
		contactList.setAdapter(contactAdapter);
		mediaList.setAdapter(mediaAdapter);
		refereeList.setAdapter(refereeAdapter);
		courtList.setAdapter(courtAdapter);
		deadlineList.setAdapter(deadlineAdapter);
		// Runs after the adapters are set, so each list and its arrow start hidden when they have
		// no entries.
		updateListVisibility();

		this.bindListeners();
	}

	/** Set title. */
	private void setTitleText(String val) {
		titleText.setText(val);
	}

	/** Bind listeners. */
	private void bindListeners() {
		// Every clickable view routes to onClick, which dispatches on the view id.
		dateButton.setOnClickListener(this);
		addContactLayout.setOnClickListener(this);
		courtAddButton.setOnClickListener(this);
		attachmentButton.setOnClickListener(this);
		refereeAddButton.setOnClickListener(this);
		deadlineAddButton.setOnClickListener(this);
		mediaToggle.setOnClickListener(this);
		refereeToggle.setOnClickListener(this);
		contactToggle.setOnClickListener(this);
		courtToggle.setOnClickListener(this);
		deadlineToggle.setOnClickListener(this);
		remarkInput.setOnTouchListener(new RemarkTouchListener(this));
		// Each list gets its own item-click and long-click listener object, and each of those
		// listeners is given this activity.
		contactList.setOnItemClickListener(new SixContactItemClickListener(this));
		mediaList.setOnItemClickListener(new SixMediaItemClickListener(this));
		refereeList.setOnItemClickListener(new SixSubItemClickListener(this));
		courtList.setOnItemClickListener(new CaseTypeSixCourtClickListener(this));
		deadlineList.setOnItemClickListener(new CaseTypeSixDeadlineClickListener(this));
		contactList.setOnItemLongClickListener(new CaseTypeSixFirstLongClickListener(this));
		mediaList.setOnItemLongClickListener(new CaseTypeSixSecondLongClickListener(this));
		refereeList.setOnItemLongClickListener(new CaseTypeSixThirdLongClickListener(this));
		courtList.setOnItemLongClickListener(new CaseTypeSixFourthLongClickListener(this));
		deadlineList.setOnItemLongClickListener(new CaseTypeSixFifthLongClickListener(this));
	}

	/**
	 * The repository is queried only with a non-empty caseId. Otherwise any detail passed in the
	 * intent is used to fill the screen.
	 */
	private void loadNormalDetail() {
		if (caseId != null && !caseId.equals(""))
			caseDetail = (new CaseRepositoryImpl(this,
					ApplicationUtil.getLayerID(this))).findDetail(caseId,
					caseType);
		if (caseDetail != null) {
			caseDataId = caseDetail.getDataId();
			caseNumber = caseDetail.getCaseNumber();
			// In the normal stages the stored date is shown as the date button's text.
			dateText = caseDetail.getDate();
			remarkText = caseDetail.getRemark();
			caseNumberInput.setText(caseNumber);
			dateButton.setText(dateText);
			remarkInput.setText(remarkText);
			// The list fields are replaced by the detail's own lists, which may be null. The
			// visibility and add paths check for null before use.
			contacts = caseDetail.getContacts();
			mediaFiles = caseDetail.getMediaDataList();
			courts = caseDetail.getCourts();
			subDetails = caseDetail.getSubs();
		}
		// Called even when no detail was found, so the snapshot then holds the "" defaults. It
		// runs after the inputs are filled, so dirty starts out false.
		saveSnapshot(caseNumber, dateText, remarkText);
	}

	/**
	 * Same lookup as loadNormalDetail, but the detail's date field is shown in the amount input,
	 * because the preserve amount is stored in that field.
	 */
	private void loadPreserveDetail() {
		if (caseId != null && !caseId.equals(""))
			caseDetail = (new CaseRepositoryImpl(this,
					ApplicationUtil.getLayerID(this))).findDetail(caseId,
					caseType);
		if (caseDetail != null) {
			caseDataId = caseDetail.getDataId();
			caseNumber = caseDetail.getCaseNumber();
			dateText = caseDetail.getDate();
			remarkText = caseDetail.getRemark();
			caseNumberInput.setText(caseNumber);
			preserveAmountInput.setText(dateText);
			remarkInput.setText(remarkText);
			contacts = caseDetail.getContacts();
			mediaFiles = caseDetail.getMediaDataList();
			courts = caseDetail.getCourts();
			subDetails = caseDetail.getSubs();
		}
		// In the preserve stage the amount field accepts only unsigned digits and a decimal point.
		preserveAmountInput.setKeyListener(new DigitsKeyListener(false, true));
		saveSnapshot(caseNumber, dateText, remarkText);
		// Hides the referee and contact sections and shows the preserve layout and bar. The label
		// is then relabelled as the preserve amount.
		refereeLayout.setVisibility(View.GONE);
		contactLayout.setVisibility(View.GONE);
		preserveLayout.setVisibility(View.VISIBLE);
		preserveBar.setVisibility(View.VISIBLE);
		detailFrame.setVisibility(View.GONE);
		amountLabel.setText("保全金额");
	}

	/** Collect detail. */
	private void collectDetail() {
		// Reading first refreshes caseNumber, dateText and remarkText from the inputs, and updates
		// dirty as a side effect.
		readInputs();
		// Creates a fresh detail when neither the intent nor the repository supplied one.
		if (caseDetail == null) {
			caseDetail = new CaseDetail();
		}
		caseDetail.setCaseId(caseId);
		caseDetail.setDetailType(caseType);
		caseDetail.setCaseNumber(caseNumber);
		caseDetail.setDate(dateText);
		caseDetail.setExtraFieldOne(extraFieldOne);
		caseDetail.setExtraFieldTwo(extraFieldTwo);
		caseDetail.setRemark(remarkText);
		// Courts are not copied here. onActivityResult puts them on caseDetail whenever a court is
		// added or edited.
		caseDetail.setContacts(contacts);
		caseDetail.setMediaDataList(mediaFiles);
		caseDetail.setSubs(subDetails);
	}

	/** Reads the inputs and updates the dirty flag. */
	private void readInputs() {
		// The second value comes from the amount input in the preserve stage and from the date
		// button's text otherwise, matching where the load methods put it.
		if (typeName.equals("type_preserve")) {
			caseNumber = caseNumberInput.getText().toString().trim();
			dateText = preserveAmountInput.getText().toString().trim();
			remarkText = remarkInput.getText().toString().trim();
			checkChanged(caseNumber, dateText, remarkText);
		} else {
			caseNumber = caseNumberInput.getText().toString().trim();
			dateText = dateButton.getText().toString().trim();
			remarkText = remarkInput.getText().toString().trim();
			checkChanged(caseNumber, dateText, remarkText);
		}
	}

	/** Shows each list and its toggle only when it has entries. */
	final void updateListVisibility() {
		// Each list and its arrow are hidden when the list is null or empty, and shown otherwise.
		if (contacts == null || contacts.size() == 0) {
			contactList.setVisibility(View.GONE);
			contactToggle.setVisibility(View.GONE);
		} else {
			contactList.setVisibility(View.VISIBLE);
			contactToggle.setVisibility(View.VISIBLE);
		}
		if (mediaFiles == null || mediaFiles.size() == 0) {
			mediaList.setVisibility(View.GONE);
			mediaToggle.setVisibility(View.GONE);
		} else {
			mediaList.setVisibility(View.VISIBLE);
			mediaToggle.setVisibility(View.VISIBLE);
		}
		if (courts == null || courts.size() == 0) {
			courtList.setVisibility(View.GONE);
			courtToggle.setVisibility(View.GONE);
		} else {
			courtList.setVisibility(View.VISIBLE);
			courtToggle.setVisibility(View.VISIBLE);
		}
		// One sub list feeds both the deadline and the referee views, so the entries' types decide
		// which one shows.
		if (subDetails == null || subDetails.size() == 0) {
			deadlineList.setVisibility(View.GONE);
			deadlineToggle.setVisibility(View.GONE);
			refereeList.setVisibility(View.GONE);
			refereeToggle.setVisibility(View.GONE);
		} else {
			// Each entry of type 3 shows the deadline view and hides the referee view, and each
			// entry of type 2 does the reverse, so the last such entry wins. Example: types [2, 3]
			// leave the deadline view shown. Other types change nothing, so a list without 2 or 3
			// keeps the previous visibility.
			Iterator<CaseDetailSub> iterator = subDetails.iterator();
			while (iterator.hasNext()) {
				CaseDetailSub subDetail = iterator.next();
				if (subDetail.getSubType() == 3) {
					deadlineList.setVisibility(View.VISIBLE);
					deadlineToggle.setVisibility(View.VISIBLE);
					refereeList.setVisibility(View.GONE);
					refereeToggle.setVisibility(View.GONE);
				}
				if (subDetail.getSubType() == 2) {
					deadlineList.setVisibility(View.GONE);
					deadlineToggle.setVisibility(View.GONE);
					refereeList.setVisibility(View.VISIBLE);
					refereeToggle.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/** Show delete dialog. */
	final void showDeleteDialog() {
		// Reuses the media row layout as the dialog body and relabels its my_py text as delete,
		// with SixDeleteClickListener handling the tap.
		View view = LayoutInflater.from(this).inflate(
				R.layout.case_new_file_row, null);
		TextView deleteText = (TextView) view
				.findViewById(R.id.my_py);
		deleteText.setText("删除");
		deleteText.setOnClickListener(new SixDeleteClickListener(this));
		// Kept in a field so other code in the class can reach the dialog after it is shown.
		deleteDialog = (new AlertDialog.Builder(this)).create();
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.setView(view);
		deleteDialog.show();
	}

	/** Handle click events. */
	public void doClick(View v) {
		// Two ids are handled: one leaves after a dirty check, the other saves and returns the
		// detail.
		switch (v.getId()) {
		case R.id.add_btnOk:
			// Refreshes dirty from the current inputs. When something changed, the confirm dialog
			// takes over and the activity stays open.
			readInputs();
			if (dirty) {
				showExitConfirm(R.string.sure_delete_case);
				return;
			}
			finish();
			break;
		case R.id.add_case_btnOk:
			// Collects the inputs into caseDetail before anything is written or returned.
			collectDetail();
			CaseRepositoryImpl repositoryCase = new CaseRepositoryImpl(this,
					ApplicationUtil.getLayerID(this));
			// The detail is written only when a case id exists. An empty caseDataId means it was
			// never stored, so it is inserted; otherwise the stored row is updated.
			if (caseId != null && !caseId.equals("")) {
				if (caseDataId == null || caseDataId.equals("")) {
					repositoryCase.saveDetail(caseDetail, saveMode);
				} else {
					repositoryCase.updateDetail(caseDetail, saveMode);
				}
			}
			Intent intent = new Intent();
			// The detail is returned to the caller even when nothing was written, so the caller
			// receives the edits either way.
			intent.putExtra("typeDetail", caseDetail);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	/** Handle activity result. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch below calls setters on caseDetail, so it must exist before any result is
		// handled.
		if (caseDetail == null) {
			caseDetail = new CaseDetail();
		}
		// A new contact is built from the child screen's extras. It is written immediately only
		// when the detail has a stored data id other than "", "null" or "NULL". Otherwise it stays
		// in memory without an id and travels with the detail.
		if (requestCode == REQUEST_ADD_CONTACT && resultCode == RESULT_OK) {
			pendingContact = new Contact();
			pendingContact.setName(data.getStringExtra("name"));
			pendingContact.setPhone(data.getStringExtra("phone"));
			pendingContact.setIdentityId(data.getStringExtra("identityID"));
			pendingContact.setIdentity(data.getStringExtra("identity"));
			if (caseDetail.getDataId() != null && !"".equals(caseDetail.getDataId())
					&& !"null".equals(caseDetail.getDataId())&& !"NULL".equals(caseDetail.getDataId())) {
				String contactID = new CaseExtraRepositoryImpl(this,
						ApplicationUtil.getLayerID(this)).addContact(
						caseDetail.getDataId(), data.getStringExtra("name"), data
								.getStringExtra("phone"), data
								.getStringExtra("identityID"), 0);
				pendingContact.setId(contactID);
			}
			// Loading may have replaced the list with null, so it is recreated before adding.
			if (contacts == null) {
				contacts = new ArrayList<Contact>();
			}
			contacts.add(pendingContact);
			contactAdapter.add(pendingContact);
			contactAdapter.notifyDataSetChanged();
			caseDetail.setContacts(contacts);
		}
		// Editing replaces the entry at selectedIndex, which must still point at the contact that
		// was opened.
		if (requestCode == REQUEST_EDIT_CONTACT && resultCode == RESULT_OK) {
			pendingContact = new Contact();
			pendingContact.setName(data.getStringExtra("name"));
			pendingContact.setPhone(data.getStringExtra("phone"));
			pendingContact.setIdentityId(data.getStringExtra("identityID"));
			pendingContact.setIdentity(data.getStringExtra("identity"));
			if (caseDetail.getDataId() != null && !"".equals(caseDetail.getDataId())
					&& !"null".equals(caseDetail.getDataId())&& !"NULL".equals(caseDetail.getDataId())) {
				Contact contact = contacts.get(selectedIndex);
				// A contact with a stored id is updated in place, and the replacement object keeps
				// that id. One without an id is inserted, and the new id travels on the replacement
				// object.
				if (contact.getId() != null && !"".equals(contact.getId())
						&& !"null".equals(contact.getId())&& !"NULL".equals(contact.getId())) {
					new CaseExtraRepositoryImpl(this,
							ApplicationUtil.getLayerID(this))
							.updateContact(contact.getId(),
									data.getStringExtra("name"),
									data.getStringExtra("phone"),
									data.getStringExtra("identityID"));
					pendingContact.setId(contact.getId());
				} else {
					String contactID = new CaseExtraRepositoryImpl(this,
							ApplicationUtil.getLayerID(this)).addContact(
							caseDetail.getDataId(), data.getStringExtra("name"), data
									.getStringExtra("phone"), data
									.getStringExtra("identityID"), 0);
					pendingContact.setId(contactID);
				}
			}
			// The list and the adapter are updated at the same index, so their positions stay
			// aligned.
			contacts.set(selectedIndex, pendingContact);
			contactAdapter.set(selectedIndex, pendingContact);
			contactAdapter.notifyDataSetChanged();
			caseDetail.setContacts(contacts);
		}
		if (requestCode == REQUEST_MEDIA && resultCode == RESULT_OK) {
			// FUtil.getPath turns the returned content URI into a file path, which is stored on
			// the new MediaData.
			String path = FUtil.getPath(this, data.getData());
			pendingMedia = new MediaData();
			pendingMedia.setPath(path);
			if (mediaFiles == null) {
				mediaFiles = new ArrayList<MediaData>();
			}
			mediaFiles.add(pendingMedia);
			mediaAdapter.add(pendingMedia);
			// The media row is stored, and given its id, only under the same data id test used for
			// contacts.
			if (caseDetail.getDataId() != null
					&& !caseDetail.getDataId().equals("")
					&& !caseDetail.getDataId().equals("null")&& !caseDetail.getDataId().equals("NULL")) {
				String mediaFileID = new CaseExtraRepositoryImpl(this,
						ApplicationUtil.getLayerID(this)).addMediaData(
						caseDetail.getDataId(), path);
				pendingMedia.setId(mediaFileID);
			}
			mediaAdapter.notifyDataSetChanged();
			caseDetail.setMediaDataList(mediaFiles);
		}
		// If the extra cannot be cast, the exception is printed and pendingSub keeps its previous
		// value, which is then added.
		if (requestCode == REQUEST_ADD_SUB && resultCode == RESULT_OK) {
			try {
				pendingSub = (CaseDetailSub) data.getSerializableExtra("sub");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (subDetails == null) {
				subDetails = new ArrayList<CaseDetailSub>();
			}
			subDetails.add(pendingSub);
			refereeAdapter.add(pendingSub);
			refereeAdapter.notifyDataSetChanged();
		}
		// Replaces the sub at selectedIndex in the shared list and in the referee adapter.
		if (requestCode == REQUEST_EDIT_SUB && resultCode == RESULT_OK) {
			try {
				pendingSub = (CaseDetailSub) data.getSerializableExtra("sub");
			} catch (Exception e) {
				e.printStackTrace();
			}
			subDetails.set(selectedIndex, pendingSub);
			refereeAdapter.set(selectedIndex, pendingSub);
			refereeAdapter.notifyDataSetChanged();
		}
		// Range subs go into the same subDetails list but are shown through the deadline adapter.
		if (requestCode == REQUEST_ADD_SUB_RANGE && resultCode == RESULT_OK) {
			try {
				pendingSub = (CaseDetailSub) data.getSerializableExtra("sub");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (subDetails == null) {
				subDetails = new ArrayList<CaseDetailSub>();
			}
			subDetails.add(pendingSub);
			deadlineAdapter.add(pendingSub);
			deadlineAdapter.notifyDataSetChanged();
		}
		if (requestCode == REQUEST_EDIT_SUB_RANGE && resultCode == RESULT_OK) {
			try {
				pendingSub = (CaseDetailSub) data.getSerializableExtra("sub");
			} catch (Exception e) {
				e.printStackTrace();
			}
			subDetails.set(selectedIndex, pendingSub);
			deadlineAdapter.set(selectedIndex, pendingSub);
			deadlineAdapter.notifyDataSetChanged();
		}
		// A null court is ignored. Otherwise it is tagged with the stage and written at once when
		// caseDataId from the load is non-empty, together with its alarm date.
		if (requestCode == REQUEST_ADD_COURT && resultCode == RESULT_OK) {
			try {
				pendingCourt = (Court) data.getSerializableExtra("court");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (pendingCourt != null) {
				if (courts == null) {
					courts = new ArrayList<Court>();
				}
				pendingCourt.setDetailType(caseType);
				if (caseDataId != null && !caseDataId.equals("")) {
					pendingCourt.setDataId(caseDataId);
					new CourtRepositoryImpl(this, ApplicationUtil
							.getLayerID(this)).addCourt(pendingCourt,
							pendingCourt.getAlarmDate());
				}
				courts.add(pendingCourt);
				courtAdapter.add(pendingCourt);
				courtAdapter.notifyDataSetChanged();
				caseDetail.setCourts(courts);
			}
		}
		// Same as the add branch, but the court is updated in the repository and replaced at
		// selectedIndex.
		if (requestCode == REQUEST_EDIT_COURT && resultCode == RESULT_OK) {
			try {
				pendingCourt = (Court) data.getSerializableExtra("court");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (pendingCourt != null) {
				if (courts == null) {
					courts = new ArrayList<Court>();
				}
				pendingCourt.setDetailType(caseType);
				if (caseDataId != null && !caseDataId.equals("")) {
					pendingCourt.setDataId(caseDataId);
					new CourtRepositoryImpl(this, ApplicationUtil
							.getLayerID(this)).updateCourt(pendingCourt,
							pendingCourt.getAlarmDate());
				}
				courts.set(selectedIndex, pendingCourt);
				courtAdapter.set(selectedIndex, pendingCourt);
				courtAdapter.notifyDataSetChanged();
				caseDetail.setCourts(courts);
			}
		}
		// Runs after every result, including cancelled ones, so list visibility always matches the
		// list contents.
		this.updateListVisibility();
	}
	Button dateButton;

	/** Handle click events. */
	@Override
	public void onClick(View v) {
		// The dialog is built on every click, but only the date button case shows it.
		DateTimeDialog dateDialog = new DateTimeDialog(this,
				System.currentTimeMillis(),
				DateFormatEnum.DATE_FORMAT_WITHOUT_SECOND_ZH);
		Intent intent = null;
		switch (v.getId()) {
		// The court screen receives the stage number so the court it returns belongs to this
		// stage.
		case R.id.preserve_add_btn:
			intent = new Intent(CaseTypeSixActivity.this,
					CaseDetailOpenCourtActivity.class);
			intent.putExtra("detailType", caseType);
			startActivityForResult(intent, REQUEST_ADD_COURT);
			break;
		case R.id.cert_toggle:
			toggleList(mediaToggle, mediaList, mediaToggleState);
			mediaToggleState = toggleState;
			break;
		case R.id.attach_toggle:
			toggleList(contactToggle, contactList, contactToggleState);
			contactToggleState = toggleState;
			break;
		case R.id.new_contact_btn:
			intent = new Intent(CaseTypeSixActivity.this,
					AddContactActivity.class);
			startActivityForResult(intent, REQUEST_ADD_CONTACT);
			break;
		// Lets the user pick any file type through a chooser. The chosen URI comes back under
		// REQUEST_MEDIA.
		case R.id.add_attachment_button:
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");
			Intent mediaIntent = Intent.createChooser(intent, "请选择文件");
			startActivityForResult(mediaIntent, REQUEST_MEDIA);
			break;
		// The referee and deadline screens share one activity; the type extra selects the form,
		// and dataId links it to the stored detail.
		case R.id.referee_add_button:
			intent = new Intent(CaseTypeSixActivity.this,
					CaseBaseAddInfoActivity.class);
			intent.putExtra("type", "add_referee_info");
			intent.putExtra("dataId", caseDataId);
			startActivityForResult(intent, REQUEST_ADD_SUB);
			break;
		case R.id.referee_toggle:
			toggleList(refereeToggle, refereeList, refereeToggleState);
			refereeToggleState = toggleState;
			break;
		case R.id.preserve_toggle:
			toggleList(courtToggle, courtList, courtToggleState);
			courtToggleState = toggleState;
			break;
		case R.id.preserve_date_button:
			dateDialog.setCallback(new SixDateFieldListener(this));
			dateDialog.show();
			break;
		case R.id.report_add_button:
			intent = new Intent(CaseTypeSixActivity.this,
					CaseBaseAddInfoActivity.class);
			intent.putExtra("type", "add_preserve_deadline");
			intent.putExtra("dataId", caseDataId);
			startActivityForResult(intent, REQUEST_ADD_SUB_RANGE);
			break;
		case R.id.report_toggle:
			toggleList(deadlineToggle, deadlineList, deadlineToggleState);
			deadlineToggleState = toggleState;
			break;
		}
	}

	private TextView titleText;
	private String title;
	private RelativeLayout refereeLayout;
	private FrameLayout detailFrame;
	private RelativeLayout addContactLayout;
	private LinearLayout preserveBar;
	private RelativeLayout contactLayout;
	private RelativeLayout preserveLayout;
	private ClearEditText caseNumberInput;
	private ClearEditText preserveAmountInput;
	private EditText remarkInput;
	private TextView amountLabel;
	private RelativeLayout attachmentButton;
	private TextView courtAddButton;
	private TextView refereeAddButton;
	private TextView deadlineAddButton;
	private NoScrollListView courtList;
	private NoScrollListView refereeList;
	private NoScrollListView contactList;
	private NoScrollListView mediaList;
	private NoScrollListView deadlineList;
	private ImageView mediaToggle;
	private ImageView contactToggle;
	private ImageView refereeToggle;
	private ImageView courtToggle;
	private ImageView deadlineToggle;
	/**
	 * Stage type string from the intent; readInputs compares against it again when choosing which
	 * field to read.
	 */
	private String typeName;
	private String caseId;
	int caseType;
	CaseDetail caseDetail;
	/** Whether no detail existed when the screen was opened. */
	private boolean isNewCase;
	AlertDialog deleteDialog;

	/**
	 * 0 means the next click hides the list, 1 means it shows it again.
	 */
	private int mediaToggleState = 0;
	private int contactToggleState = 0;
	private int refereeToggleState = 0;
	private int courtToggleState = 0;
	private int deadlineToggleState = 0;
	int toggleState;
	/**
	 * Set only through checkChanged and read by the back path in doClick.
	 */
	boolean dirty;
	/** Saved snapshot for dirty-checking. */
	String savedCaseNumber;
	String savedAmount;
	String savedRemark;

	/**
	 * Request codes tell onActivityResult which child screen answered. Each one must be distinct.
	 */
	private final int REQUEST_MEDIA = 1;
	private final int REQUEST_ADD_CONTACT = 2;
	private final int REQUEST_EDIT_CONTACT = 3;
	private final int REQUEST_ADD_SUB = 4;
	private final int REQUEST_EDIT_SUB = 5;
	private final int REQUEST_ADD_COURT = 7;
	private final int REQUEST_EDIT_COURT = 8;
	private final int REQUEST_ADD_SUB_RANGE = 9;
	private final int REQUEST_EDIT_SUB_RANGE = 10;

	/**
	 * Defaults of "" keep the snapshot and the collected detail free of nulls before anything is
	 * loaded.
	 */
	private String caseNumber = "";
	private String dateText = "";
	private String extraFieldOne = "";
	private String extraFieldTwo = "";
	private String extraFieldThree = "";
	private String saveMode = "";
	private String remarkText = "";

	/** Case data id. */
	String caseDataId = "";
	/** Contact list. */
	List<Contact> contacts = new ArrayList<Contact>();
	private Contact pendingContact;
	/** Media file list. */
	List<MediaData> mediaFiles = new ArrayList<MediaData>();
	private MediaData pendingMedia;
	/** Sub case data list. */
	List<CaseDetailSub> subDetails = new ArrayList<CaseDetailSub>();
	List<Court> courts = new ArrayList<Court>();
	private CaseDetailSub pendingSub;
	private Court pendingCourt;
	/**
	 * Index used by the edit branches of onActivityResult to replace entries.
	 */
	int selectedIndex;
	int extraIndex;
	/**
	 * The adapters mirror the list fields, and each result branch updates both of them.
	 */
	QuickAdapter<Contact> contactAdapter;
	QuickAdapter<MediaData> mediaAdapter;
	QuickAdapter<CaseDetailSub> refereeAdapter;
	QuickAdapter<CaseDetailSub> deadlineAdapter;
	QuickAdapter<Court> courtAdapter;

	/** Handle activity creation. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews, because initViews looks up every view by id.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.case_preserve_preview_frame);
		typeName = getIntent().getStringExtra("type");
		caseId = getIntent().getStringExtra("caseId");
		title = getIntent().getStringExtra("title");
		try {
			// A failed cast is printed and leaves caseDetail null, and initViews may still replace
			// it with the stored detail.
			caseDetail = (CaseDetail) getIntent().getSerializableExtra("detail");
		} catch (Exception e) {
			e.printStackTrace();
		}
		initViews();
	}

}
