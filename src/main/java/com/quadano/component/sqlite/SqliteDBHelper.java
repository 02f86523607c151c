/*
 * Opens the app's SQLite file and builds or upgrades every table by handing each one to its own
 * table class. A new database goes through createAll. An existing database with an older version
 * goes through updateAll on every upgrade. Only an upgrade from version 62 to a version above 80
 * then also runs transeferAllOldDatas, which lets the table classes move their legacy data. Each
 * helper method creates fresh table objects and calls them one after another on the same database
 * handle.
 */
package com.quadano.component.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadano.R;

public class SqliteDBHelper extends SQLiteOpenHelper {

	public SqliteDBHelper(final Context context) {
		// The file name comes from a string resource, and 93 is the schema version.
		// SQLiteOpenHelper calls onCreate when the file is new and onUpgrade when the stored
		// version is lower than 93.
		super(context, context.getString(R.string.db_file), null, 93);
	}
	
	@Override
	public void onCreate(SQLiteDatabase sqlite) {
		// A new database has no legacy rows, so it only needs its tables created and never runs a
		// transfer.
		createAll(sqlite);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqlite, int oldVersion, int newVersion) {
		// Runs first, so the tables that the transfer writes into, such as fls_case_client and
		// fls_remind_time, have been through their own update step before any rows are inserted.
		updateAll(sqlite);
		// Example: upgrading from 62 to 93 runs both steps. Upgrading from 70 to 93, or from 62 to
		// 80, runs only updateAll, because both conditions must hold.
		if (oldVersion == 62 && newVersion > 80) {
			transeferAllOldDatas(sqlite);
		}
	}
	
	private void createAll(SQLiteDatabase sqlite){
		CaseClientSqlite caseClientSqlite = new CaseClientSqlite();
		caseClientSqlite.createTable(sqlite);
		CaseSqlite caseSqlite = new CaseSqlite();
		caseSqlite.createTable(sqlite);
		CaseLogSqlite caseLogSqlite = new CaseLogSqlite();
		caseLogSqlite.createTable(sqlite);
		CaseRelateSqlite caseRelateSqlite = new CaseRelateSqlite();
		caseRelateSqlite.createTable(sqlite);
		ChargeRecordSqlite chargeRecordSqlite = new ChargeRecordSqlite();
		chargeRecordSqlite.createTable(sqlite);
		ExecuteSqlite executeSqlite = new ExecuteSqlite();
		executeSqlite.createTable(sqlite);
		JudgeSqlite judgeSqlite = new JudgeSqlite();
		judgeSqlite.createTable(sqlite);
		LawyerSqlite lawyerSqlite = new LawyerSqlite();
		lawyerSqlite.createTable(sqlite);
		NonLawsuitSqlite nonLawsuitSqlite = new NonLawsuitSqlite();
		nonLawsuitSqlite.createTable(sqlite);
		PreserveSqlite preserveSqlite = new PreserveSqlite();
		preserveSqlite.createTable(sqlite);
		RemindTimeSqlite remindTimeSqlite = new RemindTimeSqlite();
		remindTimeSqlite.createTable(sqlite);
		SyncLastSqlite syncLastSqlite = new SyncLastSqlite();
		syncLastSqlite.createTable(sqlite);
		SyncTimeSqlite syncTimeSqlite = new SyncTimeSqlite();
		syncTimeSqlite.createTable(sqlite);
		JudgePartSqlite judgePartSqlite = new JudgePartSqlite();
		judgePartSqlite.createTable(sqlite);
		DetectSqlite detectSqlite = new DetectSqlite();
		detectSqlite.createTable(sqlite);
		CheckSqlite checkSqlite = new CheckSqlite();
		checkSqlite.createTable(sqlite);
		NoteSqlite noteSqlite = new NoteSqlite();
		noteSqlite.createTable(sqlite);
	}
	
	/**
	 * Runs on every upgrade, whatever the old version. It calls updateTable on each table class
	 * except the sync-time table, which is handled as noted below.
	 */
	private void updateAll(SQLiteDatabase sqlite){
		CaseClientSqlite caseClientSqlite = new CaseClientSqlite();
		caseClientSqlite.updateTable(sqlite);
		CaseSqlite caseSqlite = new CaseSqlite();
		caseSqlite.updateTable(sqlite);
		CaseLogSqlite caseLogSqlite = new CaseLogSqlite();
		caseLogSqlite.updateTable(sqlite);
		CaseRelateSqlite caseRelateSqlite = new CaseRelateSqlite();
		caseRelateSqlite.updateTable(sqlite);
		ChargeRecordSqlite chargeRecordSqlite = new ChargeRecordSqlite();
		chargeRecordSqlite.updateTable(sqlite);
		ExecuteSqlite executeSqlite = new ExecuteSqlite();
		executeSqlite.updateTable(sqlite);
		JudgeSqlite judgeSqlite = new JudgeSqlite();
		judgeSqlite.updateTable(sqlite);
		LawyerSqlite lawyerSqlite = new LawyerSqlite();
		lawyerSqlite.updateTable(sqlite);
		NonLawsuitSqlite nonLawsuitSqlite = new NonLawsuitSqlite();
		nonLawsuitSqlite.updateTable(sqlite);
		PreserveSqlite preserveSqlite = new PreserveSqlite();
		preserveSqlite.updateTable(sqlite);
		RemindTimeSqlite remindTimeSqlite = new RemindTimeSqlite();
		remindTimeSqlite.updateTable(sqlite);
		SyncLastSqlite syncLastSqlite = new SyncLastSqlite();
		syncLastSqlite.updateTable(sqlite);
		// fls_sync_time keeps its two columns; its own updateTable renames first and so would skip
		// a database that never had the table, which "create if not exists" covers.
		SyncTimeSqlite syncTimeSqlite = new SyncTimeSqlite();
		syncTimeSqlite.createTable(sqlite);
		JudgePartSqlite judgePartSqlite = new JudgePartSqlite();
		judgePartSqlite.updateTable(sqlite);
		DetectSqlite detectSqlite = new DetectSqlite();
		detectSqlite.updateTable(sqlite);
		CheckSqlite checkSqlite = new CheckSqlite();
		checkSqlite.updateTable(sqlite);
		NoteSqlite noteSqlite = new NoteSqlite();
		noteSqlite.updateTable(sqlite);
	}
	
	/**
	 * Each table class gets its turn to move legacy data. The preserve step reads fls_preserve and
	 * writes into fls_case_client and fls_remind_time, which onUpgrade has already passed through
	 * updateAll.
	 */
	private void transeferAllOldDatas(SQLiteDatabase sqlite){
		CaseClientSqlite caseClientSqlite = new CaseClientSqlite();
		caseClientSqlite.transeferOldDatas(sqlite);
		CaseSqlite caseSqlite = new CaseSqlite();
		caseSqlite.transeferOldDatas(sqlite);
		CaseLogSqlite caseLogSqlite = new CaseLogSqlite();
		caseLogSqlite.transeferOldDatas(sqlite);
		CaseRelateSqlite caseRelateSqlite = new CaseRelateSqlite();
		caseRelateSqlite.transeferOldDatas(sqlite);
		ChargeRecordSqlite chargeRecordSqlite = new ChargeRecordSqlite();
		chargeRecordSqlite.transeferOldDatas(sqlite);
		ExecuteSqlite executeSqlite = new ExecuteSqlite();
		executeSqlite.transeferOldDatas(sqlite);
		JudgeSqlite judgeSqlite = new JudgeSqlite();
		judgeSqlite.transeferOldDatas(sqlite);
		LawyerSqlite lawyerSqlite = new LawyerSqlite();
		lawyerSqlite.transeferOldDatas(sqlite);
		NonLawsuitSqlite nonLawsuitSqlite = new NonLawsuitSqlite();
		nonLawsuitSqlite.transeferOldDatas(sqlite);
		PreserveSqlite preserveSqlite = new PreserveSqlite();
		preserveSqlite.transeferOldDatas(sqlite);
		RemindTimeSqlite remindTimeSqlite = new RemindTimeSqlite();
		remindTimeSqlite.transeferOldDatas(sqlite);
		SyncLastSqlite syncLastSqlite = new SyncLastSqlite();
		syncLastSqlite.transeferOldDatas(sqlite);
		JudgePartSqlite judgePartSqlite = new JudgePartSqlite();
		judgePartSqlite.transeferOldDatas(sqlite);
		DetectSqlite detectSqlite = new DetectSqlite();
		detectSqlite.transeferOldDatas(sqlite);
		NoteSqlite noteSqlite = new NoteSqlite();
		noteSqlite.transeferOldDatas(sqlite);
	}

}
