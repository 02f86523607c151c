/*
 * Lets the user view and edit one case detail of one of three kinds chosen by the intent's type
 * extra: non-litigation, scout or sue, each mapping the same five string fields to different
 * inputs. onCreate reads the extras, then initViews runs the kind-specific setup, which loads the
 * detail from CaseRepositoryImpl when a case id exists, builds adapters over the contact, media
 * and deadline lists, and wires the listeners. Child screens report back through onActivityResult,
 * which updates the lists and, when the detail already has a stored id, writes the change through
 * CaseExtraRepositoryImpl straight away. Saving copies the inputs into caseDetail, stores it only
 * when a case id exists, and returns it to the caller.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.AddContactActivity;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.component.listview.NoScrollListView;
import com.quadano.activity.dateDialog.DateTimeDialog;
import com.quadano.component.helper.ArrayResourceUtil;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.component.widget.DateFormatEnum;
import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.data.CaseRepositoryImpl;
import com.quadano.model.CaseDetail;
import com.quadano.model.CaseDetailSub;
import com.quadano.model.Contact;
import com.quadano.model.MediaData;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.FUtil;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CaseTypeThreeActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private TextView titleText;
	private String type;
	/**
	 * Numeric kind written onto the detail and passed to findDetail: 1 non-litigation, 2 scout, 3
	 * sue; it stays 0 when the type extra matches none of them.
	 */
	private int typeCode;
	private String caseId;

	Button startDateButton;
	Button endDateButton;
	Button mainDateButton;
	Button secondDateButton;
	Button thirdDateButton;
	private TextView timeLabel;
	private TextView periodLabel;
	private TextView sueLabel;
	private TextView reviewLabel;
	private Spinner typeSpinner;
	private EditText noteEdit;

	private NoScrollListView contactList;
	private NoScrollListView mediaList;
	private NoScrollListView subList;
	/**
	 * Latest item built in onActivityResult; for contacts and subs under request codes 3 and 5 it
	 * replaces the entry at selectedIndex.
	 */
	private Contact currentContact;
	private MediaData currentMedia;
	private CaseDetailSub currentSub;
	QuickAdapter<Contact> contactAdapter;
	QuickAdapter<MediaData> mediaAdapter;
	QuickAdapter<CaseDetailSub> subAdapter;
	/**
	 * Position in the contact or deadline list that request codes 3 and 5 overwrite; it must point
	 * at an existing entry when those results arrive, since List.set throws
	 * IndexOutOfBoundsException otherwise.
	 */
	int selectedIndex;

	private ImageView contactToggle;
	private ImageView mediaToggle;
	private ImageView subToggle;

	private TextView attachButton;

	private RelativeLayout addContactLayout;
	private RelativeLayout addDeadlineLayout;
	private TextView addDeadlineText;

	AlertDialog deleteDialog;

	int flagValue;
	private LinearLayout scoutRow;
	private FrameLayout periodFrame;
	private FrameLayout periodRow;
	private LinearLayout feeRow;
	private final int firstCode = 1;
	private final int secondCode = 2;
	private final int thirdCode = 3;
	private final int fourthCode = 4;
	private final int fifthCode = 5;
	/**
	 * True when a detail exists after setup, whether it came from the intent or from the
	 * repository; cancel uses it to pick which unsaved-changes warning to show.
	 */
	private boolean hasCase=false;

	CaseDetail caseDetail;
	// 通用变量
	String selectionValue = "";
	private String firstValue = "";
	private String secondValue = "";
	private String thirdValue = "";
	private String noteValue = "";
	String dataId = "";
	List<Contact> contacts = new ArrayList<Contact>();
	List<MediaData> mediaItems = new ArrayList<MediaData>();
	List<CaseDetailSub> subItems = new ArrayList<CaseDetailSub>();
	/**
	 * Collapse flags, 0 for expanded and 1 for collapsed, flipped by the header toggles in
	 * onClick.
	 */
	int contactCollapsed = 0;
	int mediaCollapsed = 0;
	int subCollapsed = 0;

	/**
	 * Snapshot of the five values taken right after loading, with nulls stored as empty strings;
	 * checkChanged compares against it to set dirty.
	 */
	String originalSelection;
	String originalFirst;
	String originalSecond;
	String originalThird;
	String originalFourth;
	boolean dirty;

	private String lastSelection="-1";
	/**
	 * Copy of secondValue, the main deadline date-time, taken for the scout and sue types; it is
	 * written as the alarm date and passed to saveDetail or updateDetail.
	 */
	private String pendingSecond = "";
	/**
	 * dateTimeDialog includes the time of day and serves the main deadline button; dateDialog
	 * shows the date only.
	 */
	DateTimeDialog dateTimeDialog;
	DateTimeDialog dateDialog;

	/**
	 * Confirmation shown when leaving with unsaved edits; what each button then does is left to
	 * ThreeExitListener and ThreeDismissListener.
	 */
	private void showMessageDialog(int messageId) {
		new AlertDialog.Builder(this)
				.setMessage(this.getResources().getString(messageId))
				.setPositiveButton("确定", new ThreeExitListener(this))
				.setNegativeButton("取消", new ThreeDismissListener(this)).show();
	}

	/**
	 * Turns nulls into empty strings so equals cannot fail on the inputs, then sets dirty if any
	 * of the five differs from its snapshot. For example, an original remark of empty and a typed
	 * remark of abc make dirty true. The snapshot must already be set by setOriginalValues.
	 */
	private void checkChanged(String o1, String o2, String o3, String o4,
			String o5) {
		if (o1 == null)
			o1 = "";
		if (o2 == null)
			o2 = "";
		if (o3 == null)
			o3 = "";
		if (o4 == null)
			o4 = "";
		if (o5 == null)
			o5 = "";
		if (originalSelection.equals(o1) && originalFirst.equals(o2)
				&& originalSecond.equals(o3) && originalThird.equals(o4)
				&& originalFourth.equals(o5))
			dirty = false;
		else
			dirty = true;
	}

	/**
	 * Records the loaded values as the baseline for checkChanged; a null becomes an empty string
	 * so that an empty input later compares equal.
	 */
	private void setOriginalValues(String o1, String o2, String o3, String o4,
			String o5) {
		if (o1 == null)
			o1 = "";
		if (o2 == null)
			o2 = "";
		if (o3 == null)
			o3 = "";
		if (o4 == null)
			o4 = "";
		if (o5 == null)
			o5 = "";
		originalSelection = o1;
		originalFirst = o2;
		originalSecond = o3;
		originalThird = o4;
		originalFourth = o5;
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_bar_title);
		feeRow = (LinearLayout) findViewById(R.id.base_fee_lay);
		periodRow = (FrameLayout) findViewById(R.id.base_period_of_attention_frame);
		periodFrame = (FrameLayout) findViewById(R.id.base_deadline_date_frame);
		scoutRow = (LinearLayout) findViewById(R.id.base_hired_date_lay);
		subList = (NoScrollListView) findViewById(R.id.base_deadline_list);
		contactList = (NoScrollListView) findViewById(R.id.bash_contacts_list);
		mediaList = (NoScrollListView) findViewById(R.id.base_add_commonfile_list);
		startDateButton = (Button) findViewById(R.id.base_start_date);
		endDateButton = (Button) findViewById(R.id.base_end_date);
		periodLabel = (TextView) findViewById(R.id.base_time_period);
		typeSpinner = (Spinner) findViewById(R.id.base_step);
		mainDateButton = (Button) findViewById(R.id.base_deadline_date);
		secondDateButton = (Button) findViewById(R.id.base_hired_date);
		thirdDateButton = (Button) findViewById(R.id.base_pay_date);
		sueLabel = (TextView) findViewById(R.id.base_pay_date_sue);
		reviewLabel = (TextView) findViewById(R.id.base_pay_date_review);
		noteEdit = (EditText) findViewById(R.id.base_remarks);
		addDeadlineLayout = (RelativeLayout) findViewById(R.id.base_add_deadline_tv_layout);
		addDeadlineText = (TextView) findViewById(R.id.base_add_deadline_tv);
		attachButton = (TextView) findViewById(R.id.base_add_commonfile_tv);
		addContactLayout = (RelativeLayout) findViewById(R.id.base_add_contacts_layout);
		timeLabel = (TextView) findViewById(R.id.base_deadline_yuejing_deadline_when_notify);
		contactToggle = (ImageView) findViewById(R.id.bash_contacts_tv_counts);
		mediaToggle = (ImageView) findViewById(R.id.base_add_commonfile_tv_counts);
		subToggle = (ImageView) findViewById(R.id.base_deadline_tv_counts);

		// The type extra chooses one setup. Each setup must run before the adapters below are
		// made, because it may replace contacts, mediaItems and subItems with the loaded detail's
		// lists.
		if (type.equals("type_nojudicia")) {
			typeCode = 1;
			this.setupNoJudiciaType();
		} else if (type.equals("type_scout")) {
			typeCode = 2;
			this.setupScoutType();
		} else if (type.equals("type_sue")) {
			typeCode = 3;
			this.setupSueType();
		}

		// Set after setup, so a detail loaded from the repository counts as well as one passed in
		// the intent.
		if (this.caseDetail != null) {
			this.hasCase=true;
		}
		contactAdapter = new ThreeContactAdapter(CaseTypeThreeActivity.this,
				CaseTypeThreeActivity.this, R.layout.dailog_contact_list_item,
				this.contacts);
		mediaAdapter = new ThreeMediaAdapter(CaseTypeThreeActivity.this,
				CaseTypeThreeActivity.this, R.layout.dailog_media_menu,
				this.mediaItems);
		subAdapter = new ThreeSubAdapter(CaseTypeThreeActivity.this,
				CaseTypeThreeActivity.this, R.layout.news_notify_layout,
				this.subItems);

		this.contactList.setAdapter(contactAdapter);
		this.mediaList.setAdapter(mediaAdapter);
		this.subList.setAdapter(subAdapter);

		// The dialogs are created before the listeners that open them are bound, and
		// updateListVisibility hides each list and its toggle while that list is empty.
		initDateDialogs();
		updateListVisibility();
		bindListeners();
	}

	private void setTitleText(String title) {
		titleText.setText(title);
	}

	private void bindListeners() {

		// Only the main deadline button is routed through onClick here; the other four date
		// buttons each get their own DatePickerLauncher.
		mainDateButton.setOnClickListener(this);
		secondDateButton.setOnClickListener(new DatePickerLauncher(this,
				secondDateButton));
		thirdDateButton.setOnClickListener(new DatePickerLauncher(this,
				thirdDateButton));
		startDateButton.setOnClickListener(new DatePickerLauncher(this,
				startDateButton));
		endDateButton.setOnClickListener(new DatePickerLauncher(this,
				endDateButton));

		attachButton.setOnClickListener(this);
		addContactLayout.setOnClickListener(this);
		contactToggle.setOnClickListener(this);
		mediaToggle.setOnClickListener(this);
		subToggle.setOnClickListener(this);
		addDeadlineLayout.setOnClickListener(this);
		addDeadlineText.setOnClickListener(this);
		noteEdit.setOnTouchListener(new RemarkTouchListener(this));

		typeSpinner.setOnItemSelectedListener(new ThreeSpinnerSelectListener(
				this));

		subList.setOnItemClickListener(new ThreeSubItemClickListener(this));
		contactList
				.setOnItemClickListener(new ThreeContactItemClickListener(this));
		mediaList.setOnItemClickListener(new ThreeMediaItemClickListener(this));

		contactList
				.setOnItemLongClickListener(new ThreeContactLongClickListener(
						this));
		mediaList.setOnItemLongClickListener(new ThreeMediaLongClickListener(
				this));
		subList.setOnItemLongClickListener(new ThreeSubLongClickListener(this));

	}

	/**
	 * Non-litigation: a spinner of noneLawsuitType entries supplies selectionValue as an index
	 * string, and the three date buttons hold firstValue, secondValue and thirdValue.
	 */
	private void setupNoJudiciaType() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, ArrayResourceUtil.getValues(this,
						R.array.noneLawsuitType));
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		typeSpinner.setAdapter(adapter);

		// A non-empty case id reloads the detail from the repository for this type code, replacing
		// any detail passed in the intent; an empty id keeps the intent's detail.
		if (caseId != null && !caseId.equals("")) {
			this.caseDetail = new CaseRepositoryImpl(this,
					ApplicationUtil.getLayerID(this)).findDetail(this.caseId,
					this.typeCode);
		}

		if (this.caseDetail != null) {
			this.dataId = caseDetail.getId();
			this.selectionValue = caseDetail.getSelectionValue();
			this.firstValue = caseDetail.getFirstValue();
			this.secondValue = caseDetail.getSecondValue();
			this.thirdValue = caseDetail.getThirdValue();
			this.noteValue = caseDetail.getRemark();
			// selectionValue is stored as a spinner index string, so "2" selects the third entry;
			// a non-numeric or null value is caught and the spinner keeps its default.
			try {
				typeSpinner.setSelection(Integer.parseInt(selectionValue));
			} catch (Exception e) {
				e.printStackTrace();
			}
			mainDateButton.setText(firstValue);
			secondDateButton.setText(secondValue);
			thirdDateButton.setText(thirdValue);
			noteEdit.setText(noteValue);
			contacts = caseDetail.getContacts();
			mediaItems = caseDetail.getMediaList();
		}

		// -1 marks that no selection is stored, so a new record's baseline is -1 rather than an
		// empty string.
		if (this.selectionValue == null || this.selectionValue.equals("")) {
			this.selectionValue = "-1";
		}

		this.setOriginalValues(selectionValue, firstValue, secondValue,
				thirdValue, noteValue);
		// Non-litigation hides the fee row, the period label and the add-deadline entry.
		timeLabel.setText("服务时间");
		feeRow.setVisibility(View.GONE);
		periodLabel.setVisibility(View.GONE);
		addDeadlineLayout.setVisibility(View.GONE);
	}

	/**
	 * Scout: the start and end buttons hold the detention and arrest dates in selectionValue and
	 * firstValue, and the main button holds the deadline in secondValue; thirdValue stays empty.
	 */
	private void setupScoutType() {

		if (caseId != null && !caseId.equals("")) {
			this.caseDetail = new CaseRepositoryImpl(this,
					ApplicationUtil.getLayerID(this)).findDetail(this.caseId,
					this.typeCode);
		}

		if (this.caseDetail != null && !this.caseDetail.equals("")) {
			this.dataId = this.caseDetail.getId();
			// These two values are trimmed on load, which matches the trimmed button text that
			// readInputs reads back, so an untouched screen compares equal.
			this.selectionValue = this.caseDetail.getSelectionValue().trim();
			this.firstValue = this.caseDetail.getFirstValue().trim();
			this.secondValue = this.caseDetail.getSecondValue();
			this.noteValue = caseDetail.getRemark();
			startDateButton.setText(this.selectionValue);
			startDateButton.setHint("拘留日期");
			endDateButton.setText(this.firstValue);
			endDateButton.setHint("逮捕日期");
			mainDateButton.setText(this.secondValue);
			noteEdit.setText(this.noteValue);
			contacts = caseDetail.getContacts();
			mediaItems = caseDetail.getMediaList();
		}

		this.setOriginalValues(selectionValue, firstValue, secondValue,
				thirdValue, noteValue);
		periodLabel.setText("侦察期限");
		timeLabel.setText("到期闹钟");
		periodRow.setVisibility(View.GONE);
		sueLabel.setVisibility(View.GONE);
		scoutRow.setVisibility(View.GONE);
		addDeadlineLayout.setVisibility(View.GONE);
	}

	/**
	 * Sue uses the same field mapping as scout with start and end dates. It is the only type that
	 * loads the deadline sub list and keeps the add-deadline entry visible.
	 */
	private void setupSueType() {
		if (caseId != null && !caseId.equals("")) {
			this.caseDetail = new CaseRepositoryImpl(this,
					ApplicationUtil.getLayerID(this)).findDetail(this.caseId,
					this.typeCode);
		}
		if (this.caseDetail != null) {
			dataId = caseDetail.getId();
			selectionValue = caseDetail.getSelectionValue();
			firstValue = caseDetail.getFirstValue();
			secondValue = caseDetail.getSecondValue();
			this.noteValue = caseDetail.getRemark();
			startDateButton.setText(selectionValue);
			startDateButton.setHint("开始日期");
			endDateButton.setText(firstValue);
			endDateButton.setHint("结束日期");
			mainDateButton.setText(secondValue);
			noteEdit.setText(this.noteValue);
			contacts = caseDetail.getContacts();
			mediaItems = caseDetail.getMediaList();
			subItems = caseDetail.getSubList();
		}

		this.setOriginalValues(this.selectionValue, this.firstValue,
				this.secondValue, this.thirdValue, this.noteValue);
		periodLabel.setText("审查期限");
		timeLabel.setText("到期闹钟");
		reviewLabel.setVisibility(View.GONE);
		periodRow.setVisibility(View.GONE);
		sueLabel.setVisibility(View.GONE);
		scoutRow.setVisibility(View.GONE);
	}

	/**
	 * Reads the inputs and creates a detail if none exists, then copies every field and the three
	 * lists onto it; nothing is written to storage here.
	 */
	private void saveCase() {
		this.readInputs();
		if (this.caseDetail == null) {
			this.caseDetail = new CaseDetail();
		}
		this.caseDetail.setCaseId(this.caseId);
		this.caseDetail.setType(typeCode);
		this.caseDetail.setSelectionValue(selectionValue);
		this.caseDetail.setFirstValue(this.firstValue);
		this.caseDetail.setSecondValue(this.secondValue);
		this.caseDetail.setThirdValue(this.thirdValue);
		this.caseDetail.setRemark(this.noteValue);
		this.caseDetail.setContacts(contacts);
		this.caseDetail.setMediaList(mediaItems);
		this.caseDetail.setSubList(subItems);
		this.caseDetail.setAlarmDate(this.pendingSecond);

	}

	/**
	 * Pulls the current input text into the value fields and refreshes dirty. Non-litigation reads
	 * the three date buttons but not the spinner, so selectionValue keeps its current value; the
	 * other types read the start, end and main buttons and copy the main date into pendingSecond.
	 */
	private void readInputs() {
		if (this.type.equals("type_nojudicia")) {
			lastSelection=selectionValue;
			this.firstValue = this.mainDateButton.getText().toString().trim();
			this.secondValue = this.secondDateButton.getText().toString()
					.trim();
			this.thirdValue = this.thirdDateButton.getText().toString().trim();
		} else {
			selectionValue = this.startDateButton.getText().toString().trim();
			this.firstValue = this.endDateButton.getText().toString().trim();
			this.secondValue = this.mainDateButton.getText().toString().trim();
			pendingSecond=secondValue;
		}
		this.noteValue = this.noteEdit.getText().toString().trim();
		this.checkChanged(selectionValue, firstValue, secondValue, thirdValue,
				noteValue);
	}

	/**
	 * Each list and its toggle are shown only when the list is non-null and non-empty; the
	 * collapse flags are left as they are.
	 */
	final void updateListVisibility() {
		if (this.contacts != null && this.contacts.size() != 0) {
			this.contactList.setVisibility(View.VISIBLE);
			this.contactToggle.setVisibility(View.VISIBLE);
		} else {
			this.contactList.setVisibility(View.GONE);
			this.contactToggle.setVisibility(View.GONE);
		}

		if (this.mediaItems != null && this.mediaItems.size() != 0) {
			this.mediaList.setVisibility(View.VISIBLE);
			this.mediaToggle.setVisibility(View.VISIBLE);
		} else {
			this.mediaList.setVisibility(View.GONE);
			this.mediaToggle.setVisibility(View.GONE);
		}

		if (this.subItems != null && this.subItems.size() != 0) {
			this.subList.setVisibility(View.VISIBLE);
			this.subToggle.setVisibility(View.VISIBLE);
		} else {
			this.subList.setVisibility(View.GONE);
			this.subToggle.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a one-item popup that reuses the media row layout, with its label set to 删除 (delete);
	 * the label's click goes to ThreeDeleteClickListener, which receives this activity.
	 */
	final void showDeleteDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dailog_media_menu, null);
		TextView diagTextView = (TextView) view.findViewById(R.id.diag_text2);
		diagTextView.setText("删除");
		diagTextView.setOnClickListener(new ThreeDeleteClickListener(this));
		this.deleteDialog = new AlertDialog.Builder(this).create();
		this.deleteDialog.setCanceledOnTouchOutside(true);
		this.deleteDialog.setView(view);
		this.deleteDialog.show();
	}

	/**
	 * Both dialogs start at the current time and differ only in format: date and minutes versus
	 * date only.
	 */
	private void initDateDialogs() {
		this.dateTimeDialog = new DateTimeDialog(this,
				System.currentTimeMillis(),
				DateFormatEnum.DATE_FORMAT_WITHOUT_SECOND_ZH);
		this.dateDialog = new DateTimeDialog(this,
				System.currentTimeMillis(), DateFormatEnum.DATE_FORMAT_ONLY_DATE_ZH);
	}

	public void doClick(View v) {
		switch (v.getId()) {

		// Cancel re-reads the inputs first so that dirty reflects the latest edits. An unchanged
		// screen just finishes; otherwise the warning is warning_message1 for an existing detail
		// and warning_message2 for a new one.
		case R.id.title_bar_cancel:
			this.readInputs();
			if (this.dirty) {
				if (this.hasCase) {
					this.showMessageDialog(R.string.warning_message1);
				} else {
					this.showMessageDialog(R.string.warning_message2);
				}
			} else {
				this.finish();
			}
			break;

		// Save always returns the detail with result -1 (RESULT_OK). It is stored only when a case
		// id exists: inserted if the detail has no id yet, and updated otherwise.
		case R.id.title_bar_save:
			this.saveCase();
			CaseRepositoryImpl caseRepositoryImpl = new CaseRepositoryImpl(
					this, ApplicationUtil.getLayerID(this));
			if (caseId != null && !caseId.equals("")) {
				if (this.dataId == null || this.dataId.equals("")) {
					caseRepositoryImpl.saveDetail(this.caseDetail, this.pendingSecond);
				} else {
					caseRepositoryImpl.updateDetail(this.caseDetail, this.pendingSecond);
				}
			}
			Intent i = new Intent();
			i.putExtra("typeDetail", caseDetail);
			setResult(-1, i);
			this.finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The detail and lists are guarded before any branch, so the add and set calls below
		// always have a target.
		if (caseDetail == null) {
			caseDetail = new CaseDetail();
		}
		if (contacts == null) {
			contacts = new ArrayList<Contact>();
		}
		if (mediaItems == null) {
			mediaItems = new ArrayList<MediaData>();
		}
		if (caseDetail == null) {
			caseDetail = new CaseDetail();
		}

		// Request 2, from AddContactActivity, builds a contact from the returned extras. When the
		// detail already has a real id (not null, empty, or the text null or NULL), the contact is
		// stored at once and takes the returned id.
		if ((requestCode == 2) && (resultCode == -1)) {
			currentContact = new Contact();
			currentContact.setName(data.getStringExtra("name"));
			currentContact.setPhone(data.getStringExtra("phone"));
			currentContact.setIdentityId(data.getStringExtra("identityID"));
			currentContact.setIdentity(data.getStringExtra("identity"));
			// The string checks can run before the null check because String.equals returns false
			// for a null argument.
			if (!"".equals(caseDetail.getId())
					&& !"null".equals(caseDetail.getId())
					&& !"NULL".equals(caseDetail.getId())
					&& (caseDetail.getId() != null)) {

				String id = new CaseExtraRepositoryImpl(this,
						ApplicationUtil.getLayerID(this)).addContact(caseDetail
						.getId(), data.getStringExtra("name"), data
						.getStringExtra("phone"), data
						.getStringExtra("identityID"), 0);
				currentContact.setId(id);
			}
			contacts.add(currentContact);
			contactAdapter.add(this.currentContact);
			contactAdapter.notifyDataSetChanged();
			caseDetail.setContacts(contacts);
		}
		// Request 3 replaces the contact at selectedIndex. With a stored detail, a contact that
		// has an id is updated in place, and one without an id is inserted and given the new id.
		if ((requestCode == 3) && (resultCode == -1)) {
			currentContact = new Contact();
			currentContact.setName(data.getStringExtra("name"));
			currentContact.setPhone(data.getStringExtra("phone"));
			currentContact.setIdentityId(data.getStringExtra("identityID"));
			currentContact.setIdentity(data.getStringExtra("identity"));
			if (!"".equals(caseDetail.getId())
					&& !"null".equals(caseDetail.getId())
					&& !"NULL".equals(caseDetail.getId())
					&& (caseDetail.getId() != null)) {

				Contact contact = contacts.get(this.selectedIndex);
				if ((!"".equals(contact.getId()))
						&& (!"null".equals(contact.getId()))
						&& (!"NULL".equals(contact.getId()))
						&& (contact.getId() != null)) {

					new CaseExtraRepositoryImpl(this,
							ApplicationUtil.getLayerID(this)).updateContact(
							contact.getId(),
							data.getStringExtra("name"),
							data.getStringExtra("phone"),
							data.getStringExtra("identityID"));
					currentContact.setId(contact.getId());
				} else {

					String id = new CaseExtraRepositoryImpl(this,
							ApplicationUtil.getLayerID(this)).addContact(caseDetail
							.getId(), data.getStringExtra("name"), data
							.getStringExtra("phone"), data
							.getStringExtra("identityID"), 0);
					currentContact.setId(id);
				}
			}
			contacts.set(selectedIndex, this.currentContact);
			contactAdapter.set(selectedIndex, this.currentContact);
			contactAdapter.notifyDataSetChanged();
			caseDetail.setContacts(contacts);
		}
		// Request 1 comes from the file chooser: FUtil.getPath turns the returned Uri into a path,
		// which is recorded as a media item and stored at once only when the detail has a real id.
		if ((requestCode == 1) && (resultCode == -1)) {
			String path = FUtil.getPath(this, data.getData());
			currentMedia = new MediaData();
			currentMedia.setPath(path);
			mediaItems.add(currentMedia);
			mediaAdapter.add(currentMedia);
			if (!"".equals(caseDetail.getId())
					&& !"null".equals(caseDetail.getId())
					&& !"NULL".equals(caseDetail.getId())
					&& (caseDetail.getId() != null)) {

				String id = new CaseExtraRepositoryImpl(this,
						ApplicationUtil.getLayerID(this)).addMediaData(
						caseDetail.getId(), path);
				currentMedia.setId(id);
			}
			mediaAdapter.notifyDataSetChanged();
			caseDetail.setMediaList(mediaItems);
		}
		// Request 4, from CaseBaseAddInfoActivity, appends the sub returned under the sub extra; a
		// failed cast is caught and leaves currentSub at its previous value.
		if ((requestCode == 4) && (resultCode == -1)) {
			if (subItems == null) {
				subItems = new ArrayList<CaseDetailSub>();
			}
			try {
				currentSub = (CaseDetailSub) data.getSerializableExtra("sub");
			} catch (Exception e) {
				e.printStackTrace();
			}
			subItems.add(currentSub);
			subAdapter.add(currentSub);
			subAdapter.notifyDataSetChanged();
		}
		
		// Request 5 overwrites the sub at selectedIndex without writing to storage here; the
		// change reaches the detail through saveCase.
		if ((requestCode == 5) && (resultCode == -1)) {
			try {
				currentSub = (CaseDetailSub) data.getSerializableExtra("sub");
			} catch (Exception e) {
				e.printStackTrace();
			}
			subItems.set(selectedIndex, currentSub);
			subAdapter.set(selectedIndex, currentSub);
			subAdapter.notifyDataSetChanged();
		}
		
		// Runs for every result, cancelled ones included, so a list that has just become non-empty
		// is shown.
		updateListVisibility();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Opens a chooser for any file type; the picked file comes back as request 1.
		case R.id.base_add_commonfile_tv:
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("*/*");
            Intent intent1 = Intent.createChooser(intent, "请选择文件");
            startActivityForResult(intent1,1);
            break;
		case R.id.base_add_contacts_layout:
			startActivityForResult(
					new Intent(this,AddContactActivity.class),2);
			break;
		case R.id.base_add_commonfile_tv_counts:
			// 1 - flag flips 0 to 1 and back. A value of 1 hides the list and shows the right
			// arrow; 0 shows the list with the drop-down icon.
			mediaCollapsed=1-mediaCollapsed;
			if (mediaCollapsed==1) {
				mediaToggle
						.setImageResource(R.drawable.common_bottom_right_arrow);
				mediaList.setVisibility(View.GONE);
			} else {
				mediaToggle
						.setImageResource(R.drawable.common_top_down_drop_down_toggle);
				mediaList.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.bash_contacts_tv_counts:
			contactCollapsed=1-contactCollapsed;
			if (contactCollapsed==1) {
				contactList.setVisibility(View.GONE);
				contactToggle
						.setImageResource(R.drawable.common_bottom_right_arrow);
			} else {
				contactList.setVisibility(View.VISIBLE);
				contactToggle
						.setImageResource(R.drawable.common_top_down_drop_down_toggle);
			}
			break;
		case R.id.base_deadline_tv_counts:
			this.subCollapsed=1-this.subCollapsed;
			if (this.subCollapsed==1) {
				subToggle
						.setImageResource(R.drawable.common_bottom_right_arrow);
				subList.setVisibility(View.GONE);
			} else {
				subToggle
						.setImageResource(R.drawable.common_top_down_drop_down_toggle);
				subList.setVisibility(View.VISIBLE);
			}
			break;
		// Passes this detail's dataId, which is empty for an unsaved detail; the new deadline
		// returns as request 4.
		case R.id.base_add_deadline_tv:
			Intent intent2 = new Intent(this,
					CaseBaseAddInfoActivity.class);
			intent2.putExtra("type", "add_trace_deadline");
			intent2.putExtra("dataId", this.dataId);
			startActivityForResult(intent2, 4);
			break;
		case R.id.base_hired_date:
			dateDialog.setCallback(new ThreeSecondDateListener(this));
			dateDialog.show();
			break;
		case R.id.base_pay_date:
			dateDialog.setCallback(new ThreeThirdDateListener(this));
			dateDialog.show();
			break;
		case R.id.base_start_date:
			dateDialog.setCallback(new ThreeStartDateListener(this));
			dateDialog.show();
			break;
		case R.id.base_end_date:
			dateDialog.setCallback(new ThreeEndDateListener(this));
			dateDialog.show();
			break;
		// The main deadline uses the dialog that includes the time of day, and
		// ThreeMainDateListener receives the picked value.
		case R.id.base_deadline_date:
			dateTimeDialog.setCallback(new ThreeMainDateListener(this));
			dateTimeDialog.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.case_type_three);
		// type must be present, because initViews calls type.equals on it. The detail extra is
		// optional, and a failed cast is caught and leaves it null.
		type = getIntent().getStringExtra("type");
		caseId = getIntent().getStringExtra("caseId");
		
		try {
			caseDetail = (CaseDetail) getIntent()
					.getSerializableExtra("detail");
		} catch (Exception e) {
			e.printStackTrace();
		}
		initViews();
		// The title is set after initViews because titleText is only looked up there.
		setTitleText(getIntent().getStringExtra("title"));
	}

}
