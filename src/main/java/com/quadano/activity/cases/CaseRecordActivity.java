/*
 * Screen for creating or editing a case record: a primary contact, case number, remark, two
 * spinners, lists of extra contacts, attachments, charges and notes, and nine stage buttons that
 * open stage detail screens. onCreate builds the views and adapters, then loadCase fills them from
 * CaseRepositoryImpl when a case_key extra is present; without one, caseKey stays null and the
 * screen works on a new case. Sub-screens return through onActivityResult by request code. For a
 * stored case each change is written at once through the repositories; for a new case it is kept
 * only in the field lists and caseRecord and written in one saveCase call on save. Stage buttons
 * are highlighted when their detail has content, and that content check also deletes stored
 * details that have become empty.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.AddContactActivity;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.activity.ClearEditText;
import com.quadano.component.listview.NoScrollListView;
import com.quadano.component.helper.ArrayResourceUtil;
import com.quadano.component.helper.ContactPicker;
import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.data.CaseRepositoryImpl;
import com.quadano.data.NoteDaoImpl;
import com.quadano.model.CaseDetail;
import com.quadano.model.CaseRecord;
import com.quadano.model.Charge;
import com.quadano.model.Contact;
import com.quadano.model.MediaData;
import com.quadano.model.Note;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.FUtil;
import com.quadano.util.ValidationUtils;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the labels, toggles, stage buttons and contact buttons
 * registered in bindListeners all arrive at onClick; spinners, the remark touch and list item
 * clicks go to separate listener classes built with this activity.
 */
public class CaseRecordActivity extends BaseFragmentActivity implements View.OnClickListener {

	private TextView titleText;
	private ClearEditText contactNameInput;
	private ClearEditText contactPhoneInput;
	private Spinner identitySpinner;
	private Button pickContactButton;
	private Button dialButton;
	private TextView contactAddLabel;
	private ClearEditText caseNumberInput;
	private Spinner typeSpinner;
	private FrameLayout detailLayout;
	private EditText remarkInput;
	private TextView chargeSummaryText;
	private TextView noteCountText;
	/**
	 * Arrow icons that collapse or expand the list below them; updateListVisibility hides each one
	 * together with its list while that list is empty.
	 */
	private ImageView mediaToggle;
	private ImageView contactToggle;
	private ImageView chargeToggle;
	private ImageView noteToggle;
	private NoScrollListView chargeList;
	private NoScrollListView noteList;
	private NoScrollListView contactList;
	private NoScrollListView mediaList;
	/**
	 * The nine stage buttons, in the order of the type codes 1 to 9 declared below.
	 */
	private Button nonJudicialButton;
	private Button surveillanceButton;
	private Button lawsuitButton;
	private Button arbitrationButton;
	private Button firstInstanceButton;
	private Button secondInstanceButton;
	private Button reviewButton;
	private Button preservationButton;
	private Button executionButton;
	private TextView attachLabel;
	private TextView chargeAddLabel;
	private TextView noteAddLabel;
	/**
	 * Stage type codes as returned by CaseDetail.getType(); updateTypeButton maps each code to one
	 * stage button, and onClick uses the same code to look up a detail kept in memory.
	 */
	private final int typeNonJudicial = 1, typeScout = 2, typeSue = 3, typeArbitration = 4, typeFirst = 5,
			typeSecond = 6, typeReview = 7, typePreserve = 8, typeExecute = 9;
	/**
	 * Filled by updateChargeSummary with the item count first and the summed amount second.
	 */
	private String chargeSummaryFormat = "（%d条，共%d元）";
	private String noteCountFormat = "（%d条）";
	/**
	 * Collapse flags that onClick flips with 1 - value: 1 means the list is hidden behind a down
	 * arrow, 0 means it is shown. Attachments and contacts start at 1, charges and notes at 0.
	 */
	private int mediaListShown = 1;
	private int contactListShown = 1;
	/**
	 * Row being edited; results 3, 5 and 7 write the returned item back at this index in both the
	 * field list and its adapter, so it must be set before the edit screen is started.
	 */
	int editIndex;
	/**
	 * Position in the second spinner, copied onto the record by collectPrimaryContact and restored
	 * from it by loadCase.
	 */
	int typeIndex;
	/**
	 * Id of the stored primary contact, taken from the first loaded contact; save uses it to
	 * update that row.
	 */
	private String contactRecordId;
	/**
	 * Record built up for a new case and handed to saveCase. For a stored case loadCase replaces
	 * it with the loaded record, whose id lets the result handlers write contacts and attachments
	 * at once.
	 */
	CaseRecord caseRecord = new CaseRecord();
	private CaseDetail currentDetail = new CaseDetail();
	private Contact currentContact;
	private Charge currentCharge;
	private Note currentNote;
	private MediaData currentMedia;
	/**
	 * Working lists shared with the adapters and caseRecord. They are package-private, so the
	 * listener classes in this package can reach them.
	 */
	List<Contact> contacts = new ArrayList<Contact>();
	List<MediaData> mediaItems = new ArrayList<MediaData>();
	List<Charge> charges = new ArrayList<Charge>();
	List<Note> notes = new ArrayList<Note>();
	/**
	 * Stage details of a new case, held in memory until saveCase; for a stored case loadCase fills
	 * it from listDetails.
	 */
	List<CaseDetail> details = new ArrayList<CaseDetail>();
	/**
	 * Key of the stored case. onCreate overwrites this empty default with the case_key extra,
	 * which is null when the extra is absent.
	 */
	String caseKey = "";
	/**
	 * Working copies of the primary contact and case fields, refreshed from the inputs before
	 * comparing or saving.
	 */
	private String contactName;
	private String contactPhone;
	String contactIdentityId;
	private String caseNumber;
	private String remark;
	private int caseStatus;
	private String identityType;

	QuickAdapter<Contact> contactAdapter;
	QuickAdapter<MediaData> mediaAdapter;
	QuickAdapter<Charge> chargeAdapter;
	QuickAdapter<Note> noteAdapter;
	AlertDialog deleteDialog;
	int pendingIndex;
	/**
	 * Baseline that isModified compares against. The defaults equal what isModified turns null or
	 * empty input into, so an untouched new case reads as unmodified while the inputs are empty
	 * and contactIdentityId is null, empty or -1.
	 */
	private String originalName = "";
	private String originalPhone = "";
	private String originalIdentityId = "-1";
	private String originalNumber = "";
	private String originalRemark = "";

	/**
	 * Gate for onResume's reload of the stage buttons; that reload runs only while this value is
	 * non-zero.
	 */
	int resumeCount = 0;
	int chargeListShown = 0;
	int noteListShown = 0;

	// Only a case that is not yet saved keeps its stage details in memory.
	private CaseDetail findDetailByType(int type) {
		// Returns null at once when caseKey is non-null, an empty key included, or when there are
		// no details. Only a null caseKey lets the list be searched, and the first detail with the
		// given type wins. onClick uses a non-null result to pass the detail along and ask for
		// result 9 instead of 8.
		if (caseKey != null || (details == null || details.size() == 0)) {
			return null;
		}
		for (CaseDetail detail : details) {
			if (type == detail.getType()) {
				return detail;
			}
		}
		return null;
	}

	/**
	 * Unselected look for a stage button: the common background and subtitle text colour. The view
	 * must be a Button, because it is cast.
	 */
	private void resetButton(View button) {
		button.setBackgroundResource(R.drawable.listitem_common_selector_bg);
		((Button) button).setTextColor(getResources().getColor(R.color.subtitle2));
	}

	/**
	 * Picks the stage button for the detail's type code (1 to 9), then highlights it when the
	 * detail has content and resets it otherwise. Because hasDetailContent runs here, refreshing a
	 * button can also delete a stored detail that has become empty.
	 */
	private void updateTypeButton(CaseDetail detail) {
		View targetButton = null;
		int type = detail.getType();
		if (typeNonJudicial == type) {
			targetButton = nonJudicialButton;
		} else if (typeScout == type) {
			targetButton = surveillanceButton;
		} else if (typeSue == type) {
			targetButton = lawsuitButton;
		} else if (typeArbitration == type) {
			targetButton = arbitrationButton;
		} else if (typeFirst == type) {
			targetButton = firstInstanceButton;
		} else if (typeSecond == type) {
			targetButton = secondInstanceButton;
		} else if (typeReview == type) {
			targetButton = reviewButton;
		} else if (typePreserve == type) {
			targetButton = preservationButton;
		} else if (typeExecute == type) {
			targetButton = executionButton;
		}
		if (hasDetailContent(detail)) {
			highlightButton(targetButton);
		} else {
			resetButton(targetButton);
		}
	}

	/**
	 * Records the loaded values as the baseline for isModified, mapping null to the same defaults
	 * that isModified uses; for example, a null identity id becomes -1.
	 */
	private void saveOriginalValues(String name, String phone, String identityId,
			String number, String remark) {
		originalName = name != null ? name : "";
		originalPhone = phone != null ? phone : "";
		originalIdentityId = identityId != null ? identityId : "-1";
		originalNumber = number != null ? number : "";
		originalRemark = remark != null ? remark : "";
	}

	/**
	 * Adds every charge amount into an int and shows the count and the total. Two charges of 300
	 * and 200 give a count of 2 and a total of 500; an empty list shows 0 and 0.
	 */
	void updateChargeSummary(List<Charge> items) {
		int totalYuan = 0;
		for (Charge charge : items) {
			totalYuan += charge.getAmount();
		}
		chargeSummaryText.setText(String.format(chargeSummaryFormat, items.size(), totalYuan));
	}

	/**
	 * Confirm dialog whose OK and Cancel buttons go to listener classes given this activity; back
	 * uses it when isModified finds unsaved changes.
	 */
	private void showMessageDialog(int messageId) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(getResources().getString(messageId));
		dialogBuilder.setPositiveButton("确定", new CaseRecordConfirmListener(this));
		dialogBuilder.setNegativeButton("取消", new CaseRecordCancelListener(this));
		dialogBuilder.show();
	}

	/**
	 * Selected look for a stage that has content: the clicked background with white text.
	 */
	private void highlightButton(View button) {
		button.setBackgroundResource(R.drawable.case_type_clicked_selector_bg);
		((Button) button).setTextColor(getResources().getColor(R.color.white));
	}

	/**
	 * Shows the note count through noteCountFormat; for example, three notes show 3.
	 */
	void updateNoteCount(List<Note> items) {
		int count = items.size();
		noteCountText.setText(String.format(noteCountFormat, count));
	}

	// An empty stage detail that is already stored gets deleted.
	private boolean hasDetailContent(CaseDetail detail) {
		// True when any text field is non-empty, the selection index is chosen, or any child list
		// has items. Otherwise, when the detail has an id and its case id is not empty, the stored
		// row is deleted at once, so this check has a side effect on storage.
		boolean hasContent = false;
		// A selection index of "-1" counts as nothing chosen, like null or empty text. Any
		// non-empty child list counts as content, hearings and sub-records included.
		if ((detail.getRemark() != null && !detail.getRemark().equals(""))
				|| (detail.getSelectionIndex() != null && !detail.getSelectionIndex().equals("")
						&& !detail.getSelectionIndex().equals("-1"))
				|| (detail.getAuthority() != null && !detail.getAuthority().equals(""))
				|| (detail.getHandler() != null && !detail.getHandler().equals(""))
				|| (detail.getHandlerPhone() != null && !detail.getHandlerPhone().equals(""))
				|| (detail.getStageNumber() != null && !detail.getStageNumber().equals(""))
				|| (detail.getContacts() != null && detail.getContacts().size() != 0)
				|| (detail.getCharges() != null && detail.getCharges().size() != 0)
				|| (detail.getNotes() != null && detail.getNotes().size() != 0)
				|| (detail.getMediaList() != null && detail.getMediaList().size() != 0)
				|| (detail.getCourts() != null && detail.getCourts().size() != 0)
				|| (detail.getSubList() != null && detail.getSubList().size() != 0)) {
			hasContent = true;
		} else {
			// A detail without an id is left alone, since nothing of it was written.
			if (detail.getId() != null && !detail.getCaseId().equals("")) {
				CaseRepositoryImpl repository = new CaseRepositoryImpl(this, ApplicationUtil.getLayerID(this));
				repository.deleteDetail(detail.getId());
			}
			hasContent = false;
		}
		return hasContent;
	}

	/**
	 * Binds every view, fills both spinners from array resources and attaches the four list
	 * adapters to the field lists. It must run before loadCase, which writes into these views and
	 * adapters. updateListVisibility then hides the sections that are still empty.
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getString(R.string.case_number_title));
		contactNameInput = (ClearEditText) findViewById(R.id.et_addcase_name);
		contactPhoneInput = (ClearEditText) findViewById(R.id.et_addcase_phone);
		identitySpinner = (Spinner) findViewById(R.id.sp_addcase_type);
		pickContactButton = (Button) findViewById(R.id.btn_addcase_contact);
		dialButton = (Button) findViewById(R.id.btn_addcase_phone);
		contactAddLabel = (TextView) findViewById(R.id.tv_addcaseContactTitle);
		caseNumberInput = (ClearEditText) findViewById(R.id.et_addcase_num);
		typeSpinner = (Spinner) findViewById(R.id.sp_addcase_numakind);
		detailLayout = (FrameLayout) findViewById(R.id.lt_add_segment);
		remarkInput = (EditText) findViewById(R.id.et_addcase_remarks);
		chargeSummaryText = (TextView) findViewById(R.id.tv_add_charge_detail);
		noteCountText = (TextView) findViewById(R.id.tv_add_noteCaseDetail);
		chargeList = (NoScrollListView) findViewById(R.id.lv_AddChargeLish);
		contactList = (NoScrollListView) findViewById(R.id.lv_addcole_list);
		mediaList = (NoScrollListView) findViewById(R.id.lv_addcole_relatedAppendix_list);
		noteList = (NoScrollListView) findViewById(R.id.lv_addcase_notesList);
		mediaToggle = (ImageView) findViewById(R.id.iv_addcase_relatedAppendicToggle);
		contactToggle = (ImageView) findViewById(R.id.iv_addcole_ContactToggle);
		chargeToggle = (ImageView) findViewById(R.id.tv_add_charge_Toggle);
		noteToggle = (ImageView) findViewById(R.id.iv_addcase_noteToggle);
		nonJudicialButton = (Button) findViewById(R.id.btn_lt_other);
		surveillanceButton = (Button) findViewById(R.id.btn_lt_pickcases);
		lawsuitButton = (Button) findViewById(R.id.btn_lt_withcases);
		arbitrationButton = (Button) findViewById(R.id.btn_lt_cuttingcase);
		firstInstanceButton = (Button) findViewById(R.id.btn_lt_onTrial);
		secondInstanceButton = (Button) findViewById(R.id.btn_lt_secondTrial);
		reviewButton = (Button) findViewById(R.id.btn_lt_reTrial);
		preservationButton = (Button) findViewById(R.id.btn_lt_saveCase);
		executionButton = (Button) findViewById(R.id.btn_lt_output);
		attachLabel = (TextView) findViewById(R.id.tv_addcase_relatedAppendicTitle);
		chargeAddLabel = (TextView) findViewById(R.id.tv_add_choseCharge);
		noteAddLabel = (TextView) findViewById(R.id.tv_addcase_addNote);

		// Identity choices; loadCase selects the position parsed from the primary contact's
		// identity id.
		ArrayAdapter<String> identityAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item,
				ArrayResourceUtil.getValues(this, R.array.lawsuit));
		identityAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		identitySpinner.setAdapter(identityAdapter);

		// Second spinner, filled from the caseStatus array; loadCase selects typeIndex in it.
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item,
				ArrayResourceUtil.getValues(this, R.array.caseStatus));
		typeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);

		// The result handlers update a field list and its adapter with separate calls, and edits
		// use one index for both, so the two must stay aligned.
		chargeAdapter = new CaseRecordChargeAdapter(this, this, R.layout.listitem_charge, charges);
		contactAdapter = new CaseRecordContactAdapter(this, this, R.layout.listitem_contact, contacts);
		mediaAdapter = new CaseRecordMediaAdapter(this, this, R.layout.listitem_media, mediaItems);
		noteAdapter = new CaseRecordNoteAdapter(this, this, R.layout.listitem_note, notes);
		chargeList.setAdapter(chargeAdapter);
		contactList.setAdapter(contactAdapter);
		mediaList.setAdapter(mediaAdapter);
		noteList.setAdapter(noteAdapter);
		updateListVisibility();
		bindListeners();
	}

	/**
	 * For each detail in the list, reads that type's detail back from storage by caseKey and type,
	 * then updates its button. The stored copy, not the passed one, decides the highlight.
	 */
	private void refreshTypeButtons(List<CaseDetail> detailList) {
		CaseRepositoryImpl repository = new CaseRepositoryImpl(this, ApplicationUtil.getLayerID(this));
		for (CaseDetail d : detailList) {
			updateTypeButton(repository.findDetail(caseKey, d.getType()));
		}
	}

	/**
	 * Plain clicks go to onClick. Spinner selection, remark touches and list item clicks and long
	 * clicks go to dedicated listener classes that receive this activity.
	 */
	private void bindListeners() {
		contactAddLabel.setOnClickListener(this);
		nonJudicialButton.setOnClickListener(this);
		surveillanceButton.setOnClickListener(this);
		lawsuitButton.setOnClickListener(this);
		arbitrationButton.setOnClickListener(this);
		firstInstanceButton.setOnClickListener(this);
		secondInstanceButton.setOnClickListener(this);
		reviewButton.setOnClickListener(this);
		preservationButton.setOnClickListener(this);
		executionButton.setOnClickListener(this);
		attachLabel.setOnClickListener(this);
		chargeAddLabel.setOnClickListener(this);
		noteAddLabel.setOnClickListener(this);
		mediaToggle.setOnClickListener(this);
		contactToggle.setOnClickListener(this);
		chargeToggle.setOnClickListener(this);
		noteToggle.setOnClickListener(this);
		pickContactButton.setOnClickListener(this);
		dialButton.setOnClickListener(this);
		remarkInput.setOnTouchListener(new RemarkTouchListener(this));
		identitySpinner.setOnItemSelectedListener(new CaseRecordTypeSelectListener(this));
		typeSpinner.setOnItemSelectedListener(new CaseRecordNumberSelectListener(this));
		chargeList.setOnItemClickListener(new CaseRecordChargeClickListener(this));
		contactList.setOnItemClickListener(new CaseRecordContactClickListener(this));
		mediaList.setOnItemClickListener(new CaseRecordMediaClickListener(this));
		noteList.setOnItemClickListener(new CaseRecordNoteClickListener(this));
		contactList.setOnItemLongClickListener(new CaseRecordContactLongClickListener(this));
		mediaList.setOnItemLongClickListener(new CaseRecordMediaLongClickListener(this));
		chargeList.setOnItemLongClickListener(new CaseRecordChargeLongClickListener(this));
		noteList.setOnItemLongClickListener(new CaseRecordNoteLongClickListener(this));
	}

	/**
	 * Fills the screen from storage when caseKey is non-empty; a new case only gets
	 * updateListVisibility. The stage area, detailLayout, is hidden for stored cases. A missing
	 * record shows a toast and returns before any field is filled or any visibility is updated.
	 */
	private void loadCase() {
		if (caseKey != null && !"".equals(caseKey)) {
			detailLayout.setVisibility(View.GONE);
			CaseRepositoryImpl repository = new CaseRepositoryImpl(this, ApplicationUtil.getLayerID(this));
			caseRecord = repository.findCase(caseKey);
			if (caseRecord == null) {
				Toast.makeText(this, "案例不存在！", Toast.LENGTH_SHORT).show();
				return;
			}
			caseNumber = caseRecord.getCaseNumber();
			typeIndex = caseRecord.getTypeIndex();
			remark = caseRecord.getRemark();
			caseStatus = caseRecord.getStatus();
			// Contacts, attachments, charges and notes each replace their field list only when the
			// loaded list is non-empty, so a null or empty loaded list leaves the initial empty
			// list in place.
			if (caseRecord.getContacts() != null && caseRecord.getContacts().size() != 0) {
				contacts = caseRecord.getContacts();
				// The first contact is the primary one shown in the input fields.
				contactName = contacts.get(0).getName();
				contactPhone = contacts.get(0).getPhone();
				identityType = contacts.get(0).getIdentityId();
				contactRecordId = contacts.get(0).getId();
				// The primary contact leaves the list, so the list view shows only the secondary
				// contacts. Save updates the primary contact through contactRecordId.
				contacts.remove(0);
				contactAdapter.addAll(contacts);
				contactAdapter.notifyDataSetChanged();
			}
			if (caseRecord.getMediaList() != null && caseRecord.getMediaList().size() != 0) {
				mediaItems = caseRecord.getMediaList();
				mediaAdapter.addAll(mediaItems);
				mediaAdapter.notifyDataSetChanged();
			}
			if (caseRecord.getCharges() != null && caseRecord.getCharges().size() != 0) {
				charges = caseRecord.getCharges();
				updateChargeSummary(charges);
				chargeAdapter.addAll(charges);
				chargeAdapter.notifyDataSetChanged();
			}
			if (caseRecord.getNotes() != null && caseRecord.getNotes().size() != 0) {
				notes = caseRecord.getNotes();
				updateNoteCount(notes);
				noteAdapter.addAll(notes);
				noteAdapter.notifyDataSetChanged();
			}
			// The baseline is taken from the loaded values before the inputs are filled, so
			// isModified compares the user's edits against what was stored.
			saveOriginalValues(contactName, contactPhone, identityType, caseNumber, remark);
			contactNameInput.setText(contactName);
			contactPhoneInput.setText(contactPhone);
			// The identity id is read as a spinner position written as text; for example, "2"
			// selects the third entry. Null or non-numeric text throws, is caught here and leaves
			// the spinner at its default.
			try {
				int identityIndex = Integer.parseInt(identityType);
				identitySpinner.setSelection(identityIndex);
			} catch (Exception e) {
				e.printStackTrace();
			}
			caseNumberInput.setText(caseNumber);
			typeSpinner.setSelection(typeIndex);
			remarkInput.setText(remark);
			// The loaded stage details replace the in-memory list, and then each one's button is
			// refreshed from storage.
			details = repository.listDetails(caseKey);
			refreshTypeButtons(details);
		}
		updateListVisibility();
	}

	/**
	 * Builds the primary contact with primary flag 1 from the inputs and copies case number, type
	 * index, status and remark onto caseRecord, but only when the name is not blank. With a blank
	 * name nothing changes, and save then stops on its own blank check. Each call appends one more
	 * contact to contacts.
	 */
	private void collectPrimaryContact() {
		contactName = contactNameInput.getText().toString().trim();
		if (!ValidationUtils.isBlank(contactName)) {
			contactPhone = contactPhoneInput.getText().toString().trim();
			currentContact = new Contact();
			currentContact.setName(contactName);
			currentContact.setPhone(contactPhone);
			currentContact.setIdentityId(contactIdentityId);
			currentContact.setPrimaryFlag(1);
			contacts.add(currentContact);
			caseNumber = caseNumberInput.getText().toString().trim();
			remark = remarkInput.getText().toString().trim();
			caseRecord.setStatus(caseStatus);
			caseRecord.setContacts(contacts);
			caseRecord.setCaseNumber(caseNumber);
			caseRecord.setTypeIndex(typeIndex);
			caseRecord.setRemark(remark);
		}
	}

	/**
	 * Re-reads the four text inputs, trimmed, into the fields that isModified and save use.
	 */
	private void readInputs() {
		contactName = contactNameInput.getText().toString().trim();
		contactPhone = contactPhoneInput.getText().toString().trim();
		caseNumber = caseNumberInput.getText().toString().trim();
		remark = remarkInput.getText().toString().trim();
	}

	/**
	 * Runs at the start of every onClick, so caseNumber follows the input.
	 */
	private void readCaseNumber() {
		caseNumber = caseNumberInput.getText().toString().trim();
	}

	/**
	 * Reads the inputs, turns null into the same defaults that saveOriginalValues uses, and
	 * reports whether any of the five values differs from the baseline. The identity comes from
	 * contactIdentityId, with an empty value counted as -1. Input is trimmed, so a baseline name
	 * "A" and a typed "A " count as unchanged.
	 */
	private boolean isModified() {
		readInputs();
		contactName = contactName != null ? contactName : "";
		contactPhone = contactPhone != null ? contactPhone : "";
		contactIdentityId = (contactIdentityId != null && !contactIdentityId.equals("")) ? contactIdentityId : "-1";
		caseNumber = caseNumber != null ? caseNumber : "";
		remark = remark != null ? remark : "";
		return !originalName.equals(contactName) || !originalPhone.equals(contactPhone)
				|| !originalIdentityId.equals(contactIdentityId)
				|| !originalNumber.equals(caseNumber) || !originalRemark.equals(remark);
	}

	/**
	 * Shows each list and its toggle only when that list has items, whatever the collapse flags
	 * say. It runs after loading and at the end of the result handling.
	 */
	final void updateListVisibility() {
		if (contacts != null && contacts.size() > 0) {
			contactList.setVisibility(View.VISIBLE);
			contactToggle.setVisibility(View.VISIBLE);
		} else {
			contactList.setVisibility(View.GONE);
			contactToggle.setVisibility(View.GONE);
		}
		if (mediaItems != null && mediaItems.size() != 0) {
			mediaList.setVisibility(View.VISIBLE);
			mediaToggle.setVisibility(View.VISIBLE);
		} else {
			mediaList.setVisibility(View.GONE);
			mediaToggle.setVisibility(View.GONE);
		}
		if (charges != null && charges.size() != 0) {
			chargeList.setVisibility(View.VISIBLE);
			chargeToggle.setVisibility(View.VISIBLE);
		} else {
			chargeList.setVisibility(View.GONE);
			chargeToggle.setVisibility(View.GONE);
		}
		if (notes != null && notes.size() != 0) {
			noteList.setVisibility(View.VISIBLE);
			noteToggle.setVisibility(View.VISIBLE);
		} else {
			noteList.setVisibility(View.GONE);
			noteToggle.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a small dialog from the listitem_media row layout, with its label renamed to delete.
	 * A listener class handles the click, and the dialog is kept in the package-private
	 * deleteDialog field.
	 */
	final void showDeleteDialog() {
		View dlgView = LayoutInflater.from(this).inflate(R.layout.listitem_media, null);
		TextView deleteLabel = (TextView) dlgView.findViewById(R.id.tv_edit_lable);
		deleteLabel.setText("删除");
		deleteLabel.setOnClickListener(new CaseRecordDeleteClickListener(this));
		deleteDialog = new AlertDialog.Builder(this).create();
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.setView(dlgView);
		deleteDialog.show();
	}

	/**
	 * Stored cases only: lists their stage details from storage and refreshes each button.
	 */
	private void reloadTypeButtons() {
		if (caseKey != null && !caseKey.equals("")) {
			CaseRepositoryImpl repository = new CaseRepositoryImpl(this, ApplicationUtil.getLayerID(this));
			List<CaseDetail> detailList = repository.listDetails(caseKey);
			refreshTypeButtons(detailList);
		}
	}

	/**
	 * Handles the back and save buttons, whose ids are not registered in bindListeners. Back asks
	 * for confirmation only when isModified finds a change. Save first runs collectPrimaryContact,
	 * then rejects a blank primary name with a toast and keeps the screen open.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.btn_addcase_back:
			if (isModified()) {
				showMessageDialog(R.string.save_to_make);
			} else {
				finish();
			}
			break;
		case R.id.btn_addcase_save:
			collectPrimaryContact();
			if (ValidationUtils.isBlank(contactName)) {
				Toast.makeText(this, "抱歉,主联系人姓名不能为空！", Toast.LENGTH_SHORT).show();
				break;
			}
			// A stored case updates only the primary contact row, plus the case number and remark
			// by caseKey; its list items were written one by one in onActivityResult. A new case
			// writes caseRecord and its in-memory stage details in one saveCase call.
			if (caseKey != null && !caseKey.equals("")) {
				CaseExtraRepositoryImpl extraRepository = new CaseExtraRepositoryImpl(this,
						ApplicationUtil.getLayerID(this));
				extraRepository.updateContact(contactRecordId, contactName, contactPhone, contactIdentityId);
				CaseRepositoryImpl repository = new CaseRepositoryImpl(this, ApplicationUtil.getLayerID(this));
				repository.updateDetailFields(caseKey, caseNumber, remark);
			} else {
				CaseRepositoryImpl repository = new CaseRepositoryImpl(this, ApplicationUtil.getLayerID(this));
				repository.saveCase(caseRecord, details);
				Toast.makeText(this, "恭喜，添加数据成功", Toast.LENGTH_SHORT).show();
			}
			finish();
			break;
		}
	}

	/**
	 * Dispatches on request code, and each case runs only when the result is RESULT_OK: 1
	 * attachment, 2 new contact, 3 edited contact, 4 new charge, 5 edited charge, 6 new note, 7
	 * edited note, 8 new stage detail, 9 edited stage detail, 10091 picked phone contact. The
	 * edits (3, 5 and 7) replace the item at editIndex. At the end the list sections are re-shown
	 * according to their content.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 2 && resultCode == RESULT_OK) {
			currentContact = new Contact();
			currentContact.setName(intent.getStringExtra("name"));
			currentContact.setPhone(intent.getStringExtra("phone"));
			currentContact.setIdentityId(intent.getStringExtra("identityID"));
			currentContact.setIdentity(intent.getStringExtra("identity"));
			// A case counts as stored when its id is neither null, empty, "null" nor "NULL". Only
			// then is the added contact inserted at once as a non-primary contact (flag 0) and
			// given the new id; otherwise it waits in memory for saveCase.
			if (!"".equals(caseRecord.getId()) && !"null".equals(caseRecord.getId())
					&& !"NULL".equals(caseRecord.getId()) && caseRecord.getId() != null) {
				CaseExtraRepositoryImpl extraRepository = new CaseExtraRepositoryImpl(this,
						ApplicationUtil.getLayerID(this));
				String contactId = extraRepository.addContact(caseRecord.getId(),
						intent.getStringExtra("name"), intent.getStringExtra("phone"),
						intent.getStringExtra("identityID"), 0);
				currentContact.setId(contactId);
			}
			contacts.add(currentContact);
			contactAdapter.add(currentContact);
			contactAdapter.notifyDataSetChanged();
			caseRecord.setContacts(contacts);
		}
		if (requestCode == 3 && resultCode == RESULT_OK) {
			currentContact = new Contact();
			currentContact.setName(intent.getStringExtra("name"));
			currentContact.setPhone(intent.getStringExtra("phone"));
			currentContact.setIdentityId(intent.getStringExtra("identityID"));
			currentContact.setIdentity(intent.getStringExtra("identity"));
			if (!"".equals(caseRecord.getId()) && !"null".equals(caseRecord.getId())
					&& !"NULL".equals(caseRecord.getId()) && caseRecord.getId() != null) {
				Contact original = contacts.get(editIndex);
				// A stored contact is updated and keeps its id. An edited contact that was never
				// stored is inserted rather than updated, and takes the new id.
				if (!"".equals(original.getId()) && !"null".equals(original.getId())
						&& !"NULL".equals(original.getId()) && original.getId() != null) {
					CaseExtraRepositoryImpl extraRepository = new CaseExtraRepositoryImpl(this,
							ApplicationUtil.getLayerID(this));
					extraRepository.updateContact(original.getId(), intent.getStringExtra("name"),
							intent.getStringExtra("phone"), intent.getStringExtra("identityID"));
					currentContact.setId(original.getId());
				} else {
					CaseExtraRepositoryImpl extraRepository = new CaseExtraRepositoryImpl(this,
							ApplicationUtil.getLayerID(this));
					String contactId = extraRepository.addContact(caseRecord.getId(),
							intent.getStringExtra("name"), intent.getStringExtra("phone"),
							intent.getStringExtra("identityID"), 0);
					currentContact.setId(contactId);
				}
			}
			// Both the list and the adapter are replaced at editIndex, whether or not anything was
			// written.
			contacts.set(editIndex, currentContact);
			contactAdapter.set(editIndex, currentContact);
			contactAdapter.notifyDataSetChanged();
			caseRecord.setContacts(contacts);
		}
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// FUtil turns the content Uri into a file path. The same MediaData object goes into
			// the list and the adapter, so the id set below is seen by both.
			String filePath = FUtil.getPath(this, intent.getData());
			currentMedia = new MediaData();
			currentMedia.setPath(filePath);
			mediaItems.add(currentMedia);
			mediaAdapter.add(currentMedia);
			if (!"".equals(caseRecord.getId()) && !"null".equals(caseRecord.getId())
					&& !"NULL".equals(caseRecord.getId()) && caseRecord.getId() != null) {
				CaseExtraRepositoryImpl extraRepository = new CaseExtraRepositoryImpl(this,
						ApplicationUtil.getLayerID(this));
				String mediaId = extraRepository.addMediaData(caseRecord.getId(), filePath);
				currentMedia.setId(mediaId);
			}
			mediaAdapter.notifyDataSetChanged();
			caseRecord.setMediaList(mediaItems);
		}
		if (requestCode == 4 && resultCode == RESULT_OK) {
			currentCharge = new Charge();
			currentCharge = (Charge) intent.getSerializableExtra("charge");
			// Charges are written by caseKey here rather than by caseRecord's id. The new id lets
			// a later edit or delete of this row reach the stored charge.
			if (caseKey != null && !caseKey.equals("")) {
				// The amount is passed to storage as text; for example, an amount of 500 is passed
				// as "500".
				CaseExtraRepositoryImpl extraRepository = new CaseExtraRepositoryImpl(this,
						ApplicationUtil.getLayerID(this));
				currentCharge.setId(extraRepository.addCharge(caseKey, currentCharge.getName(),
						"" + currentCharge.getAmount(), currentCharge.getRemark()));
			}
			charges.add(currentCharge);
			chargeAdapter.add(currentCharge);
			chargeAdapter.notifyDataSetChanged();
			caseRecord.setCharges(charges);
			updateChargeSummary(charges);
		}
		if (requestCode == 5 && resultCode == RESULT_OK) {
			currentCharge = new Charge();
			currentCharge = (Charge) intent.getSerializableExtra("charge");
			// Only a charge that already has an id is updated in storage. A charge added to a new
			// case has no id and is changed only in memory.
			String chargeId = currentCharge.getId();
			if (chargeId != null && !"".equals(chargeId)) {
				CaseExtraRepositoryImpl extraRepository = new CaseExtraRepositoryImpl(this,
						ApplicationUtil.getLayerID(this));
				extraRepository.updateCharge(chargeId, currentCharge.getName(),
						"" + currentCharge.getAmount(), currentCharge.getRemark());
			}
			charges.set(editIndex, currentCharge);
			chargeAdapter.set(editIndex, currentCharge);
			chargeAdapter.notifyDataSetChanged();
			caseRecord.setCharges(charges);
			updateChargeSummary(charges);
		}
		if (requestCode == 6 && resultCode == RESULT_OK) {
			currentNote = (Note) intent.getSerializableExtra("note");
			// A missing note returns at once, which also skips the final updateListVisibility.
			if (currentNote == null) {
				return;
			}
			// Notes of a stored case are tied to caseKey and saved at once.
			if (caseKey != null && !"".equals(caseKey)) {
				currentNote.setCaseId(caseKey);
				NoteDaoImpl noteDao = new NoteDaoImpl(this, ApplicationUtil.getLayerID(this));
				noteDao.saveNote(currentNote);
			}
			notes.add(currentNote);
			noteAdapter.add(currentNote);
			noteAdapter.notifyDataSetChanged();
			caseRecord.setNotes(notes);
			updateNoteCount(notes);
		}
		if (requestCode == 7 && resultCode == RESULT_OK) {
			currentNote = (Note) intent.getSerializableExtra("note");
			if (currentNote == null) {
				return;
			}
			// Updating a stored note also passes its attachments; a note without an id is replaced
			// only in memory.
			if (currentNote.getId() != null && !"".equals(currentNote.getId())) {
				NoteDaoImpl noteDao = new NoteDaoImpl(this, ApplicationUtil.getLayerID(this));
				noteDao.updateNote(currentNote, currentNote.getAttachments());
			}
			notes.set(editIndex, currentNote);
			noteAdapter.set(editIndex, currentNote);
			noteAdapter.notifyDataSetChanged();
			caseRecord.setNotes(notes);
			updateNoteCount(notes);
		}
		if (requestCode == 8 && resultCode == RESULT_OK) {
			currentDetail = (CaseDetail) intent.getSerializableExtra("typeDetail");
			// For a new case, a detail is kept only when it has content. The button is updated in
			// both cases.
			if (currentDetail != null && (caseKey == null || caseKey.equals("")) && hasDetailContent(currentDetail)) {
				details.add(currentDetail);
			}
			updateTypeButton(currentDetail);
		}
		if (requestCode == 9 && resultCode == RESULT_OK) {
			currentDetail = (CaseDetail) intent.getSerializableExtra("typeDetail");
			// Only a new case keeps details in memory: the entry with the same type is dropped
			// when the returned detail is empty and replaced otherwise.
			if (currentDetail != null && (caseKey == null || caseKey.equals(""))) {
				for (int i = 0; i < details.size(); i++) {
					if (details.get(i).getType() == currentDetail.getType()) {
						if (!hasDetailContent(currentDetail)) {
							details.remove(i);
						} else {
							details.set(i, currentDetail);
						}
					}
				}
				updateTypeButton(currentDetail);
			}
		}
		// Result of the system contact picker.
		if (requestCode == 10091 && resultCode == RESULT_OK) {
			// The last path segment of the returned Uri serves as the contact id. Only a non-blank
			// phone and name overwrite the inputs, so a contact without a number keeps the typed
			// phone.
			Uri contactUri = intent.getData();
			String contactId = contactUri.getLastPathSegment();
			com.quadano.activity.picker.Item contactItem = ContactPicker.readContact(this, contactId);
			String phone = contactItem.getCode();
			if (!ValidationUtils.isBlank(phone)) {
				contactPhoneInput.setText(phone);
			}
			String name = contactItem.getName();
			if (!ValidationUtils.isBlank(name)) {
				contactNameInput.setText(name);
			}
		}
		updateListVisibility();
	}

	/**
	 * Every click first refreshes caseNumber from its input. Toggles flip their collapse flag, the
	 * labels open add screens with request codes 2, 1, 4 and 6, and the stage buttons open a stage
	 * screen with the case key, a type string and a title.
	 */
	@Override
	public void onClick(View v) {
		readCaseNumber();
		switch (v.getId()) {
		case R.id.iv_addcole_ContactToggle:
			// 1 - x flips between 1 and 0: from the start value 1, the first tap gives 0, which
			// shows the list with an up arrow.
			contactListShown = 1 - contactListShown;
			if (contactListShown == 1) {
				contactToggle.setImageResource(R.drawable.list_arrow_down);
				contactList.setVisibility(View.GONE);
			} else {
				contactToggle.setImageResource(R.drawable.list_arrow_up);
				contactList.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.iv_addcase_relatedAppendicToggle:
			mediaListShown = 1 - mediaListShown;
			if (mediaListShown == 1) {
				mediaToggle.setImageResource(R.drawable.list_arrow_down);
				mediaList.setVisibility(View.GONE);
			} else {
				mediaToggle.setImageResource(R.drawable.list_arrow_up);
				mediaList.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_add_charge_Toggle:
			// Charges and notes start at 0, so their first tap gives 1 and hides the list.
			chargeListShown = 1 - chargeListShown;
			if (chargeListShown == 1) {
				chargeToggle.setImageResource(R.drawable.list_arrow_down);
				chargeList.setVisibility(View.GONE);
			} else {
				chargeToggle.setImageResource(R.drawable.list_arrow_up);
				chargeList.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.iv_addcase_noteToggle:
			noteListShown = 1 - noteListShown;
			if (noteListShown == 1) {
				noteToggle.setImageResource(R.drawable.list_arrow_down);
				noteList.setVisibility(View.GONE);
			} else {
				noteToggle.setImageResource(R.drawable.list_arrow_up);
				noteList.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_addcaseContactTitle:
			startActivityForResult(new Intent(this, AddContactActivity.class), 2);
			break;
		case R.id.btn_addcase_contact:
			ContactPicker.pickContact(this);
			break;
		case R.id.btn_addcase_phone:
			contactPhone = contactPhoneInput.getText().toString().trim();
			if (ValidationUtils.isBlank(contactPhone)) {
				Toast.makeText(this, "请填写电话号码！", Toast.LENGTH_SHORT).show();
			} else {
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactPhone));
				startActivity(dialIntent);
			}
			break;
		case R.id.tv_addcase_relatedAppendicTitle:
			// Any file type may be chosen; the result arrives as request 1.
			Intent mediaIntent = new Intent(Intent.ACTION_GET_CONTENT);
			mediaIntent.setType("*/*");
			startActivityForResult(Intent.createChooser(mediaIntent, "请选择文件"), 1);
			break;
		case R.id.tv_add_choseCharge:
			startActivityForResult(new Intent(this, ChargeRecordActivity.class), 4);
			break;
		case R.id.tv_addcase_addNote:
			startActivityForResult(new Intent(this, CaseAddNoteActivity.class), 6);
			break;
		case R.id.btn_lt_other:
			// The first three stages open CaseTypeThreeActivity and the other six open
			// CaseTypeSixActivity. A detail found in memory is passed as the detail extra and the
			// screen is started for result 9 (edit); otherwise it is started for result 8 (new).
			Intent nonJudicialIntent = new Intent(this, CaseTypeThreeActivity.class);
			nonJudicialIntent.putExtra("caseId", caseKey);
			nonJudicialIntent.putExtra("type", "type_nojudicia");
			nonJudicialIntent.putExtra("title", "非诉");
			if (findDetailByType(typeNonJudicial) != null) {
				nonJudicialIntent.putExtra("detail", findDetailByType(typeNonJudicial));
				startActivityForResult(nonJudicialIntent, 9);
			} else {
				startActivityForResult(nonJudicialIntent, 8);
			}
			break;
		case R.id.btn_lt_pickcases:
			Intent scoutIntent = new Intent(this, CaseTypeThreeActivity.class);
			scoutIntent.putExtra("caseId", caseKey);
			scoutIntent.putExtra("type", "type_scout");
			scoutIntent.putExtra("title", "侦察");
			if (findDetailByType(typeScout) != null) {
				scoutIntent.putExtra("detail", findDetailByType(typeScout));
				startActivityForResult(scoutIntent, 9);
			} else {
				startActivityForResult(scoutIntent, 8);
			}
			break;
		case R.id.btn_lt_withcases:
			Intent sueIntent = new Intent(this, CaseTypeThreeActivity.class);
			sueIntent.putExtra("caseId", caseKey);
			sueIntent.putExtra("type", "type_sue");
			sueIntent.putExtra("title", "审查起诉");
			if (findDetailByType(typeSue) != null) {
				sueIntent.putExtra("detail", findDetailByType(typeSue));
				startActivityForResult(sueIntent, 9);
			} else {
				startActivityForResult(sueIntent, 8);
			}
			break;
		case R.id.btn_lt_cuttingcase:
			// From arbitration on, the stages open CaseTypeSixActivity, with the same pattern of
			// extras and request codes.
			Intent arbitrationIntent = new Intent(this, CaseTypeSixActivity.class);
			arbitrationIntent.putExtra("caseId", caseKey);
			arbitrationIntent.putExtra("type", "type_arbitration");
			arbitrationIntent.putExtra("title", "仲裁");
			if (findDetailByType(typeArbitration) != null) {
				arbitrationIntent.putExtra("detail", findDetailByType(typeArbitration));
				startActivityForResult(arbitrationIntent, 9);
			} else {
				startActivityForResult(arbitrationIntent, 8);
			}
			break;
		case R.id.btn_lt_onTrial:
			Intent firstIntent = new Intent(this, CaseTypeSixActivity.class);
			firstIntent.putExtra("caseId", caseKey);
			firstIntent.putExtra("type", "type_first");
			firstIntent.putExtra("title", "一审");
			if (findDetailByType(typeFirst) != null) {
				firstIntent.putExtra("detail", findDetailByType(typeFirst));
				startActivityForResult(firstIntent, 9);
			} else {
				startActivityForResult(firstIntent, 8);
			}
			break;
		case R.id.btn_lt_secondTrial:
			Intent secondIntent = new Intent(this, CaseTypeSixActivity.class);
			secondIntent.putExtra("caseId", caseKey);
			secondIntent.putExtra("type", "type_second");
			secondIntent.putExtra("title", "二审");
			if (findDetailByType(typeSecond) != null) {
				secondIntent.putExtra("detail", findDetailByType(typeSecond));
				startActivityForResult(secondIntent, 9);
			} else {
				startActivityForResult(secondIntent, 8);
			}
			break;
		case R.id.btn_lt_reTrial:
			Intent reviewIntent = new Intent(this, CaseTypeSixActivity.class);
			reviewIntent.putExtra("caseId", caseKey);
			reviewIntent.putExtra("type", "type_review");
			reviewIntent.putExtra("title", "再审");
			if (findDetailByType(typeReview) != null) {
				reviewIntent.putExtra("detail", findDetailByType(typeReview));
				startActivityForResult(reviewIntent, 9);
			} else {
				startActivityForResult(reviewIntent, 8);
			}
			break;
		case R.id.btn_lt_saveCase:
			Intent preservationIntent = new Intent(this, CaseTypeSixActivity.class);
			preservationIntent.putExtra("caseId", caseKey);
			preservationIntent.putExtra("type", "type_preserve");
			preservationIntent.putExtra("title", "保全");
			if (findDetailByType(typePreserve) != null) {
				preservationIntent.putExtra("detail", findDetailByType(typePreserve));
				startActivityForResult(preservationIntent, 9);
			} else {
				startActivityForResult(preservationIntent, 8);
			}
			break;
		case R.id.btn_lt_output:
			Intent executeIntent = new Intent(this, CaseTypeSixActivity.class);
			executeIntent.putExtra("caseId", caseKey);
			executeIntent.putExtra("type", "type_execute");
			executeIntent.putExtra("title", "执行");
			if (findDetailByType(typeExecute) != null) {
				executeIntent.putExtra("detail", findDetailByType(typeExecute));
				startActivityForResult(executeIntent, 9);
			} else {
				startActivityForResult(executeIntent, 8);
			}
			break;
		}
	}

	/**
	 * initViews must come before loadCase, which fills the views and adapters that initViews
	 * creates. getStringExtra gives null when case_key is absent, and that null caseKey is what
	 * marks a new case.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_number_detail);
		initViews();
		if (getIntent() != null) {
			caseKey = getIntent().getStringExtra("case_key");
			loadCase();
		}
	}

	/**
	 * Reloads the stage buttons from storage only while resumeCount is non-zero, and
	 * reloadTypeButtons does nothing for a case without a key.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (0 != resumeCount) {
			reloadTypeButtons();
			resumeCount++;
		}
	}
}
