-- Seed rows of the tool parameter table apptool, run by SqlFileExecutor right after
-- CaseDatabaseMigration.createToolTable creates the table (again on each call, so OR IGNORE).
-- They let the calculators work before the first B012 sync, which replaces the whole table with
-- the server's current rows (these are the same rows the back-end stand-in serves).
-- One statement per ";".
--
-- T1  lawyer fee regions (NewCalcuateLawyerChargeActivity): p1 name, p2 region code (B013 city);
--     p3..p5 are the server's fee rules
-- T2  loan rate rows: p1 date of the change, p2..p6 rates in percent
-- T5  traffic accident regions (TrafficClaimActivity / CompensationCalculator):
--     p1 name; urban p2 yearly income per head, p3 yearly spending per head (the cap for
--     dependants), p4 average yearly wage; rural p5, p6, p7 the same; p8..p16 the standards of
--     the fee items (p8 medical, p9 nursing, p10 transport, p11 lodging, p12 hospital meals,
--     p13 nutrition, p14 appraisal, p16 mental distress)
-- T6  work injury regions (CompoActivity): p1 name, p2 region code (B015 city); p3..p5 are the
--     server's figures

INSERT OR IGNORE INTO apptool (id, toolType, p1, p2, p3, p4, p5)
VALUES (101, 'T1', '北京', '110000', '2000-10000,2000-10000,4000-30000', '3000-10000', '100000:8-10;500000:6-8;1000000:5-6;5000000:3-5;:1-3');

INSERT OR IGNORE INTO apptool (id, toolType, p1, p2, p3, p4, p5)
VALUES (102, 'T1', '上海', '310000', '2000-12000,2000-12000,4000-36000', '3000-12000', '100000:8-12;500000:6-9;1000000:5-7;5000000:3-5;:1-3');

INSERT OR IGNORE INTO apptool (id, toolType, p1, p2, p3, p4, p5, p6)
VALUES (201, 'T2', '2015-10-24', '4.35', '4.75', '4.90', '2.75', '3.25');

INSERT OR IGNORE INTO apptool (id, toolType, p1, p2, p3, p4, p5, p6)
VALUES (202, 'T2', '2015-08-26', '4.60', '5.00', '5.15', '3.00', '3.50');

INSERT OR IGNORE INTO apptool (id, toolType, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p16)
VALUES (501, 'T5', '北京', '57275', '38256', '94258', '24240', '18810', '94258', '按医疗费发票据实计算', '参照当地护工同等级别护理的劳务报酬', '以正式票据为凭', '参照国家机关一般工作人员出差住宿标准', '每天100元', '根据医疗机构的意见确定', '据实计算', '根据侵权程度确定');

INSERT OR IGNORE INTO apptool (id, toolType, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p16)
VALUES (502, 'T5', '上海', '64183', '42304', '124056', '30374', '18090', '124056', '按医疗费发票据实计算', '每天80元至120元', '以正式票据为凭', '参照国家机关一般工作人员出差住宿标准', '每天40元', '根据医疗机构的意见确定', '据实计算', '一般不超过5万元');

INSERT OR IGNORE INTO apptool (id, toolType, p1, p2, p3, p4, p5)
VALUES (601, 'T6', '北京', '110000', '7855', '22,18,13,10,7,4', '36,30,16,12,8,4');

INSERT OR IGNORE INTO apptool (id, toolType, p1, p2, p3, p4, p5)
VALUES (602, 'T6', '上海', '310000', '7832', '20,16,12,8,5,3', '30,24,15,11,7,4');
