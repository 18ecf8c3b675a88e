/*
 * One favorited recipe, stored as a LitePal table row. cookbookId points back to the recipe, and
 * name and pic are what the home grid lists.
 */
package com.cyvaro.cookbook2.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 收藏的菜谱，存于数据库
 */
public class Favorite extends LitePalSupport {
    /**
     * Assigned by LitePal on save; there is no setter.
     */
    private long id;
    private int cookbookId;
    private String name;
    private String pic;

    public long getId() {
        return id;
    }

    public int getCookbookId() {
        return cookbookId;
    }

    public void setCookbookId(int cookbookId) {
        this.cookbookId = cookbookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
