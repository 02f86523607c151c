/*
 * Composite drop-down of a Spinner with a left label and a right image, inflated from a layout.
 * Data comes either as plain display strings or as key-value strings:
 * ArrayResourceUtil.parseValues turns the latter into display values, and getPartAt extracts the
 * key at the chosen index. selectIndex and updateSelectedKey are package-visible, and the
 * selection listener receives this widget, so the selection state can be written from outside this
 * class.
 */
package com.quadano.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.component.helper.ArrayResourceUtil;

import java.util.List;

/**
 * 自定义下拉列表
 * 
 */
public class CustomSpinner extends LinearLayout {

  private Spinner spinner;
  private ArrayAdapter<String> adapter;

  private TextView leftText;

  private ImageView rightImage;
  
  private Context context;

  /** 显示的内容 */
  private String[] displayValues = null;
  
  /** 选择的index */
  int selectIndex = -1;
  
  /** key-value */
  private String[] keyValues = null;
  
  /**选择的key*/ 
  private String selectedKey = "";
  
  public CustomSpinner(Context context) {
    this(context, null);
  }

  public CustomSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Kept for building the adapter and for the ArrayResourceUtil calls.
    this.context = context;

    LayoutInflater inflater = LayoutInflater.from(context);
    // Passing this as root attaches the inflated children directly to this LinearLayout.
    View rootView = inflater.inflate(R.layout.component_customspinner, this);

    bindViews(rootView);

  }

  private void bindSelectionListener(){
	  spinner.setOnItemSelectedListener(new CustomSpinnerSelectionListener(this));
  }
  
  private void bindViews(View rootView) {
    spinner = (Spinner) rootView.findViewById(R.id.componentSelect);
    rightImage = (ImageView) rootView.findViewById(R.id.rightImg);
    leftText = (TextView) rootView.findViewById(R.id.leftTxt);
    
    // The listener is bound before any adapter exists; the adapter arrives later through
    // setStringArray.
    bindSelectionListener();
  }
  
  private void setupAdapter(){
	  // 新建Adapter
	  adapter = new ArrayAdapter<String>(
	    context, R.layout.component_customspinner_item, displayValues);
	  adapter.setDropDownViewResource(R.layout.component_customspinner_dropdownitem);
	  
	  spinner.setAdapter(adapter);
  }

  /** 根据选择的index内部更新key的值 */
  final void updateSelectedKey(){
	  // -1 means nothing is chosen; the key then keeps its previous value, initially "".
	  if(selectIndex != -1){
		  selectedKey = ArrayResourceUtil.getPartAt(context, keyValues, selectIndex);
	  }
  }
  
  /**获取选择的index*/
  public int getSelectIndex(){
	  return selectIndex;
  }
  
  /**获取选择的key*/
  public String getSelectedKey(){
	  return selectedKey;
  }
  
  public String getSelectedValue(){
	  // Requires a selection: with selectIndex still -1 the array access throws.
	  return displayValues[selectIndex];
  }
 
  
  /**
   * 设置key-value数组
   * @param arrayId
   */
  public void setKeyValueArray(int arrayId){
	  // Every overload stores the keyValues field that updateSelectedKey reads.
	  keyValues = getResources().getStringArray(arrayId);
	  setKeyValueArray(keyValues);
  }
  
  public void setKeyValueArray(List<String> keyValueList){
	  // A null or empty list leaves the existing keys and display values untouched.
	  if(keyValueList == null || keyValueList.size() == 0){
		  return;
	  }
	  
	  keyValues = new String[keyValueList.size()];
	  for(int i=0; i<keyValueList.size(); i++){
		  keyValues[i] = keyValueList.get(i);
	  }
	  setKeyValueArray(keyValues);
  }
  
  public void setKeyValueArray(String[] keyValues){
	  this.keyValues = keyValues;
	  // The parsed display values replace displayValues and rebuild the adapter.
	  String[] values = ArrayResourceUtil.parseValues(context, keyValues);
	  setStringArray(values);
  }
  
  /**设置左侧文字*/
  public void setLeftText(int resid){
	  leftText.setText(resid);
  }

  /**
   * 设置数据源
   * @param list
   */
  public void setListData(List<String> list) {
	  // Only fills displayValues; the spinner shows the new list once setupAdapter runs, which
	  // only setStringArray and setKeyValueArray trigger.
	  if(list == null || list.size() == 0){
		  return;
	  }
	  
	  displayValues = new String[list.size()];
	  for(int i=0; i<list.size(); i++){
		  displayValues[i] = list.get(i);
	  }
  }

  /**
   * 设置右图标
   * @param resid
   * 图片资源id
   */
  public void setRightImage(int resid) {
	// 0 hides the image. Other ids only set the background, so an image hidden earlier stays GONE.
	if (resid == 0) {
		rightImage.setVisibility(GONE);
	}else{
		rightImage.setBackgroundResource(resid);
	}
  }
  
  public void setSelection(int position){
	  spinner.setSelection(position);
  }

  /**
   * 设置字符串集合
   * @param strings
   */
  public void setStringArray(String[] strings){
	  this.displayValues = strings;
	  // Each call builds a fresh ArrayAdapter over the given array.
	  setupAdapter();
  }
}
