/*
 * Stand-in for LitePal (org.litepal), which no registry here serves: only the members this app
 * calls. Models live in Android's SQLite database litepal.db, a table per model class named after
 * it, a column per field (int, long or String; the field id is the row's own id). Conditions are
 * SQL with ? values, passed as parameters. The public helpers below serve LitePalSupport.
 */
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePal {
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = database(modelClass).query(table(modelClass), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields(modelClass)) {
                    int column = cursor.getColumnIndexOrThrow(field.getName().toLowerCase());
                    if (field.getType() == int.class) {
                        field.setInt(model, cursor.getInt(column));
                    } else if (field.getType() == long.class) {
                        field.setLong(model, cursor.getLong(column));
                    } else {
                        field.set(model, cursor.getString(column));
                    }
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        try (Cursor cursor = database(modelClass).query(table(modelClass), null, where(conditions),
                args(conditions), null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    public static int delete(Class<?> modelClass, long id) {
        return database(modelClass).delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static String where(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    public static String[] args(String[] conditions) {
        return conditions.length == 0 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /**
     * The model's own fields, id among them.
     */
    public static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Opens the database and makes the model's table if it is not there yet.
     */
    public static SQLiteDatabase database(Class<?> modelClass) {
        StringBuilder columns = new StringBuilder("id integer primary key autoincrement");
        for (Field field : fields(modelClass)) {
            if (!field.getName().equals("id")) {
                columns.append(", ").append(field.getName().toLowerCase())
                        .append(field.getType() == String.class ? " text" : " integer");
            }
        }
        SQLiteDatabase db = LitePalApplication.helper.getWritableDatabase();
        db.execSQL("create table if not exists " + table(modelClass) + " (" + columns + ")");
        return db;
    }
}
