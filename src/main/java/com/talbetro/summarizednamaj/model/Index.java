/*
 * Mutable holder of an index number, a second number read through getHIndexNo, and an int image
 * identifier. One constructor sets all three and the other skips the second.
 */
package com.talbetro.summarizednamaj.model;

public class Index {

     private int indexNo;
     private int hIndexNo;
     private int indexImageId;

    /**
     * This constructor leaves hIndexNo at Java's default of 0.
     */
    public Index(int indexNo, int indexImageId){
        this.indexNo = indexNo;
        this.indexImageId = indexImageId;
    }

    public Index(int indexNo, int hIndexNo, int indexImageId){
        this.indexNo = indexNo;
        this.hIndexNo = hIndexNo;
        this.indexImageId = indexImageId;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public int getHIndexNo() {
        return hIndexNo;
    }

    public void setHIndexNo(int hIndexNo) {
        this.hIndexNo = hIndexNo;
    }

    public int getIndexImageId() {
        return indexImageId;
    }

    public void setIndexImageId(int indexImageId) {
        this.indexImageId = indexImageId;
    }
}
