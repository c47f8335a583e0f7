// Stand-in for the Zoho Desk file chooser's ZDFileChooserViewModel (not served): holds the files that MediaStore listed.
package com.zoho.desk.filechooser;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class ZDFileChooserViewModel extends ViewModel {

    public final MutableLiveData<ArrayList<ZDMediaFile>> mediaFiles = new MutableLiveData<>();

    /** Reads every row of the cursor into mediaFiles, then closes it. */
    public void loadMediaFiles(Cursor cursor) {
        ArrayList<ZDMediaFile> files = new ArrayList<>();
        int idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
        int nameColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
        int typeColumn = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
        Uri collection = MediaStore.Files.getContentUri("external");
        while (cursor.moveToNext()) {
            String path = ContentUris.withAppendedId(collection, cursor.getLong(idColumn)).toString();
            files.add(new ZDMediaFile(path, cursor.getString(nameColumn), cursor.getString(typeColumn)));
        }
        cursor.close();
        mediaFiles.setValue(files);
    }
}
