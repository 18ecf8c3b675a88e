/*
 * Category tree parsed from the menu JSON: a list of first-level categories, each holding its
 * second-level ones. Only SecondMenu is Parcelable, so a single chosen subcategory can go into an
 * Intent while FirstMenu never leaves memory.
 */
package com.cyvaro.cookbook2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 菜谱分类：一级分类各含若干二级分类
 */
public class Menu {
    private List<FirstMenu> result;

    public List<FirstMenu> getResult() {
        return result;
    }

    public static class FirstMenu {
        private String name;
        private List<SecondMenu> list;

        public String getName() {
            return name;
        }

        public List<SecondMenu> getList() {
            return list;
        }
    }

    /**
     * 二级分类，随Intent传递
     */
    public static class SecondMenu implements Parcelable {
        /**
         * Numeric id of the subcategory; in the test data 家常菜 has classid 5.
         */
        private int classid;
        private String name;

        /**
         * Reads classid then name, matching writeToParcel; reordering one side alone breaks the
         * copy.
         */
        protected SecondMenu(Parcel in) {
            classid = in.readInt();
            name = in.readString();
        }

        public static final Creator<SecondMenu> CREATOR = new Creator<SecondMenu>() {
            @Override
            public SecondMenu createFromParcel(Parcel in) {
                return new SecondMenu(in);
            }

            @Override
            public SecondMenu[] newArray(int size) {
                return new SecondMenu[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(classid);
            dest.writeString(name);
        }

        public int getClassid() {
            return classid;
        }

        public String getName() {
            return name;
        }
    }
}
