/*
 * Shows one case's content: it reads the id extra, wires the back button to a CaseCloseListener,
 * and starts a CaseContentTask given this activity.
 */
package com.quadano.activity.more;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseActivity;

public class Case1Activity extends BaseActivity {
    TextView contentView;
    private Button backButton;
    String caseId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.case1);

        backButton = (Button) findViewById(R.id.btn_top_left);
        backButton.setOnClickListener(new CaseCloseListener(this));

        // getStringExtra returns null when the id extra is absent, replacing the empty default;
        // caseId is set before the task starts.
        caseId = getIntent().getStringExtra("id");
        getIntent().getStringExtra("netURL");
        contentView = (TextView) findViewById(R.id.case_content);

        CaseContentTask task = new CaseContentTask(this);
        task.execute();
    }
}
