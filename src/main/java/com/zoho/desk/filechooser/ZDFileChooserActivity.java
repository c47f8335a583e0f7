/*
 * Shows the device's media and files that match a requested MIME type in a list or grid, and
 * passes a picked file back to the caller. onCreate reads the MIME type, an optional "MIME_TYPES"
 * list and a title from the launching intent. It then loads at once if read-storage permission is
 * held, or asks for it and loads from onRequestPermissionsResult. Loading queries MediaStore
 * synchronously and hands the cursor to ZDFileChooserViewModel, whose mediaFiles LiveData feeds
 * the adapter. When a result with request code 100 and RESULT_OK arrives, its "uri" is forwarded
 * with the original "payLoad" extra and the activity finishes.
 */
package com.zoho.desk.filechooser;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.filechooser.adapter.ZDFileChooserAdapter;
import com.zoho.desk.filechooser.logger.ZDFileChooserLogger;

import java.util.ArrayList;

public class ZDFileChooserActivity extends AppCompatActivity {


    String title;

    RecyclerView mediaList;

    ZDFileChooserAdapter adapter;

    String mimeType;

    TextView titleView;

    /**
     * Optional list of MIME types from the "MIME_TYPES" extra. It stays null when that extra is
     * absent and is passed to the selection builder unchanged.
     */
    ArrayList<String> mimeTypes = null;

    ZDFileChooserViewModelFactory viewModelFactory = new ZDFileChooserViewModelFactory();

    ZDFileChooserViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZDThemeUtil.getInstance().checkAndSetTheme(this);
        setContentView(R.layout.zd_activity_file_chooser);
        // Default that lets every type through; it is also the value kept when no intent is
        // present.
        mimeType = "*/*";
        Intent intent = getIntent();
        if (intent != null) {
            mimeType = getIntent().getType();
            mimeType = mimeType == null ? "*/*" : mimeType;
            if (intent.hasExtra("MIME_TYPES")) {
                // Unchecked cast: the extra must hold an ArrayList of strings, or a
                // ClassCastException is thrown here.
                mimeTypes = (ArrayList<String>) intent.getExtras().get("MIME_TYPES");
            }
            if (intent.hasExtra("title")) {
                title = intent.getExtras().getString("title");
            } else {
                title = getString(R.string.ZohoDesk_FileChooser_Select);
            }
        }
        // ViewModelProvider keeps the same view model instance for this activity across
        // configuration changes, and the factory builds it the first time.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ZDFileChooserViewModel.class);


        mediaList = findViewById(R.id.media_list);
        titleView = findViewById(R.id.title);
        adapter = new ZDFileChooserAdapter(viewModel);
        mediaList.setAdapter(adapter);
        titleView.setText(title);

        Toolbar toolbar = findViewById(R.id.desktoolbar);

        // If the theme already supplies an action bar, it is used and the layout's toolbar is
        // hidden. Otherwise the toolbar becomes the action bar, so the calls below always get a
        // non-null bar.
        if (getSupportActionBar() != null) {
            ZDFileChooserUtil.setActionBarIcon(R.drawable.zd_baseline_arrow_back_24, getSupportActionBar(), title);
            toolbar.setVisibility(View.GONE);
        } else {
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Each emission replaces the adapter's whole list and redraws every row.
        viewModel.mediaFiles.observe(ZDFileChooserActivity.this, files -> {
            adapter.items = files;
            adapter.notifyDataSetChanged();
        });

        // Below Android M, if the permission is missing, nothing is requested and the list stays
        // empty.
        if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            setupLayoutManager();
            loadFiles();
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ZDPermissionHelper.Companion.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    private void setupLayoutManager() {
        if (mimeType == null) {
            return;
        }
        if (mimeType.contains("image") || mimeType.contains("video")) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mediaList.setLayoutManager(new GridLayoutManager(this, 5));
            } else {
                mediaList.setLayoutManager(new GridLayoutManager(this, 3));
            }

        } else {
            mediaList.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    private void loadFiles() {
        if (mimeType == null) {
            return;
        }
        queryMediaStore(this, mimeType, mimeTypes);
    }

    /**
     * Runs on the caller's thread. A non-empty cursor is handed to the view model and is not
     * closed here; an empty cursor is closed at once. Any exception, for example a
     * SecurityException from the resolver, is only logged and leaves the list empty.
     */
    private void queryMediaStore(Context context, String mimeType, @Nullable ArrayList<String> mimeTypes) {
        try {
            String mimeTypesListAsString = ZDFileChooserUtil.getMimeTypeSelection(mimeTypes);
            // Picks the MediaStore collection matching the requested MIME type
            Uri collection;
            if (mimeType.contains("image")) {
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if (mimeType.contains("video")) {
                collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if (mimeType.contains("audio")) {
                collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                collection = MediaStore.Files.getContentUri("external");
            }
            // A null projection returns all columns, and no selection arguments are passed.
            // "date_added DESC" puts the newest items first.
            Cursor query = context.getContentResolver().query(
                    collection,
                    null,
                    mimeTypesListAsString,
                    null,
                    "date_added DESC"
            );
            if (query != null && query.getCount() > 0) {
                viewModel.loadMediaFiles(query);
            } else if (query != null) {
                query.close();
            }
        } catch (Exception e) {
            ZDFileChooserLogger.Companion.log("Media query exception " + e.getMessage());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 55 is acted on; any other code is ignored after the super call.
        if (requestCode == 55) {
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupLayoutManager();
                loadFiles();
            } else {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0) {
                        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                                // When the user has denied the permission and the system will no
                                // longer show a rationale, as after a permanent denial, the app's
                                // details settings page is opened so the permission can be granted
                                // there.
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                            Uri.fromParts("package", getPackageName(), null));
                                    startActivity(i);
                                }
                            }

                        }
                    }

                }
            }
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns the picked "uri" together with the "payLoad" parcelable from this activity's own
        // launching intent, so the caller gets back what it sent. Any exception while building the
        // result is logged and the activity stays open.
        if (resultCode == RESULT_OK && requestCode == 100) {
            try {
                String path = data.getStringExtra("uri");
                Intent intent = new Intent();
                intent.putExtra("uri", path);
                intent.putExtra("payLoad", (Parcelable) getIntent().getParcelableExtra("payLoad"));
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                ZDFileChooserLogger.Companion.log("File choosing exception " + e.getMessage());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the chooser
        // without setting a result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
