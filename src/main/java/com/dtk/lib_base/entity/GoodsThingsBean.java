/*
 * Holds one page of materials: a total count and a list of Data items. Each Data carries text,
 * picture URLs, an optional video URL, a share type, a creation time and a nested Goods. Data is
 * Parcelable by writing its whole Gson JSON as one string and reading it back with Gson, so fields
 * survive the round trip only as far as Gson maps them.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A page of things (share materials) of a child category: the total and the page's items.
 */
public class GoodsThingsBean {

    private int total;
    private List<Data> list;

    public int getTotal() {
        return total;
    }

    public List<Data> getList() {
        return list;
    }

    /** One material: text, pictures, optional video and goods; parcelled as its JSON. */
    public static class Data implements Parcelable {
        private String id;
        private String content;
        private List<String> pics;
        /**
         * Snake-case field names matter because Gson matches JSON keys to field names, both for
         * server data and for the parcel round trip.
         */
        private String video_url;
        /** "1": goods material (poster, several pictures); other: pictures only. */
        private String share_type;
        private String create_time;
        private Goods goods;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getShare_type() {
            return share_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public Goods getGoods() {
            return goods;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The whole object, nested goods included, becomes one JSON string; flags are ignored.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                // Reads back the single string written by writeToParcel, so the two must stay in
                // step; a new Gson is built on each call.
                return new Gson().fromJson(source.readString(), Data.class);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    /** The goods a material promotes. */
    public static class Goods {
        private String id;
        private String title;
        private String mainPic;
        private String actualPrice;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMainPic() {
            return mainPic;
        }

        public String getActualPrice() {
            return actualPrice;
        }
    }
}
