// Stand-in for the Zoho Desk chat SDK's CarouselPagerAdapter (not served): a page per media layout, its image shown; a tap selects or clears it.
package com.zoho.desk.conversation.carousel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;
import java.util.Hashtable;

public class CarouselPagerAdapter extends FragmentStatePagerAdapter {

    public ZDMessage message;
    public ArrayList<ZDLayoutDetail> items = new ArrayList<>();

    public CarouselPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        MediaPage page = new MediaPage();
        Bundle arguments = new Bundle();
        arguments.putString("layoutId", items.get(position).getId());
        page.setArguments(arguments);
        return page;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /** One media layout of the carousel's message. */
    public static class MediaPage extends Fragment {

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView image = new ImageView(inflater.getContext());
            ZDCarouselViewModel viewModel = new ViewModelProvider(requireActivity()).get(ZDCarouselViewModel.class);
            ZDMessage message = viewModel.message.getValue();
            ZDLayoutDetail layout = null;
            for (ZDLayoutDetail item : message == null ? new ArrayList<ZDLayoutDetail>() : message.getLayouts()) {
                if (item.getId().equals(requireArguments().getString("layoutId"))) {
                    layout = item;
                }
            }
            if (layout == null) {
                return image;
            }
            ZDLayoutDetail shown = layout;
            Object value = new Gson().fromJson(layout.getContent(), Hashtable.class).get("value");
            Glide.with(image).load(String.valueOf(value)).into(image);
            image.setAlpha(layout.isSelected() ? 1f : 0.6f);
            image.setOnClickListener(v -> {
                shown.setSelected(!shown.isSelected());
                image.setAlpha(shown.isSelected() ? 1f : 0.6f);
                viewModel.layouts.setValue(new ArrayList<>(message.getLayouts()));
            });
            return image;
        }
    }
}
