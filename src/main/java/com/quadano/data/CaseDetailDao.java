/*
 * Contract for storing and reading cases with their typed detail records. It covers saving a case
 * together with its details, paged and filtered case summaries per lawyer, deleting, updating
 * status and dates, and looking up a case or detail.
 */
package com.quadano.data;

import com.quadano.model.CaseDetail;
import com.quadano.model.CaseRecord;

import java.util.List;
import java.util.Map;

public interface CaseDetailDao {

    String saveCase(CaseRecord c, List<CaseDetail> l);

    String saveDetail(CaseDetail d, String status);

    Map<String, Object> queryCaseSummary(String lawyerKey, String query, int status, int page, int pageSize);

    void deleteCase(String caseKey);

    void updateDetailStatus(String detailKey, int status);

    void updateDetailFields(String detailId, String expandDate1, String expandDate2);

    CaseRecord findCase(String caseKey);

    CaseDetail findDetail(String caseKey, int detailType);

    CaseDetail findDetailById(String detailKey);

}
