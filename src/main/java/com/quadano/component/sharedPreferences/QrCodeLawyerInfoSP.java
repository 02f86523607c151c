/*
 * Caches a lawyer's contact card in the private 2weimaCardInfo preferences file. Either
 * updateConfig overload copies a lawyer object into it, and the getters read each key back with an
 * empty-string default. The remaining methods set, remove or wipe keys one at a time, each with a
 * synchronous commit.
 */
package com.quadano.component.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadano.model.db.LawyerDO;
import com.quadano.model.more.LawyerInfoBean;
import com.quadano.util.AreasUtil;

public class QrCodeLawyerInfoSP{

	private SharedPreferences sp;
	private Context context;

	public QrCodeLawyerInfoSP(Context context) {
		sp = context.getSharedPreferences("2weimaCardInfo", Context.MODE_PRIVATE);
		this.context = context;
	}

	public String getRealName() {
		return sp.getString("name", "");
	}

	public String getPhone() {
		return sp.getString("phone", "");
	}

	public String getEmail() {
		return sp.getString("email", "");
	}

	public String getLawFirm() {
		return sp.getString("office", "");
	}
	
	public String getProvince(){
		return sp.getString("province", "");
	}
	
	public String getCity(){
		return sp.getString("city","");
	}
	
	public String getDistrict(){
		return sp.getString("district","");
	}
	
	public String getAddress(){
		return sp.getString("address","");
	}
	public String getUpdateDate(){
		return sp.getString("updateDate", "");
	}
	
	/**
	 * Writes name, phone, email, office and address as given, and turns the province and city ids
	 * into names through AreasUtil before storing them. District and updateDate are left
	 * untouched, so any earlier values stay; a null bean writes nothing.
	 */
	public void updateConfig(LawyerDO bean){
		if(bean != null){
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("name", bean.getRealName());
			editor.putString("phone", bean.getPhone());
			editor.putString("email", bean.getEmail());
			editor.putString("office", bean.getLawFirm());
			editor.putString("address", bean.getAddress());
			
			String p = AreasUtil.getProvinceNameById(this.context, bean.getProvinceId());
			editor.putString("province", p);
			
			String c = AreasUtil.getCityNameById(this.context, bean.getCityId());
			editor.putString("city", c);
			editor.commit();
		}
	}

	/**
	 * Uses the same key mapping as the LawyerDO overload, taking its values from a LawyerInfoBean.
	 */
	public void updateConfig(LawyerInfoBean bean){
		if(bean != null){
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("name", bean.getRealName());
			editor.putString("phone", bean.getPhone());
			editor.putString("email", bean.getEmail());
			editor.putString("office", bean.getLawFirm());
			editor.putString("address", bean.getAddress());
			
			String p = AreasUtil.getProvinceNameById(this.context, bean.getProvinceId());
			editor.putString("province", p);
			
			String c = AreasUtil.getCityNameById(this.context, bean.getCityId());
			editor.putString("city", c);
			editor.commit();
		}
	}
	
	/**
	 * Sets any key directly; in this class it is the only way district and updateDate get written.
	 */
	public void updateAttrValue(String attrName, String attrValue){
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(attrName, attrValue);
		editor.commit();
	}

	public void removeAttr(String attrName){
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(attrName);
		editor.commit();
	}
	
	public void clear(){
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}
	
}
