/*
 * Base screen for editing the records of one lawsuit stage, such as arbitration, a trial,
 * preservation, execution or a non-lawsuit matter; subclasses supply save(). onCreate finds the
 * back and save buttons, builds the stage services, and builds one text watcher and one checkbox
 * listener that every court-session row shares. The save button's enabled state is the
 * unsaved-edits flag: row deletion and file changes switch it on, an explicit save switches it
 * off, and leaving through either back path consults it. Helpers add and remove numbered
 * court-session rows, and keep a path-to-name file map mirrored in a ListView whose items open the
 * file on tap.
 */
package com.quadano.activity.lawservice;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.component.widget.DateTimePicker;
import com.quadano.component.widget.MyCheckBoxChangeListener;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.component.widget.ToastMessage;
import com.quadano.constants.enums.JudgeTypeConstant;
import com.quadano.model.bo.OpenCourtTime;
import com.quadano.service.ExecuteService;
import com.quadano.service.JudgeService;
import com.quadano.service.LawyerService;
import com.quadano.service.NonLawsuitService;
import com.quadano.service.PreserveService;
import com.quadano.service.RemindTimeService;
import com.quadano.util.FileUtil;
import com.quadano.util.GUIDUtil;
import com.quadano.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLaweryServiceActivity extends BaseFragmentActivity {

    /**
     * Shared by every court-session row's date and time buttons; it is built with the save
     * button's id.
     */
    protected MyTextChangeWatcher textChangeWatcher;
    protected MyCheckBoxChangeListener checkBoxChangeListener;
    protected RemindTimeService remindTimeService;
    protected FileListOnItemClickListener fileListOnItemClickListener;
    public Button btnSave;
    private Button btnBack;

    /**
     * True once the save button has been pressed; it lets a later exit with no newer edits still
     * report RESULT_OK.
     */
    private boolean isSaved = false;

    protected JudgeService judgeService;
    protected PreserveService preserveService;
    protected NonLawsuitService nonLawsuitService;
    protected ExecuteService executeService;
    protected LawyerService lawyerService;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        View.OnClickListener clickListener = new SaveOrBackClickListener();
        fileListOnItemClickListener = new FileListOnItemClickListener();
        btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(clickListener);
        btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(clickListener);
        remindTimeService = new RemindTimeService(getBaseContext());

        judgeService = new JudgeService(getBaseContext());
        nonLawsuitService = new NonLawsuitService(getBaseContext());
        preserveService = new PreserveService(this);
        executeService = new ExecuteService(this);
        lawyerService = new LawyerService(this);

        this.textChangeWatcher = new MyTextChangeWatcher(this, R.id.btn_save);
        this.checkBoxChangeListener = new MyCheckBoxChangeListener(this, R.id.btn_save);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaving saves automatically when the save button is enabled, that is when there are
            // unsaved edits, and then reports RESULT_OK. Otherwise it reports RESULT_OK after an
            // earlier explicit save and RESULT_CANCELED without one. The caller gets its own launch
            // intent back.
            if (btnSave.isEnabled()) {
                save();
                setResult(android.app.Activity.RESULT_OK, getIntent());
                finish();
            } else {
                setResult(isSaved ? android.app.Activity.RESULT_OK : android.app.Activity.RESULT_CANCELED, getIntent());
                finish();
            }
        }
        return false;
    }

    protected abstract void save();

    /**
     * Opens the system content picker for any MIME type, limited to openable documents; the picked
     * file comes back through onActivityResult under request code 18.
     */
    protected void openChooseFileDialog(final JudgeTypeConstant stage) {
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
        target.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(target, "请选择文件"), 18);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getBaseContext(), "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends one court-session row to container and to openCourtTimes, keeping both in the same
     * order, then renumbers every title.
     */
    protected void addOpenCourtTime(final JudgeTypeConstant type, final LinearLayout container, final List<OpenCourtTime> openCourtTimes) {
        LayoutInflater inflater = LayoutInflater.from(getBaseContext());
        // Inflated with no parent, so the row gets no layout params from container until addView
        // below.
        final View openCourtTimePiece = inflater.inflate(R.layout.flagment_lawsuit_add_time, null, false);

        // The new row's provisional number is the current count plus one: with two rows present it
        // is titled 3; setTitle then renumbers all rows anyway.
        int num = openCourtTimes.size();
        TextView txt_startTime = (TextView) openCourtTimePiece.findViewById(R.id.txt_startTime);
        txt_startTime.setText("开庭时间" + (num + 1));

        Button btn_notifyDate = (Button) openCourtTimePiece.findViewById(R.id.btn_notifyDate);
        Button btn_notifyTime = (Button) openCourtTimePiece.findViewById(R.id.btn_notifyTime);
        // The date listener is handed the matching time button, and the time button starts
        // disabled, so a time cannot be picked before a date is.
        btn_notifyDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(this, btn_notifyDate, btn_notifyTime));
        btn_notifyTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(this, btn_notifyTime));
        btn_notifyTime.setEnabled(false);
        btn_notifyDate.addTextChangedListener(textChangeWatcher);
        btn_notifyTime.addTextChangedListener(textChangeWatcher);


        // The choose pair is wired exactly like the notify pair above: the date listener gets the
        // time button, and the time button starts disabled.
        Button btn_chooseDate = (Button) openCourtTimePiece.findViewById(R.id.btn_chooseDate);
        Button btn_chooseTime = (Button) openCourtTimePiece.findViewById(R.id.btn_chooseTime);
        btn_chooseDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(this, btn_chooseDate, btn_chooseTime));
        btn_chooseTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(this, btn_chooseTime));
        btn_chooseTime.setEnabled(false);
        btn_chooseDate.addTextChangedListener(textChangeWatcher);
        btn_chooseTime.addTextChangedListener(textChangeWatcher);

        CheckBox ckbox_remind = (CheckBox) openCourtTimePiece.findViewById(R.id.ckbox_remind);
        ckbox_remind.setOnCheckedChangeListener(checkBoxChangeListener);

        TextView btn_deleteRemindTime = (TextView) openCourtTimePiece.findViewById(R.id.btn_deleteRemindTime);

        final OpenCourtTime openCourtTime;
        openCourtTime = new OpenCourtTime(txt_startTime, btn_chooseDate, btn_chooseTime, btn_notifyDate, btn_notifyTime, btn_deleteRemindTime, ckbox_remind, openCourtTimePiece);


        // Each row gets a fresh random key, so two rows with identical dates still differ.
        String key = GUIDUtil.genRandomGUID();
        openCourtTime.setKey(key);
        // The listener captures this row's model and view, so deleting removes exactly this row
        // even after other rows were added or removed.
        btn_deleteRemindTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOpenCourtTime(type, container, openCourtTimes, openCourtTime, openCourtTimePiece);
            }
        });


        openCourtTimes.add(openCourtTime);
        container.addView(openCourtTimePiece);
        setTitle(container, openCourtTimes);
    }

    /**
     * Renumbers titles from 1 in list order; after the middle row of three is deleted, the
     * remaining rows read 1 and 2.
     */
    protected void setTitle(LinearLayout container, List<OpenCourtTime> openCourtTimes) {
        int i = 1;
        for (OpenCourtTime openCourtTime : openCourtTimes) {
            openCourtTime.getTitle().setText("开庭时间" + i++);
        }

    }

    /**
     * Removing a row counts as an edit, so the save button is enabled before the view and model
     * are dropped and the titles renumbered.
     */
    protected void deleteOpenCourtTime(JudgeTypeConstant type, final LinearLayout container, List<OpenCourtTime> openCourtTimes, final OpenCourtTime openCourtTime, final View v) {
        btnSave.setEnabled(true);
        container.removeView(v);
        openCourtTimes.remove(openCourtTime);
        setTitle(container, openCourtTimes);
    }

    /**
     * files maps file path to display name. A path already present only shows a toast and changes
     * nothing else, so the same file is never listed twice.
     */
    public void addFile(JudgeTypeConstant stage, Map<String, String> files, String fileName, String filePath, boolean refresh, final List<Map<String, Object>> listItem, ListView listView, boolean syncToDb, String parentGUID, String dataGUID, boolean isFirst) {
        // database sync is switched off; the branches below never write
        boolean syncEnabled = false;
        if (files.containsKey(filePath)) {
            ToastMessage.show(getBaseContext(), R.string.TOAST_MSG_FILE_HAS_CHOOSED);
        } else {
            files.put(filePath, fileName);
            // isFirst marks files loaded with the stored record, which must not enable the save
            // button since they are no edit.
            if (!isFirst) {
                btnSave.setEnabled(true);
            }
            switch (stage) {
                case Arbitrate:
                    if (syncEnabled) {
                        if (!StringUtil.isNullOrBlank(dataGUID)) {
                            save();
                        }
                        judgeService.updateInfoPath(parentGUID, files);
                    }
                    break;
                case FirstTrial:
                    if (syncEnabled) {
                        if (!StringUtil.isNullOrBlank(dataGUID)) {
                            save();
                        }
                        judgeService.updateInfoPath(parentGUID, files);
                    }
                    break;
                case SecondTrial:
                    if (syncEnabled) {
                        if (!StringUtil.isNullOrBlank(dataGUID)) {
                            save();
                        }
                        judgeService.updateInfoPath(parentGUID, files);
                    }
                    break;
                case ThirdTrial:
                    if (syncEnabled) {
                        if (!StringUtil.isNullOrBlank(dataGUID)) {
                            save();
                        }
                        judgeService.updateInfoPath(parentGUID, files);
                    }
                    break;
                case Preserve:
                    if (syncEnabled) {
                        if (!StringUtil.isNullOrBlank(dataGUID)) {
                            save();
                        }
                        preserveService.updateInfoPath(parentGUID, files);
                    }
                    break;
                case Execute:
                    if (syncEnabled) {
                        if (!StringUtil.isNullOrBlank(dataGUID)) {
                            save();
                        }
                        executeService.updateInfoPath(parentGUID, files);
                    }
                    break;
                case NonLawsuit:
                    if (syncEnabled) {
                        if (!StringUtil.isNullOrBlank(dataGUID)) {
                            save();
                        }
                        nonLawsuitService.updateNonLawsuitInfoPath(parentGUID, files);
                    }
                    break;
            }
            // With refresh false, several files can be added and the list rebuilt once at the end.
            if (refresh) {
                rebindListView(stage, files, listItem, listView);
            }
        }
    }

    /**
     * Removes the path and enables the save button even if the path was absent, since the map's
     * remove is a no-op then.
     */
    public void deleteFile(JudgeTypeConstant stage, Map<String, String> files, String filePath, boolean refresh, final List<Map<String, Object>> listItem, ListView listView, boolean syncToDb, String parentGUID, String dataGUID) {
        // database sync is switched off; the branches below never write
        boolean syncEnabled = false;
        files.remove(filePath);
        btnSave.setEnabled(true);
        switch (stage) {
            case Arbitrate:
                if (syncEnabled) {
                    judgeService.updateInfoPath(dataGUID, files);
                }
                break;
            case FirstTrial:
                if (syncEnabled) {
                    judgeService.updateInfoPath(dataGUID, files);
                }
                break;
            case SecondTrial:
                if (syncEnabled) {
                    judgeService.updateInfoPath(dataGUID, files);
                }
                break;
            case ThirdTrial:
                if (syncEnabled) {
                    judgeService.updateInfoPath(dataGUID, files);
                }
                break;
            case Preserve:
                if (syncEnabled) {
                    preserveService.updateInfoPath(dataGUID, files);
                }
                break;
            case Execute:
                if (syncEnabled) {
                    executeService.updateInfoPath(dataGUID, files);
                }
                break;
            case NonLawsuit:
                if (syncEnabled) {
                    nonLawsuitService.updateNonLawsuitInfoPath(dataGUID, files);
                }
                break;
        }
        if (refresh) {
            rebindListView(stage, files, listItem, listView);
        }
    }

    /**
     * Rebuilds listItem from files and binds a new adapter over it; the name goes to the visible
     * text and the path to a hidden view that the item click listener reads back.
     */
    public void rebindListView(JudgeTypeConstant stage, Map<String, String> files, final List<Map<String, Object>> listItem, ListView listView) {
        String fileNameField = "fileName";
        String filePathField = "filePath";
        // listItem is cleared first so rows from an earlier bind are not shown twice; the list
        // order follows the iteration order of the map passed in.
        listItem.clear();
        String[] from = {fileNameField, filePathField};
        SimpleAdapter adapter = new SimpleAdapter(this, listItem, R.layout.text_list_item, from, new int[]{R.id.textContent, R.id.textHiddenValue});
        if (files != null && files.size() > 0) {
            for (Map.Entry<String, String> entry : files.entrySet()) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put(fileNameField, entry.getValue());
                map.put(filePathField, entry.getKey());
                listItem.add(map);
            }
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);

            listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                    // Adds one context-menu item with group, item id and order all 0.
                    menu.add(0, 0, 0, "删除");
                }
            });

            listView.setOnItemClickListener(fileListOnItemClickListener);
        } else {
            // With a null or empty map the list is hidden rather than bound; listItem stays
            // cleared.
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * 检查提醒时间是否有提醒日期，以及开庭日期
     */
    protected boolean isSetClock(List<OpenCourtTime> openCourtTimes) {
        // Returns true as soon as any row has a non-blank remind date or a non-blank open date; a
        // null or empty list, or rows with both blank, give false.
        boolean isSetClock = false;
        if (openCourtTimes != null) {
            for (OpenCourtTime openCourtTime : openCourtTimes) {
                // Both values are read through toString, so the getters must return non-null
                // objects or this throws.
                if (StringUtil.isNullOrBlank(openCourtTime.getRemindDate().toString()) && StringUtil.isNullOrBlank(openCourtTime.getOpenDate().toString())) {

                } else {
                    isSetClock = true;
                    break;
                }
            }
        }
        return isSetClock;
    }

    /**
     * Opens the file whose path was stored in the tapped item's hidden text view by
     * rebindListView.
     */
    class FileListOnItemClickListener implements
            AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            TextView textView = (TextView) view.findViewById(R.id.textHiddenValue);
            // Guards against item views that lack the hidden path view, such as rows not built
            // from text_list_item.
            if (textView != null) {
                String filePath = textView.getText().toString();
                File file = new File(filePath);
                FileUtil.openFile(file, getBaseContext());
            }
        }
    }

    /**
     * Shared by the save and back buttons, told apart by view id.
     */
    class SaveOrBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_save) {
                save();
                // Marks the explicit save and disables the save button until the next edit, so a
                // later back press saves only new edits and reports RESULT_OK.
                isSaved = true;
                btnSave.setEnabled(false);
            } else if (id == R.id.btn_back) {
                // The on-screen back button follows the same rules as the hardware back key in
                // onKeyDown: pending edits are saved and reported as RESULT_OK, otherwise the
                // result depends on isSaved.
                if (btnSave.isEnabled()) {
                    save();
                    setResult(android.app.Activity.RESULT_OK, getIntent());
                    finish();
                } else {
                    setResult(isSaved ? android.app.Activity.RESULT_OK : android.app.Activity.RESULT_CANCELED, getIntent());
                    finish();
                }
            }
        }
    }
}
