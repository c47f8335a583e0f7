/*
 * One class serves as both an activity result callback and a fragment result listener for
 * ChatFragment. Activity results are routed by mode, while fragment results always go to
 * onFragmentResultReceived whatever the mode.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

public final class ChatFragmentResultListener implements ActivityResultCallback, FragmentResultListener {
    public final int mode;
    public final ChatFragment fragment;

    public ChatFragmentResultListener(int mode, ChatFragment chatFragment) {
        this.mode = mode;
        this.fragment = chatFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Modes 0 and 1 expect a Boolean permission result, while 2, 3 and any other value expect
        // an ActivityResult, so the mode must match the launcher's contract or the cast fails.
        switch (this.mode) {
            case 0:
                ChatFragment.onCameraPermissionResult(this.fragment, (Boolean) obj);
                return;
            case 1:
                ChatFragment.onActivityPermissionResult(this.fragment, (Boolean) obj);
                return;
            case 2:
                ChatFragment.onActivityResultCallback(this.fragment, (ActivityResult) obj);
                return;
            case 3:
                ChatFragment.onFilePickerResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                ChatFragment.onTakePictureResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        // The request key str and the bundle are passed through untouched.
        ChatFragment.onFragmentResultReceived(this.fragment, str, bundle);
    }
}
