/*
 * Shows one of several fixed text pages, or one image page, chosen by the infoType intent extra,
 * which defaults to 1. Types 1, 2 and 4 to 6 set text from a holder class or a string resource
 * plus a fixed title. Type 7 shows the "data" extra.
 */
package com.quadano.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.util.AboutUsText;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.ServiceRules;
import com.quadano.util.TextHolder;
import com.quadano.util.TextHolder2;

public class InformationActivity extends BaseActivity {

	private TextView contentView;
	private ImageView imageView;
	/**
	 * Package-visible so InformationBackClickListener can read it.
	 */
	int infoType = 0;
	TextView titleView;
	private Button closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_activity);

		contentView = (TextView) findViewById(R.id.text_information);
		imageView = (ImageView) findViewById(R.id.image_information);
		infoType = getIntent().getIntExtra("infoType", 1);
		titleView = (TextView) findViewById(R.id.text_information_title);
		// An infoType outside 1 to 7 matches no case and leaves text, image and title as the
		// layout defines them.
		switch (infoType) {
		case 1:
			contentView.setText(new AboutUsText().text);
			titleView.setText("关于我们");
			break;
		case 2:
			contentView.setText(R.string.cejunloanweb);
			titleView.setText("用户协议");
			break;
		case 3:
			// Type 3 swaps the text for the image and leaves the title as the layout sets it.
			contentView.setVisibility(View.GONE);
			imageView.setImageResource(R.drawable.ydy_demo);
			imageView.setVisibility(View.VISIBLE);
			break;
		case 4:
			contentView.setText(new TextHolder().text);
			titleView.setText("合作协议");
			break;
		case 5:
			contentView.setText(new TextHolder2().text);
			titleView.setText("用户协议");
			break;
		case 6:
			contentView.setText(new ServiceRules().rulesText);
			titleView.setText("服务流程规则");
			break;
		case 7:
			try {
				// ToSBC is applied to the "data" extra; any exception it throws leaves the text
				// empty.
				contentView.setText(ApplicationUtil.ToSBC(getIntent()
						.getStringExtra("data")));
			} catch (Exception e) {
				contentView.setText("");
			}
			titleView.setText("简介");
			break;
		}
		// Back finishes the activity for every infoType (InformationBackClickListener).
		closeButton = (Button) findViewById(R.id.sub_back);
		closeButton.setOnClickListener(new InformationBackClickListener(this));
	}

}
