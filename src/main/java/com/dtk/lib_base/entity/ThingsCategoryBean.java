/*
 * Two-level category tree of the things tab: the root lists parent categories, each holding an
 * ArrayList of children. Only ChildBean is Parcelable, so a child or a parent's child list can be
 * passed between screens while parents cannot.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The things tab's categories: parent categories, each with its child categories.
 */
public class ThingsCategoryBean {

    private List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public static class CategoriesBean {
        private String id;
        private String name;
        /**
         * An ArrayList of Parcelable is what Bundle.putParcelableArrayList accepts, so this list
         * can be put in a Bundle as it is.
         */
        private ArrayList<ChildBean> child;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ArrayList<ChildBean> getChild() {
            return child;
        }

        /** A child category; parcelled as its JSON. */
        public static class ChildBean implements Parcelable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the whole child as one Gson JSON string, so a field added to ChildBean is
                // parcelled without touching this method.
                dest.writeString(new Gson().toJson(this));
            }

            public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
                @Override
                public ChildBean createFromParcel(Parcel source) {
                    // Reads back the single string writeToParcel wrote and lets Gson build a new
                    // ChildBean from it, so the reader and the writer must stay paired.
                    return new Gson().fromJson(source.readString(), ChildBean.class);
                }

                @Override
                public ChildBean[] newArray(int size) {
                    return new ChildBean[size];
                }
            };
        }
    }
}
