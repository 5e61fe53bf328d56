package sdk.internal.core;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Converts an entity to a database row and back.
 */
public abstract class BaseDataConvertor<T> {

    public abstract ContentValues toContentValues(T item);

    public abstract T fromCursor(Cursor cursor);
}
