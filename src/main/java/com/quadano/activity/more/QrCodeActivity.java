/*
 * Shows a card built from stored profile values and keeps it in step with the edit screens.
 * onCreate binds the rows and creates the preference wrapper. showCard then reads every value,
 * fills the text rows and encodes the same values as a MeCard string into a 300x300 QR bitmap.
 * Each row click starts an edit screen for a result, and every RESULT_OK reruns showCard. The card
 * therefore always mirrors the stored values; the activity keeps no copy of its own.
 */
package com.quadano.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.activity.QrCodeAddressActivity;
import com.quadano.activity.QrCodeOptionActivity;
import com.quadano.component.sharedPreferences.QrCodeLawyerInfoSP;
import com.quadano.component.widget.MeCardFactory;
import com.quadano.util.StringUtil;
import com.quadano.util.TwoDimensionCodeUtil;
import com.google.zxing.WriterException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * The lawyer's QR card: name, phone, e-mail, office and address from the "2weimaCardInfo"
 * preferences, and a MeCard QR code built from them. Each row opens QrCodeOptionActivity
 * (OPTION_TYPE 1-4) or QrCodeAddressActivity; a saved edit reloads the card.
 */
public class QrCodeActivity extends BaseActivity implements View.OnClickListener {

	private Button btn_back;
	private LinearLayout btn_name;
	private LinearLayout btn_phone;
	private LinearLayout btn_mail;
	private LinearLayout btn_office;
	private LinearLayout btn_address;
	private TextView txt_name;
	private TextView txt_phone;
	private TextView txt_mail;
	private TextView txt_office;
	private TextView txt_address;
	private ImageView img_2weima;

	/**
	 * Values are read through this wrapper on every showCard, so edits saved by other screens
	 * appear on the next reload.
	 */
	private QrCodeLawyerInfoSP sp;

	/** Request code of the field screens; the address screen uses 5. */
	private static final int REQUEST_OPTION = 1;
	private static final int REQUEST_ADDRESS = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_code);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_name = (LinearLayout) findViewById(R.id.btn_name);
		btn_phone = (LinearLayout) findViewById(R.id.btn_phone);
		btn_mail = (LinearLayout) findViewById(R.id.btn_mail);
		btn_office = (LinearLayout) findViewById(R.id.btn_office);
		btn_address = (LinearLayout) findViewById(R.id.btn_address);
		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_phone = (TextView) findViewById(R.id.txt_phone);
		txt_mail = (TextView) findViewById(R.id.txt_mail);
		txt_office = (TextView) findViewById(R.id.txt_office);
		txt_address = (TextView) findViewById(R.id.txt_address);
		img_2weima = (ImageView) findViewById(R.id.img_2weima);
		btn_back.setOnClickListener(this);
		btn_name.setOnClickListener(this);
		btn_phone.setOnClickListener(this);
		btn_mail.setOnClickListener(this);
		btn_office.setOnClickListener(this);
		btn_address.setOnClickListener(this);

		// sp must be set before showCard runs, because showCard reads every field through it.
		sp = new QrCodeLawyerInfoSP(this);
		showCard();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes take this path. Any OK result reloads the whole card, and a cancelled
		// edit leaves the card unchanged.
		if (resultCode == Activity.RESULT_OK) {
			showCard();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_name:
			// Name, phone, e-mail and office share one edit screen, told apart only by the
			// OPTION_TYPE number passed here.
			openOption(1);
			break;
		case R.id.btn_phone:
			openOption(2);
			break;
		case R.id.btn_mail:
			openOption(3);
			break;
		case R.id.btn_office:
			openOption(4);
			break;
		case R.id.btn_address:
			startActivityForResult(new Intent(this, QrCodeAddressActivity.class),
					REQUEST_ADDRESS);
			break;
		}
	}

	/**
	 * All four field edits share REQUEST_OPTION. onActivityResult never looks at the request code,
	 * so they need no separate codes.
	 */
	private void openOption(int optionType) {
		Intent in = new Intent(this, QrCodeOptionActivity.class);
		in.putExtra("OPTION_TYPE", optionType);
		startActivityForResult(in, REQUEST_OPTION);
	}

	/**
	 * Fills the rows from the card preferences and redraws the QR code. The address joins
	 * province, city, district and address with single spaces, as the workspace card does.
	 */
	private void showCard() {
		String name = sp.getRealName();
		String phone = sp.getPhone();
		String email = sp.getEmail();
		String lawFirm = sp.getLawFirm();
		StringBuilder stb = new StringBuilder();
		// Blank parts are skipped, and a space goes only between kept parts. For example, province
		// "A", a blank city, district "C" and address "D" give "A C D", with no doubled or leading
		// space.
		String[] parts = { sp.getProvince(), sp.getCity(), sp.getDistrict(),
				sp.getAddress() };
		for (String part : parts) {
			if (!StringUtil.isNullOrBlank(part)) {
				if (stb.length() > 0) {
					stb.append(" ");
				}
				stb.append(part);
			}
		}
		String cityAndaddress = stb.toString();
		txt_name.setText(name);
		txt_phone.setText(phone);
		txt_mail.setText(email);
		txt_office.setText(lawFirm);
		txt_address.setText(cityAndaddress);

		// The same five values fill both the text rows and the MeCard map, so the code always
		// encodes what is on screen.
		Map<MeCardFactory.CardUnit, String> cardInfos = new HashMap<MeCardFactory.CardUnit, String>();
		cardInfos.put(MeCardFactory.CardUnit.Name, name);
		cardInfos.put(MeCardFactory.CardUnit.Phone, phone);
		cardInfos.put(MeCardFactory.CardUnit.Email, email);
		cardInfos.put(MeCardFactory.CardUnit.Company, lawFirm);
		cardInfos.put(MeCardFactory.CardUnit.Address, cityAndaddress);
		// The string is built even when every field is blank; it is used below only once at least
		// one field has text.
		String qrCodeStr = MeCardFactory.buildCard(cardInfos);
		// A card with every field blank gets no QR code.
		if (StringUtil.isNullOrBlank(name) && StringUtil.isNullOrBlank(phone)
				&& StringUtil.isNullOrBlank(email)
				&& StringUtil.isNullOrBlank(lawFirm)
				&& StringUtil.isNullOrBlank(cityAndaddress)) {
			// Clearing the drawable removes a code left over from an earlier reload.
			img_2weima.setImageDrawable(null);
			return;
		}
		// On either exception the stack trace is printed and the image keeps whatever it showed
		// before, which may be an older code.
		try {
			// Same encoding as IndexActivity: the text's bytes are passed through ISO-8859-1
			// one char per byte.
			Bitmap bitmap = TwoDimensionCodeUtil.cretaeBitmap(
					new String(qrCodeStr.getBytes(), "ISO-8859-1"), 300, 300);
			img_2weima.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
