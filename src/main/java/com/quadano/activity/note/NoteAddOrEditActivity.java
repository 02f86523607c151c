/*
 * Screen for creating or editing a note with a start time, a reminder time, text, contacts,
 * attachments and a linked case. onCreate reads the intent extras and chooses between two stores.
 * Notes opened with a "from" extra are Note objects saved through NoteDaoImpl, and their contacts
 * and media are written to CaseExtraRepositoryImpl as soon as they are added, if the note already
 * has an id. Notes opened without "from" are desk notes, saved through NoteService and
 * RemindTimeService. The contact, media and case pickers report back through onActivityResult,
 * which updates the lists, their adapters and the note together. Saving happens only from the
 * right icon, which first copies the views into the note.
 */
package com.quadano.activity.note;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.AddContactActivity;
import com.quadano.component.listview.NoScrollListView;
import com.quadano.activity.cases.CaseRecordActivity;
import com.quadano.activity.dateDialog.DateTimeDialog;
import com.quadano.component.widget.DateFormatEnum;
import com.quadano.data.CaseExtraRepository;
import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.data.CaseRepositoryImpl;
import com.quadano.data.NoteDaoImpl;
import com.quadano.model.CaseRecord;
import com.quadano.model.Contact;
import com.quadano.model.MediaData;
import com.quadano.model.Note;
import com.quadano.model.db.NoteDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.service.LawyerService;
import com.quadano.service.NoteService;
import com.quadano.service.RemindTimeService;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.DateUtil;
import com.quadano.util.FUtil;
import com.quadano.util.StringUtil;
import com.quadano.util.ValidationUtils;
import com.joanzapata.android.QuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoteAddOrEditActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Request codes that route each picker's result in onActivityResult, so each must stay
	 * distinct.
	 */
	private final int mediaRequestCode = 1;
	private final int addContactRequestCode = 2;
	private final int editContactRequestCode = 3;
	private final int caseRequestCode=4;
	
	/**
	 * Each starts at 1 and flips between 1 and 0 through 1 - value when its toggle is tapped.
	 */
	private int mediaListExpanded = 1,contactListExpanded = 1;//1:collapse,0:expand
	
	/**
	 * Copied from the views by fillNoteFromViews just before saving; they are not kept in sync
	 * while the user edits.
	 */
	private String startTime;
	private String endTime;
	private String noteContent;
	private int noteTypeFlag;
	private int endFlag;
	private Contact currentContact;
	private MediaData currentMedia;
	/**
	 * Id of the linked case. It starts from the "caseId" extra, is replaced by the note's own case
	 * id when editing, and by the picked case after the case picker returns. Tapping the case
	 * panel opens the case only when this is non-empty.
	 */
	private String caseId;
	
	/**
	 * Replaced by the "note" extra in onCreate, and recreated empty when that extra is missing, so
	 * later code never meets a null note.
	 */
	Note note = new Note();
	/**
	 * Kept in step with contactAdapter by hand: every add or set is applied to both the list and
	 * the adapter.
	 */
	List<Contact> contacts = new ArrayList<Contact>();
	QuickAdapter<Contact> contactAdapter;
	List<MediaData> medias = new ArrayList<MediaData>();
	QuickAdapter<MediaData> mediaAdapter;
	/**
	 * Read by the edit-contact branch of onActivityResult to choose the entry to replace, so it
	 * must still point at that contact when the result arrives.
	 */
	int contactIndex;
	int pendingIndex;
	/**
	 * Holds the delete dialog so that it can still be reached after showDeleteDialog returns.
	 */
	AlertDialog dialog;
	/**
	 * "add_note" or "set_note" decides whether a save inserts or updates; for non-desk notes the
	 * value is taken from the extra as given.
	 */
	private String from;
	/**
	 * The desk (IndexV2Activity, DeskListActivity) passes no "from": only the key of one of its
	 * notes (fls_note) to edit, or nothing to add one. Such notes are read and saved through
	 * NoteService, their reminder through RemindTimeService.
	 */
	private boolean deskNote;
	/**
	 * Key of the desk note to edit; a blank key means a new desk note.
	 */
	private String noteKey;
	
	/**
	 * Text as loaded, which hasUnsavedChanges compares with the editor. It is empty for a new
	 * note, so any typed text counts as a change.
	 */
	String originalContent = "";
	
	private TextView titleView;
	Button startTimeButton;
	Button endTimeButton;
	private EditText contentEditText;
	private TextView attachButton;
	private RelativeLayout addContactLayout;
	private TextView chooseCaseView;
	TextView contactNameView;
	TextView caseStatusView;
	TextView caseDateView;
	TextView caseAddressView;
	TextView caseTimeView;
	LinearLayout caseInfoLayout;
	private NoScrollListView contactListView;
	private NoScrollListView mediaListView;
	private ImageView mediaToggle,contactToggle;
	RelativeLayout emptyStateLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note_add_detail);
		// Each extra is read in its own try, so a failure on one (for example a note that cannot
		// be deserialised) does not stop the others from being read.
		try {
			from = getIntent().getStringExtra("from");
			note = (Note)getIntent().getSerializableExtra("note"); 
		} catch (Exception e){
			e.printStackTrace();
		}
		try {
			noteTypeFlag = getIntent().getIntExtra("noteTypeFlag", 0);
		} catch (Exception e){
			e.printStackTrace();
		}
		
		try {
			caseId = getIntent().getStringExtra("caseId");
		} catch (Exception e){
			e.printStackTrace();
		}
		noteKey = getIntent().getStringExtra("noteKey");
		// A missing "from" marks a desk note. from is then derived from noteKey: a blank key gives
		// "add_note" and any other gives "set_note", so the rest of the code can test from the
		// same way for both kinds of note.
		deskNote = from == null;
		if (deskNote) {
			from = StringUtil.isNullOrBlank(noteKey) ? "add_note" : "set_note";
		}
		if (note == null) {
			note = new Note();
		}
		
		// Must run after the fields above are set, because initViews decides what to load from
		// deskNote, from and note.
		initViews();
	}
	
	/**
	 * Finds the views and fills the defaults (start time now, empty case panel), then attaches the
	 * adapters. After that it loads an existing note when editing, and finally refreshes list
	 * visibility and binds the listeners. Loading must come after the adapters are attached,
	 * because loadNoteData fills them.
	 */
	@SuppressWarnings("deprecation")
	private void initViews() {
		titleView=(TextView) findViewById(R.id.title);
		titleView.setText(getString(R.string.add_note));
		startTimeButton=(Button)findViewById(R.id.start_date);
		endTimeButton=(Button)findViewById(R.id.end_date);
		contentEditText=(EditText) findViewById(R.id.content);
		attachButton=(TextView)findViewById(R.id.add_attachments);
		addContactLayout=(RelativeLayout)findViewById(R.id.add_contact_layout);
		chooseCaseView=(TextView)findViewById(R.id.choose_case);
		mediaToggle=(ImageView)findViewById(R.id.toggle_media_list);
		contactToggle=(ImageView)findViewById(R.id.toggle_contact_list);
		contactListView=(NoScrollListView)findViewById(R.id.noteContactList);
		mediaListView=(NoScrollListView)findViewById(R.id.media_list);
		//当前笔记时间
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date();
		// Default start time for a new note, in the same "yyyy-MM-dd HH:mm" text that the save
		// later reads back from the button; editing overwrites it in loadNoteData or loadDeskNote.
		startTimeButton.setText(format.format(date));
		
		caseInfoLayout=(LinearLayout)findViewById(R.id.case_view);
		// The case panel starts hidden with the empty placeholder shown; the two swap only when a
		// linked case with a main contact is found.
		caseInfoLayout.setVisibility(View.GONE);
		
		emptyStateLayout=(RelativeLayout)findViewById(R.id.empty_layout);
		emptyStateLayout.setVisibility(View.VISIBLE);
		
		
		contactNameView=(TextView)findViewById(R.id.name);
		caseStatusView=(TextView)findViewById(R.id.case_status);
		caseDateView=(TextView)findViewById(R.id.case_date);
		caseAddressView=(TextView)findViewById(R.id.case_address);
		caseTimeView=(TextView)findViewById(R.id.case_time);
		contactNameView.setText("");
		caseStatusView.setText("");
		caseDateView.setText("");
		caseAddressView.setText("");
		caseTimeView.setText("");
		
		contactAdapter = new NoteContactAdapter(this, this, R.layout.note_add_detail_contact_item, contacts);
		mediaAdapter = new MediaAdapter(this, this, R.layout.note_add_detail_media_item, medias);
		contactListView.setAdapter(contactAdapter);
		mediaListView.setAdapter(mediaAdapter);
		
		// Flag 0 titles the screen as pending and 1 as done; any other value keeps the add-note
		// title. The same flag is saved as the note's status.
		if(noteTypeFlag==0){
			titleView.setText("待办");
		}else if(noteTypeFlag==1){
			titleView.setText("已办");
		}
		
		// A new desk note loads nothing, and among other notes only "set_note" loads, so
		// "add_note" starts as a blank form.
		if(deskNote){
			if(from.equals("set_note")){
				loadDeskNote();
			}
		}else if(from.equals("set_note")){
			loadNoteData();
			
			caseId = note.getCaseId();
			// A stored case id of null, empty, "null" or "NULL" counts as no case, and the
			// placeholder stays visible.
			if(caseId != null && !"".equals(caseId) && !"null".equals(caseId) && !"NULL".equals(caseId)){
				CaseRecord record = new CaseRepositoryImpl(this,ApplicationUtil.getLayerID(this)).findCase(caseId);
				if(record == null){
					Toast.makeText(this, "案例不存在！", 0).show();
				}else{
					List<Contact> mainContactList = record.getContacts();
					if(mainContactList != null){
						// Only the first contact with ifMain 1 fills the panel; if no contact has
						// it, the panel stays hidden even though the case exists.
						for (Contact contact : mainContactList) {
							if(contact.getIfMain() == 1){
								contactNameView.setText(contact.getName());
								if(record.getStatus()==0){
									caseStatusView.setText("未完结");
								}else{
									caseStatusView.setText("已完结");
								}
								// The case's cause text is split on spaces: the part before the
								// first space goes to the date view and the part after it to the
								// time view.
								String[] timeArr=record.getCause().split(" ");
								caseDateView.setText(timeArr[0]);
								String caseNUmeberStr = record.getCaseNumber();
								caseNUmeberStr = caseNUmeberStr!=null?caseNUmeberStr:"";
								String courtStr = record.getCourt();
								courtStr = courtStr!=null?courtStr:"";
								// Case number and court are joined with one space, and a null part
								// is shown as empty.
								caseAddressView.setText(caseNUmeberStr+" "+courtStr);
								caseTimeView.setText(timeArr[1]);
								caseInfoLayout.setVisibility(View.VISIBLE);
								emptyStateLayout.setVisibility(View.GONE);
							break;
							}
						}
					}
				}
			}
			// The context menu built by SyncContextMenuListener is answered in
			// onContextItemSelected, which unlinks the case for group 1, item 1. It is registered
			// only when a non-desk note is being edited.
			caseInfoLayout.setOnCreateContextMenuListener(new SyncContextMenuListener(this));
		}

		
		
		refreshListVisibility();
		bindListeners();
	}

	/**
	 * Asks whether to leave with unsaved text; the string resource passed in supplies the message.
	 */
	private void showConfirmDialog(int Contet){
		new AlertDialog.Builder(this)  
		.setMessage(getResources().getString(Contet))
		.setPositiveButton("确定", new DismissAndFinishListener(this))
		.setNegativeButton("取消", new DismissListener(this)).show();
	}

	/**
	 * Reuses the media row layout as a one-entry menu whose only entry deletes. The dialog is kept
	 * in dialog and closes on a touch outside it.
	 */
	void showDeleteDialog(View view){
		View deleteView = LayoutInflater.from(this).inflate(R.layout.note_add_detail_media_item, null);
		TextView deleteTextView = (TextView) deleteView.findViewById(R.id.media_view);
		deleteTextView.setText("删除");
		deleteTextView.setOnClickListener(new DeleteSelectedListener(this));
		dialog =    new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setView(deleteView);
		dialog.show();
	}
	
	/**
	 * Null becomes empty so that hasUnsavedChanges can call equals without a null check.
	 */
	private void setOriginalContent(String str) {
		originalContent = str==null?"":str;
	}
    
	private void bindListeners() {
		startTimeButton.setOnClickListener(this);
		endTimeButton.setOnClickListener(this);
		attachButton.setOnClickListener(this);
		addContactLayout.setOnClickListener(this);
		chooseCaseView.setOnClickListener(this);
		mediaToggle.setOnClickListener(this);
		contactToggle.setOnClickListener(this);
		caseInfoLayout.setOnClickListener(this);
		
		findViewById(R.id.left_icon).setOnClickListener(this);
		findViewById(R.id.right_icon).setOnClickListener(this);
		
		
		contactListView.setOnItemClickListener(new ContactItemClickListener(this));
		contactListView.setOnItemLongClickListener(new ContactItemLongClickListener(this));
		mediaListView.setOnItemClickListener(new MediaItemClickListener(this));
		mediaListView.setOnItemLongClickListener(new MediaItemLongClickListener(this));
	}
	
	/**
	 * Hides each list and its toggle when the list is empty and shows both otherwise. It is called
	 * after loading and after every picker result, so the first added item becomes visible.
	 */
	final void refreshListVisibility() {
		if (contacts==null || contacts.size()==0) {
			contactListView.setVisibility(View.GONE);
			contactToggle.setVisibility(View.GONE);
		}else{
			contactListView.setVisibility(View.VISIBLE);
			contactToggle.setVisibility(View.VISIBLE);
		}
		if (medias==null || medias.size()==0) {
			mediaListView.setVisibility(View.GONE);
			mediaToggle.setVisibility(View.GONE);
		}else{
			mediaListView.setVisibility(View.VISIBLE);
			mediaToggle.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint({ "ShowToast", "SimpleDateFormat" })
	private void fillNoteFromViews(){
		// The trimmed text is what both the blank check and the save use.
		noteContent= contentEditText.getText().toString().trim();
		startTime= startTimeButton.getText().toString();
		endTime=endTimeButton.getText().toString();
		// endFlag records whether a reminder time was chosen: an empty end button gives 0 and any
		// text gives 1.
		if(endTime.equals("")){
			endFlag=0;
		}else{
			endFlag=1;
		}
		if(note==null){
			note=new Note();
		}
		note.setExecuteDate(startTime.equals(null)?"":startTime);
		note.setRemark(noteContent);
		note.setStatus(noteTypeFlag);
		// The alarm date is saved as the raw button text, which is empty when no reminder was
		// chosen.
		note.setAlarmDate(endTime);
		// The same lists the screen shows are attached, so contacts and media added before saving
		// go with the note.
		note.setContactList(contacts);
		note.setMediaDataList(medias);
	}
	
	/**
	 * Fills the views from the passed note and replaces contacts and medias with the ones stored
	 * for its id. Because the lists are reassigned here, both adapters are cleared and refilled
	 * from the new lists.
	 */
	private void loadNoteData(){
		startTimeButton.setText(note.getExecuteDate());
		endTimeButton.setText(note.getAlarmDate());
		contentEditText.setText(note.getRemark());
		CaseExtraRepository contactRepository = new CaseExtraRepositoryImpl(this,ApplicationUtil.getLayerID(this));
		contacts = contactRepository.listContacts(note.getId());
		note.setContactList(contacts);
		medias = contactRepository.listMediaData(note.getId());
		note.setMediaDataList(medias);
		contactAdapter.clear();
		mediaAdapter.clear();
		contactAdapter.addAll(contacts);
		mediaAdapter.addAll(medias);
		setOriginalContent(note.getRemark());
	}
	
	/**
	 * Reads the desk note by noteKey. If none exists, the screen stays a blank form and
	 * originalContent stays empty. The reminder time comes from a separate lookup by note key and
	 * lawyer key.
	 */
	private void loadDeskNote(){
		NoteDO deskNoteDO = new NoteService(this).getNoteByKey(noteKey);
		if(deskNoteDO == null){
			return;
		}
		startTimeButton.setText(deskNoteDO.getHandleAffairDate());
		contentEditText.setText(deskNoteDO.getContent());
		RemindTimeDO remind = new RemindTimeService(this).getNoteRemindTime(noteKey, deskNoteDO.getLawyerKey());
		if(remind != null){
			endTimeButton.setText(remind.getRemindTime());
		}
		setOriginalContent(deskNoteDO.getContent());
	}
	
	/**
	 * For "set_note" the stored record is read again and updated. If that record is missing, or
	 * for "add_note", a new record is created for the logged-in lawyer. The reminder is written
	 * last, using the note key and lawyer of whichever record was saved.
	 */
	private void saveDeskNote(){
		NoteService noteService = new NoteService(this);
		NoteDO deskNoteDO = from.equals("set_note") ? noteService.getNoteByKey(noteKey) : null;
		if(deskNoteDO == null){
			LawyerService lawyerService = new LawyerService(this);
			deskNoteDO = new NoteDO();
			deskNoteDO.setLawyerKey(lawyerService.getLoginLawyerKey());
			deskNoteDO.setLawyerName(lawyerService.getLawyerLoginName());
			deskNoteDO.setHandleAffairDate(startTime);
			deskNoteDO.setContent(noteContent);
			noteService.addNote(deskNoteDO);
		}else{
			deskNoteDO.setHandleAffairDate(startTime);
			deskNoteDO.setContent(noteContent);
			deskNoteDO.setUpdateDate(DateUtil.getNowDateTime());
			noteService.upsert(deskNoteDO);
		}
		new RemindTimeService(this).addOrEditNoteExpireTime(deskNoteDO.getLawyerKey(), deskNoteDO.getLawyerName(), deskNoteDO.getNoteKey(), endTime);
	}
	
	/**
	 * Only the note text counts here, so changing only the times, contacts, media or case does not
	 * trigger the leave warning.
	 */
	private boolean hasUnsavedChanges() {
		String currentContent = contentEditText.getText().toString().trim();
		if (!originalContent.equals(currentContent)) {
			return true;
		}else{
			return false;
		}
	}
	
	
	/**
	 * Each picker result updates the in-memory list, its adapter and the note together. When the
	 * note already has an id (anything other than null, empty, "null" or "NULL"), the change is
	 * also written to CaseExtraRepositoryImpl at once; otherwise it travels with the note when it
	 * is saved.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode==addContactRequestCode && resultCode==RESULT_OK){
			currentContact = new Contact();
			currentContact.setName(data.getStringExtra("name"));
			currentContact.setTel(data.getStringExtra("phone"));
			// The picker's "identityID" extra goes to job and "identity" goes to job1; the contact
			// row shows job through ApplicationUtil.getJobDec.
			currentContact.setJob(data.getStringExtra("identityID"));
			currentContact.setJob1(data.getStringExtra("identity"));
			String contactId;
			if(note.getId()!=null&&!"".equals(note.getId())&&!"null".equals(note.getId())&&!"NULL".equals(note.getId()) && note.getId()!=null){
				contactId = new CaseExtraRepositoryImpl(this,ApplicationUtil.getLayerID(this)).addContact(note.getId(), data.getStringExtra("name"), data.getStringExtra("phone"),data.getStringExtra("identityID"),0);
				currentContact.setId(contactId);
			}
			contacts.add(currentContact);
			contactAdapter.add(currentContact);
			contactAdapter.notifyDataSetChanged();
			note.setContactList(contacts);
		}
		if(requestCode == editContactRequestCode &&  resultCode == RESULT_OK){
            
			currentContact = new Contact();
			currentContact.setName(data.getStringExtra("name"));
			currentContact.setTel(data.getStringExtra("phone"));
			currentContact.setJob(data.getStringExtra("identityID"));
			currentContact.setJob1(data.getStringExtra("identity"));
			if(note.getId()!=null&&!"".equals(note.getId())&&!"null".equals(note.getId())&&!"NULL".equals(note.getId()) && note.getId()!=null ){
				Contact editContact =contacts.get(contactIndex);
				String contactIdStr =editContact.getId();
				// An edited contact that has no stored id yet is inserted as a new one; a contact
				// with an id is updated in place and keeps that id.
				if(contactIdStr==null||"".equals(contactIdStr)||"null".equals(contactIdStr)||"NULL".equals(contactIdStr) ||contactIdStr==null){
					String contactId;
					contactId = new CaseExtraRepositoryImpl(this,ApplicationUtil.getLayerID(this)).addContact(note.getId(), 
							data.getStringExtra("name"), data.getStringExtra("phone"),data.getStringExtra("identityID"),0);
					currentContact.setId(contactId);
				}else{
					(new CaseExtraRepositoryImpl(this,ApplicationUtil.getLayerID(this))).updateContact(contactIdStr, 
							data.getStringExtra("name"), data.getStringExtra("phone"),data.getStringExtra("identityID"));
					currentContact.setId(contactIdStr);
				}
			}
			
			// Replaces the entry at contactIndex in both the list and the adapter. The new Contact
			// has no id when the note itself has none.
			contacts.set(contactIndex, currentContact);
			contactAdapter.set(contactIndex, currentContact);
			contactAdapter.notifyDataSetChanged();
			note.setContactList(contacts);
		}
		
		if(requestCode == mediaRequestCode && resultCode == RESULT_OK){  
		    // FUtil.getPath turns the returned content URI into a local path, and that path is
		    // what the media item stores and persists.
		    String path = FUtil.getPath(NoteAddOrEditActivity.this, data.getData());
			currentMedia = new MediaData();
			currentMedia.setLocalPath(path);
			medias.add(currentMedia);
			mediaAdapter.add(currentMedia);
			String mediaId;
			if(note.getId()!=null&&!"".equals(note.getId())&&!"null".equals(note.getId())&&!"NULL".equals(note.getId()) && note.getId()!=null ){
				mediaId = new CaseExtraRepositoryImpl(this,ApplicationUtil.getLayerID(this)).addMediaData(note.getId(),path);
				currentMedia.setId(mediaId);
			}
			mediaAdapter.notifyDataSetChanged();
			note.setMediaDataList(medias);
	    }
		
		// Unlike the other branches, this one does not check resultCode. A cancelled picker can
		// return null data; the try catches the resulting exception and leaves caseID empty, so
		// nothing changes.
		if(requestCode==caseRequestCode) {
			// 得到案例ID
			String caseID = "";
			try {
				caseID = data.getStringExtra("caseKey");
			} catch (Exception e) {
			}
			// An empty or null-like id leaves the current link as it is.
			if(caseID==null||"".equals(caseID)||"null".equals(caseID)||"NULL".equals(caseID)||caseID==null){
				
			} else {
				CaseRecord record = new CaseRepositoryImpl(this,ApplicationUtil.getLayerID(this)).findCase(caseID);
				List<Contact> mainContactList = record.getContacts();
				if(mainContactList != null){
					for (Contact contact : mainContactList) {
						if(contact.getIfMain() == 1){
							contactNameView.setText(contact.getName());
							if(record.getStatus()==0){
								caseStatusView.setText("未完结");
							}else{
								caseStatusView.setText("已完结");
							}
							String[] timeArr=record.getCause().split(" ");
							caseDateView.setText(timeArr[0]);
							String caseNUmeberStr = record.getCaseNumber();
							caseNUmeberStr = caseNUmeberStr!=null?caseNUmeberStr:"";
							String courtStr = record.getCourt();
							courtStr = courtStr!=null?courtStr:"";
							caseAddressView.setText(caseNUmeberStr+" "+courtStr);
							caseTimeView.setText(timeArr[1]);
							caseInfoLayout.setVisibility(View.VISIBLE);
							emptyStateLayout.setVisibility(View.GONE);
							// The case id is stored on the note only when a main contact is found,
							// at the same moment the panel becomes visible.
							note.setCaseId(caseID);
							caseId = caseID;
						break;
						}
					}
				}
				
			}
		}
		refreshListVisibility();
	}
	
	/**
	 * A DateTimeDialog is built on every click but shown only for the two date buttons; each
	 * button gets its own callback that writes the chosen time back.
	 */
	@Override
	public void onClick(View v) {
		DateTimeDialog dateDialog = new DateTimeDialog(this, System.currentTimeMillis(), 
				DateFormatEnum.DATE_FORMAT_WITHOUT_SECOND_ZH);
		switch (v.getId()) {
		case R.id.left_icon:
			// Leaves at once when the text is unchanged; otherwise the warning's wording depends
			// on whether the note is new.
			if (hasUnsavedChanges())
			{
				if(from.equals("add_note"))
					showConfirmDialog(R.string.dlg_save_add_msg);
				else 
					showConfirmDialog(R.string.dlg_save_set_msg);
			}else {
				this.finish();
			}
			break;
		case R.id.right_icon:
			// The views are copied into note before validation, so a note whose trimmed text is
			// blank is rejected and nothing is saved.
			fillNoteFromViews();
			if(ValidationUtils.isBlank(noteContent)){
				Toast.makeText(NoteAddOrEditActivity.this, "笔记不能为空！", 0).show();
				break;
			}
			NoteDaoImpl dao =new NoteDaoImpl(this,ApplicationUtil.getLayerID(this));
			// Desk notes go to NoteService. Other notes are inserted for "add_note", or updated
			// together with the reminder time for "set_note". The dao is built in every case but
			// used only for non-desk notes.
			if(deskNote){
				saveDeskNote();
			}else if(from.equals("add_note")){
				dao.saveNote(note);
			}else if(from.equals("set_note")){
				dao.updateNote(note,endTime);
			}
			// The toast is shown and the screen closes straight after the save call, without
			// checking any result.
			Toast.makeText(NoteAddOrEditActivity.this, "恭喜，笔记保存成功", 0).show();
			NoteAddOrEditActivity.this.finish();
			break;
		case R.id.start_date:
			dateDialog.setCallback(new StartDateListener(this));
			dateDialog.show();
			break;
		case R.id.end_date:
			dateDialog.setCallback(new EndDateListener(this));
			dateDialog.show();
			break;
		case R.id.add_contact_layout:
			 Intent contactIntent = new Intent(NoteAddOrEditActivity.this,AddContactActivity.class);
			 startActivityForResult(contactIntent, addContactRequestCode);
			break;
		case R.id.add_attachments:
			Intent  pictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
			// Any MIME type is accepted, and the chosen file comes back under mediaRequestCode.
			pictureIntent.setType("*/*");
			startActivityForResult(Intent.createChooser(pictureIntent, "请选择文件"), mediaRequestCode);
			break;
			
		case R.id.choose_case:
			Intent intent = new Intent(NoteAddOrEditActivity.this,(NoteForCaseListActivity.class));
			startActivityForResult(intent, caseRequestCode);
			break;
		case R.id.toggle_media_list:
			// 1 - value turns 1 into 0 and 0 into 1; the value 1 shows the closed arrow and hides
			// the list.
			mediaListExpanded = 1 - mediaListExpanded;
			if(mediaListExpanded == 1){
				mediaToggle.setImageResource(R.drawable.arrow_close);
				mediaListView.setVisibility(View.GONE);
			}else{
				mediaToggle.setImageResource(R.drawable.arrow_open);
				mediaListView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.toggle_contact_list:
			contactListExpanded = 1 - contactListExpanded;
			if(contactListExpanded == 1){
				contactToggle.setImageResource(R.drawable.arrow_close);
				contactListView.setVisibility(View.GONE);
			}else{
				contactToggle.setImageResource(R.drawable.arrow_open);
				contactListView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.case_view:
			
			Intent caseIntent=new Intent(NoteAddOrEditActivity.this, CaseRecordActivity.class);
			// Without a linked case the tap does nothing.
			if(caseId==null||caseId.equals("")){
				
			}else{
				caseIntent.putExtra("case_key", caseId);
				startActivity(caseIntent);
			}
			
			break;
		}
	
	}
	
	@Override
	 public boolean onContextItemSelected(MenuItem item) {
		int group=item.getGroupId();
		int contextItemNum=item.getItemId();
        // Group 1, item 1 unlinks the case: the note's case id is cleared and the panel returns to
        // the empty placeholder. Returning false lets the menu's normal handling continue.
        if (group==1 && contextItemNum==1) {
        	note.setCaseId("");
            emptyStateLayout.setVisibility(View.VISIBLE);
			caseInfoLayout.setVisibility(View.GONE);
            contactNameView.setText("");
    		caseStatusView.setText("");
    		caseDateView.setText("");
    		caseAddressView.setText("");
    		caseTimeView.setText("");
        }
		return false;
	}
}
