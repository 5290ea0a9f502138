/*
 * Mutable value holder with the same shape as BookMarkIndex: an int number plus two strings,
 * filled by the constructor and changeable through setters.
 */
package com.talbetro.summarizednamaj.model;

public class HourIndex {

    private int indexNo;
    private String pageText;
    private String indexText;

    /**
     * Assigns the arguments unchecked, so null text values are kept and the getters return them as
     * null.
     */
    public HourIndex(int indexNo, String pageText, String indexText){
        this.indexNo = indexNo;
        this.pageText = pageText;
        this.indexText = indexText;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public String getPageText() {
        return pageText;
    }

    public void setPageText(String pageText) {
        this.pageText = pageText;
    }

    public String getIndexText() {
        return indexText;
    }

    public void setIndexText(String indexText) {
        this.indexText = indexText;
    }
}
