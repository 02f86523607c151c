/*
 * Declares creating, listing, reading, updating and deleting court hearing records for a case.
 */
package com.quadano.data;

import com.quadano.model.Court;

import java.util.List;

public interface CourtRepository {
	/**
	 * 列表当前所有的开庭记录
	 */
	List<Court> listCourts(int start, int limit);

	/**
	 * 添加开庭记录
	 */
	String addCourt(Court court, String date);

	/**
	 * 删除开庭记录
	 */
	void deleteCourt(String caseId);

	Court getCourt(String courtId);

	void updateCourt(Court c, String date);

}
