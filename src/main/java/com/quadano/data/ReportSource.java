/*
 * Declares a source of report data: counts, totals, a key-value report, and a way to store values.
 */
package com.quadano.data;

import com.quadano.model.KeyValue;

import java.util.Map;

public interface ReportSource {
	Map<String, Integer> getTotals();

	KeyValue getReport();

	Map<String, Integer> getCounts();

	void putValue(String key, String value);

}
