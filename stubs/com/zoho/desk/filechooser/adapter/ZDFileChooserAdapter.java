// Stand-in for the Zoho Desk file chooser's ZDFileChooserAdapter (not served): a row per file; a tap opens its preview to pick it.
package com.zoho.desk.filechooser.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.filechooser.ZDFileChooserDetailedPreviewActivity;
import com.zoho.desk.filechooser.ZDFileChooserImagePreviewActivity;
import com.zoho.desk.filechooser.ZDFileChooserViewModel;
import com.zoho.desk.filechooser.ZDMediaFile;

import java.util.ArrayList;

/**
 * Shows each entry of items as a padded text row with the file's name; a tap opens the image
 * preview for image MIME types, else the detailed preview, passing path, fileName and isChooser,
 * and awaits its result under request code 100.
 */
public class ZDFileChooserAdapter extends RecyclerView.Adapter<ZDFileChooserAdapter.FileHolder> {

    public ArrayList<ZDMediaFile> items = new ArrayList<>();

    final ZDFileChooserViewModel viewModel;

    public ZDFileChooserAdapter(ZDFileChooserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return new FileHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        ZDMediaFile file = items.get(position);
        holder.name.setText(file.name);
        holder.name.setOnClickListener(v -> {
            // Images open in the image preview, other files in the detailed one; its pick
            // comes back to the chooser with request code 100.
            boolean image = file.mimeType != null && file.mimeType.startsWith("image");
            Intent intent = new Intent(v.getContext(), image ? ZDFileChooserImagePreviewActivity.class : ZDFileChooserDetailedPreviewActivity.class);
            intent.setType(file.mimeType);
            intent.putExtra("path", file.path);
            intent.putExtra("fileName", file.name);
            intent.putExtra("isChooser", true);
            ((Activity) v.getContext()).startActivityForResult(intent, 100);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class FileHolder extends RecyclerView.ViewHolder {
        final TextView name;

        FileHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
