/*
 * Lets a user create or edit one case note: start and alarm dates, a type picked from a spinner,
 * free text, and lists of contacts and files. onCreate may receive a serialized Note under "note".
 * If it does, loadNote fills the form and the screen counts as an edit. Contacts and files are
 * added through other activities started for a result. onActivityResult then updates the shared
 * contactList and mediaDataList and their adapters, and writes to CaseExtraRepositoryImpl at once
 * when the note already has an id. Save copies the form into the note and returns it under "note".
 * Back asks for confirmation when the text differs from what was loaded.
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
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.AddContactActivity;
import com.quadano.activity.BaseActivity;
import com.quadano.component.listview.NoScrollListView;
import com.quadano.activity.dateDialog.DateTimeDialog;
import com.quadano.component.helper.ArrayResourceUtil;
import com.quadano.component.widget.DateFormatEnum;
import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.model.Contact;
import com.quadano.model.MediaData;
import com.quadano.model.Note;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.FUtil;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加编辑笔记活动
 */
public class CaseAddNoteActivity extends BaseActivity implements View.OnClickListener {

    private EditText etContent;
    Button startDate, endDate;
    private Spinner spinner;
    private NoScrollListView listContacts, listFiles;
    private TextView tvTitle, tvAddContact, tvAddFile;
    private ImageView ivFile, ivContact;

    Note note;
    private Contact currentContact;
    private MediaData currentMedia;
    QuickAdapter<Contact> adapterContact;
    QuickAdapter<MediaData> adapterFile;
    private String startTime, endTime, content;
    /**
     * Copied into the note's status by collectFormData; it starts at 0 and no method in this file
     * assigns it.
     */
    int type = 0;
    AlertDialog dialog;
    /**
     * These three request codes are matched against requestCode in onActivityResult, so each must
     * stay distinct.
     */
    private final int REQUEST_CHOOSE_FILE = 1;
    private final int REQUEST_ADD_CONTACT = 2;
    private final int REQUEST_UPDATE_CONTACT = 3;
    /**
     * The list objects placed in the note on save; onActivityResult keeps each list and its
     * adapter in step by changing both.
     */
    List<Contact> contactList = new ArrayList<>();
    List<MediaData> mediaDataList = new ArrayList<>();
    /**
     * Index into contactList that the REQUEST_UPDATE_CONTACT branch replaces; it must be a valid
     * position when that result arrives.
     */
    int selectedContactIndex;
    int selectedMediaPosition;
    int pendingRequest;
    /**
     * True only when onCreate received a note; it picks the modify or create wording of the exit
     * warning.
     */
    private boolean isModify = false;
    /**
     * Text of the note as loaded, never null, so isChanged can call equals on it directly.
     */
    String originContent = "";
    /**
     * These two flags toggle between 0 and 1 in onClick; 1 means the matching list is collapsed.
     */
    int isViewContact = 0;
    int isViewFile = 0;
    /**
     * Set to the note's id by loadNote when that id is non-empty.
     */
    String dataId;

    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("案件笔记");
        startDate = (Button) findViewById(R.id.btn_start_date);
        endDate = (Button) findViewById(R.id.btn_end_date);
        etContent = (EditText) findViewById(R.id.et_content);
        spinner = (Spinner) findViewById(R.id.spinner_type);
        listContacts = (NoScrollListView) findViewById(R.id.list_contacts);
        listFiles = (NoScrollListView) findViewById(R.id.list_files);
        ivFile = (ImageView) findViewById(R.id.iv_file);
        ivContact = (ImageView) findViewById(R.id.iv_contact);
        tvAddContact = (TextView) findViewById(R.id.tv_add_contact);
        tvAddFile = (TextView) findViewById(R.id.tv_add_file);

        // Spinner entries come from the case_extra_log_type array, and loadNote uses the note's
        // status directly as a position in it.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner_text, ArrayResourceUtil.getValues(this, R.array.case_extra_log_type));
        adapter.setDropDownViewResource(R.layout.item_spinner_text1);
        spinner.setAdapter(adapter);

        adapterContact = new CaseAddNoteContactAdapter(this, CaseAddNoteActivity.this, R.layout.item_contact, contactList);
        adapterFile = new CaseMediaAdapter(this, CaseAddNoteActivity.this, R.layout.item_file, mediaDataList);
        listContacts.setAdapter(adapterContact);
        listFiles.setAdapter(adapterFile);

        // Runs before any data is loaded, so both empty lists and their arrow icons start hidden.
        updateListVisibility();
        bindListeners();
    }


    /**
     * Resolves the string resource and shows a two-button dialog whose buttons are handled by
     * CaseAddNoteExitListener and NoteDismissListener.
     */
    private void showConfirmExitDialog(int message_res_id) {
        String content = getResources().getString(message_res_id);
        new AlertDialog.Builder(this)
                .setMessage(content)
                .setPositiveButton("确定", new CaseAddNoteExitListener(this))
                .setNegativeButton("取消", new NoteDismissListener(this))
                .show();
    }


    /**
     * Turns null into "" so an absent remark and an empty text field compare equal.
     */
    private void setOriginContent(String value) {
        if (value == null) value = "";
        originContent = value;
    }


    /**
     * Clicks on plain views all go to onClick, which switches on the view id; item clicks and long
     * clicks on the two lists go to separate listener classes.
     */
    private void bindListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        startDate.setOnClickListener(this);
        endDate.setOnClickListener(this);

        ivContact.setOnClickListener(this);
        ivFile.setOnClickListener(this);
        tvAddContact.setOnClickListener(this);
        tvAddFile.setOnClickListener(this);

        spinner.setOnItemSelectedListener(new CaseAddNoteSpinnerListener(this));
        listContacts.setOnItemClickListener(new CaseAddNoteContactClickListener(this));
        listFiles.setOnItemClickListener(new CaseAddNoteMediaClickListener(this));

        listContacts.setOnItemLongClickListener(new CaseAddNoteContactLongClickListener(this));
        listFiles.setOnItemLongClickListener(new CaseAddNoteMediaLongClickListener(this));
    }


    /**
     * Requires note to be non-null; onCreate calls it only when a note was passed in. When
     * note.getId() is non-empty, the contacts and media come from the repository and are written back
     * onto the note.
     */
    private void loadNote() {
        startTime = note.getExecuteDate();
        endTime = note.getAlarmDate();
        content = note.getRemark();

        // Recorded before etContent is filled, so text the user leaves untouched compares equal to
        // this value in isChanged.
        setOriginContent(content);

        if (note.getId() != null && !"".equals(note.getId())) {
            dataId = note.getId();
            CaseExtraRepositoryImpl repo = new CaseExtraRepositoryImpl(this, ApplicationUtil.getLayerID(this));
            // The field lists are replaced by repository results, which are then attached to the
            // note.
            mediaDataList = repo.listMediaData(dataId);
            contactList = repo.listContacts(dataId);
            note.setContactList(contactList);
            note.setMediaDataList(mediaDataList);
        }

        startDate.setText(startTime);
        endDate.setText(endTime);
        etContent.setText(content);
        // The stored status is used as the spinner position, so it must lie within the range of
        // the type array.
        spinner.setSelection(note.getStatus());

        // Non-empty results of note.getContactList() and note.getMediaDataList() replace the lists chosen above.
        if (note.getContactList() != null && note.getContactList().size() > 0)
            contactList = note.getContactList();

        if (note.getMediaDataList() != null && note.getMediaDataList().size() > 0)
            mediaDataList = note.getMediaDataList();

        // The adapters were built in initViews, so the loaded items are appended to them.
        adapterContact.addAll(contactList);
        adapterFile.addAll(mediaDataList);

        adapterContact.notifyDataSetChanged();
        adapterFile.notifyDataSetChanged();

        updateListVisibility();
    }


    /**
     * Reads trimmed values from the form and writes them into the note, creating a new note if
     * none was passed in.
     */
    private void collectFormData() {
        startTime = startDate.getText().toString().trim();
        endTime = endDate.getText().toString().trim();
        content = etContent.getText().toString().trim();

        if (note == null)
            note = new Note();

        note.setExecuteDate(startTime);
        note.setAlarmDate(endTime);
        note.setStatus(type);
        note.setRemark(content);

        note.setContactList(contactList);
        note.setMediaDataList(mediaDataList);
    }


    /**
     * Only the note text counts as a change; dates, type, contacts and files are not compared.
     * Example: origin "abc" and field "abc " trim to the same value, so back exits without a
     * prompt.
     */
    private boolean isChanged() {
        String value = etContent.getText().toString().trim();
        return !originContent.equals(value);
    }


    /**
     * Each list and its arrow icon are hidden when that list is empty and shown otherwise.
     */
    final void updateListVisibility() {
        if (contactList == null || contactList.size() <= 0) {
            listContacts.setVisibility(View.GONE);
            ivContact.setVisibility(View.GONE);
        } else {
            listContacts.setVisibility(View.VISIBLE);
            ivContact.setVisibility(View.VISIBLE);
        }

        if (mediaDataList == null || mediaDataList.size() == 0) {
            listFiles.setVisibility(View.GONE);
            ivFile.setVisibility(View.GONE);
        } else {
            listFiles.setVisibility(View.VISIBLE);
            ivFile.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reuses the item_file row layout as a one-entry "删除" menu; the dialog is kept in the field
     * named dialog.
     */
    final void showDeleteDialog() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.item_file, null);
        final TextView tv = (TextView) view.findViewById(R.id.tv_file);
        tv.setText("删除");
        tv.setOnClickListener(new CaseAddNoteDeleteListener(this));
        dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(view);
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A note is created here so results from child activities always have a note to attach to,
        // even in create mode.
        if (note == null)
            note = new Note();

        // The new contact is built from the extras "name", "phone", "identityID" and "identity".
        if (requestCode == REQUEST_ADD_CONTACT && resultCode == RESULT_OK) {
            currentContact = new Contact();
            currentContact.setName(data.getStringExtra("name"));
            currentContact.setTel(data.getStringExtra("phone"));
            currentContact.setJob(data.getStringExtra("identityID"));
            currentContact.setJob1(data.getStringExtra("identity"));

            // The contact is written to the repository only when note.getId() is non-empty and is not
            // the text "null" or "NULL". Otherwise it exists only in memory and travels with the
            // returned note.
            if (!"".equals(note.getId()) && !"null".equals(note.getId()) && !"NULL".equals(note.getId())
                    && note.getId() != null) {

                // Only name, phone and identityID go to the repository; the "identity" value set
                // with setJob1 stays on the in-memory contact.
                String insertId = new CaseExtraRepositoryImpl(this, ApplicationUtil.getLayerID(this)).addContact(note.getId(), data.getStringExtra("name"), data.getStringExtra("phone"),
                        data.getStringExtra("identityID"), 0);

                currentContact.setId(insertId);
            }

            // The contact goes into both the list and the adapter, whether or not it received a
            // repository id.
            contactList.add(currentContact);
            adapterContact.add(currentContact);
            adapterContact.notifyDataSetChanged();
            note.setContactList(contactList);
        }

        if (requestCode == REQUEST_UPDATE_CONTACT && resultCode == RESULT_OK) {
            currentContact = new Contact();
            currentContact.setName(data.getStringExtra("name"));
            currentContact.setTel(data.getStringExtra("phone"));
            currentContact.setJob(data.getStringExtra("identityID"));
            currentContact.setJob1(data.getStringExtra("identity"));


            // For a contact whose c.getId() is non-empty, the stored row is updated and the replacement
            // contact keeps that value. Otherwise a new row is added and the returned value is set
            // on the replacement contact.
            if (!"".equals(note.getId()) && !"null".equals(note.getId()) && !"NULL".equals(note.getId())
                    && note.getId() != null) {

                // This is the entry being edited; its id decides between updating the stored row
                // and adding a new one.
                Contact c = contactList.get(selectedContactIndex);
                if (!"".equals(c.getId()) && !"null".equals(c.getId()) && !"NULL".equals(c.getId())
                        && c.getId() != null) {

                    CaseExtraRepositoryImpl repository = new CaseExtraRepositoryImpl(this, ApplicationUtil.getLayerID(this));
                    repository.updateContact(c.getId(), data.getStringExtra("name"), data.getStringExtra("phone"),
                            data.getStringExtra("identityID"));
                    currentContact.setId(c.getId());
                } else {
                    String str = new CaseExtraRepositoryImpl(this, ApplicationUtil.getLayerID(this)).addContact(note.getId(), data.getStringExtra("name"), data.getStringExtra("phone"),
                            data.getStringExtra("identityID"), 0);
                    currentContact.setId(str);
                }
            }

            // The edited contact replaces the old one at the same position in both the list and
            // the adapter.
            contactList.set(selectedContactIndex, currentContact);
            adapterContact.set(selectedContactIndex, currentContact);
            adapterContact.notifyDataSetChanged();
            note.setContactList(contactList);
        }

        if (requestCode == REQUEST_CHOOSE_FILE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // FUtil.getPath turns the returned content Uri into a local path, and that path is
            // what gets stored.
            String path = FUtil.getPath(this, uri);

            currentMedia = new MediaData();
            currentMedia.setLocalPath(path);
            // The media item is added before any id is assigned, so it appears in the list even
            // when nothing is written to the repository.
            mediaDataList.add(currentMedia);
            adapterFile.add(currentMedia);

            if (!"".equals(note.getId()) && !"null".equals(note.getId()) && !"NULL".equals(note.getId())
                    && note.getId() != null) {

                String insertId = new CaseExtraRepositoryImpl(this, ApplicationUtil.getLayerID(this)).addMediaData(note.getId(), path);

                currentMedia.setId(insertId);
            }

            adapterFile.notifyDataSetChanged();
            note.setMediaDataList(mediaDataList);
        }

        // Runs after every result, including cancelled ones, so the lists' visibility matches
        // their current size.
        updateListVisibility();
    }


    @Override
    public void onClick(View v) {
        // The date dialog starts at the current time and is built on every click, but only the two
        // date buttons show it.
        DateTimeDialog dialog = new DateTimeDialog(this, System.currentTimeMillis(), DateFormatEnum.DATE_FORMAT_WITHOUT_SECOND_ZH);

        switch (v.getId()) {
            case R.id.back: {
                if (isChanged()) {
                    if (isModify)
                        showConfirmExitDialog(R.string.warn_exit_modify_note);
                    else
                        showConfirmExitDialog(R.string.warn_exit_create_note);
                } else {
                    finish();
                }
            }
            break;

            case R.id.tv_save: {
                // The note is updated from the form before validation, so it already holds the
                // form values even when save is refused.
                collectFormData();
                // Empty text blocks saving: a toast is shown and the screen stays open.
                if (content.equals("") || content == null) {
                    Toast.makeText(this, "抱歉，笔记不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                // The whole note, including its contact and media lists, is sent back to the
                // caller under "note".
                intent.putExtra("note", note);
                setResult(RESULT_OK, intent);
                finish();
            }
            break;

            case R.id.btn_start_date: {
                dialog.setCallback(new CaseAddNoteFirstDateListener(this));
                dialog.show();
            }
            break;

            case R.id.btn_end_date: {
                dialog.setCallback(new CaseAddNoteSecondDateListener(this));
                dialog.show();
            }
            break;

            case R.id.tv_add_contact: {
                Intent intent = new Intent(this, AddContactActivity.class);
                startActivityForResult(intent, REQUEST_ADD_CONTACT);
            }
            break;

            case R.id.tv_add_file: {
                // Accepts any MIME type; the system chooser lets the user pick the app to select
                // from.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "请选择文件"), REQUEST_CHOOSE_FILE);
            }
            break;

            case R.id.iv_contact: {
                // Flips the flag: 0 becomes 1 (list hidden, up icon) and 1 becomes 0 (list shown,
                // down icon).
                isViewContact = 1 - isViewContact;
                if (isViewContact == 1) {
                    ivContact.setImageResource(R.drawable.spinner_up);
                    listContacts.setVisibility(View.GONE);
                } else {
                    ivContact.setImageResource(R.drawable.spinner_down);
                    listContacts.setVisibility(View.VISIBLE);
                }
            }
            break;

            case R.id.iv_file: {
                isViewFile = 1 - isViewFile;
                if (isViewFile == 1) {
                    ivFile.setImageResource(R.drawable.spinner_up);
                    listFiles.setVisibility(View.GONE);

                } else {
                    ivFile.setImageResource(R.drawable.spinner_down);
                    listFiles.setVisibility(View.VISIBLE);

                }
            }
            break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);

        note = (Note) getIntent().getSerializableExtra("note");
        // initViews must run before loadNote, because loadNote writes into the views and adapters
        // that initViews creates.
        initViews();

        if (note != null) {
            loadNote();
            isModify = true;
        }
    }

}
