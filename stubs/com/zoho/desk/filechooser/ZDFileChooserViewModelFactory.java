// Stand-in for the Zoho Desk file chooser's ZDFileChooserViewModelFactory (not served): makes the chooser's view model.
package com.zoho.desk.filechooser;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ZDFileChooserViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new ZDFileChooserViewModel();
    }
}
