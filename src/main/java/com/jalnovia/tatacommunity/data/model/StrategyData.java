/*
 * Holds a strategy entry as a tree and carries it across Android Parcels. A header (subData) sits
 * over columns; each column has a block style and blocks, and each block has image, type and sort
 * values plus a list of code/value params. The tree is flattened with a count written before each
 * list, and the private constructor reads those counts to know how many entries to rebuild at each
 * level.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 攻略信息
 */
public final class StrategyData implements Parcelable {
    public ColumnData subData;
    /**
     * Starts as an empty list, so the private constructor's adds land at indexes 0, 1, 2 and so
     * on.
     */
    public List<ColumnList> subList = new ArrayList<>();


    private StrategyData(Parcel in) {
        subData = new ColumnData();
        subData.sSort = in.readString();
        subData.sTitle = in.readString();
        int columnCount = in.readInt();
        for (int i = 0; i < columnCount; i++) {

            subList.add(new ColumnList());
            // A fresh ColumnList is used at once through blockData and blockList, so the
            // ColumnList constructor must provide both.
            subList.get(i).blockData.blockStyle = in.readString();
            int blockCount = in.readInt();
            for (int j = 0; j < blockCount ; j ++){

                subList.get(i).blockList.add(new BlockList());
                // paramData is assigned here but paramList is only added to, so a new BlockList
                // must already hold a list.
                subList.get(i).blockList.get(j).paramData = new ParamData();
                subList.get(i).blockList.get(j).paramData.scImg = in.readString();
                subList.get(i).blockList.get(j).paramData.scType = in.readString();
                subList.get(i).blockList.get(j).paramData.srSort = in.readString();
                // Example: a column with two blocks holding one and zero params reads sSort,
                // sTitle, 1, blockStyle, 2, then scImg, scType, srSort, 1, code, value, then
                // scImg, scType, srSort, 0.
                int paramCount = in.readInt();


                for (int k = 0 ; k < paramCount; k++){

                    subList.get(i).blockList.get(j).paramList.add(new ParamList());
                    subList.get(i).blockList.get(j).paramList.get(k).paramCode = in.readString();
                    subList.get(i).blockList.get(j).paramList.get(k).paramValue = in.readString();

                }
            }
        }
    }

    public StrategyData(){
    }

    public ColumnData getsubData() {
        return subData;
    }

    public void setsubData(ColumnData subData) {
        this.subData = subData;
    }

    public List<ColumnList> getsubList() {
        return subList;
    }

    public void setsubList(List<ColumnList> subList) {
        this.subList = subList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one flat sequence. First come sSort, sTitle and the column count, then for each column
     * its blockStyle and block count. For each block after that come scImg, scType, srSort and the
     * param count, followed by the code and value of each param.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // subData, each blockData and each paramData must be non-null here, since their fields are
        // read without checks.
        dest.writeString(subData.sSort);
        dest.writeString(subData.sTitle);
        dest.writeInt(subList.size());
        for (int i = 0; i < subList.size(); i++) {
            dest.writeString(subList.get(i).blockData.blockStyle);
            dest.writeInt(subList.get(i).blockList.size());
            for (int j = 0; j < subList.get(i).blockList.size() ; j ++){
                dest.writeString(subList.get(i).blockList.get(j).paramData.scImg);
                dest.writeString(subList.get(i).blockList.get(j).paramData.scType);
                dest.writeString(subList.get(i).blockList.get(j).paramData.srSort);
                dest.writeInt(subList.get(i).blockList.get(j).paramList.size());
                for (int k = 0 ; k < subList.get(i).blockList.get(j).paramList.size(); k++){

                    dest.writeString(subList.get(i).blockList.get(j).paramList.get(k).paramCode);
                    dest.writeString(subList.get(i).blockList.get(j).paramList.get(k).paramValue);

                }
            }

        }
    }

    public static final Creator<StrategyData> CREATOR = new Creator<StrategyData>() {

        @Override
        public StrategyData createFromParcel(Parcel in) {
            return new StrategyData(in);
        }

        @Override
        public StrategyData[] newArray(int size) {
            return new StrategyData[size];
        }
    };
}
