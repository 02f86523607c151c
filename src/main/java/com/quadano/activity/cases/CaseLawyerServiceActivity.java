/*
 * Shows the nine service-stage rows for one case and hands them, with the case key, to
 * LawyerServiceGroupHelper in LAWYER_SERVICE mode, which loads them. Results from child screens
 * are passed on to the helper and folded into one result code, which is returned when the user
 * goes back.
 */
package com.quadano.activity.cases;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.activity.cases.helper.LawyerServiceGroupHelper;
import com.quadano.constants.fields.CaseFields;

public class CaseLawyerServiceActivity extends BaseActivity implements
        View.OnClickListener {

    private Button btnBack;
    private RelativeLayout btn_nonelawsuit, btn_detect, btn_check,
            btn_arbitrate, btn_firstTrial, btn_secondTrial, btn_thirdTrial,
            btn_preserve, btn_execute;

    private String caseKey;

    private LawyerServiceGroupHelper lawyerServiceGroupHelper;

    /**
     * Starts as RESULT_CANCELED and is replaced by each child screen's result until one returns
     * RESULT_OK, which is then kept; the stored one is returned on exit.
     */
    private int resultCode = RESULT_CANCELED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_case_law_service);

        this.caseKey = this.getIntent().getStringExtra(
                CaseFields.case_key.toString());

        this.btnBack = (Button) this.findViewById(R.id.btn_back);
        this.btnBack.setOnClickListener(this);

        this.btn_nonelawsuit = (RelativeLayout) this
                .findViewById(R.id.caseLawsuit_btn_nonelawsuit);
        this.btn_detect = (RelativeLayout) this
                .findViewById(R.id.caseLawsuit_btn_detect);
        this.btn_check = (RelativeLayout) this
                .findViewById(R.id.caseLawsuit_btn_check);
        this.btn_arbitrate = (RelativeLayout) this
                .findViewById(R.id.caseLawsuit_btn_arbitrate);
        this.btn_firstTrial = (RelativeLayout) this
                .findViewById(R.id.caseLawsuit_btn_firstTrial);
        this.btn_secondTrial = (RelativeLayout) this
                .findViewById(R.id.caseLawsuit_btn_secondTrial);
        this.btn_thirdTrial = (RelativeLayout) this
                .findViewById(R.id.caseLawsuit_btn_thirdTrial);
        this.btn_preserve = (RelativeLayout) this
                .findViewById(R.id.caseLawsuit_btn_preserve);
        this.btn_execute = (RelativeLayout) this
                .findViewById(R.id.caseLawsuit_btn_execute);

        this.lawyerServiceGroupHelper = new LawyerServiceGroupHelper(this,
                this.caseKey, null, btn_nonelawsuit, btn_detect, btn_check,
                btn_arbitrate, btn_firstTrial, btn_secondTrial, btn_thirdTrial,
                btn_preserve, btn_execute, LawyerServiceGroupHelper.LoadFrom.LAWYER_SERVICE);
        this.lawyerServiceGroupHelper.load();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_back:
                this.clickBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once RESULT_OK is received it is kept. For example, RESULT_OK followed by RESULT_CANCELED
        // returns RESULT_OK.
        if (this.resultCode != RESULT_OK) {
            this.resultCode = resultCode;
        }
        // The result is set on every callback, not only in clickBack, so the folded value is
        // already in place however the screen closes.
        this.setResult(this.resultCode);
        // The helper gets the child's own result code, not the folded one.
        this.lawyerServiceGroupHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the folded result code, which is RESULT_CANCELED if no child screen has reported
     * back.
     */
    private void clickBack() {
        this.setResult(this.resultCode);
        this.finish();
    }
}
