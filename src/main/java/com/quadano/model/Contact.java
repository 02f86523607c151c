package com.quadano.model;

import java.io.Serializable;

/**
 * A person's name, phone and job fields, tied to another record through data_id.
 */
public class Contact implements Serializable{
	private static final long serialVersionUID = -375980411817089584L;
	private String id;
	private String name;
	private String tel;
	/**
	 * Any int is accepted; nothing here restricts it to particular values.
	 */
	private int if_main;
	private String job;
	private String job1;
	private String data_id;
	
	public String getId() {
		return id;
	}
	
	public void setIfMain(int ifMain) {
		if_main = ifMain;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setDataId(String dataId) {
		data_id = dataId;
	}
	
	public String getTel() {
		return tel;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getJob() {
		return job;
	}
	
	public void setTel(String tel) {
		this.tel = tel;
	}
	
	public int getIfMain() {
		return if_main;
	}
	
	public void setJob(String job) {
		this.job = job;
	}
	
	public String getJob1() {
		return job1;
	}
	
	public void setJob1(String job1) {
		this.job1 = job1;
	}
	
	/*
	 * The screens call the same fields under these names as well: key is the id, phone the tel,
	 * identityId the job (the identity code AddContactActivity returns as "identityID"), identity
	 * the job1 text, and type or primaryFlag the if_main flag (1 marks the main contact).
	 */
	public String getKey() {
		return id;
	}
	
	public void setKey(String key) {
		this.id = key;
	}
	
	public String getPhone() {
		return tel;
	}
	
	public void setPhone(String phone) {
		this.tel = phone;
	}
	
	public String getIdentityId() {
		return job;
	}
	
	public void setIdentityId(String identityId) {
		this.job = identityId;
	}
	
	public String getIdentity() {
		return job1;
	}
	
	public void setIdentity(String identity) {
		this.job1 = identity;
	}
	
	public int getType() {
		return if_main;
	}
	
	public void setPrimaryFlag(int primaryFlag) {
		if_main = primaryFlag;
	}
	
	
	
	

}
