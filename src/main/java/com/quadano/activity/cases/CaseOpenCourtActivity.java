/*
 * Creates or edits one Court record, optionally linked to a case, and writes it through
 * CourtRepositoryImpl. onCreate reads the "from" and "openCourtKey" extras. initViews then picks
 * one of two modes: new mode when "from" is "0", or edit mode, which loads the stored Court and,
 * through its detail id, a summary of the linked case. All edits build up on the shared court
 * field: radio clicks set its status code, and onActivityResult adds contacts and files and
 * records a picked case key. The save button in doClick hands off to saveNewCourt or
 * saveExistingCourt, which read the on-screen values, find or create the case detail for the
 * picked case and status, and write the court. When the court already has an id, contacts and
 * files are also stored at once as they are added.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.AddContactActivity;
import com.quadano.activity.BaseActivity;
import com.quadano.component.listview.NoScrollListView;
import com.quadano.activity.dateDialog.DateTimeDialog;
import com.quadano.activity.note.NoteForCaseListActivity;
import com.quadano.component.widget.DateFormatEnum;
import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.data.CaseDetailDao;
import com.quadano.data.CaseRepositoryImpl;
import com.quadano.data.CourtRepositoryImpl;
import com.quadano.model.CaseDetail;
import com.quadano.model.CaseRecord;
import com.quadano.model.Contact;
import com.quadano.model.Court;
import com.quadano.model.MediaData;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.FUtil;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * onClick handles the radios, date buttons, add links, detail area and toggles. List item clicks,
 * list long clicks, the delete entry and the context menu go to helper listener classes that are
 * built with this activity.
 */
public class CaseOpenCourtActivity extends BaseActivity implements
        View.OnClickListener {

    private TextView titleText;
    private TextView courtNameText;
    private RadioButton statusRadio1;
    private RadioButton statusRadio2;
    private RadioButton statusRadio3;
    private RadioButton statusRadio4;
    private RadioButton statusRadio5;
    private TextView attachText;
    private RelativeLayout addContactLayout;
    private TextView noteText;
    private ImageView mediaToggle;
    private ImageView contactToggle;
    private NoScrollListView contactList;
    private NoScrollListView mediaList;
    /**
     * Holds the last contact or file built in onActivityResult. Each new result replaces it.
     */
    private Contact currentContact;
    private MediaData currentMedia;

    QuickAdapter<Contact> contactAdapter;
    QuickAdapter<MediaData> mediaAdapter;
    /**
     * Index in contacts of the entry that a request code 3 result replaces.
     */
    int selectedContactIndex;
    AlertDialog dialog;
    int pendingIndex;
    TextView contactNameText;
    TextView statusText;
    TextView startTimeText;
    TextView partiesText;
    TextView endTimeText;
    LinearLayout detailLayout;
    RelativeLayout placeholderLayout;
    RelativeLayout noCaseLayout;
    /**
     * Key of the case found through the court's detail id in initViews. The detail area's click
     * passes it on as case_key.
     */
    String caseKey;
    Button openDateButton;
    Button closeDateButton;

    private final int stateCodeOne = 1;
    private final int stateCodeTwo = 2;
    private final int stateCodeThree = 3;
    private final int stateCodeFour = 4;

    /** Selection state of the status radio buttons */
    private Boolean[] statusSelections = new Boolean[] { true, false, false,
            false, false };

    /**
     * Makes statusSelections one-hot, then copies it onto the five radios in order. For index 2
     * the array becomes false, false, true, false, false, and only the third radio is selected. An
     * index outside 0 to 4 leaves all five unselected.
     */
    private void selectStatus(int index) {
        for (int i = 0; i < statusSelections.length; i++) {
            statusSelections[i] = (i == index);
        }
        for (int i = 0; i < statusSelections.length; i++) {
            if (i == 0) {
                this.statusRadio1.setSelected(statusSelections[i]);
            }
            if (i == 1) {
                this.statusRadio2.setSelected(statusSelections[i]);
            }
            if (i == 2) {
                this.statusRadio3.setSelected(statusSelections[i]);
            }
            if (i == 3) {
                this.statusRadio4.setSelected(statusSelections[i]);
            }
            if (i == 4) {
                this.statusRadio5.setSelected(statusSelections[i]);
            }
        }
    }

    /**
     * Builds a one-entry popup from the dialog_others layout and uses its tv_map_traffic text view
     * as the delete entry, whose click goes to CaseOpenCourtDeleteListener. The dialog is kept in
     * the dialog field so other code holding this activity can reach it after show. Touching
     * outside the dialog closes it.
     */
    void showDeleteDialog(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_others,
                null);
        TextView del = (TextView) view.findViewById(R.id.tv_map_traffic);
        del.setText("删除");
        del.setOnClickListener(new CaseOpenCourtDeleteListener(this));
        dialog = new AlertDialog.Builder(this)
                .create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Finds every view, then empties and hides the case summary. It then branches on fromSource.
     * "0" sets up a blank court. Anything else, including a missing extra that arrives as null,
     * loads the stored court. The adapters are built only after this branch, because edit mode
     * replaces contacts and mediaItems with the court's lists.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.titleText);
        titleText.setText("开庭");
        courtNameText = (TextView) findViewById(R.id.court_name);
        contactNameText = (TextView) findViewById(R.id.contact_name);
        statusText = (TextView) findViewById(R.id.case_state);
        startTimeText = (TextView) findViewById(R.id.start_time);
        partiesText = (TextView) findViewById(R.id.parties_role);
        endTimeText = (TextView) findViewById(R.id.end_time);
        contactNameText.setText("");
        statusText.setText("");
        startTimeText.setText("");
        partiesText.setText("");
        endTimeText.setText("");
        detailLayout = (LinearLayout) findViewById(R.id.detail);
        placeholderLayout = (RelativeLayout) findViewById(R.id.no_case_prompt);
        statusRadio1 = (RadioButton) findViewById(R.id.one_radio);
        statusRadio2 = (RadioButton) findViewById(R.id.two_radio);
        statusRadio3 = (RadioButton) findViewById(R.id.three_radio);
        statusRadio4 = (RadioButton) findViewById(R.id.four_radio);
        statusRadio5 = (RadioButton) findViewById(R.id.five_radio);
        openDateButton = (Button) findViewById(R.id.trial_date_button);
        closeDateButton = (Button) findViewById(R.id.conclusion_date_button);
        attachText = (TextView) findViewById(R.id.add_attach);
        addContactLayout = (RelativeLayout) findViewById(R.id.add_contact_btn);
        noteText = (TextView) findViewById(R.id.add_note);
        mediaToggle = (ImageView) findViewById(R.id.attach_toggle);
        contactToggle = (ImageView) findViewById(R.id.contact_toggle);
        detailLayout.setVisibility(View.GONE);
        noCaseLayout = (RelativeLayout) findViewById(R.id.case_placeholder);
        noCaseLayout.setVisibility(View.VISIBLE);
        contactList = (NoScrollListView) findViewById(R.id.contact_list);
        mediaList = (NoScrollListView) findViewById(R.id.attach_list);

        // Only new mode wires the status radios. In edit mode the radios show the stored status,
        // but clicks on them do not reach onClick.
        if ("0".equals(fromSource)) {
            statusRadio1.setOnClickListener(this);
            statusRadio2.setOnClickListener(this);
            statusRadio3.setOnClickListener(this);
            statusRadio4.setOnClickListener(this);
            statusRadio5.setOnClickListener(this);

            // A blank id and detail id mark the court as unsaved and not linked to a case.
            // onActivityResult checks the id to decide whether contacts and files are stored at
            // once. Status 4 pairs with the first radio.
            court.setId("");
            court.setDetailId("");
            court.setStatus(4);
            selectStatus(0);
            detailLayout.setVisibility(View.GONE);
        } else {
            court.setId(openCourtKey);
            // A null key is passed to the lookup as "". When nothing is found, a fresh Court
            // replaces the field, so code after this line never sees a null court.
            Court room = new CourtRepositoryImpl(this, ApplicationUtil.getLayerID(this)).getCourt(openCourtKey == null ? "" : openCourtKey);
            court = room == null ? new Court() : room;
            // The literal-first equals calls accept a null detail id without throwing, so the null
            // test at the end is still reached. Only a real id leads on to the detail, then the
            // case, then its contacts.
            if (!"".equals(court.getDetailId())
                    && !"null".equals(court.getDetailId())
                    && !"NULL".equals(court.getDetailId())
                    && court.getDetailId() != null) {
                // 查找该开庭对应的当事人
                List<Contact> contacts = null;
                CaseDetailDao caseRepository = new CaseRepositoryImpl(this, ApplicationUtil.getLayerID(this));
                CaseDetail detail = caseRepository.findDetailById(court
                        .getDetailId());
                // The chain stops quietly at any missing link. A missing detail, case id, case or
                // contact list leaves the summary hidden and the placeholder shown.
                if (detail != null && detail.getCaseId() != null) {
                    CaseRecord record = caseRepository.findCase(detail
                            .getCaseId());
                    if (record != null) {
                        contacts = record.getContacts();
                        caseKey = record.getCaseKey();
                    }
                    if (contacts != null) {
                        Contact primary = null;
                        // The first contact with type 1 is the one named in the summary. Without
                        // such a contact nothing in the summary is filled in or shown.
                        for (Contact contact : contacts) {
                            if (contact.getType() == 1) {
                                primary = contact;
                                break;
                            }
                        }
                        if (primary != null) {
                            contactNameText.setText(primary.getName());
                            if (record.getState() == 0) {
                                statusText.setText("未完结");
                            } else {
                                statusText.setText("已完结");
                            }
                            // The case time is split on spaces. For a value with one space, such
                            // as "A B", the first piece A goes to the start text and the second
                            // piece B to the end text.
                            String time = record.getTime();
                            String[] times = time.split(" ");
                            startTimeText.setText(times[0]);
                            String caseNumber = record.getCaseNumber();
                            String caseCause = record.getCaseCause();
                            if (caseNumber == null)
                                caseNumber = "";
                            if (caseCause == null)
                                caseCause = "";
                            // A missing number or cause becomes an empty string, so the line reads
                            // number, space, cause and never contains the word null.
                            partiesText.setText(caseNumber + " " + caseCause);
                            endTimeText.setText(times[1]);
                            detailLayout.setVisibility(View.VISIBLE);
                            noCaseLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Only edit mode gets a context menu on the case summary. onContextItemSelected treats
            // group 1, item 1 as unlinking the case.
            detailLayout
                    .setOnCreateContextMenuListener(new CaseOpenCourtContextMenuListener(
                            this));
            // The working lists take over whatever the stored court holds. onActivityResult
            // appends to them and writes them back with setContacts and setMediaData.
            contacts = court.getContacts();
            mediaItems = court.getMediaData();
            // Stored status codes map to radios: 4, 5, 6, 7 and 9 select the first to fifth radio.
            // For example, status 7 selects index 3. Any other code skips selectStatus, so the
            // radios keep the state the layout gave them.
            int tmp = court.getStatus();
            if (tmp == 4) {
                selectStatus(0);
            } else if (tmp == 5) {
                selectStatus(1);
            } else if (tmp == 6) {
                selectStatus(2);
            } else if (tmp == 7) {
                selectStatus(3);
            } else if (tmp == 9) {
                selectStatus(4);
            }

            openDateButton.setText(court.getOpenDate());
            closeDateButton.setText(court.getCloseDate());
            courtNameText.setText(court.getCourtName());
        }
        contactAdapter = new CaseOpenCourtContactAdapter(
                this, this,
                R.layout.contact_item, contacts);
        mediaAdapter = new CaseOpenCourtMediaAdapter(
                this, this,
                R.layout.dialog_others, mediaItems);
        contactList.setAdapter(contactAdapter);
        mediaList.setAdapter(mediaAdapter);
        // Hides empty lists and their toggles before any listener is attached.
        updateListVisibility();
        setListeners();
    }

    /**
     * Runs once, at the end of initViews, in both modes. It wires the shared onClick to buttons,
     * links, the detail area and the toggles, and separate listener objects to item clicks and
     * long clicks on the two lists.
     */
    private void setListeners() {
        openDateButton.setOnClickListener(this);
        closeDateButton.setOnClickListener(this);
        attachText.setOnClickListener(this);
        addContactLayout.setOnClickListener(this);
        noteText.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        mediaToggle.setOnClickListener(this);
        contactToggle.setOnClickListener(this);
        contactList
                .setOnItemClickListener(new OpenCourtContactClickListener(this));
        contactList
                .setOnItemLongClickListener(new OpenCourtContactLongClickListener(this));
        mediaList
                .setOnItemClickListener(new OpenCourtMediaClickListener(this));
        mediaList
                .setOnItemLongClickListener(new OpenCourtMediaLongClickListener(this));
    }

    /**
     * Shows each list and its toggle only when the list has items, treating null like empty. It
     * runs after every activity result, so a list with items is shown again even if its toggle had
     * collapsed it.
     */
    final void updateListVisibility() {
        if (contacts == null || contacts.size() == 0) {
            contactList.setVisibility(View.GONE);
            contactToggle.setVisibility(View.GONE);
        } else {
            contactList.setVisibility(View.VISIBLE);
            contactToggle.setVisibility(View.VISIBLE);
        }
        if (mediaItems == null || mediaItems.size() == 0) {
            mediaList.setVisibility(View.GONE);
            mediaToggle.setVisibility(View.GONE);
        } else {
            mediaList.setVisibility(View.VISIBLE);
            mediaToggle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * "0" means a new court. onCreate overwrites this from the "from" extra. When that extra is
     * absent the value is null, which counts as edit mode.
     */
    String fromSource = "0";
    String openCourtKey = "";
    /**
     * The single Court this screen edits. initViews may replace it, clicks and results change it,
     * and the save methods write it.
     */
    Court court = new Court();

    /**
     * Returns 1 after the court has been handed to addCourt. Returns 0, with a toast, when the
     * open date text is empty; doClick finishes the screen only on 1. Prefixing "" turns each
     * view's CharSequence text into a String.
     */
    public int saveNewCourt() {
        int flag = 0;
        String openDateValue = "" + openDateButton.getText();
        String closeDateValue = "" + closeDateButton.getText();
        String courtNameValue = "" + courtNameText.getText();
        if ("".equals(openDateValue)) {
            Toast.makeText(this, "开庭时间不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // An empty editCaseKey means no case was picked in new mode. The close date is copied
            // onto the court, and the court keeps its blank detail id.
            if ("".equals(editCaseKey)) {// 1、未选择案件卡
                if ("".equals(closeDateValue)) {
                    court.setCloseDate("");
                } else {
                    court.setCloseDate(closeDateValue);
                }

                court.setCourtName(courtNameValue);
                court.setOpenDate(openDateValue);
                CourtRepositoryImpl courtDao = new CourtRepositoryImpl(this, ApplicationUtil.getLayerID(this));
                courtDao.addCourt(court, closeDateValue);
            } else {// 2、选择了案件卡
                court.setCourtName(courtNameValue);
                court.setOpenDate(openDateValue);
                CaseDetailDao caseDao = new CaseRepositoryImpl(this, ApplicationUtil.getLayerID(this));
                // findDetail is queried with the case key and the court's current status, so the
                // radio choice decides which detail the court is tied to. A null result is
                // replaced by an empty CaseDetail so that getKey can be called on it.
                CaseDetail caseDetail = caseDao.findDetail(editCaseKey, court.getStatus());
                if (caseDetail == null)
                    caseDetail = new CaseDetail();
                String detailKey = caseDetail.getKey();

                // A blank key means no matching detail was found. In that case one is saved with
                // the case key and status, and the key that saveDetail returns becomes the court's
                // detail id. Otherwise the found key is reused.
                if ("".equals(detailKey) || "null".equals(detailKey)
                        || "NULL".equals(detailKey) || detailKey == null) {
                    CaseDetail detailItem = new CaseDetail();
                    detailItem.setCaseId(editCaseKey);
                    detailItem.setStatus(court.getStatus());
                    detailKey = caseDao.saveDetail(detailItem, "");
                    court.setDetailId(detailKey);
                    CourtRepositoryImpl courtDao = new CourtRepositoryImpl(this, ApplicationUtil.getLayerID(this));
                    courtDao.addCourt(court, closeDateValue);
                } else {
                    court.setDetailId(detailKey);
                    CourtRepositoryImpl courtDao = new CourtRepositoryImpl(this, ApplicationUtil.getLayerID(this));
                    courtDao.addCourt(court, closeDateValue);
                }
            }

            // Reached on both branches once an open date is present. Repository exceptions are not
            // caught here; doClick catches them.
            flag = 1;
        }
        return flag;
    }

    /**
     * Case key picked in edit mode through request code 4. saveExistingCourt links the court to
     * it, and the unlink menu item clears it.
     */
    String loadedCaseKey = "";

    /**
     * Mirrors saveNewCourt for edit mode, but uses loadedCaseKey and updateCourt. When findDetail
     * returns null, detailKey stays "" and a new detail is created.
     */
    public int saveExistingCourt() {
        int flag = 0;
        String openDateValue = "" + openDateButton.getText();
        String closeDateValue = "" + closeDateButton.getText();
        String courtNameValue = "" + courtNameText.getText();
        if ("".equals(openDateValue)) {
            Toast.makeText(this, "开庭时间不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // With no case picked in edit mode, the detail id loaded in initViews is kept unless
            // the unlink menu cleared it.
            if ("".equals(loadedCaseKey)) {// 1、未选择案件卡
                if ("".equals(closeDateValue)) {
                    court.setCloseDate("");
                } else {
                    court.setCloseDate(closeDateValue);
                }

                court.setCourtName(courtNameValue);
                court.setOpenDate(openDateValue);
                CourtRepositoryImpl courtDao = new CourtRepositoryImpl(this, ApplicationUtil.getLayerID(this));
                courtDao.updateCourt(court, closeDateValue);
            } else {// 2、选择了案件卡
                court.setCourtName(courtNameValue);
                court.setOpenDate(openDateValue);
                CaseDetailDao caseDao = new CaseRepositoryImpl(this, ApplicationUtil.getLayerID(this));
                CaseDetail caseDetail = caseDao.findDetail(loadedCaseKey,
                        court.getStatus());
                String detailKey = "";
                if (caseDetail != null) {
                    detailKey = caseDetail.getKey();
                }

                if ("".equals(detailKey) || "null".equals(detailKey)
                        || "NULL".equals(detailKey) || detailKey == null) {
                    CaseDetail detailItem = new CaseDetail();
                    detailItem.setCaseId(loadedCaseKey);
                    detailItem.setStatus(court.getStatus());
                    detailKey = caseDao.saveDetail(detailItem, "");
                    court.setDetailId(detailKey);
                    CourtRepositoryImpl courtDao = new CourtRepositoryImpl(this, ApplicationUtil.getLayerID(this));
                    courtDao.updateCourt(court, closeDateValue);
                } else {
                    court.setDetailId(detailKey);
                    CourtRepositoryImpl courtDao = new CourtRepositoryImpl(this, ApplicationUtil.getLayerID(this));
                    courtDao.updateCourt(court, closeDateValue);
                }
            }

            flag = 1;
        }
        return flag;
    }

    /**
     * Handles cancel and save, choosing the save method by fromSource. A return of 0 keeps the
     * screen open, and the save method has already shown its own toast. Any exception is logged
     * and shown as a failure toast without finishing.
     */
    public void doClick(View v) {
        switch (v.getId()) {
        case R.id.cancel_btn:
            finish();
            break;
        case R.id.save_btn:
            if ("0".equals(fromSource)) {
                try {
                    if (saveNewCourt() == 1) {
                        Toast.makeText(CaseOpenCourtActivity.this, "保存成功！",
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CaseOpenCourtActivity.this, "保存失败！",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    if (saveExistingCourt() == 1) {
                        Toast.makeText(CaseOpenCourtActivity.this, "修改成功！",
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CaseOpenCourtActivity.this, "修改失败！",
                            Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    /**
     * Case key picked in new mode through request code 4. While it is blank, saveNewCourt stores
     * the court without a case.
     */
    String editCaseKey = "";

    /**
     * Reads results by request code: 1 is a picked file, 2 a new contact, 3 an edited contact at
     * selectedContactIndex, and 4 a case key from the note list. Codes 1 to 3 require RESULT_OK;
     * code 1 compares with its value, -1, directly. List visibility is refreshed after every
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new contact is stored at once only when the court already has an id, with the court id
        // as owner and 0 as the last argument. Otherwise it lives only in contacts and on the
        // court until save.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            currentContact = new Contact();
            currentContact.setName(data.getStringExtra("name"));
            currentContact.setPhone(data.getStringExtra("phone"));
            currentContact.setIdentityId(data.getStringExtra("identityID"));
            currentContact.setIdentity(data.getStringExtra("identity"));
            String mCaseKey = court.getId();
            if (!"".equals(mCaseKey) && !"null".equals(mCaseKey) && !"NULL".equals(mCaseKey) && mCaseKey != null) {
	            CaseExtraRepositoryImpl repository = new CaseExtraRepositoryImpl(this, ApplicationUtil
	                    .getLayerID(this));
	            String contactKey = repository.addContact(mCaseKey,
	                    data.getStringExtra("name"), data.getStringExtra("phone"),
	                    data.getStringExtra("identityID"), 0);
	            currentContact.setKey(contactKey);
            }
            // Both the working list and the adapter receive the contact. The list is then set back
            // on the court so that saving carries it.
            contacts.add(currentContact);
            contactAdapter.add(currentContact);
            contactAdapter.notifyDataSetChanged();
            court.setContacts(contacts);
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            currentContact = new Contact();
            currentContact.setName(data.getStringExtra("name"));
            currentContact.setPhone(data.getStringExtra("phone"));
            currentContact.setIdentityId(data.getStringExtra("identityID"));
            currentContact.setIdentity(data.getStringExtra("identity"));

            String mCaseKey = court.getId();
            if (!"".equals(mCaseKey) && !"null".equals(mCaseKey) && !"NULL".equals(mCaseKey) && mCaseKey != null) {
	            // The contact being replaced decides between add and update. Without a key it was
	            // never stored, so it is added. With a key, the stored row is updated and that key
	            // is carried over to the replacement.
	            Contact contact = contacts.get(selectedContactIndex);
	            if ("".equals(contact.getKey()) || "null".equals(contact.getKey())
	                    || "NULL".equals(contact.getKey()) || contact.getKey() == null) {
	                CaseExtraRepositoryImpl repository = new CaseExtraRepositoryImpl(
	                        this, ApplicationUtil.getLayerID(this));
	                String contactKey = repository.addContact(mCaseKey,
	                        data.getStringExtra("name"),
	                        data.getStringExtra("phone"),
	                        data.getStringExtra("identityID"), 0);
	                currentContact.setKey(contactKey);
	
	            } else {
	                CaseExtraRepositoryImpl repository = new CaseExtraRepositoryImpl(
	                        this, ApplicationUtil.getLayerID(this));
	                repository.updateContact(contact.getKey(),
	                        data.getStringExtra("name"),
	                        data.getStringExtra("phone"),
	                        data.getStringExtra("identityID"));
	                currentContact.setKey(contact.getKey());
	            }
            }
            // The replacement goes to the same index in both the list and the adapter, so
            // selectedContactIndex must still point at the edited item.
            contacts.set(selectedContactIndex, currentContact);
            contactAdapter.set(selectedContactIndex, currentContact);
            contactAdapter.notifyDataSetChanged();
            court.setContacts(contacts);
        }
        if (requestCode == 1 && resultCode == -1) {
            // FUtil.getPath turns the returned content Uri into a path, and only that path is kept
            // on the MediaData.
            String path = FUtil.getPath(this, data.getData());
            currentMedia = new MediaData();
            currentMedia.setPath(path);
            mediaItems.add(currentMedia);
            mediaAdapter.add(currentMedia);

            // As with contacts, the file is stored at once only when the court has an id. The
            // returned key is kept on the item.
            String mCaseKey = court.getId();
            if (!"".equals(mCaseKey) && !"null".equals(mCaseKey) && !"NULL".equals(mCaseKey) && mCaseKey != null) {
	            CaseExtraRepositoryImpl repository = new CaseExtraRepositoryImpl(this, ApplicationUtil
	                    .getLayerID(this));
	            String key = repository.addMediaData(mCaseKey, path);
	            currentMedia.setKey(key);
            }
            mediaAdapter.notifyDataSetChanged();
            court.setMediaData(mediaItems);
        }
        // This branch runs for any result code that carries data. Without data the earlier pick
        // is kept.
        if (requestCode == 4 && data != null) {
            // Stays "" if reading the extra throws. A missing extra gives null, which the checks
            // below treat like a blank key. This local caseKey hides the field of the same name,
            // so the detail area keeps opening the case found in initViews.
            String caseKey = "";
            try {
                caseKey = data.getStringExtra("caseKey");
            } catch (Exception e) {
            }
            // New mode records the pick in editCaseKey for saveNewCourt, and edit mode records it
            // in loadedCaseKey for saveExistingCourt. Both then fill the summary the same way
            // initViews does.
            if ("0".equals(fromSource)) {
                editCaseKey = caseKey;
                if (!"".equals(editCaseKey)
                        && !"null".equals(editCaseKey)
                        && !"NULL".equals(editCaseKey)
                        && editCaseKey != null) {
                    CaseRepositoryImpl caseRepository = new CaseRepositoryImpl(this, ApplicationUtil
                            .getLayerID(this));
                    CaseRecord item = caseRepository.findCase(editCaseKey);
                    // This local contacts hides the field. The picked case's contacts only supply
                    // the primary name and never join the court's contact list.
                    List<Contact> contacts = item.getContacts();
                    if (contacts != null) {
                        Contact primary = null;
                        for (Contact contact : contacts) {
                            if (contact.getType() == 1) {
                                primary = contact;
                                break;
                            }
                        }
                        if (primary != null) {
                            contactNameText.setText(primary.getName());
                            if (item.getState() == 0) {
                                statusText.setText("未完结");
                            } else {
                                statusText.setText("已完结");
                            }
                            String time = item.getTime();
                            String[] times = time.split(" ");
                            startTimeText.setText(times[0]);
                            String caseNumber = item.getCaseNumber();
                            String caseCause = item.getCaseCause();
                            if (caseNumber == null)
                                caseNumber = "";
                            if (caseCause == null)
                                caseCause = "";
                            partiesText.setText(caseNumber + " " + caseCause);
                            endTimeText.setText(times[1]);
                            detailLayout.setVisibility(View.VISIBLE);
                            noCaseLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                loadedCaseKey = caseKey;
                if (!"".equals(loadedCaseKey)
                        && !"null".equals(loadedCaseKey)
                        && !"NULL".equals(loadedCaseKey)
                        && loadedCaseKey != null) {
                    CaseRepositoryImpl caseRepository = new CaseRepositoryImpl(this, ApplicationUtil
                            .getLayerID(this));
                    CaseRecord item = caseRepository.findCase(loadedCaseKey);
                    List<Contact> contacts = item.getContacts();
                    if (contacts != null) {
                        Contact primary = null;
                        for (Contact contact : contacts) {
                            if (contact.getType() == 1) {
                                primary = contact;
                                break;
                            }
                        }
                        if (primary != null) {
                            contactNameText.setText(primary.getName());
                            if (item.getState() == 0) {
                                statusText.setText("未完结");
                            } else {
                                statusText.setText("已完结");
                            }
                            String time = item.getTime();
                            String[] times = time.split(" ");
                            startTimeText.setText(times[0]);
                            String caseNumber = item.getCaseNumber();
                            String caseCause = item.getCaseCause();
                            if (caseNumber == null)
                                caseNumber = "";
                            if (caseCause == null)
                                caseCause = "";
                            partiesText.setText(caseNumber + " " + caseCause);
                            endTimeText.setText(times[1]);
                            detailLayout.setVisibility(View.VISIBLE);
                            noCaseLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        updateListVisibility();
    }

    /**
     * A DateTimeDialog starting at the current time is built on every click but shown only for the
     * two date buttons, each with its own callback object. Radio clicks use the same pairing as
     * initViews: index 0 with status 4, 1 with 5, 2 with 6, 3 with 7 and 4 with 9.
     */
    @Override
    public void onClick(View v) {
        DateTimeDialog dateTimeDialog = new DateTimeDialog(
                CaseOpenCourtActivity.this, System.currentTimeMillis(), DateFormatEnum.DATE_FORMAT_WITHOUT_SECOND_ZH);
        switch (v.getId()) {
        case R.id.one_radio:
            selectStatus(0);
            this.court.setStatus(4);
            break;
        case R.id.two_radio:
            selectStatus(1);
            this.court.setStatus(5);
            break;
        case R.id.three_radio:
            selectStatus(2);
            this.court.setStatus(6);
            break;
        case R.id.four_radio:
            selectStatus(3);
            this.court.setStatus(7);
            break;
        case R.id.five_radio:
            selectStatus(4);
            this.court.setStatus(9);
            break;
        case R.id.trial_date_button:
            dateTimeDialog.setCallback(new OpenCourtFirstDateListener(this));
            dateTimeDialog.show();
            break;
        case R.id.conclusion_date_button:
            dateTimeDialog.setCallback(new OpenCourtSecondDateListener(this));
            dateTimeDialog.show();
            break;
        case R.id.add_attach:
            // Any file type may be picked. The result comes back as request code 1.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(intent, "请选择文件"), 1);
            break;
        case R.id.add_contact_btn:
            startActivityForResult(
                    new Intent(CaseOpenCourtActivity.this,
                            AddContactActivity.class), 2);
            break;
        // The result comes back as request code 4, where a caseKey extra links a case to this
        // court.
        case R.id.add_note:
            startActivityForResult(new Intent(CaseOpenCourtActivity.this,
                    NoteForCaseListActivity.class), 4);
            break;
        case R.id.detail:
            // Opens the case record only when initViews found a case key. Otherwise the click does
            // nothing.
            Intent intent0 = new Intent(CaseOpenCourtActivity.this,
                    CaseRecordActivity.class);
            if (caseKey != null && !caseKey.equals("")) {
                intent0.putExtra("case_key", caseKey);
                startActivity(intent0);
            }
            break;
        case R.id.attach_toggle:
            // mediaExpanded flips between 0 and 1. A value of 1 means collapsed with a right
            // arrow, and 0 means expanded with a down arrow. Since it starts at 0, the first click
            // collapses the list.
            mediaExpanded = 1 - mediaExpanded;
            if (mediaExpanded == 1) {
                mediaToggle.setImageResource(R.drawable.arrow_right);
                mediaList.setVisibility(View.GONE);
            } else {
                mediaToggle.setImageResource(R.drawable.arrow_down);
                mediaList.setVisibility(View.VISIBLE);
            }
            break;
        case R.id.contact_toggle:
            contactExpanded = 1 - contactExpanded;
            if (contactExpanded == 1) {
                contactToggle.setImageResource(R.drawable.arrow_right);
                contactList.setVisibility(View.GONE);
            } else {
                contactToggle.setImageResource(R.drawable.arrow_down);
                contactList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Toggle flags for the file and contact lists; 0 means expanded.
     */
    private int mediaExpanded = 0;
    private int contactExpanded = 0;
    /**
     * Working lists for contacts and files. Edit mode replaces them with the stored court's lists,
     * and activity results append to them and write them back onto the court.
     */
    List<Contact> contacts = new ArrayList<Contact>();
    List<MediaData> mediaItems = new ArrayList<MediaData>();

    /**
     * Group 1, item 1 unlinks the case. It clears the detail id and both picked case keys, so the
     * next save stores the court without a case. It then empties the summary and shows the
     * placeholder in its place. Returning false lets other menu handling continue.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int groupId = item.getGroupId();
        int id = item.getItemId();

        if (groupId == 1 && id == 1) {
            // del
            court.setDetailId("");
            editCaseKey = "";
            loadedCaseKey = "";
            noCaseLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            contactNameText.setText("");
            statusText.setText("");
            startTimeText.setText("");
            partiesText.setText("");
            endTimeText.setText("");
        }

        return false;
    }

    /**
     * Both extras must be read before initViews, which branches on fromSource and loads the court
     * by openCourtKey.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_open_court);
        fromSource = getIntent().getStringExtra("from");
        openCourtKey = getIntent().getStringExtra("openCourtKey");
        initViews();
    }

}
