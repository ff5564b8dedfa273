/*
 * Mutable share-channel value that can pass between Android components as a Parcelable. Setters
 * fill it, writeToParcel flattens label, pid and type, and CREATOR rebuilds a new instance by
 * reading them back in the same order.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A share channel of the share sheets: its label, icon (drawable id) and type (its index in the sheet).
 */
public class ShareChanelLocalBean implements Parcelable {

    /**
     * label and pid feed the sheet's text and icon; type is the channel's position in the sheet.
     */
    private String label;
    private int pid;
    private int type;

    /**
     * The no-argument constructor is what CREATOR uses before assigning the fields directly.
     */
    public ShareChanelLocalBean() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order string, int, int must match the read order in createFromParcel; changing
        // one side alone shifts every value.
        dest.writeString(label);
        dest.writeInt(pid);
        dest.writeInt(type);
    }

    public static final Creator<ShareChanelLocalBean> CREATOR = new Creator<ShareChanelLocalBean>() {
        @Override
        public ShareChanelLocalBean createFromParcel(Parcel source) {
            ShareChanelLocalBean bean = new ShareChanelLocalBean();
            bean.label = source.readString();
            bean.pid = source.readInt();
            bean.type = source.readInt();
            return bean;
        }

        @Override
        public ShareChanelLocalBean[] newArray(int size) {
            // Used for parcelled arrays of channels; the entries start as null.
            return new ShareChanelLocalBean[size];
        }
    };
}
