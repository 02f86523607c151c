/*
 * Extends the note record with one more value, a reminder time kept as a plain string.
 */
package com.quadano.model.ext;

import com.quadano.model.db.NoteDO;

/***
 * 拓展的NoteDO
 * 添加了提醒时间
 */
public class NoteExtDO extends NoteDO {
	
	private String remindTime;

	public String getRemindTime() {
		return remindTime;
	}

	public void setRemindTime(String remindTime) {
		this.remindTime = remindTime;
	}

}
