/*
 * Stand-in for LitePal's model base class (org.litepal.crud.LitePalSupport), which no registry here
 * serves: only saveOrUpdate, the one member this app calls.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /**
     * Updates the rows that match the conditions (SQL with ? values); where none match, inserts
     * this model as a new row and sets its id.
     */
    public boolean saveOrUpdate(String... conditions) {
        try {
            SQLiteDatabase db = LitePal.database(getClass());
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : LitePal.fields(getClass())) {
                if (field.getName().equals("id")) {
                    idField = field;
                } else {
                    Object value = field.get(this);
                    values.put(field.getName().toLowerCase(), value == null ? null : value.toString());
                }
            }
            String table = LitePal.table(getClass());
            if (conditions.length > 0
                    && db.update(table, values, LitePal.where(conditions), LitePal.args(conditions)) > 0) {
                return true;
            }
            long id = db.insert(table, null, values);
            if (idField != null) {
                idField.setLong(this, id);
            }
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
