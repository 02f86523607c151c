/*
 * Two separate logins drive this screen: the token saved as "duowen_layerID" decides which header
 * shows, and LawyerService's checkLogin gates data sync and change password. onResume redraws the
 * header every time the screen returns to the front, and logout clears both logins and redraws at
 * once. onClick sends each menu id to a screen, a dialog or a helper. LawyerService is always
 * created for a single call and released with onDestory right after.
 */
package com.quadano.activity.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.activity.ChangePasswordActivity;
import com.quadano.activity.DataSynchronize;
import com.quadano.activity.InformationActivity;
import com.quadano.activity.LoginActivity;
import com.quadano.activity.logocut.view.CustomImageView;
import com.quadano.activity.user.BondPhoneActivity;
import com.quadano.component.helper.UmengHelper;
import com.quadano.component.widget.ImageLoaderManager;
import com.quadano.constants.enums.ActivitySignConstant;
import com.quadano.service.LawyerService;
import com.quadano.util.ApplicationUtil;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

import java.io.File;

/**
 * Tab E of the main tab host: the login header and the menu (QR card, data sync, case data,
 * password, phone, share, agreement, privacy, about, update check, feedback, logout).
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener {

	LinearLayout notLoginLayout;
	LinearLayout loginLayout;
	public CustomImageView logoImage;
	TextView nameView;
	TextView phoneView;

	/**
	 * Share callbacks go to one MoreSharePostListener made with this activity.
	 */
	public SnsPostListener menuListener = new MoreSharePostListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);

		notLoginLayout = (LinearLayout) findViewById(R.id.btn_avatar_notlogin);
		// Only the not-logged-in header reacts to taps; the logged-in header gets no listener
		// here.
		notLoginLayout.setOnClickListener(this);
		loginLayout = (LinearLayout) findViewById(R.id.btn_avatar_login);
		logoImage = (CustomImageView) findViewById(R.id.avatar2);
		nameView = (TextView) findViewById(R.id.name);
		phoneView = (TextView) findViewById(R.id.lawyerPhone);

		// Every menu row reports to onClick, which tells the rows apart by view id.
		findViewById(R.id.btn_2weima_card).setOnClickListener(this);
		findViewById(R.id.data_sync).setOnClickListener(this);
		findViewById(R.id.rlCaseData).setOnClickListener(this);
		findViewById(R.id.btn_edit_passowrd).setOnClickListener(this);
		findViewById(R.id.btn_bond_phone).setOnClickListener(this);
		findViewById(R.id.btn_share).setOnClickListener(this);
		findViewById(R.id.btn_deal).setOnClickListener(this);
		findViewById(R.id.btn_privacy).setOnClickListener(this);
		findViewById(R.id.btn_about_us).setOnClickListener(this);
		findViewById(R.id.btn_check_version).setOnClickListener(this);
		findViewById(R.id.btn_advise).setOnClickListener(this);
		findViewById(R.id.btn_exit).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		/* The header follows the token login, which user.LoginActivity may have changed meanwhile. */
		showLoginState();
	}

	/**
	 * Logged in (a "duowen_layerID" token is kept): the name, phone and logo; otherwise the
	 * not-logged-in button.
	 */
	void showLoginState() {
		String token = ApplicationUtil.getShareValue(this, "quadano", "duowen_layerID");
		// An empty token means logged out: the header only offers login, and the name, phone and
		// logo views are left as they are.
		if ("".equals(token)) {
			notLoginLayout.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
			return;
		}
		notLoginLayout.setVisibility(View.GONE);
		loginLayout.setVisibility(View.VISIBLE);
		nameView.setText(ApplicationUtil.getShareValue(this, "quadano", "login_realName"));
		phoneView.setText(ApplicationUtil.getShareValue(this, "quadano", "login_phone"));
		/* The logo file that the profile screens saved under quadano/logo. */
		String logoName = ApplicationUtil.getShareValue(this, "quadano", "loginLogoImag");
		if (!"".equals(logoName)) {
			// For example, a saved name "a.png" gives the file <external storage
			// root>/quadano/logo/a.png.
			File logoFile = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/quadano/logo", logoName);
			// The new instance is not kept; the next line uses its class's static imageLoader and
			// displayOptions.
			new ImageLoaderManager(this, "", 0, R.drawable.logo_default_70);
			ImageLoaderManager.imageLoader.displayImage(Uri.fromFile(logoFile).toString(), logoImage,
					ImageLoaderManager.displayOptions, new MoreImageLoadingListener(this));
		}
	}

	/**
	 * Ends both logins: the token login (the token and the profile values LoginTask stored; the
	 * login phone stays, so the login screen offers it again) and the local account login that
	 * data sync and change password go through.
	 */
	public void logout() {
		// The values are set to "" rather than removed, which matches the "" test in
		// showLoginState.
		ApplicationUtil.setShareValue(this, "quadano", "duowen_layerID", "");
		ApplicationUtil.setShareValue(this, "quadano", "login_password", "");
		ApplicationUtil.setShareValue(this, "quadano", "login_realName", "");
		ApplicationUtil.setShareValue(this, "quadano", "duowen_status", "");
		LawyerService lawyerService = new LawyerService(this, false);
		// Ends the local account login that openWithLogin checks.
		lawyerService.logout();
		lawyerService.onDestory();
		// Redraws now, because no onResume follows while the screen stays in front.
		showLoginState();
	}

	/**
	 * Data sync and change password need the local account login: when it is on, the screen opens
	 * at once; otherwise LoginActivity asks for it and opens the screen its sign names.
	 */
	private void openWithLogin(Class<?> target, ActivitySignConstant sign) {
		LawyerService lawyerService = new LawyerService(this, false);
		// Read before onDestory releases the service.
		boolean logined = lawyerService.checkLogin();
		lawyerService.onDestory();
		Intent intent;
		if (logined) {
			intent = new Intent(this, target);
		} else {
			intent = new Intent(this, LoginActivity.class);
			// The sign travels as text, under a key that is the text of ActivitySignConstant.sign.
			intent.putExtra(ActivitySignConstant.sign.toString(), sign.toString());
		}
		startActivity(intent);
	}

	/**
	 * Dialogs of a page embedded in the tab host need the host's window.
	 */
	private Context dialogContext() {
		Activity parent = getParent();
		// getParent is non-null while this activity runs embedded in the tab host.
		return parent != null ? parent : this;
	}

	private void showShareDialog() {
		// Inflated without a root, because the dialog becomes its parent in setContentView.
		View shareView = LayoutInflater.from(this).inflate(R.layout.duowen_share_dialog, null);
		Dialog dialog = new Dialog(dialogContext());
		dialog.setContentView(shareView);
		// One listener instance serves all four share buttons.
		ShareClickListener shareClickListener = new ShareClickListener(this);
		shareView.findViewById(R.id.btn_wx_cir_friend).setOnClickListener(shareClickListener);
		shareView.findViewById(R.id.btn_wx_friend).setOnClickListener(shareClickListener);
		shareView.findViewById(R.id.btn_qq_friend).setOnClickListener(shareClickListener);
		shareView.findViewById(R.id.btn_sms_friend).setOnClickListener(shareClickListener);
		// The cancel listener is handed the dialog it belongs to.
		shareView.findViewById(R.id.share_cancel_btn).setOnClickListener(new DialogCancelClickListener(this, dialog));
		dialog.show();
	}

	private void showLogoutDialog() {
		new AlertDialog.Builder(dialogContext())
				.setTitle(R.string.more_exit)
				.setMessage(R.string.more_exit_confirm)
				.setPositiveButton(R.string.sure, new ConfirmClickListener(this))
				.setNegativeButton(R.string.cancel, new DismissDialogClickListener(this))
				.show();
	}

	private void openInformation(int infoType) {
		Intent intent = new Intent(this, InformationActivity.class);
		// InformationActivity receives the number under "infoType"; onClick passes 5, 2 and 1 for
		// the agreement, privacy and about rows.
		intent.putExtra("infoType", infoType);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_avatar_notlogin:
			// Fully qualified because the imported LoginActivity is a different class,
			// com.quadano.activity.LoginActivity, which serves the local account login.
			startActivity(new Intent(this, com.quadano.activity.user.LoginActivity.class));
			break;
		case R.id.btn_2weima_card:
			startActivity(new Intent(this, QrCodeActivity.class));
			break;
		case R.id.data_sync:
			openWithLogin(DataSynchronize.class, ActivitySignConstant.data_sync);
			break;
		case R.id.rlCaseData:
			startActivity(new Intent(this, MyCaseDataActivity.class));
			break;
		case R.id.btn_edit_passowrd:
			openWithLogin(ChangePasswordActivity.class, ActivitySignConstant.btn_edit_passowrd);
			break;
		case R.id.btn_bond_phone:
			startActivity(new Intent(this, BondPhoneActivity.class));
			break;
		case R.id.btn_share:
			showShareDialog();
			break;
		case R.id.btn_deal:
			openInformation(5);
			break;
		case R.id.btn_privacy:
			openInformation(2);
			break;
		case R.id.btn_about_us:
			openInformation(1);
			break;
		case R.id.btn_check_version:
			// Gets the host window context, like the dialogs of this screen.
			UmengHelper.checkForUpdate(dialogContext());
			break;
		case R.id.btn_advise:
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		case R.id.btn_exit:
			showLogoutDialog();
			break;
		default:
			break;
		}
	}
}
