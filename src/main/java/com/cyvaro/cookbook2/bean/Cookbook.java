/*
 * Holds one page of recipes parsed from the recipe API's JSON. Cookbook wraps Result, whose list
 * holds DetailCookbook entries, and each entry carries its Material and Process lists.
 * DetailCookbook, Material and Process are Parcelable, so a whole recipe, steps and ingredients
 * included, can travel as one Intent extra. Each writeToParcel writes its fields in exactly the
 * order its Parcel constructor reads them, and the nested lists are rebuilt through the element
 * classes' CREATORs.
 */
package com.cyvaro.cookbook2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜谱接口返回的一页菜谱，Gson按字段名填充
 */
public class Cookbook {
    /**
     * Left null when the JSON has no result object; getResult returns it unchecked.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * Recipes of this page in the order the JSON lists them; null if the key is absent.
         */
        private List<DetailCookbook> list;

        public List<DetailCookbook> getList() {
            return list;
        }
    }

    /**
     * 菜谱详情，随Intent传递
     */
    public static class DetailCookbook implements Parcelable {
        private int id;
        private String name;
        private String pic;
        private String content;
        private String tag;
        /**
         * Preparation and cooking times stay the strings the JSON gives and are never parsed into
         * numbers.
         */
        private String preparetime;
        private String cookingtime;
        private ArrayList<Material> material;
        private ArrayList<Process> process;

        /**
         * Reads id, the six strings, then materials and steps, the same order writeToParcel writes
         * them. Moving or adding a field on one side only shifts every later read and garbles the
         * copy.
         */
        protected DetailCookbook(Parcel in) {
            id = in.readInt();
            name = in.readString();
            pic = in.readString();
            content = in.readString();
            tag = in.readString();
            preparetime = in.readString();
            cookingtime = in.readString();
            // A null list written by writeTypedList is read back here as null, so a missing list
            // stays missing rather than becoming empty.
            material = in.createTypedArrayList(Material.CREATOR);
            process = in.createTypedArrayList(Process.CREATOR);
        }

        /**
         * Android calls this to rebuild a DetailCookbook from a parcel, for example when the
         * receiving screen reads the Intent extra.
         */
        public static final Creator<DetailCookbook> CREATOR = new Creator<DetailCookbook>() {
            @Override
            public DetailCookbook createFromParcel(Parcel in) {
                return new DetailCookbook(in);
            }

            @Override
            public DetailCookbook[] newArray(int size) {
                return new DetailCookbook[size];
            }
        };

        /**
         * 0 means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is not passed on. writeTypedList calls each Material's or Process's own
         * writeToParcel in turn.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(pic);
            dest.writeString(content);
            dest.writeString(tag);
            dest.writeString(preparetime);
            dest.writeString(cookingtime);
            dest.writeTypedList(material);
            dest.writeTypedList(process);
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getContent() {
            return content;
        }

        public String getTag() {
            return tag;
        }

        public String getPreparetime() {
            return preparetime;
        }

        public String getCookingtime() {
            return cookingtime;
        }

        public ArrayList<Material> getMaterial() {
            return material;
        }

        public ArrayList<Process> getProcess() {
            return process;
        }
    }

    /**
     * 食材：名称和用量
     */
    public static class Material implements Parcelable {
        /**
         * Ingredient name and quantity as free text, for example 豆腐 and 1块 in the test data.
         */
        private String mname;
        private String amount;

        /**
         * Reads mname then amount, the order writeToParcel uses.
         */
        protected Material(Parcel in) {
            mname = in.readString();
            amount = in.readString();
        }

        public static final Creator<Material> CREATOR = new Creator<Material>() {
            @Override
            public Material createFromParcel(Parcel in) {
                return new Material(in);
            }

            @Override
            public Material[] newArray(int size) {
                return new Material[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mname);
            dest.writeString(amount);
        }

        public String getMname() {
            return mname;
        }

        public String getAmount() {
            return amount;
        }
    }

    /**
     * 制作步骤：文字和图片
     */
    public static class Process implements Parcelable {
        /**
         * Step text and its picture, both strings. No step number is stored; the numbers shown on
         * screen come from elsewhere.
         */
        private String pcontent;
        private String pic;

        /**
         * Reads pcontent then pic, the order writeToParcel uses; changing one side alone swaps the
         * values.
         */
        protected Process(Parcel in) {
            pcontent = in.readString();
            pic = in.readString();
        }

        public static final Creator<Process> CREATOR = new Creator<Process>() {
            @Override
            public Process createFromParcel(Parcel in) {
                return new Process(in);
            }

            @Override
            public Process[] newArray(int size) {
                return new Process[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pcontent);
            dest.writeString(pic);
        }

        public String getPcontent() {
            return pcontent;
        }

        public String getPic() {
            return pic;
        }
    }
}
