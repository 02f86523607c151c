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
	
	
}
