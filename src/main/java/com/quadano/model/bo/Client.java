/*
 * Groups the input widgets of one client row: id, name and phone text fields plus a spinner, and
 * an int flag that neither constructor sets.
 */
package com.quadano.model.bo;

import android.widget.EditText;
import android.widget.Spinner;

public class Client {

	private EditText id;
	private EditText name;
	private EditText phone;
    private Spinner lawsuit;
    /**
     * Neither constructor sets this, so it stays 0 until setIfMain is called.
     */
    private int ifMain;
	

	public Client(EditText id, EditText name,EditText phone,Spinner lawsuit){
		this.id = id; 
		this.name = name;
		this.phone = phone;
		this.lawsuit = lawsuit;
	}
	
	public Client(EditText name,EditText phone,Spinner lawsuit){
		// Delegates with a null id, so getId returns null on such objects until setId is called.
		this(null,name,phone,lawsuit); 
	}

    
    
	public EditText getId() {
		return id;
	}

	public void setId(EditText id) {
		this.id = id;
	}

	public EditText getName() {
		return name;
	}

	public void setName(EditText name) {
		this.name = name;
	}

	public EditText getPhone() {
		return phone;
	}

	public void setPhone(EditText phone) {
		this.phone = phone;
	}

	public Spinner getLawsuit() {
		return lawsuit;
	}

	public void setLawsuit(Spinner lawsuit) {
		this.lawsuit = lawsuit;
	}

	public int getIfMain() {
		return ifMain;
	}

	public void setIfMain(int ifMain) {
		this.ifMain = ifMain;
	}
	
	
}
