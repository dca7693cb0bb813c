/*
 * Aggregates monthly statistic rows into 13 columns. get sums every row's values per column as
 * BigDecimal strings. setStartPer uses those totals to give each column two values: a percentage
 * for one chosen row, and a start equal to the summed percentages of the rows before it.
 * setStartPer reads getTotal, so it must run on a list produced by get for the same rows. Each row
 * must supply at least 13 values that parse as decimals.
 */
package com.ixtevel.kon.manager.utils;

import com.ixtevel.kon.manager.entity.MonthlyStatColume;
import com.ixtevel.kon.manager.entity.MonthlyStatData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class GetMonthlyStatColumeTotalUtils {

    public static List<MonthlyStatColume> get(List<MonthlyStatData> monthlyStatDatas) {
        List<MonthlyStatColume> list = new ArrayList<>();
        // Exactly 13 columns are created whatever the input, and only indices 0 to 12 of each row
        // are read.
        for (int i = 0; i < 13; i++) {
            list.add(new MonthlyStatColume());
        }
        // A null row list sets every total to "0" explicitly. An empty list skips both loops,
        // leaving each total as a new column holds it.
        if (null == monthlyStatDatas) {
            for (int i = 0; i < 13; i++) {
                list.get(i).setTotal("0");
            }
        } else {
            for (MonthlyStatData statData : monthlyStatDatas) {
                for (int i = 0; i < 13; i++) {
                    // Sums keep BigDecimal scale, so 1.5 plus 2 gives 3.5 and totals stay exact
                    // decimal strings.
                    BigDecimal total = new BigDecimal(list.get(i).getTotal());
                    BigDecimal data = new BigDecimal(statData.getList().get(i).getData());
                    total = total.add(data);
                    list.get(i).setTotal(total.toString());
                }
            }
        }
        return list;
    }

    public static void setStartPer(List<MonthlyStatData> monthlyStatDatas, List<MonthlyStatColume> columeList, int startPoi) {
        for (MonthlyStatColume colume: columeList) {
            // Starts are reset first so that repeated calls do not add onto a previous offset.
            colume.setStart("0");
        }
        for (int i = 0; i < monthlyStatDatas.size(); i ++) {
            // Rows after startPoi are never read. When startPoi is past the last row, no
            // percentages are set and every row contributes to the starts.
            if (i <= startPoi) {
                for (int j = 0; j < 13; j ++) {
                    MonthlyStatColume colume = columeList.get(j);
                    if (i == startPoi) {
                        // Only the exact string "0" counts as a zero total here; that case avoids
                        // division and sets the percentage to 0.
                        if ("0".equals(colume.getTotal())) {
                            colume.setPer("0");
                        } else {
                            BigDecimal data = new BigDecimal(monthlyStatDatas.get(i).getList().get(j).getData());
                            BigDecimal total = new BigDecimal(colume.getTotal());
                            // The ratio is rounded to two places before scaling, so 1 out of 3
                            // gives 0.33 and then 33.00.
                            BigDecimal per = data.divide(total, 2, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100));
                            colume.setPer(per.toString());
                        }
                    }
                    // Each earlier row adds its own percentage, so shares of 20.00 and 30.00
                    // before startPoi make the column's start 50.00.
                    if (i < startPoi) {
                        BigDecimal data = new BigDecimal(monthlyStatDatas.get(i).getList().get(j).getData());
                        BigDecimal start = new BigDecimal(colume.getStart());
                        BigDecimal total = new BigDecimal(colume.getTotal());
                        if ("0".equals(colume.getTotal())) {
                            colume.setStart("0");
                        } else {
                            BigDecimal per = data.divide(total, 2, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100));
                            start = start.add(per);
                            colume.setStart(start.toString());
                        }
                    }
                }
            }
        }
    }
}
