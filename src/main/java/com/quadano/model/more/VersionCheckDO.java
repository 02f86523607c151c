/*
 * Plain mutable bean with no validation; name and url start null and version starts at 0, so an
 * unfilled result reads as version 0.
 */
package com.quadano.model.more;

/**
 * Version check result: the file name and download url of the newest app, and its version.
 */
public class VersionCheckDO {
	private String name;// 文件名
	private String url;// 下载地址
	private int version;// 版本号

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
