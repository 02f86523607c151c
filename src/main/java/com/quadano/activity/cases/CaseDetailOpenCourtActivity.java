/*
 * Lets a user create or edit a court session record (Court) with a session time, an alarm date and
 * an address. onCreate reads an optional Court under "court", and initViews fills the form from it
 * and records the loaded address. Back compares only the current address with that record to
 * decide whether to ask before leaving. Save copies the form into the Court, requires a session
 * time, and returns the Court under "court".
 */
package com.quadano.activity.cases;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.dateDialog.DateTimeDialog;
import com.quadano.component.widget.DateFormatEnum;
import com.quadano.model.Court;

/**
 * 添加开庭记录活动
 */
public class CaseDetailOpenCourtActivity extends Activity implements
        View.OnClickListener {

    Button btnChoose, btnModify;
    private EditText etInfo;
    private TextView tvTitle;
    private Court oc;
    private String time1, time2, info;
    private int type;
    private boolean isModify = false;
    /**
     * Address as loaded, or "" for a new record; only the address is compared when deciding to
     * warn on exit.
     */
    String originValue;


    /**
     * 初始化UI
     */
    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("开庭");
        btnChoose = (Button) findViewById(R.id.btn_open_court_time);
        btnModify = (Button) findViewById(R.id.btn_end_date);
        etInfo = (EditText) findViewById(R.id.et_court_time);

        // A passed-in court means edit mode, which picks the modify wording of the exit warning.
        if (oc != null)
            isModify = true;

        loadCourt();
        bindListener();

        // Runs after loadCourt so info holds the loaded address; with no court, info is null and
        // becomes "".
        setOriginValue(info);
    }

    private void showConfirmExitDialog(int messageResourceId) {
        String message = getResources().getString(messageResourceId);
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", new CaseDetailOpenCourtExitListener(this))
                .setNegativeButton("取消", new CaseDetailOpenCourtDismissListener(this))
                .show();
    }


    private void setOriginValue(String value) {
        if (value == null) value = "";
        originValue = value;
    }


    private void bindListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        btnChoose.setOnClickListener(this);
        btnModify.setOnClickListener(this);
    }


    /**
     * null counts as "", so an empty field with no original address is unchanged.
     */
    private boolean dataChanged(String value) {
        if (value == null) value = "";
        return !originValue.equals(value);
    }


    private void loadCourt() {
        if (oc != null) {
            time1 = oc.getExecuteDate();
            time2 = oc.getAlarmDate();
            info = oc.getAddress();

            btnChoose.setText(time1);
            btnModify.setText(time2);
            etInfo.setText(info);
        }
    }


    /**
     * Refreshes the three fields from the form, trimming each value.
     */
    private void collectData() {
        time1 = btnChoose.getText().toString().trim();
        time2 = btnModify.getText().toString().trim();
        info = etInfo.getText().toString().trim();
    }


    /**
     * Creates the Court when none was passed, then fills it from the form.
     */
    private void saveData() {
        if (oc == null)
            oc = new Court();

        collectData();
        oc.setExecuteDate(time1);
        oc.setAlarmDate(time2);
        oc.setAddress(info);
    }


    @Override
    public void onClick(View v) {
        DateTimeDialog dialog = new DateTimeDialog(this, System.currentTimeMillis(),
                DateFormatEnum.DATE_FORMAT_WITHOUT_SECOND_ZH);

        switch (v.getId()) {
            case R.id.back: {
                // Reads the form first so info holds the address currently on screen.
                collectData();

                if (dataChanged(info)) {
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
                // The Court is filled before validation, so a save refused for an empty time still
                // leaves oc holding the form values.
                saveData();

                if (time1.equals("") || time1 == null) {
                    Toast.makeText(this, "抱歉，开庭时间不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("court", oc);
                setResult(RESULT_OK, intent);
                finish();
            }
            break;

            case R.id.btn_open_court_time: {
                dialog.setCallback(new CaseDetailOpenCourtFirstDateListener(this));
                dialog.show();
            }
            break;

            case R.id.btn_end_date: {
                dialog.setCallback(new CaseDetailOpenCourtSecondDateListener(this));
                dialog.show();
            }
            break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_session_add);

        // Read from "detailType" with a default of 0 when the extra is absent.
        type = getIntent().getIntExtra("detailType", 0);
        // A failed read prints the trace and leaves oc null, which puts the screen in create mode.
        try {
            oc = (Court) getIntent().getSerializableExtra("court");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        initViews();
    }

}
