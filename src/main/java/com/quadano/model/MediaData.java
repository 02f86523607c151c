package com.quadano.model;

import java.io.Serializable;

public class MediaData implements Serializable{
	
	/**
	 * 可序列化的对象
	 */
	private static final long serialVersionUID = -5664388726581206710L;
	private String id;
	private String data_id;
	/**
	 * A local file path stored as given; nothing here checks that the file exists.
	 */
	private String local_path;
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getLocalPath() {
		return local_path;
	}
	
	public void setDataId(String dataId) {
		data_id = dataId;
	}
	
	public void setLocalPath(String localPath) {
		local_path = localPath;
	}
	
	/*
	 * The screens call the same fields under these names as well: key is the id, path the local
	 * path.
	 */
	public void setKey(String key) {
		this.id = key;
	}
	
	public String getPath() {
		return local_path;
	}
	
	public void setPath(String path) {
		local_path = path;
	}

}
