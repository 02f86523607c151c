/*
 * Writes lists of string maps into an .xls workbook through the jxl library, one sheet per map
 * entry. The Context and folder-path overloads build a File from a folder plus a name normalized
 * by formatFileName. All of them then go to exportExcel(File, ...), which creates the workbook,
 * calls fillSheet for each sheet, and writes and closes it. The single-sheet variants wrap their
 * one list in a map keyed by the sheet name. The same header labels are added to every sheet, and
 * data starts on the second row.
 */
package com.quadano.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class ExcelUtil {

    public final static String FILES_FOLDER = "files";

    public final static String EXCEL_SUFFIX = ".xls";

    /**
     * Wraps the list in a one-entry map so the multi-sheet path does all the work.
     */
    public static boolean exportOneSheetExcel(Context context, String excleName,
                                              String sheetName, List<Map<String, String>> datas, List<Label> columHeaders) {
        Map<String, List<Map<String, String>>> sheetsDatas = new HashMap<String, List<Map<String, String>>>();
        sheetsDatas.put(sheetName, datas);
        return exportExcel(context, excleName, sheetsDatas, columHeaders);
    }

    public static boolean exportOneSheetExcel(String excelPath, String excleName,
                                              String sheetName, List<Map<String, String>> datas, List<Label> columHeaders) {
        Map<String, List<Map<String, String>>> sheetsDatas = new HashMap<String, List<Map<String, String>>>();
        sheetsDatas.put(sheetName, datas);
        return exportExcel(excelPath, excleName, sheetsDatas, columHeaders);
    }

    public static boolean exportExcel(Context context, String excleName,
                                      Map<String, List<Map<String, String>>> sheetsDatas, List<Label> columHeaders) {
        // Takes the parent of the app's files directory, so the workbook is placed beside that
        // folder rather than inside it.
        String fileFolderPath = context.getFilesDir().getParent();
        String excelFileName = formatFileName(excleName);
        String excelFilePath = fileFolderPath + File.separator + excelFileName;
        File excelFile = new File(excelFilePath);
        return exportExcel(excelFile, sheetsDatas, columHeaders);
    }

    public static boolean exportExcel(String excelPath, String excleName,
                                      Map<String, List<Map<String, String>>> sheetsDatas, List<Label> columHeaders) {
        String excelFileName = formatFileName(excleName);
        String excelFilePath = excelPath + File.separator + excelFileName;
        File excelFile = new File(excelFilePath);
        return exportExcel(excelFile, sheetsDatas, columHeaders);
    }

    /**
     * Returns true only when the map is non-empty and the workbook was written and closed. A null
     * or empty map, an IOException or a WriteException yields false, with the stack trace printed.
     */
    public static boolean exportExcel(File excelFile,
                                      Map<String, List<Map<String, String>>> sheetsDatas, List<Label> columHeaders) {
        // A failure to create the file is only printed; createWorkbook below still runs and raises
        // its own error.
        if (!excelFile.exists()) {
            try {
                excelFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        WritableWorkbook book;
        try {
            if (sheetsDatas != null && sheetsDatas.size() > 0) {
                book = Workbook.createWorkbook(excelFile);
                // Sheet indexes follow the HashMap's iteration order, not insertion order, so with
                // several sheets their tab order is unspecified.
                int indexSheets = 0;
                for (Map.Entry<String, List<Map<String, String>>> sheetEntry : sheetsDatas.entrySet()) {
                    String sheetName = sheetEntry.getKey();
                    WritableSheet sheet = book.createSheet(sheetName, indexSheets);
                    fillSheet(sheet, sheetEntry.getValue(), columHeaders);
                    indexSheets++;
                }
                book.write();
                if (book != null) {
                    book.close();
                }
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void fillSheet(WritableSheet sheet, List<Map<String, String>> datas, List<Label> columHeaders) {
        // A null sheet or a null or empty list returns early, so that sheet stays blank and gets
        // no headers either.
        if (sheet == null || datas == null || datas.size() <= 0) {
            return;
        }
        // The column count comes from the first row only. A later row with more entries still gets
        // its extra cells, just without the width setting.
        int columNum = datas.get(0).size();
        for (int colum = 0; colum < columNum; colum++) {
            sheet.setColumnView(colum, 15);
        }
        if (columHeaders != null) {
            // Each Label carries its own column and row, so the caller decides where headers go.
            // The same Label objects are added to every sheet.
            for (Label label : columHeaders) {
                try {
                    sheet.addCell(label);
                } catch (RowsExceededException e) {
                    e.printStackTrace();
                } catch (WriteException e) {
                    e.printStackTrace();
                }
            }
        }

        int row = 1;//first line contains headers
        for (Map<String, String> data : datas) {
            int col = 0;
            // Cells are placed in the map's iteration order, not matched to header keys, so fixed
            // columns depend on the caller passing an ordered map such as LinkedHashMap. The first
            // data map lands on row 1 and the third on row 3.
            for (Map.Entry<String, String> dt : data.entrySet()) {
                WritableCell cell = new Label(col, row, dt.getValue());
                try {
                    sheet.addCell(cell);
                } catch (RowsExceededException e) {
                    e.printStackTrace();
                } catch (WriteException e) {
                    e.printStackTrace();
                }
                col++;
            }
            row++;
        }
    }

    /**
     * Cuts the name at its first dot and replaces everything after it. For example, "report.csv"
     * has suffix ".csv", whose upper case ".CSV" differs from EXCEL_SUFFIX, so it becomes
     * "report.xls".
     */
    private static String formatFileName(String excleName) {
        String excelFileName;
        if (excleName.contains(".")) {
            int index = excleName.indexOf(".");
            if (index < excleName.length()) {
                String suffix = excleName.substring(index, excleName.length());
                if (!suffix.toUpperCase().equals(EXCEL_SUFFIX)) {
                    excelFileName = excleName.substring(0, index) + EXCEL_SUFFIX;
                } else {
                    excelFileName = excleName;
                }
            } else {
                excelFileName = excleName;
            }
        } else {
            // A name with no dot gets the suffix appended: "report" becomes "report.xls".
            excelFileName = excleName + EXCEL_SUFFIX;
        }
        return excelFileName;
    }

}
