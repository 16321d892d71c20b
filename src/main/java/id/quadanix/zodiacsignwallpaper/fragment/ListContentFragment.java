/*
 * Builds the category list once, in onCreateView. Each category from ContentDataset gets one
 * inflated row with a Glide-loaded image and a capitalized title, added in order to linear_list.
 * Tapping a row starts SubListContentActivity with the category name and the category Content
 * itself.
 */
package id.quadanix.zodiacsignwallpaper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import id.quadanix.zodiacsignwallpaper.R;
import id.quadanix.zodiacsignwallpaper.activity.SubListContentActivity;
import id.quadanix.zodiacsignwallpaper.config.Constant;
import id.quadanix.zodiacsignwallpaper.entity.Content;
import id.quadanix.zodiacsignwallpaper.util.ContentDataset;
import id.quadanix.zodiacsignwallpaper.util.Utils;

/**
 * The first tab: every category with its image and name; a tap opens the category's wallpapers.
 */
public class ListContentFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        LinearLayout linearList = view.findViewById(R.id.linear_list);
        // This relies on loadData having already run, which BaseActivity.onCreate does before
        // inflating its layout. An empty dataset leaves the list empty.
        for (final Content category : ContentDataset.getInstance().getCategories()) {
            View item = inflater.inflate(R.layout.listcontent_item_category, linearList, false);
            // The placeholder shows until the category image arrives, or stays if loading fails.
            // An empty title makes capitalizeFirstLetter throw.
            Glide.with(this).load(category.getPath()).placeholder(R.drawable.placeholder_image)
                    .into((ImageView) item.findViewById(R.id.iv_category));
            ((TextView) item.findViewById(R.id.tv_category)).setText(Utils.capitalizeFirstLetter(category.getTitle()));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SubListContentActivity.class);
                    // The category name goes under the title key, and the whole Content goes along
                    // as the parcelable.
                    intent.putExtra(Constant.KEY_TITLE_CATEGORY, category.getCategory());
                    intent.putExtra(Constant.KEY_CONTENT, category);
                    startActivity(intent);
                }
            });
            linearList.addView(item);
        }
        return view;
    }
}
