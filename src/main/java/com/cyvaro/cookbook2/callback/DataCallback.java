/*
 * Lets a data source hand a page of recipe details to a view that displays them.
 */
package com.cyvaro.cookbook2.callback;

import com.cyvaro.cookbook2.bean.Cookbook;

import java.util.List;

public interface DataCallback {
    void onShowData(List<Cookbook.DetailCookbook> list);
}
