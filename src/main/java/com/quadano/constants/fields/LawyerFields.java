/*
 * Enum constants naming the lawyer fields, followed by camel-case constants; toString returns each
 * name exactly as written.
 */
package com.quadano.constants.fields;

public enum LawyerFields {
    lawyer_key, login_name, password, real_name, sex, phone, email, province_id, city_id, license, law_firm,
    address, create_date, update_date,

    // 别名
    eqLawyerKey,updateDate,eqPhone,lawyerKey,realName,lawFirm,provinceId,cityId;

}
