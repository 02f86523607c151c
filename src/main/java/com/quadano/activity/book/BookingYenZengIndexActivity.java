/*
 * Collects a booking form (name, phone, address, WeChat, firm, introduction, certificate start
 * date), a logo image and a certificate image, and starts UploadFilesTask once every checked field
 * is filled and the agreement is on. onCreate binds the views and then starts ProfileLoadTask.
 * Address picks go out through startActivityForResult and return in onActivityResult.
 * onActivityResult also passes every result to handlePickerResult, which handles the logo and
 * certificate-image codes. Each certificate source (camera, gallery or file manager) ends with
 * certFilePath set to the original path and compressedCertPath set to that path or to
 * quadano/cert1.jpg on external storage. agreementState, toggled by selectClic, decides whether
 * goToComit may submit.
 */
package com.quadano.activity.book;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.b.B105Response;
import com.quadano.BaseApplication;
import com.quadano.R;
import com.quadano.task.FileDownloadTask;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.activity.InformationActivity;
import com.quadano.activity.dateDialog.DateTimeDialog;
import com.quadano.activity.logocut.clippic.ShowImageActivity;
import com.quadano.activity.logocut.view.CustomImageView;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.component.widget.DateFormatEnum;
import com.quadano.component.widget.ImageLoaderManager;
import com.quadano.component.widget.PopupHolder;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.CompessImage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 颜曾类型
 */
public class BookingYenZengIndexActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Request code for AddressActivity. A result code of 20013 from it carries the address text
	 * plus the provider and city IDs.
	 */
	private static final int PHOTO_REQUEST_ADDRESS_SEARCH = 50011;// 地址查找
	CustomImageView logoView;
	ImageLoaderManager logoHelper;
	/**
	 * Full external-storage path of the chosen logo file. It is set only on a 10305 result and
	 * stays empty until then.
	 */
	String logoPath = "";
	
	
	// 上传完整律师证
	String compressedCertPath = "";
	/**
	 * Its label becomes the certificate file name after a successful pick. showBigImg treats the
	 * label "上传证书" as meaning no certificate has been chosen.
	 */
	Button certButton;
	B105Response bookingResponse = new B105Response();


	/**
	 * Set, together with cityId and the address text, only from an AddressActivity result with
	 * code 20013.
	 */
	String providerId = "";// 服务商ID
	String cityId = "";// 所选地区ID

	private Button backButton, hiddenButton;

	// 控件定义
	EditText nameEdit;
	EditText phoneEdit;
	EditText extraEdit;
	EditText firmEdit;
	TextView addressView;
	EditText wechatEdit;
	EditText introEdit;
	Button startDateButton;
	private LinearLayout addressLayout;
	// 协议
	private ImageView agreeIcon;
	/**
	 * Starts at 1, so a fresh form can submit without touching the checkbox. selectClic flips it
	 * between 1 and 2, and goToComit refuses to submit on 2.
	 */
	int agreementState = 1;// 1 同意 2 不同意
	String logoName = "";
	String certFilePath = "";
	String pendingValue = "";
	String tempValue = "";
	BaseResponse baseResponse = new BaseResponse();

	/**
	 * Handles the logo picker (request and result code both 10305), a camera shot saved as
	 * cert.jpg (20010), a gallery pick (20011) and a file-manager pick (20012, handled as a
	 * gallery pick of that file). Any other code falls through with no effect.
	 */
	public void handlePickerResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 20012 && resultCode == RESULT_OK) {
			requestCode = 20011;
			data.setData(Uri.parse("file://" + data.getStringExtra("path")));
		}
		// The logo picker answers with its own result code 10305 rather than RESULT_OK, so both
		// codes must match. The name is stored as the shared value "loginLogoImag" before it is
		// displayed.
		if (10305 == requestCode
				&& resultCode == 10305) {
			logoName = data.getStringExtra("logoName");
			ApplicationUtil.setShareValue(this, "quadano", "loginLogoImag",
					logoName + "");
			loadLogo(logoName);
			// Built from the same quadano/logo directory that loadLogo reads, so logoPath names
			// the file just shown.
			logoPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/quadano/logo" + "/" + logoName;
		} else if (requestCode == 20010
				&& resultCode == RESULT_OK) {
			try {
				// The camera branch ignores data and reads the fixed file cert.jpg under
				// BaseApplication.appDirectory.
				String cameraPath = BaseApplication.appDirectory + "/"
						+ "cert.jpg";
				File cameraFile = new File(cameraPath);
				long cameraFileLength = cameraFile.length();
				// Size in MB is bytes / 1024 / 1024. For example, 31457280 bytes gives exactly
				// 30.0 and passes, while 31457281 bytes is just over 30 and is rejected with a
				// toast.
				double cameraFileSize = cameraFileLength != -1 ? cameraFileLength / 1024.0 / 1024.0 : 0.0D;

				if (cameraFileLength == -1 || cameraFileSize > 30) {
					ToastUtil.showToast(this, "图片过大，请选择小于30M的图片!", 0);
					return;
				}

				Map<String, String> itemMap = new HashMap<String, String>();

				String[] pathItems = cameraPath.split("/");
				String indentityImgurl = cameraPath;
				// The button label is the last path segment, e.g. /x/y/cert.jpg gives cert.jpg.
				String indentityText = pathItems[pathItems.length - 1];

				itemMap.put("id",
						indentityImgurl);
				certFilePath = indentityImgurl;
				// Defaults to the original file and switches to the fixed cert1.jpg only when
				// saveBitmap returns true.
				compressedCertPath = indentityImgurl;
				// 压缩
				CompessImage cpImage = new CompessImage();
				if (cpImage.saveBitmap(certFilePath)) {
					compressedCertPath = Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/quadano/cert1.jpg";
				}
				// 赋值
				certButton.setText(indentityText);
			} catch (final Exception e) {
				// Any exception thrown above ends here with a generic toast. Fields assigned
				// before the throw keep their new values.
				Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
				
			}
		} else if (requestCode == 20011
				&& resultCode == RESULT_OK) {
			Uri uri = data.getData();
			Log.e("uri", uri.toString());
			if (uri.toString().startsWith("file://")) {
				String cameraPath = uri.toString().replace("file://", "");
				File cameraFile = new File(cameraPath);
				long cameraFileLength = cameraFile.length();
				double cameraFileSize = cameraFileLength != -1 ? cameraFileLength / 1024.0 / 1024.0 : 0.0D;

				if (cameraFileLength == -1 || cameraFileSize > 30) {
					ToastUtil.showToast(this, "图片过大，请选择小于30M的图片!", 0);
					return;
				}

				Map<String, String> itemMap = new HashMap<String, String>();

				String[] pathItems = cameraPath.split("/");
				String indentityImgurl = cameraPath;
				String indentityText = pathItems[pathItems.length - 1];

				itemMap.put("id",
						indentityImgurl);
				certFilePath = indentityImgurl;
				compressedCertPath = indentityImgurl;
				// 压缩
				CompessImage cpImage = new CompessImage();
				if (cpImage.saveBitmap(certFilePath)) {
					compressedCertPath = Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/quadano/cert1.jpg";
				}
				// 赋值
				certButton.setText(indentityText);
			} else {
				getContentResolver();
				// An exception anywhere in this lookup, size check or compression is swallowed
				// with no message, and the button label is then left unchanged.
				try {
					// Only the _data column is requested, and the first row's value is taken as
					// the file path. getColumnIndexOrThrow throws if that column is absent.
					Cursor cursor = managedQuery(uri, new String[] { "_data" },
							null, null, null);
					int name = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String cameraPath = cursor.getString(name);

					File cameraFile = new File(cameraPath);
					long cameraFileLength = cameraFile.length();
					double cameraFileSize = cameraFileLength != -1 ? cameraFileLength / 1024.0 / 1024.0 : 0.0D;

					if (cameraFileLength == -1 || cameraFileSize > 30) {
						ToastUtil.showToast(this, "图片过大，请选择小于30M的图片!", 0);
						return;
					}

					Map<String, String> itemMap = new HashMap<String, String>();

					String[] pathItems = cameraPath.split("/");
					String indentityImgurl = cameraPath;
					String indentityText = pathItems[pathItems.length - 1];

					itemMap.put("id",
							indentityImgurl);
					certFilePath = indentityImgurl;
					compressedCertPath = indentityImgurl;
					// 压缩
					CompessImage cpImage = new CompessImage();
					if (cpImage.saveBitmap(certFilePath)) {
						compressedCertPath = Environment
								.getExternalStorageDirectory()
								.getAbsolutePath() + "/quadano/cert1.jpg";
					}
					// 赋值
					certButton.setText(indentityText);
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * Rebuilds logoHelper with the default logo resource on every call, then asks the shared
	 * static imageLoader to display the given path in logoView.
	 */
	public void showLogoImage(String path) {
		logoHelper = new ImageLoaderManager(this, path, 0,
				R.drawable.logo_default_70);
		ImageLoaderManager.imageLoader.displayImage(path, logoView,
				ImageLoaderManager.displayOptions, new BitmapLoadingListener(this));
	}

	/**
	 * Shows the default drawable for an empty name, or for a name whose file is missing or can't
	 * be decoded. Otherwise it loads the file from external storage under quadano/logo.
	 */
	public void loadLogo(String logoname) {
		String storeDirPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/quadano/logo";
		if ("".equals(logoname)) {
			logoHelper = new ImageLoaderManager(this, storeDirPath, 0,
					R.drawable.logo_default_70);
			logoView.setBackgroundDrawable(null);
			ImageLoaderManager.imageLoader.displayImage(
					"drawable://" + R.drawable.logo_default_70, logoView,
					ImageLoaderManager.displayOptions,
					new BitmapLoadingListener(this));
		} else {
			String path = storeDirPath + "/" + logoname;
			Bitmap curBitmap = decodeLocalBitmap(path);
			if (curBitmap == null) {
				logoHelper = new ImageLoaderManager(this, storeDirPath, 0,
						R.drawable.logo_default_70);
				logoView.setBackgroundDrawable(null);
				ImageLoaderManager.imageLoader.displayImage(
						"drawable://" + R.drawable.logo_default_70, logoView,
						ImageLoaderManager.displayOptions,
						new BitmapLoadingListener(this));
			} else {
				if (!path.contains("file://")) {
					path = "file://" + path;
				}
				logoHelper = new ImageLoaderManager(this, storeDirPath, 0,
						R.drawable.logo_default_70);
				ImageLoaderManager.imageLoader.displayImage(path, logoView,
						ImageLoaderManager.displayOptions,
						new BitmapLoadingListener(this));
			}
		}
	}

	/**
	 * Returns null for a missing file. BitmapFactory.decodeFile also returns null for a file it
	 * can't decode, so callers see both cases as null.
	 */
	public Bitmap decodeLocalBitmap(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			return BitmapFactory.decodeFile(filePath);
		} else {
			return null;
		}
	}

	/**
	 * 提交申请
	 * 
	 * @param view
	 */
	public void goToComit(View view) {
		// A declined agreement stops the submit before any field is read.
		if (agreementState == 2) {
			Toast.makeText(this, "要先同意服务条款才能提交申请", Toast.LENGTH_SHORT)
					.show();
		} else {
			// Appending "" turns each field's text into a String. Values are not trimmed, so a
			// field holding only spaces passes the empty checks below.
			String name = nameEdit.getText() + "";
			String phone = phoneEdit.getText() + "";
			String address = addressView.getText() + "";
			String wechat = wechatEdit.getText() + "";
			String firm = firmEdit.getText() + "";
			String extras = introEdit.getText() + "";
			String date = startDateButton.getText() + "";

			// 校验
			if ("".equals(name)) {
				Toast.makeText(this, "名字不能为空!", Toast.LENGTH_SHORT).show();
			} else if ("".equals(phone)) {
				Toast.makeText(this, "电话不能为空!", Toast.LENGTH_SHORT).show();
			} else if ("".equals(address)) {
				Toast.makeText(this, "地址不能为空!", Toast.LENGTH_SHORT).show();
			}else if ("".equals(wechat)) {
				Toast.makeText(this, "微信不能为空!", Toast.LENGTH_SHORT).show();
			} else if ("".equals(firm)) {
				Toast.makeText(this, "律所不能为空!", Toast.LENGTH_SHORT).show();
			} else if ("".equals(extras)) {
				Toast.makeText(this, "简介不能为空!", Toast.LENGTH_SHORT).show();
			} else if ("".equals(date)) {
				Toast.makeText(this, "证书开始日期不能为空!", Toast.LENGTH_SHORT).show();
			} else {
				// 上传
				new UploadFilesTask(this).execute();
			}
		}
	}

	/**
	 * Opens InformationActivity with the extra infoType set to 4.
	 */
	public void jumpToSevice(View view) {
		Intent intent = new Intent(BookingYenZengIndexActivity.this,
				InformationActivity.class);
		intent.putExtra("infoType", 4);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Address results are handled in the switch first. Every result, address ones included,
		// then also goes to handlePickerResult, which ignores codes it doesn't match.
		super.onActivityResult(requestCode, resultCode, data);
		// 回调
		switch (requestCode) {
		case PHOTO_REQUEST_ADDRESS_SEARCH:
			// 选择地址后返回
			if (resultCode == 20013) {
				String address = data.getStringExtra("data");
				providerId = data.getStringExtra("providID");
				cityId = data.getStringExtra("cityID");
				addressView.setText(address);
			}
			break;
		}

		handlePickerResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// A DateTimeDialog is built on every click, but it is shown only in the start-date case.
		int viewId = v.getId();
		DateTimeDialog dialog = new DateTimeDialog(this,
				System.currentTimeMillis(),
				DateFormatEnum.DATE_FORMAT_ONLY_DATE_ZH);
		switch (viewId) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.lybi_addr_of_lshi:
			// 从AddressActivity接收所选的属地以及id
			Intent addBookIntent = new Intent(BookingYenZengIndexActivity.this,
					AddressActivity.class);
			// The pick comes back in onActivityResult under PHOTO_REQUEST_ADDRESS_SEARCH.
			addBookIntent.putExtra("flag", "0");
			startActivityForResult(addBookIntent,
					PHOTO_REQUEST_ADDRESS_SEARCH);
			break;
		case R.id.startdate_btn_bookzszt:
			dialog.setCallback(new DatePickedListener(this));
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_yenzeng_form);
		hiddenButton = (Button) findViewById(R.id.hidden_btn);
		// The shared title bar's extra button is looked up and hidden on this screen.
		hiddenButton.setVisibility(View.GONE);
		this.backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		// 切换地址
		addressLayout = (LinearLayout) findViewById(R.id.lybi_addr_of_lshi);
		addressLayout.setOnClickListener(this);

		// 初始化
		nameEdit = (EditText) findViewById(R.id.yenzengname_et_bookzszt);
		phoneEdit = (EditText) findViewById(R.id.yenzengphone_et_bookzszt);
		// Not focusable, so the phone number can be shown but not typed in.
		phoneEdit.setFocusable(false);// 不可编辑
		extraEdit = (EditText) findViewById(R.id.yenzengextra_phone_et_bookzszt);
		firmEdit = (EditText) findViewById(R.id.yenzengfirm_et_bookzszt);
		addressView = (TextView) findViewById(R.id.address_tv_bookzszt);
		wechatEdit = (EditText) findViewById(R.id.yenzeng_wechat_phone_et_bookzszt);
		introEdit = (EditText) findViewById(R.id.yenzengintroduction_et_bookzszt);
		startDateButton = (Button) findViewById(R.id.startdate_btn_bookzszt);
		// Clicks on the date button go to DatePickerLauncher, not to this activity's onClick.
		startDateButton.setOnClickListener(new DatePickerLauncher(this, startDateButton));
		agreeIcon = (ImageView) findViewById(R.id.agreement_selected_icon);
		// 初始化
		logoView = (CustomImageView) findViewById(R.id.user_icon);
		logoView.setOnClickListener(new AddOrderPopupListener(this));
		 
		TextView agreementTvView = (TextView) findViewById(R.id.agreement_tv);
		agreementTvView.setOnClickListener(new ServiceJumpClickListener(this));
		certButton = (Button) findViewById(R.id.button_cert);
		// Started only after every view field has been assigned.
		new ProfileLoadTask(this).execute();
	}

	/**
	 * 点击同意服务条款
	 * 
	 * @param view
	 */
	public void selectClic(View view) {
		// Each click flips the state between 1 and 2 and swaps the checkbox drawable to match. Any
		// other value is left as it is.
		synchronized (view) {
			// 1 同意
			if (agreementState == 1) {
				agreeIcon.setBackgroundResource(R.drawable.check_box_unchecked);
				agreementState = 2;
			} else if (agreementState == 2) {
				agreeIcon.setBackgroundResource(R.drawable.check_box_checked);
				agreementState = 1;
			}
		}
	}
	/**
	 * Opens a bottom-anchored popup with camera, gallery and file-manager buttons plus a dismiss
	 * area, then hides the soft keyboard.
	 */
	public void select_img_for_zengshu(View view) {
		PopupHolder popupHolder=new PopupHolder(this, R.layout.photopopup, 1);
		PopupWindow popupWindow=popupHolder.getPopupWindow();
		View popView=popupHolder.getContentView();
		Button photoBtn=(Button) popView.findViewById(R.id.takephoto_btn);
		Button gallaryBtn=(Button) popView.findViewById(R.id.photogallary_btn);
		Button filemanagerBtn=(Button) popView.findViewById(R.id.filemanager_btn);
		RelativeLayout diss=(RelativeLayout)popView.findViewById(R.id.popupDismiss);
		photoBtn.setOnClickListener(new PopupPhotoListener(this, popupWindow));
		gallaryBtn.setOnClickListener(new PopupGalleryListener(this, popupWindow));
		// Unlike the other three listeners, the file-manager listener is not given the popup
		// window.
		filemanagerBtn.setOnClickListener(new OpenFileManagerClickListener(this));
		diss.setOnClickListener(new PopupDismissClickListener(this, popupWindow));
		// 显示窗口
		popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// 隐藏软键盘
		try {
			// The keyboard is hidden only when a focused view has a window token. Any exception
			// here is ignored.
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (final Exception e) {
		}
	}
	 
	/**
	 * 对缩小后领证照片进行点击后的大图显示
	 * 
	 */
	public void showBigImg(View view) {
		String text = "" + certButton.getText();
		if (!"上传证书".equals(text)) {
			if (certFilePath.startsWith("http://")) {
				new FileDownloadTask(this, certFilePath, BaseApplication.appDirectory+"/cert/", "cert.jpg").execute();
			} else {
				Intent intent = new Intent(this, ShowImageActivity.class);
				intent.putExtra("path",
						certFilePath);
				startActivity(intent);
			}
		}
	}

}
