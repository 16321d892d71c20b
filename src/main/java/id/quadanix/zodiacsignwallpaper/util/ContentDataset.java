/*
 * A process-wide singleton that parses the JSON content file from the assets once. Every item
 * becomes a Content, and each distinct category name gets one category Content. A category takes
 * its image from the first item that names it and counts its items by wallpaper type. Screens then
 * read the two lists, or filter items by category name.
 */
package id.quadanix.zodiacsignwallpaper.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import id.quadanix.zodiacsignwallpaper.config.Constant;
import id.quadanix.zodiacsignwallpaper.config.ContentConfig;
import id.quadanix.zodiacsignwallpaper.entity.Content;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

/**
 * The wallpapers of the content file in the assets, and their categories, read once.
 */
public class ContentDataset {

    private static ContentDataset instance;
    private final ArrayList<Content> contents = new ArrayList<>();
    private final ArrayList<Content> categories = new ArrayList<>();

    public static ContentDataset getInstance() {
        if (instance == null) {
            instance = new ContentDataset();
        }
        return instance;
    }

    public void loadData(Context context) {
        // The guard checks whether the list is non-empty, so a load that found no items runs again
        // on the next call.
        if (!contents.isEmpty()) {
            return;
        }
        try (InputStream inputStream = context.getAssets().open(ContentConfig.FILE_JSON_NAME)) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // file as one string.
            String json = new Scanner(inputStream, "UTF-8").useDelimiter("\\A").next();
            JSONArray jsonArray = new JSONObject(json).getJSONArray(Constant.JSONARRAY_NAME);
            // The map finds the category for a name, while the list keeps categories in
            // first-appearance order.
            HashMap<String, Content> categoryByName = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                String categoryName = item.getString(Constant.JSONARRAY_CONTENTCATEGORY);
                // An absent thumb stays null, since a non-null thumb replaces the path.
                String pathThumb = item.has(Constant.JSONARRAY_CONTENTPATH_THUMB)
                        ? Constant.PATH_ASSET + item.getString(Constant.JSONARRAY_CONTENTPATH_THUMB) : null;
                Content content = new Content(item.getInt(Constant.JSONARRAY_CONTENTTYPE),
                        item.getString(Constant.JSONARRAY_CONTENTNAME),
                        Constant.PATH_ASSET + item.getString(Constant.JSONARRAY_CONTENTPATH), pathThumb, categoryName);
                contents.add(content);

                Content category = categoryByName.get(categoryName);
                if (category == null) {
                    // A new category gets type 0 and the category image of the first item that
                    // names it. Later items' category images are not read.
                    category = new Content(0, categoryName,
                            Constant.PATH_ASSET + item.getString(Constant.JSONARRAY_CONTENTCATEGORY_IMG), null, categoryName);
                    categoryByName.put(categoryName, category);
                    categories.add(category);
                }
                category.addItemCount(content.getWpType());
            }
        } catch (IOException | JSONException e) {
            // Items parsed before a failing entry stay in the lists. Because contents is then
            // non-empty, later calls do not retry.
            e.printStackTrace();
        }
    }

    public ArrayList<Content> getContents() {
        return contents;
    }

    public ArrayList<Content> getCategories() {
        return categories;
    }

    public ArrayList<Content> getContentsByCategoryName(String categoryName) {
        ArrayList<Content> result = new ArrayList<>();
        for (Content content : contents) {
            // A linear scan that returns a new list in file order. An unknown name gives an empty
            // list.
            if (content.getCategory().equals(categoryName)) {
                result.add(content);
            }
        }
        return result;
    }
}
