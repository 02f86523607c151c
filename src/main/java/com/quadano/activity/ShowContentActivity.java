/*
 * Shows a titled text page whose body comes from one of two paths, chosen in onCreate from intent
 * extras. When network is 1, loadDetail sends a B014 request for data_id through
 * BaseApplication.dataManager, and ShowContentResponseListener and ShowContentErrorListener take
 * the reply. Otherwise showStatusText picks a string resource by the province number or shows the
 * content extra. The handler passes its messages to ShowContentMessageHandler.
 */
package com.quadano.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.syneno.app.bean.b.B014Request;
import com.syneno.app.bean.b.B014Response;
import com.quadano.BaseApplication;
import com.quadano.R;
import com.quadano.util.ApplicationUtil;
import com.quadano.component.helper.NetworkUtil;
import com.google.gson.Gson;

public class ShowContentActivity extends BaseFragmentActivity
{
	private String provinceText;
	TextView messageView;
	private TextView titleView;
	/**
	 * Overwritten in onCreate by the content extra, so it may become null there; it is used only
	 * for province 4654 and 4655.
	 */
	private String content = "";
	private int province = 0;
	/**
	 * 1 selects the server request; the intent default of 0, or any other value, selects the local
	 * text.
	 */
	private int network = 0;
	private int dataId;
	private Button backButton;
	Handler handler = new Handler(new ShowContentMessageHandler(this));

	private void loadDetail(int detailId)
	{
		// Without a network only a message is shown and no request is sent.
		if (!NetworkUtil.isNetworkAvailable(this))
		{
			showMessage("抱歉，没有网络！");
		}
		else
		{
			showLoading();
			B014Request b014request = new B014Request();
			// The request body is this object serialized by Gson, carrying the current time in
			// milliseconds, the token and the id as a string.
			b014request.setTime(System.currentTimeMillis());
			// The token is read from the "quadano" preferences under "duowen_layerID".
			b014request.setToken(ApplicationUtil.getShareValue(this, "quadano",
					"duowen_layerID"));
			b014request.setId(String.valueOf(detailId));
			String b014body = new Gson().toJson(b014request);
			BaseApplication.dataManager.request("",
					B014Response.class, b014body,
					new ShowContentResponseListener(this),
					new ShowContentErrorListener(this));
		}
	}

	private void initViews()
	{
		messageView = (TextView) findViewById(R.id.text_information);
		titleView = (TextView) findViewById(R.id.text_information_title);
		titleView.setText(provinceText);
		backButton = (Button) findViewById(R.id.sub_back);
		backButton.setOnClickListener(new ShowContentCloseListener(this));
		// network == 1: load the content from the server by its id
		if (network == 1)
		{
			loadDetail(dataId);
		}
		else
		{
			showStatusText();
		}
	}

	private void showStatusText()
	{
		// Values 1 to 34 and 4653 map to the matching provinceB string resources, and 4654 and
		// 4655 both show the content extra. Any other value leaves the text as the layout defines
		// it.
		switch (province)
		{
		case 1:
			messageView.setText(R.string.provinceB_1);
			break;
		case 2:
			messageView.setText(R.string.provinceB_2);
			break;
		case 3:
			messageView.setText(R.string.provinceB_3);
			break;
		case 4:
			messageView.setText(R.string.provinceB_4);
			break;
		case 5:
			messageView.setText(R.string.provinceB_5);
			break;
		case 6:
			messageView.setText(R.string.provinceB_6);
			break;
		case 7:
			messageView.setText(R.string.provinceB_7);
			break;
		case 8:
			messageView.setText(R.string.provinceB_8);
			break;
		case 9:
			messageView.setText(R.string.provinceB_9);
			break;
		case 10:
			messageView.setText(R.string.provinceB_10);
			break;
		case 11:
			messageView.setText(R.string.provinceB_11);
			break;
		case 12:
			messageView.setText(R.string.provinceB_12);
			break;
		case 13:
			messageView.setText(R.string.provinceB_13);
			break;
		case 14:
			messageView.setText(R.string.provinceB_14);
			break;
		case 15:
			messageView.setText(R.string.provinceB_15);
			break;
		case 16:
			messageView.setText(R.string.provinceB_16);
			break;
		case 17:
			messageView.setText(R.string.provinceB_17);
			break;
		case 18:
			messageView.setText(R.string.provinceB_18);
			break;
		case 19:
			messageView.setText(R.string.provinceB_19);
			break;
		case 20:
			messageView.setText(R.string.provinceB_20);
			break;
		case 21:
			messageView.setText(R.string.provinceB_21);
			break;
		case 22:
			messageView.setText(R.string.provinceB_22);
			break;
		case 23:
			messageView.setText(R.string.provinceB_23);
			break;
		case 24:
			messageView.setText(R.string.provinceB_24);
			break;
		case 25:
			messageView.setText(R.string.provinceB_25);
			break;
		case 26:
			messageView.setText(R.string.provinceB_26);
			break;
		case 27:
			messageView.setText(R.string.provinceB_27);
			break;
		case 28:
			messageView.setText(R.string.provinceB_28);
			break;
		case 29:
			messageView.setText(R.string.provinceB_29);
			break;
		case 30:
			messageView.setText(R.string.provinceB_30);
			break;
		case 31:
			messageView.setText(R.string.provinceB_31);
			break;
		case 32:
			messageView.setText(R.string.provinceB_32);
			break;
		case 33:
			messageView.setText(R.string.provinceB_33);
			break;
		case 34:
			messageView.setText(R.string.provinceB_34);
			break;
		case 4653:
			messageView.setText(R.string.provinceB_4653);
			break;
		case 4654:
			messageView.setText(content);
			break;
		case 4655:
			messageView.setText(content);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_content_activity);
		provinceText = getIntent().getStringExtra("provinceText");
		content = getIntent().getStringExtra("content");
		// Extras are read before initViews, because it uses network, dataId, province and
		// provinceText.
		province = getIntent().getIntExtra("province", 1);
		network = getIntent().getIntExtra("network", 0);
		// A missing data_id sends the id "0" when network is 1.
		dataId = getIntent().getIntExtra("data_id", 0);
		initViews();
	}
}
