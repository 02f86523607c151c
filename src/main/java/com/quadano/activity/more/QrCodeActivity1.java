/*
 * A form screen where the user fills in name, phone and address details, picks a logo and a
 * certificate image, and submits. onCreate binds the views and starts ProfileLoadTask. Address
 * picks return through onActivityResult under request 50011. Every result is also passed to
 * handleImageResult, which stores the logo name and the certificate paths in fields of this
 * activity. goToComit checks the three required fields before starting FileUploadTask. Certificate
 * images over 30 MB are refused, and the others are passed to CompessImage and can be previewed
 * through showBigImg.
 */
package com.quadano.activity.more;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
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
import com.quadano.activity.BaseActivity;
import com.quadano.activity.InformationActivity;
import com.quadano.activity.book.AddressActivity;
import com.quadano.activity.book.ToastUtil;
import com.quadano.activity.logocut.clippic.ShowImageActivity;
import com.quadano.activity.logocut.view.CustomImageView;
import com.quadano.task.FileDownloadTask;
import com.quadano.component.widget.ImageLoaderManager;
import com.quadano.component.widget.PopupHolder;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.CompessImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class QrCodeActivity1 extends BaseActivity implements View.OnClickListener{

	
	EditText nameEdit;
	EditText phoneEdit;
	EditText extraEdit;
	EditText remarkEdit;
	TextView addressView;
	EditText detailEdit;
	EditText noteEdit;
	CustomImageView logoView;
	Button certButton;
	/**
	 * Full path of the chosen logo under the external storage folder quadano/logo; it is set only
	 * by the 10305 result.
	 */
	String logoPath = "";
	/**
	 * Points at quadano/cert1.jpg when CompessImage.saveBitmap reports success, and otherwise at
	 * the picked file itself.
	 */
	String certPath = "";
	ImageLoaderManager logoLoader;
	B105Response profile = new B105Response();
	/**
	 * Province and city ids come back from AddressActivity together with the address text.
	 */
	String provinceId = "";
	String cityId="";
	private Button backButton;
	private LinearLayout addressLayout;
	Button confirmButton;
	private ImageView checkIcon;
	/**
	 * Toggled between 1 and 2 by selectClic and starts at 1.
	 */
	int checkState = 1;
	String logoName = "";
	String certSourcePath = "";
	String extraPath = "";
	String tempText = "";
	BaseResponse baseResponse = new BaseResponse();
	
	/**
	 * Runs for every activity result, so each branch checks both codes itself. Request 10305
	 * expects 10305 as its result code, not RESULT_OK. A file-manager pick (20012) is handled as a
	 * gallery pick (20011) of that file.
	 */
	public void handleImageResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 20012&&resultCode==Activity.RESULT_OK){
			requestCode = 20011;
			data.setData(Uri.parse("file://"+data.getStringExtra("path")));
		}
		// logo picked: remember its file name and show it
		if (10305==requestCode&&resultCode==10305) {
			logoName = data.getStringExtra("logoName");
			// The name is stored under "quadano"/"loginLogoImag". Concatenating "" turns a null
			// extra into the text "null".
			ApplicationUtil.setShareValue(this, "quadano", "loginLogoImag", logoName+"");
			// loadLogo receives only the bare name and builds the full path itself.
			loadLogo(logoName);
			logoPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/quadano/logo"+"/"+logoName;

		}else if(requestCode == 20010&&resultCode==Activity.RESULT_OK){
			// certificate image stored as cert.jpg in the app directory
			try {
				String filePath = BaseApplication.appDirectory+"/cert.jpg";
				long fileSize = new File(filePath).length();
				// Bytes are converted to megabytes. For example, 31,457,280 bytes gives exactly
				// 30.0 and is accepted, while one byte more gives about 30.000001 and is refused.
				double fileSizeDouble = fileSize != -1 ? (double) fileSize/(double)(1024 * 1024) : 0.0d;
				if(fileSize==-1||fileSizeDouble>30d){
					ToastUtil.showToast(this, "图片过大，请选择小于30M的图片!", Toast.LENGTH_SHORT);
				}else{
					Map<String, Object> map = new HashMap<String, Object>();
					String[] fileNameArr = filePath.split("/");
					// The last path segment is used as the button label, so ".../cert.jpg" shows
					// "cert.jpg".
					String fileName = fileNameArr[fileNameArr.length-1];
					map.put("id", filePath);
					// Both paths start at the original file. Only certPath moves to the compressed
					// copy if saving succeeds.
					certSourcePath = filePath;
					certPath = filePath;
					CompessImage ci = new CompessImage();
					boolean isSaveSuccess = ci.saveBitmap(filePath);
					if(isSaveSuccess){
						filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/quadano/cert1.jpg";
						certPath = filePath;
					}
					certButton.setText(fileName);
				}
			} catch (Exception e) {
			}

			
		}else if(requestCode == 20011&&resultCode==Activity.RESULT_OK){
			// certificate image chosen by uri
			Uri uri = data.getData();
			if(uri.toString().startsWith("file://")){
				String uriStr = uri.toString().replace("file://", "");
				long fileSize = new File(uriStr).length();
				double fileSizeDouble = fileSize != -1 ? (double) fileSize/(double)(1024 * 1024) : 0.0d;
				if(fileSize==-1||fileSizeDouble>30d){
					ToastUtil.showToast(this, "图片过大，请选择小于30M的图片!", Toast.LENGTH_SHORT);
				}else{
					Map<String, Object> map = new HashMap<String, Object>();
					String[] fileNameArr = uriStr.split("/");
					String fileName = fileNameArr[fileNameArr.length-1];
					map.put("id", uriStr);
					certSourcePath = uriStr;
					certPath = uriStr;
					CompessImage ci = new CompessImage();
					boolean isSaveSuccess = ci.saveBitmap(uriStr);
					if(isSaveSuccess){
						uriStr = Environment.getExternalStorageDirectory().getAbsolutePath()+"/quadano/cert1.jpg";
						certPath = uriStr;
					}	
					certButton.setText(fileName);
				}
			}else{
				Log.e("uri", uri.toString());
				ContentResolver cr = this.getContentResolver();        
				 try {
						// A content uri is resolved through the MediaStore DATA column of the
						// first row. managedQuery ties the cursor to this activity's lifecycle. A
						// missing column throws, and the catch below swallows it.
						Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
						int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
						cursor.moveToFirst();
						String filePath = cursor.getString(actual_image_column_index);
					
					
					long fileSize = new File(filePath).length();
					double fileSizeDouble = fileSize != -1 ? (double) fileSize/(double)(1024 * 1024) : 0.0d;
					if(fileSize==-1||fileSizeDouble>30d){
						ToastUtil.showToast(this, "图片过大，请选择小于30M的图片!", Toast.LENGTH_SHORT);
					}else{
						Map<String, Object> map = new HashMap<String, Object>();
						String[] fileNameArr = filePath.split("/");
						String fileName = fileNameArr[fileNameArr.length-1];
						map.put("id", filePath);
						certSourcePath = filePath;
						certPath = filePath;
						CompessImage ci = new CompessImage();
						boolean isSaveSuccess = ci.saveBitmap(filePath);
						if(isSaveSuccess){
							filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/quadano/cert1.jpg";
							certPath = filePath;
						}	
						certButton.setText(fileName);
					}
				} catch (Exception e) {
				}
			}
		}
	}
	/**
	 * Loads any URI given, remote or local, and reports to QrCodeImageLoadListener.
	 */
	public void showLogo(String avatar){
		// The ImageLoaderManager is kept in logoLoader. The actual display goes through its static
		// imageLoader and displayOptions.
		logoLoader = new ImageLoaderManager(this, avatar, 0, R.drawable.mine_pt_logo);
		ImageLoader il = ImageLoaderManager.imageLoader;;
		il.displayImage(avatar, logoView,ImageLoaderManager.displayOptions,new QrCodeImageLoadListener(this));
	}
	/**
	 * An empty name, or a file that fails to decode, shows the bundled placeholder. Only a
	 * decodable file under quadano/logo is displayed.
	 */
	public void loadLogo(String avatar){
		String logoDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/quadano/logo";
		if("".equals(avatar)){
			logoLoader = new ImageLoaderManager(this, logoDir, 0, R.drawable.mine_pt_logo);
			logoView.setBackgroundDrawable(null);
			ImageLoader il = ImageLoaderManager.imageLoader;;
			il.displayImage("drawable://"+R.drawable.mine_pt_logo, logoView,ImageLoaderManager.displayOptions,new QrCodeImageLoadListener(this));
		}else{
			String imgPath = logoDir+"/"+avatar;
			Bitmap bm = decodeLocalBitmap(imgPath);
			if(bm!=null){
				if(!imgPath.contains("file://")){
					imgPath = "file://"+imgPath;
				}
				logoLoader = new ImageLoaderManager(this, logoDir, 0, R.drawable.mine_pt_logo);
			
				ImageLoader il = ImageLoaderManager.imageLoader;;
				il.displayImage(imgPath, logoView,ImageLoaderManager.displayOptions,new QrCodeImageLoadListener(this));
			}else{
				logoLoader = new ImageLoaderManager(this, logoDir, 0, R.drawable.mine_pt_logo);
				logoView.setBackgroundDrawable(null);
				ImageLoader il = ImageLoaderManager.imageLoader;;
				il.displayImage("drawable://"+R.drawable.mine_pt_logo, logoView,ImageLoaderManager.displayOptions,new QrCodeImageLoadListener(this));
			}
			
			
		}
	}
	/**
	 * Returns null when the file is absent. BitmapFactory.decodeFile also returns null for data it
	 * cannot decode, so callers treat both cases the same.
	 */
	public Bitmap decodeLocalBitmap(String path){
		Bitmap img = null;
		File file = new File(path);
		if(file.exists()){
			img = BitmapFactory.decodeFile(path);
			return img;
		}
		return null;
	}
	
	public void goToComit(View view){
		// Prefixing "" turns the Editable into a String. Nothing is trimmed, so a name made only
		// of spaces passes the empty check.
		String name = ""+nameEdit.getText();
		String phone = ""+phoneEdit.getText();
		String address = ""+addressView.getText();
		
		if("".equals(name)){
			Toast.makeText(this, "名字不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		if("".equals(phone)){
			Toast.makeText(this, "电话不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		if("".equals(address)){
			Toast.makeText(this, "地址不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		
		
		
		// Only the activity is passed to FileUploadTask, and no form values are handed over here.
		new FileUploadTask(this).execute();
		
	}
	
	public void jumpToSevice(View view){
		Intent intent  = new Intent(this,InformationActivity.class);
		// Opens InformationActivity with infoType 4.
		intent.putExtra("infoType", 4);
		startActivity(intent);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// address picked in AddressActivity
		case 50011:
			 // The address is accepted only with result code 20013. The text comes from "data" and
			 // the ids from "providID" and "cityID".
			 if(resultCode==20013){
				 	String address = data.getStringExtra("data");
				 	provinceId = data.getStringExtra("providID");
				 	cityId  = data.getStringExtra("cityID");
					addressView.setText(address);
				}
			break;
		}
		// Runs for every request code, including 50011, because handleImageResult filters on its
		// own codes.
		handleImageResult(requestCode, resultCode, data);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.confirm_btn:
			goToComit(v);
			break;
		case R.id.address_ll:
			//获取地址列表
			Intent intent  = new Intent(this,AddressActivity.class);
			// Flag "0" goes to AddressActivity, whose answer comes back under request 50011.
			intent.putExtra("flag", "0");
			this.startActivityForResult(intent, 50011);
			break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_code1);
		confirmButton  = (Button) findViewById(R.id.confirm_btn);
		confirmButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		addressLayout  = (LinearLayout) findViewById(R.id.address_ll);
		addressLayout.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.editText_name);
		phoneEdit = (EditText) findViewById(R.id.editText_phone);
		// The phone field cannot take focus, so it cannot be edited by typing.
		phoneEdit.setFocusable(false);
		extraEdit = (EditText) findViewById(R.id.editText_extra);
		remarkEdit = (EditText) findViewById(R.id.editText_remark);
		addressView =(TextView) findViewById(R.id.address_tv);
		detailEdit = (EditText) findViewById(R.id.detail_address);
		noteEdit =  (EditText) findViewById(R.id.notice_edit);
		checkIcon = (ImageView) findViewById(R.id.check_icon);
		logoView = (CustomImageView) findViewById(R.id.common_multi_pic_action_select);
		// Tapping the logo opens the photo popup through PhotoPopupClickListener.
		logoView.setOnClickListener(new PhotoPopupClickListener(this));
		certButton = (Button) findViewById(R.id.btn_logo);
	
		// Started last, once every view field has been found.
		new ProfileLoadTask(this).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public void selectClic(View cv){
		synchronized (cv) {
			// Each click flips the state: 1 becomes 2 and shows the chosen icon, and 2 becomes 1
			// and shows the choose icon. Any other value changes nothing.
			if(checkState==1){
				checkIcon.setBackgroundResource(R.drawable.chosen);
				checkState = 2;
			}else if(checkState==2){
				checkIcon.setBackgroundResource(R.drawable.choose);
				checkState = 1;
			}
		}
	}
	
	public void select_img_for_zengshu(View v){
		PopupHolder popupHolder = new PopupHolder(this, R.layout.head_load_pop, 1);
		PopupWindow popup = popupHolder.getPopupWindow();
		View menuView = popupHolder.getContentView();
		Button takePhotoBtn  = (Button) menuView.findViewById(R.id.take_photo_btn);
		Button choosePicBtn  = (Button) menuView.findViewById(R.id.choose_pic_btn);
		Button cancalBtn  = (Button) menuView.findViewById(R.id.cancel_btn);
		// The popup's take-photo and choose-picture buttons receive the popup so they can close
		// it. The cancel button gets FileSelectClickListener.
		takePhotoBtn.setOnClickListener(new PhotoPickListener(this, popup));
		choosePicBtn.setOnClickListener(new GalleryPickListener(this, popup));
		cancalBtn.setOnClickListener(new FileSelectClickListener(this));
		RelativeLayout parent = (RelativeLayout) menuView.findViewById(R.id.parent);
		// Tapping the popup's background layout closes it through PopupCloseListener.
		parent.setOnClickListener(new PopupCloseListener(this, popup));
		popup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// After the popup is shown, the soft keyboard is hidden from the view that has focus. Any
		// failure is ignored.
		try {
	   		if(this.getCurrentFocus()!=null&&this.getCurrentFocus().getWindowToken()!=null){
				((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);	  
			}
		} catch (Exception e) {
		}
		
	}
	
	public void showBigImg(View view){
		 // A preview happens only after handleImageResult has replaced the 上传证书 label with a
		 // picked file name.
		 if(!"上传证书".equals(certButton.getText()+"")){
			String imageName = "";  
			String linkPath = "";  
			if(certSourcePath.startsWith("http://")){
				imageName = "cert.jpg";
				linkPath = BaseApplication.appDirectory+"/cert/";
				new FileDownloadTask(this, certSourcePath, linkPath, imageName).execute();
			}else{
				Intent intent = new Intent(this, ShowImageActivity.class);
				intent.putExtra("path", certSourcePath);
				this.startActivity(intent);
			}
		}
	}
}
