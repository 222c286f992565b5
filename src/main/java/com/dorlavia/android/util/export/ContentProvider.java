/*
 * Content provider whose one working entry point is openFile. For a URI whose string ends in
 * "uninstall", openFile returns a read-only descriptor on the same-named file in the app's private
 * files directory. The query, getType, insert, delete and update hooks return null or zero, so no
 * table data is exposed. onCreate reports success without doing any setup.
 */
package com.dorlavia.android.util.export;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Properties;

import unnamed.BuildFlags;
import unnamed.ExportStore;
import unnamed.Integrity;

public class ContentProvider extends android.content.ContentProvider
{
    static
    {
        Integrity.registerWithTag(ContentProvider.class, "max-u ");
    }

    @Override
    public final boolean onCreate()
    {
        return true;
    }

    /**
     * Delegate uninstall intent.
     */
    @Override
    public final ParcelFileDescriptor openFile(Uri uri, final String mode) throws FileNotFoundException
    {
        ParcelFileDescriptor result = null;
        
        // Matching is a suffix test on the whole URI string, so any authority or path ending in
        // uninstall qualifies. Any other URI skips the block and gets null.
        if(uri.toString().endsWith("uninstall"))
        {
            if(BuildFlags.isDebug())
            {                
                getContext().getPackageName();
            }
            final Context context = getContext();
            final Properties properties = ExportStore.properties;
            final File cache = new File(context.getFilesDir(), "uninstall");
            
            // A missing file raises FileNotFoundException, which goes back to the caller that
            // opened the URI instead of a null descriptor.
            if(cache.exists())
            {
                result = ParcelFileDescriptor.open(cache, ParcelFileDescriptor.MODE_READ_ONLY);
            }
            else
            {
                throw new FileNotFoundException();
            }
        }
        
        return result;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        return null;
    }

    @Override
    public final String getType(Uri uri)
    {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
