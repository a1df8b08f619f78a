/*
 * Loads the detail-page menu entries from the PbDetailMenus.json asset into a lazily created
 * singleton, and hands the same list to every caller. The constructor reads the asset through the
 * global context, so that context must be set before the first getInstance call. Later calls
 * return the cached result without reading the file again.
 */
package com.galrero.pbmobile.stockdetail;

import android.text.TextUtils;

import com.galrero.commutils.fileutils.PbFileService;
import com.galrero.pbmobile.customui.hqdetail.PbHqBottomBtnData;
import com.galrero.pbmobile.customui.hqdetail.PbThirdMenusData;
import com.galrero.uimanager.data.PbGlobalData;

import java.util.ArrayList;
import java.util.Iterator;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

public class PbThirdMenuManager
{
    /**
     * Created on the first getInstance call and never reset, so the asset is parsed only once.
     */
    private static PbThirdMenuManager instance;
    private PbThirdMenuManager()
    {
        loadMenus();
    }
    public static synchronized PbThirdMenuManager getInstance()
    {
        if (instance == null)
        {
            instance = new PbThirdMenuManager();
        }
        return instance;
    }
    ArrayList<PbHqBottomBtnData> menus;
    /**
     * Returns the field itself, not a copy, so a change made by one caller is seen by every other
     * caller.
     */
    public ArrayList<PbHqBottomBtnData> getMenus()
    {
        return menus;
    }
    private void loadMenus()
    {
        menus = new ArrayList<>();
        String menuJson = PbFileService.getFromAssets(PbGlobalData.getInstance().getContext(), "PbDetailMenus.json");
        if (!TextUtils.isEmpty(menuJson))
        {
            try
            {
                JSONObject json = (JSONObject) JSONValue.parse(menuJson);
                if (json != null)
                {
                    JSONArray items = (JSONArray) json.get("items");
                    Iterator<Object> iterator = items.iterator();
                    while (iterator.hasNext())
                    {
                        JSONObject entry = (JSONObject) iterator.next();
                        String title = entry.getAsString("title");
                        // Only the title is checked; the other keys are copied onto the data
                        // object as read.
                        if (TextUtils.isEmpty(title))
                        {
                            continue;
                        }
                        PbThirdMenusData newData = new PbThirdMenusData("", title);
                        newData.resourceInAssets = entry.getAsString("icon");
                        newData.url = entry.getAsString("url");
                        newData.pageId = entry.getAsString("pageId");
                        newData.paraCode = entry.getAsString("paramForCode");
                        newData.paraTheme = entry.getAsString("paramForTheme");
                        newData.paraUser = entry.getAsString("paramForUser");
                        newData.keyForThemeBlack = entry.getAsString("keyForThemeBlack");
                        newData.keyForThemeWhite = entry.getAsString("keyForThemeWhite");
                        menus.add(newData);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Any failure, such as a missing items array or an entry that is not an object,
                // drops the entries added so far and leaves an empty list rather than a partial
                // one.
                menus.clear();
            }
        }
    }
}
