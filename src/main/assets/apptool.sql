-- Seed rows of the tool parameter table apptool, run by SqlFileExecutor right after
-- CaseDatabaseMigration.createToolTable creates the table (again on each call, so OR IGNORE).
-- They let the calculators work before the first B012 sync, which replaces the whole table with
-- the server's current rows. One statement per ";".
--
-- T1  lawyer fee regions (NewCalcuateLawyerChargeActivity): p1 name, p2 region code (B013 city)
-- T5  traffic accident regions (TrafficClaimActivity / CompensationCalculator):
--     p1 name; urban p2 yearly disposable income per head, p3 yearly consumption per head,
--     p4 average yearly wage; rural p5, p6, p7 the same; p8..p16 the standards of the fee items
--     (p8 medical, p9 nursing, p10 transport, p11 lodging, p12 hospital meals, p13 nutrition,
--     p14 appraisal, p16 mental distress)
-- T6  work injury regions (CompoActivity): p1 name, p2 region code (B015 city)

INSERT OR IGNORE INTO apptool (id, toolType, p1, p2) VALUES (101, 'T1', '北京市', '110000');
INSERT OR IGNORE INTO apptool (id, toolType, p1, p2) VALUES (102, 'T1', '上海市', '310000');
INSERT OR IGNORE INTO apptool (id, toolType, p1, p2) VALUES (103, 'T1', '广东省', '440000');

INSERT OR IGNORE INTO apptool (id, toolType, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16)
VALUES (501, 'T5', '北京市', '43910', '28009', '85038', '18337', '13553', '85038',
'按医疗费票据并结合病历和诊断证明确定', '参照当地护工同等级别护理的劳务报酬标准', '按就医实际发生的费用凭正式票据计算',
'参照当地国家机关一般工作人员出差住宿标准', '参照当地国家机关一般工作人员出差伙食补助标准', '根据伤残情况参照医疗机构的意见确定',
'按实际发生的费用计算', '', '根据过错程度、侵害后果和当地生活水平确定');

INSERT OR IGNORE INTO apptool (id, toolType, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16)
VALUES (502, 'T5', '上海市', '47710', '33065', '65417', '19595', '14234', '65417',
'按医疗费票据并结合病历和诊断证明确定', '参照当地护工同等级别护理的劳务报酬标准', '按就医实际发生的费用凭正式票据计算',
'参照当地国家机关一般工作人员出差住宿标准', '参照当地国家机关一般工作人员出差伙食补助标准', '根据伤残情况参照医疗机构的意见确定',
'按实际发生的费用计算', '', '根据过错程度、侵害后果和当地生活水平确定');

INSERT OR IGNORE INTO apptool (id, toolType, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16)
VALUES (503, 'T5', '广东省', '32148', '23612', '59481', '12246', '9030', '59481',
'按医疗费票据并结合病历和诊断证明确定', '参照当地护工同等级别护理的劳务报酬标准', '按就医实际发生的费用凭正式票据计算',
'参照当地国家机关一般工作人员出差住宿标准', '参照当地国家机关一般工作人员出差伙食补助标准', '根据伤残情况参照医疗机构的意见确定',
'按实际发生的费用计算', '', '根据过错程度、侵害后果和当地生活水平确定');

INSERT OR IGNORE INTO apptool (id, toolType, p1, p2) VALUES (601, 'T6', '北京市', '110000');
INSERT OR IGNORE INTO apptool (id, toolType, p1, p2) VALUES (602, 'T6', '上海市', '310000');
INSERT OR IGNORE INTO apptool (id, toolType, p1, p2) VALUES (603, 'T6', '广东省', '440000');
