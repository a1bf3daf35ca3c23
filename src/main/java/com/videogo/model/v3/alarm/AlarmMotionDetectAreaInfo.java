package com.videogo.model.v3.alarm;

import io.realm.annotations.Ignore;

import org.parceler.Parcel;

@Parcel
public class AlarmMotionDetectAreaInfo {
    private int row;
    private int column;
    private String area;
    @Ignore
    private boolean[] areaSelected;

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public boolean[] getAreaSelected() {
        return areaSelected;
    }

    public void setAreaSelected(boolean[] areaSelected) {
        this.areaSelected = areaSelected;
    }

    /**
     * Reads the area string into one flag a cell, row by row: each hex digit carries four cells,
     * highest bit first. Missing digits leave their cells unselected.
     */
    public void decodeDataToArea() {
        int cells = Math.max(0, row) * Math.max(0, column);
        areaSelected = new boolean[cells];
        if (area == null) {
            return;
        }
        for (int i = 0; i < cells; i++) {
            int digitIndex = i / 4;
            if (digitIndex >= area.length()) {
                break;
            }
            int digit = Character.digit(area.charAt(digitIndex), 16);
            areaSelected[i] = digit > 0 && (digit & (8 >> (i % 4))) != 0;
        }
    }

    /**
     * True when the decoded area leaves at least one cell unselected.
     */
    public boolean isPartAreaSelect() {
        if (areaSelected == null) {
            return false;
        }
        for (boolean selected : areaSelected) {
            if (!selected) {
                return true;
            }
        }
        return false;
    }
}
