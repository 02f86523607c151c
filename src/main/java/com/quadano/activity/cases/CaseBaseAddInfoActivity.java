/*
 * Lets a user create or edit one of three kinds of case sub-record, chosen by the "type" extra:
 * trace deadline, referee info or preserve deadline. onCreate reads type, an optional dataId and
 * an optional CaseDetailSub under "sub". initViews maps type to typeFlag 1, 2 or 3 and calls a
 * setup method that fills the buttons and hides unused rows. On save, collectFormData reads the
 * buttons per type into time1–time4 and checks the required one. The record is written to the
 * repository when dataId is present, and subInfo is returned under "sub". For each type, the
 * button-to-value mapping in its setup method must match the one in collectFormData.
 */
package com.quadano.activity.cases;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.activity.dateDialog.DateTimeDialog;
import com.quadano.component.widget.DateFormatEnum;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.model.CaseDetailSub;
import com.quadano.util.ApplicationUtil;

/**
 * 添加编辑案件基础活动
 */
public class CaseBaseAddInfoActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    private TextView tv_title, tv1, tv2, tv3, tv4;
    private FrameLayout layout2, layout3, layout4, flFooter;
    private LinearLayout lL;
    Button btnChoose, btnModify, btnInvoice;
    Button btnTraceteDue, btnTime;
    /**
     * time5 copies time4 for the trace and preserve types and is passed as the last argument on
     * repository writes.
     */
    private String type, time1, time2, time3, time4, time5;

    private CaseDetailSub subInfo;
    private String dataId;
    /**
     * 1 for trace deadline, 2 for referee info, 3 for preserve deadline; it stays 0 for any other
     * type.
     */
    private int typeFlag;
    /**
     * Empty means the form is valid; collectFormData resets it on every call.
     */
    private String errorMessage = "";


    private void initViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        layout2 = (FrameLayout) findViewById(R.id.main_other_layout2);
        layout3 = (FrameLayout) findViewById(R.id.main_other_layout3);
        layout4 = (FrameLayout) findViewById(R.id.main_other_layout4);
        lL = (LinearLayout) findViewById(R.id.main_linear_layout);
        flFooter = (FrameLayout) findViewById(R.id.fl_footer);

        btnInvoice = (Button) findViewById(R.id.ctgry_more_btn_lgl_shnsu);
        btnModify = (Button) findViewById(R.id.btn_time3);
        btnChoose = (Button) findViewById(R.id.btn_time2);
        btnTraceteDue = (Button) findViewById(R.id.btn_time4);
        btnTime = (Button) findViewById(R.id.btn_time5);

        tv2 = (TextView) findViewById(R.id.main_other_textview2);
        tv3 = (TextView) findViewById(R.id.main_other_textview3);
        tv4 = (TextView) findViewById(R.id.main_other_textview4);
        tv1 = (TextView) findViewById(R.id.main_category_name_textview);

        // type must be present in the intent, because calling equals on a missing extra throws
        // here.
        if (type.equals("add_trace_deadline")) {
            typeFlag = 1;

            setupTraceDeadline();
        } else if (type.equals("add_referee_info")) {
            typeFlag = 2;

            setupRefereeInfo();
        } else if (type.equals("add_preserve_deadline")) {
            typeFlag = 3;

            setupPreserveDeadline();
        }

        bindListener();
    }


    /**
     * btnModify and btnTime open DatePickerLauncher directly; the other three buttons go through
     * onClick and DateTimeDialog.
     */
    private void bindListener() {
        btnInvoice.setOnClickListener(this);
        btnChoose.setOnClickListener(this);
        btnModify.setOnClickListener(new DatePickerLauncher(this, btnModify));
        btnTraceteDue.setOnClickListener(this);
        btnTime.setOnClickListener(new DatePickerLauncher(this, btnTime));
    }


    /**
     * For this type, value2–value4 sit on btnModify, btnTime and btnTraceteDue; rows 2 and 3 and
     * the footer are hidden.
     */
    private void setupTraceDeadline() {
        if (subInfo != null) {
            time2 = subInfo.getValue2();
            time3 = subInfo.getValue3();
            time4 = subInfo.getValue4();

            btnModify.setText(time2);
            btnTime.setText(time3);
            btnTraceteDue.setText(time4);
        }

        tv_title.setText("退查期限");
        tv1.setText("退查期限");
        tv4.setText("到期闹钟");
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);
        flFooter.setVisibility(View.GONE);
    }


    /**
     * For this type, value1–value3 sit on btnInvoice, btnChoose and btnTraceteDue; the main row,
     * its label and the footer are hidden.
     */
    private void setupRefereeInfo() {
        if (subInfo != null) {
            time1 = subInfo.getValue1();
            time2 = subInfo.getValue2();
            time3 = subInfo.getValue3();

            btnInvoice.setText(time1);
            btnChoose.setText(time2);
            btnTraceteDue.setText(time3);
        }

        tv_title.setText("裁判信息");
        tv2.setText("裁判时间");
        tv3.setText("签收时间");
        tv4.setText("生效时间");
        flFooter.setVisibility(View.GONE);
        lL.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);
    }


    /**
     * For this type, value1–value4 sit on btnChoose, btnModify, btnTime and btnTraceteDue; row 2
     * and the footer are hidden.
     */
    private void setupPreserveDeadline() {
        if (subInfo != null) {
            time1 = subInfo.getValue1();
            time2 = subInfo.getValue2();
            time3 = subInfo.getValue3();
            time4 = subInfo.getValue4();

            btnChoose.setText(time1);
            btnModify.setText(time2);
            btnTime.setText(time3);
            btnTraceteDue.setText(time4);
        }

        tv_title.setText("保全期限");
        tv1.setText("保全期限");
        tv3.setText("受理时间");
        tv4.setText("到期闹钟");
        layout2.setVisibility(View.GONE);
        flFooter.setVisibility(View.GONE);
    }


    /**
     * Only the buttons used by the current type are read; any time field not read keeps its
     * earlier value and is still copied into subInfo below.
     */
    private void collectFormData() {
        errorMessage = "";

        if (type.equals("add_trace_deadline")) {
            time2 = btnModify.getText().toString().trim();
            time3 = btnTime.getText().toString().trim();
            time4 = btnTraceteDue.getText().toString().trim();
            time5 = time4;

            // The trace type requires time2 (from btnModify); the other two types require time1.
            if (time2.equals("")) {
                errorMessage = "抱歉，退查日期不能为空";
            }
        } else if (type.equals("add_referee_info")) {
            time1 = btnInvoice.getText().toString().trim(); //裁判时间
            time2 = btnChoose.getText().toString().trim();
            time3 = btnTraceteDue.getText().toString().trim();

            if (time1.equals("")) {
                errorMessage = "抱歉，裁判时间不能为空";
            }
        } else if (type.equals("add_preserve_deadline")) {
            time1 = btnChoose.getText().toString().trim();
            time2 = btnModify.getText().toString().trim();
            time3 = btnTime.getText().toString().trim();
            time4 = btnTraceteDue.getText().toString().trim();
            time5 = time4;

            if (time1.equals("")) {
                errorMessage = "抱歉，受理时间不能为空";
            }
        }

        // A missing record is created here, so subInfo is never null after this call.
        if (subInfo == null)
            subInfo = new CaseDetailSub();

        subInfo.setSubType(typeFlag);
        subInfo.setValue1(time1);
        subInfo.setValue2(time2);
        subInfo.setValue3(time3);
        subInfo.setValue4(time4);
    }


    /**
     * Handles back and save by view id; save returns early with a toast when errorMessage is set.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.tv_save: {
                collectFormData();
                if (!errorMessage.equals("")) {
                    Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The record is written only when a non-empty dataId was passed. If subInfo.getId() is
                // non-empty the row is updated; otherwise it is inserted and the returned value is
                // stored in subInfo.getId().
                if (dataId != null && !dataId.equals("")) {
                    CaseExtraRepositoryImpl repository = new CaseExtraRepositoryImpl(this, ApplicationUtil.getLayerID(this));

                    if (subInfo.getId() != null && !subInfo.getId().equals("")) {
                        repository.updateCaseDetailSub(
                                subInfo.getId(), subInfo.getValue1(), subInfo.getValue2(),
                                subInfo.getValue3(), subInfo.getValue4(), subInfo.getValue5(), time5);
                    } else {
                        // The returned id is stored on subInfo, so a later save of the same object
                        // takes the update path.
                        String insertId = repository.addCaseDetailSub(
                                dataId, typeFlag, subInfo.getValue1(), subInfo.getValue2(),
                                subInfo.getValue3(), subInfo.getValue4(), subInfo.getValue5(), time5);

                        subInfo.setId(insertId);
                    }
                }

                Intent intent = new Intent();
                // subInfo is returned even when no dataId was passed, leaving the caller to store
                // it.
                intent.putExtra("sub", subInfo);

                setResult(RESULT_OK, intent);
                finish();
            }
            break;
        }
    }


    @Override
    public void onClick(View v) {
        // Each button id gets its own date callback class; the dialog starts at the current time.
        DateTimeDialog dialog = new DateTimeDialog(this, System.currentTimeMillis(), DateFormatEnum.DATE_FORMAT_WITHOUT_SECOND_ZH);

        if (v.getId() == R.id.btn_time2) {
            dialog.setCallback(new CaseBaseAddInfoFirstDateListener(this));
        } else if (v.getId() == R.id.btn_time3) {
            dialog.setCallback(new CaseBaseAddInfoSecondDateListener(this));
        } else if (v.getId() == R.id.btn_time4) {
            dialog.setCallback(new CaseBaseAddInfoThirdDateListener(this));
        } else if (v.getId() == R.id.ctgry_more_btn_lgl_shnsu) {
            dialog.setCallback(new CaseBaseAddInfoFourthDateListener(this));
        } else if (v.getId() == R.id.btn_time5) {
            dialog.setCallback(new CaseBaseAddInfoFifthDateListener(this));
        }

        dialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail_other_add);

        type = getIntent().getStringExtra("type");
        // Both extras are optional; if reading one fails, the trace is printed and the field stays
        // null.
        try {
            dataId = getIntent().getStringExtra("dataId");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            subInfo = (CaseDetailSub) getIntent().getSerializableExtra("sub");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        initViews();
    }
}
