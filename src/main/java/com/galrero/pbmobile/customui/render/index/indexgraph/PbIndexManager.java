/*
 * Keeps the app's chart indicator catalog and the user's chosen indicators in one process-wide
 * instance. initIndexFromFile parses PbIndexConfig.json into main and sub catalogs and reads the
 * catalog version. readUserIndicatorsFromLocal then loads PbIndexUserConfig.json, or builds it
 * from the catalog's checked entries, and rebuilds the two selected lists from catalog beans, so
 * it needs the catalog loaded first. Selection changes replace the lists and rewrite the user file
 * on a background thread. createIndexImpl turns a bean into its drawing class by name, and the
 * last chosen id per chart slot is kept in preferences.
 */
package com.galrero.pbmobile.customui.render.index.indexgraph;

import android.content.Context;

import com.galrero.commutils.fileutils.PbFileService;
import com.galrero.commutils.fileutils.PbJSONArray;
import com.galrero.commutils.fileutils.PbJSONObject;
import com.galrero.commutils.fileutils.PbLog;
import com.galrero.commutils.fileutils.PbPreferenceEngine;
import com.galrero.commutils.strbuf.PbSTD;
import com.galrero.uimanager.data.PbGlobalData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

public class PbIndexManager
{
    /**
     * Preference keys for the last indicator id per chart and slot; only the K-line main and sub
     * keys have helpers below, and the others can be given to savePreviousIndicatorId or
     * getPreviousIndicatorId directly.
     */
    public static final String KEY_PREVIOUS_TREND_MAIN_INDICATOR = "previous_trend_main_id";
    public static final String KEY_PREVIOUS_TREND_SUB_INDICATOR = "previous_trend_sub_id";
    public static final String KEY_PREVIOUS_KLINE_MAIN_INDICATOR = "previous_kline_main_id";
    public static final String KEY_PREVIOUS_KLINE_SUB_INDICATOR = "previous_kline_sub_id";
    public static final String KEY_PREVIOUS_KLINE_THIRD_INDICATOR = "previous_kline_third_id";
    public static final String KEY_PREVIOUS_KLINE_FOURTH_INDICATOR = "previous_kline_fourth_id";
    public static final String KEY_PREVIOUS_TREND_THIRD_INDICATOR = "previous_trend_third_id";
    public static final String KEY_PREVIOUS_TREND_FOURTH_INDICATOR = "previous_trend_fourth_id";
    static PbIndexManager instance;
    /**
     * Ids and params read from the user file, in saved order; restoreSelection removes ids that
     * are missing from the catalog out of these lists.
     */
    private ArrayList<PbUserIndicator> mainUserIndicators;
    private ArrayList<PbUserIndicator> subUserIndicators;

    private String userVersion; //用户当前保存的版本号
    protected String defaultVersion; //PbIndexConfig.json的版本号
    private final Object userConfigLock = new Object(); // shared by the user file's writes
    private final AtomicInteger userConfigWrites = new AtomicInteger(); // writes of the user file started so far

    /**
     * Catalogs from PbIndexConfig.json; initIndexFromFile replaces both objects, so they are empty
     * until it runs.
     */
    protected IndexLists mainIndex = new IndexLists(); //主图
    protected IndexLists subIndex = new IndexLists(); //副图 设置

    /**
     * Current selections, holding the same bean objects as the catalogs; the getters hand out
     * copies of these lists.
     */
    protected ArrayList<PbIndexBean> mainSelectedIndex = new ArrayList<>();
    protected ArrayList<PbIndexBean> subSelectedIndex = new ArrayList<>();


    /**
     * Creates the single instance on first use; synchronized so two first callers cannot make two.
     */
    public static synchronized PbIndexManager getInstance()
    {
        if (instance == null)
            instance = new PbIndexManager();
        return instance;
    }

    private PbIndexManager()
    {

    }

    // region 获取或更新指标设置
    public ArrayList<PbIndexBean> getSelectedMainIndex()
    {
        // A fresh list on each call, so callers may add or remove entries without touching the
        // selection, though the beans themselves are shared.
        ArrayList<PbIndexBean> indexBeans = new ArrayList<>();
        indexBeans.addAll(mainSelectedIndex);

        return indexBeans;
    }

    public ArrayList<PbIndexBean> getSelectedSubIndex()
    {

        ArrayList<PbIndexBean> indexBeans = new ArrayList<>();
        indexBeans.addAll(subSelectedIndex);
        return indexBeans;
    }

    public int getSelectedSubIndexNum()
    {

        return subSelectedIndex == null ? 0 : subSelectedIndex.size();
    }

    public ArrayList<PbIndexBean> getSelectedTrendMainIndex()
    {
        // The trend chart gets no main indicators: this list is always empty.
        return new ArrayList<>();
    }

    public ArrayList<PbIndexBean> getSelectedTrendSubIndex()
    {
        // Fixed choice for the trend chart, looked up by id; an id that is in neither catalog adds
        // a null entry.
        ArrayList<PbIndexBean> indexBeans = new ArrayList<>();
        indexBeans.add(getIndexByID("OI"));
        indexBeans.add(getIndexByID("MACD"));

        return indexBeans;
    }

    public ArrayList<PbIndexBean> getMultiColumnSubIndex()
    {
        ArrayList<PbIndexBean> beans = new ArrayList<>();
        beans.add(getIndexByID("OI"));
        return beans;
    }

    public ArrayList<PbIndexBean> getAllCheckBeans()
    {
        // Main selections come before sub ones.
        ArrayList<PbIndexBean> indexBeans = new ArrayList<>();
        indexBeans.addAll(getSelectedMainIndex());
        indexBeans.addAll(getSelectedSubIndex());
        return indexBeans;
    }

    public ArrayList<PbIndexBean> getUnSelectedMainIndexs()
    {

        return filterUnselected(mainIndex, mainSelectedIndex);
    }

    public ArrayList<PbIndexBean> getUnSelectedSubIndexs()
    {

        return filterUnselected(subIndex, subSelectedIndex);
    }

    /**
     * Returns the catalog beans whose id is not among the selected ids, in catalog order: checked
     * entries first, then unchecked, as parsed. A null list or catalog gives an empty result.
     */
    private ArrayList<PbIndexBean> filterUnselected(IndexLists indexLists, ArrayList<PbIndexBean> selectedList)
    {

        ArrayList<PbIndexBean> unSelectedList = new ArrayList<>();
        HashMap<String, PbIndexBean> selectedMap = new HashMap<>();

        if (selectedList == null || indexLists == null)
        {
            return unSelectedList;
        }

        for (int i = 0; i < selectedList.size(); i++)
        {
            PbIndexBean indexBean = selectedList.get(i);
            // Keyed by id, so matching relies on ids rather than object identity, like
            // PbIndexBean.equals.
            selectedMap.put(indexBean.getIndexId(), indexBean);
        }

        ArrayList<PbIndexBean> list = indexLists.getAll();
        for (int j = 0; j < list.size(); j++)
        {
            PbIndexBean indexBean = list.get(j);
            if (!selectedMap.containsKey(indexBean.getIndexId()))
            {
                unSelectedList.add(indexBean);
            }
        }

        return unSelectedList;
    }

    /**
     * Case-insensitive match with the main catalog searched first. So "macd" finds a bean with id
     * "MACD", an id present in both catalogs returns the main bean, and null comes back when
     * neither has it.
     */
    public PbIndexBean getIndexByID(String uniqueID)
    {
        for (PbIndexBean ibean : mainIndex.getAll())
        {
            if (ibean.IndexId.toUpperCase().equals(uniqueID.toUpperCase()))
            {
                return ibean;
            }
        }


        for (PbIndexBean ibean : subIndex.getAll())
        {
            if (ibean.IndexId.toUpperCase().equals(uniqueID.toUpperCase()))
            {
                return ibean;
            }
        }

        return null;
    }
    // endregion

    // region 保存上次选中指标id
    public void savePreviousIndicatorId(String type, String indicatorID)
    {

        PbPreferenceEngine preferenceEngine = PbPreferenceEngine.getInstance();
        preferenceEngine.saveString("com.galrero.preference.application", type, indicatorID);
    }

    public String getPreviousIndicatorId(String type)
    {
        PbPreferenceEngine preferenceEngine = PbPreferenceEngine.getInstance();
        // All keys live in the one preference file named here; an empty string comes back when
        // nothing was saved for the key.
        return preferenceEngine.getString("com.galrero.preference.application", type, "");
    }

    public String getPreviousIndicatorId(String type, String defaultIndexId)
    {
        PbPreferenceEngine preferenceEngine = PbPreferenceEngine.getInstance();
        return preferenceEngine.getString("com.galrero.preference.application", type, defaultIndexId);
    }

    public void savePreviousMainIndicatorId(String indicatorID)
    {
        savePreviousIndicatorId(KEY_PREVIOUS_KLINE_MAIN_INDICATOR, indicatorID);
    }

    public String getPreviousMainIndicatorId()
    {
        return getPreviousIndicatorId(KEY_PREVIOUS_KLINE_MAIN_INDICATOR);
    }

    public void savePreviousSubIndicatorId(String indicatorID)
    {
        savePreviousIndicatorId(KEY_PREVIOUS_KLINE_SUB_INDICATOR, indicatorID);
    }

    public String getPreviousSubIndicatorId()
    {
        return getPreviousIndicatorId(KEY_PREVIOUS_KLINE_SUB_INDICATOR);
    }
// endregion

    /**
     * 找到当前所有选中的指标对象, 供计算用
     */
    public HashMap<String, IndexDrawInterface> getAllCheckInterface()
    {
        // Builds one drawing object per selected id; beans whose class cannot be created are left
        // out, and a repeated id keeps the last object made.
        ArrayList<PbIndexBean> list = getInstance().getAllCheckBeans();
        HashMap<String, IndexDrawInterface> indexDrawImpls = new HashMap<>();
        for (PbIndexBean ibean : list)
        {
            IndexDrawInterface indexDrawInterface = getInstance().createIndexImpl(ibean);
            if (indexDrawInterface != null)
            {
                indexDrawImpls.put(ibean.getIndexId(), indexDrawInterface);
            }
        }

        return indexDrawImpls;
    }

    /**
     * 创建指标类
     */
    public IndexDrawInterface createIndexImpl(PbIndexBean bean)
    {

        // The class name is this package, then the id, then "Index": id "PSY" loads PSYIndex here,
        // and any id starting with "ZZCLOUD" loads CloudIndex.
        String indicatorPackage = MAIndex.class.getPackage().getName();
        String ucClassName = bean.IndexId;
        if (ucClassName.startsWith("ZZCLOUD"))
        {
            ucClassName = "Cloud";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(indicatorPackage);
        builder.append(".");
        builder.append(ucClassName);
        builder.append("Index");

        try
        {
            // Needs an accessible no-argument constructor; any failure to find, build or cast the
            // class returns null below.
            IndexDrawInterface impl = (IndexDrawInterface) Class.forName(builder.toString()).newInstance();
            // A bean the class already supplies is kept; otherwise the catalog bean is attached
            // through BaseIndexImpl.
            if (impl.getBean() == null)
            {
                ((BaseIndexImpl) impl).indexBean = bean;
            }
            return impl;
        } catch (Exception e)
        {
            return null;
        }
    }

    /**
     * 读取指标配置文件
     */
    public int initIndexFromFile(Context context)
    {
        // Returns -1 when there is no context, no file content or no JSON object, and 1 after both
        // catalogs are parsed.
        if (context == null)
        {
            return -1;
        }

        PbFileService fileService = new PbFileService(context);
        String content = fileService.readFileWithPath(PbGlobalData.getInstance().getPbresConfPathWithFileName("PbIndexConfig.json"));
        if (content == null || content.isEmpty())
        {
            return -1;
        }

        JSONObject root = (JSONObject) JSONValue.parse(content);
        if (root == null)
        {
            return -1;
        }

        //主图
        mainIndex = parseIndexLists(root.getAsString("MainIndex"), PbIndexBean.TYPE_MAIN_INDICATOR);

        //副图
        subIndex = parseIndexLists(root.getAsString("OtherIndex"), PbIndexBean.TYPE_SUB_INDICATOR);

        // Compared with the user file's version, and stamped on a default user file built from the
        // catalog.
        defaultVersion = root.getAsString("Version");
        return 1;
    }

    private IndexLists parseIndexLists(String content, int type)
    {
        JSONObject root = (JSONObject) JSONValue.parse(content);
        IndexLists indexLists = new IndexLists();
        if (root != null)
        {
            // Checked entries are added first, so each catalog's all list has them ahead of the
            // unchecked ones.
            JSONArray allChecked = (JSONArray) root.get("Checked");
            for (JSONObject object : (Iterable<JSONObject>) (Iterable) allChecked)
            {
                PbIndexBean indexBean = parseIndexBean(object, type);

                indexLists.addChecked(indexBean);
            }

            JSONArray allUnChecked = (JSONArray) root.get("UnChecked");
            for (JSONObject object : (Iterable<JSONObject>) (Iterable) allUnChecked)
            {
                PbIndexBean indexBean = parseIndexBean(object, type);

                indexLists.addUnchecked(indexBean);
            }
        }
        return indexLists;
    }

    private PbIndexBean parseIndexBean(JSONObject object, int type)
    {
        PbIndexBean indexBean = new PbIndexBean();
        indexBean.IndexId = PbIndexBean.getEnglishIndexIdByChinese(object.getAsString("IndexId"));
        indexBean.IndexName = object.getAsString("IndexName");
        indexBean.type = type;
        indexBean.DefaultParams = parseStringArray((JSONArray) object.get("DefaultParams"));
        // Parsed a second time from DefaultParams, so UserParams gets its own list object holding
        // the default values.
        indexBean.UserParams = parseStringArray((JSONArray) object.get("DefaultParams"));
        indexBean.PrevHint = parseStringArray((JSONArray) object.get("PrevHint"));
        indexBean.NextHint = parseStringArray((JSONArray) object.get("NextHint"));
        indexBean.OutputId = parseStringArray((JSONArray) object.get("OutputId"));
        indexBean.OutputType = parseStringArray((JSONArray) object.get("OutputType"));
        indexBean.HorizontalLines = parseStringArray((JSONArray) object.get("HorizontalLines"));
        indexBean.decimal = PbSTD.StringToInt(object.getAsString("Dicimal"));
        indexBean.IsVIP = PbSTD.StringToInt(object.getAsString("IsVIP"));
        indexBean.IsZZIndex = PbSTD.StringToInt(object.getAsString("IsZZIndex"));
        indexBean.PermissionsId = PbSTD.StringToInt(object.getAsString("PermissionsId"));

        return indexBean;
    }

    private ArrayList<String> parseStringArray(JSONArray jsonArray)
    {
        ArrayList<String> strings = new ArrayList<>();
        if (jsonArray != null)
        {
            for (Object o : jsonArray)
            {
                // Every element becomes its text form, so numbers and strings both end up as
                // strings: 12 becomes "12".
                strings.add(String.valueOf(o));
            }
        }
        return strings;
    }

    /**
     * 从本地初始化上次选中的指标数据 包含参数
     */
    public void readUserIndicatorsFromLocal(Context context)
    {

        // 获取本地文件里面的配置
        loadUserConfig(context);
        // 根据配置,初始化之前选择的指标
        boolean changed = false;
        // |= rather than || so the sub selection is still restored after the main one reports a
        // change.
        changed |= restoreMainSelection();
        changed |= restoreSubSelection();
        if (changed)
        {//如果被删了,重新写入
            writeUserIndicatorsToLocal(context);
        }
    }

    /**
     * 加载用户配置文件
     */
    private void loadUserConfig(Context context)
    {
        PbFileService fileService = new PbFileService(context);
        String content = fileService.readFileWithPath("PbIndexUserConfig.json");
        if (content == null || content.isEmpty())
        {
            // With no user file, the defaults come from the catalog's checked lists; the returned
            // JSON is parsed at once while the file is still being written in the background.
            content = buildDefaultConfig(context);
            if (content == null)
            {
                return;
            }
        }

        JSONObject root = (JSONObject) JSONValue.parse(content);
        if (root != null)
        {
            userVersion = root.getAsString("Version");

            // A higher major number in the catalog version discards the saved file. The recursive
            // call then finds no file and rebuilds from defaults, whose version equals
            // defaultVersion, so the recursion stops after one level.
            if (isMajorVersionNewer())
            {
                fileService.deleteFile("PbIndexUserConfig.json");
                loadUserConfig(context);
            } else
            {
                // An equal or minor-only difference keeps the saved selection but adopts the
                // catalog version, which the next write stores.
                userVersion = defaultVersion;
                mainUserIndicators = parseUserIndicators(root.getAsString("MainIndex"));
                subUserIndicators = parseUserIndicators(root.getAsString("OtherIndex"));
            }
        }
    }

    private String buildDefaultConfig(Context context)
    {
        return writeUserConfig(context, defaultVersion, mainIndex.getChecked(), subIndex.getChecked());
    }

    /**
     * 将数据写到文件
     */
    public void writeUserIndicatorsToLocal(Context context)
    {

        // Writes both selections every time, whichever one changed.
        writeUserConfig(context, userVersion, mainSelectedIndex, subSelectedIndex);
    }

    private String writeUserConfig(final Context context, String configVersion,
                                   ArrayList<PbIndexBean> mainInput, ArrayList<PbIndexBean> subInput)
    {

        PbJSONObject parent = new PbJSONObject();
        parent.put("Version", configVersion, false);
        // Set before the background write runs, so the in-memory version moves on even if saving
        // fails.
        userVersion = configVersion;// 更新当前版本
        parent.put("MainIndex", serializeIndexList(mainInput), true);
        parent.put("OtherIndex", serializeIndexList(subInput), true);

        final String json = parent.getString();
        // Numbers this write; the thread compares it with the counter under the lock. Example:
        // writes 1 and 2 start, and thread 1 gets the lock after write 2 was numbered, so it
        // returns and only write 2's JSON is saved.
        final int writeNo = userConfigWrites.incrementAndGet();
        // 在后台线程中写入用户配置文件
        Thread thread = new Thread(new Runnable()
        {
            // One lock for every write; a write that a newer one has replaced is skipped, so the
            // file always ends with the newest selection.
            Object lock = userConfigLock;

            @Override
            public void run()
            {
                synchronized (lock)
                {
                    if (writeNo != userConfigWrites.get())
                    {
                        return;
                    }
                    byte[] dst = json.getBytes();
                    PbFileService fileService = new PbFileService(context);
                    try
                    {

                        fileService.saveToFile("PbIndexUserConfig.json", dst, dst.length);
                        PbLog.i("PbIndexManager", "writeNewUserFileFromDefault success!");
                    } catch (Exception e)
                    {
                        PbLog.e("PbIndexManager", "writeNewUserFileFromDefault fail!");
                    }
                }
            }
        });
        thread.start();
        // Returned at once, before the file is written; loadUserConfig uses this to parse the
        // defaults without reading the file back.
        return json;
    }

    private String serializeIndexList(ArrayList<PbIndexBean> list)
    {
        PbJSONArray jsonArray = new PbJSONArray();
        if (list != null)
        {
            for (int i = 0; i < list.size(); i++)
            {
                PbIndexBean bean = list.get(i);
                PbJSONObject json = new PbJSONObject();
                json.put("IndexId", bean.IndexId, false);
                // Each entry keeps only the id and the user params; everything else comes from the
                // catalog bean when the file is read back.
                json.put("UserParams", serializeStringList(bean.getUserParams()), true);
                jsonArray.add(json.getString());
            }
        }
        return jsonArray.getString();
    }

    private String serializeStringList(List<String> list)
    {
        PbJSONArray jsonArray = new PbJSONArray();
        for (int i = 0; i < list.size(); i++)
        {
            jsonArray.add(list.get(i));
        }
        return jsonArray.getString();
    }

    private ArrayList<PbUserIndicator> parseUserIndicators(String content)
    {
        JSONArray array = (JSONArray) JSONValue.parse(content);
        ArrayList<PbUserIndicator> list = new ArrayList<>();
        // An empty or unparsable array gives an empty list, which restoreSelection turns into an
        // empty selection.
        if (array != null && array.size() > 0)
        {
            for (int i = 0; i < array.size(); i++)
            {
                JSONObject object = (JSONObject) array.get(i);
                PbUserIndicator indicator = new PbUserIndicator();
                indicator.indicatorId = object.getAsString("IndexId");
                indicator.userParams = parseStringArray((JSONArray) object.get("UserParams"));
                list.add(indicator);
            }
        }
        return list;
    }

    private boolean isMajorVersionNewer()
    {
        //是否当前已有保存过
        if (userVersion != null && defaultVersion != null && !userVersion.equalsIgnoreCase(defaultVersion))
        {
            // Only the part before the first dot is compared numerically: catalog "2.0" against
            // saved "1.5" gives 2 > 1, so true, while "1.3" against "1.2" gives false. Versions
            // with fewer than two parts never count as newer.
            String[] defaultArray = defaultVersion.split("\\.");
            String[] userArray = userVersion.split("\\.");
            if (defaultArray.length >= 2 && userArray.length >= 2)
            {
                if (PbSTD.StringToDouble(defaultArray[0]) > PbSTD.StringToDouble(userArray[0]))
                {
                    return true;
                }
            }
        }
        return false;
    }

    // region 解析用户指标设置

    private boolean restoreMainSelection()
    {
        return restoreSelection(mainSelectedIndex, mainUserIndicators);
    }

    private boolean restoreSubSelection()
    {
        return restoreSelection(subSelectedIndex, subUserIndicators);
    }

    /**
     * Rebuilds selected in saved order and writes the saved params onto the shared catalog bean.
     * Ids no longer in the catalog are removed from userIndicators in place, and i-- keeps the loop on the
     * next entry. A true result makes the caller rewrite the file. If either list is null, nothing
     * is cleared.
     */
    private boolean restoreSelection(ArrayList<PbIndexBean> selected, ArrayList<PbUserIndicator> userIndicators)
    {
        boolean changed = false; // 指标选择是否有被删除的
        if (selected == null || userIndicators == null)
        {
            return changed;
        }

        //先将当前列表进行清空还原
        selected.clear();
        for (int i = 0; i < userIndicators.size(); i++)
        {
            PbUserIndicator indicator = userIndicators.get(i);
            PbIndexBean indexBean = getIndexByID(indicator.indicatorId);
            if (indexBean != null)
            {
                indexBean.setUserParams(indicator.userParams);
                selected.add(indexBean);
            } else
            {
                changed = true;
                userIndicators.remove(i);
                i--;
            }
        }
        return changed;
    }
    // endregion


    // region 由用户选择设置改变
    public void updateMainIndicatorSelected(Context context, ArrayList<PbIndexBean> indexBeans)
    {
        //更新本地
        mainSelectedIndex.clear();
        mainSelectedIndex.addAll(indexBeans);

        writeUserIndicatorsToLocal(context);
    }

    public void updateSubIndicatorSelected(Context context, ArrayList<PbIndexBean> indexBeans)
    {

        subSelectedIndex.clear();
        subSelectedIndex.addAll(indexBeans);

        writeUserIndicatorsToLocal(context);
    }
    // endregion

    class IndexLists
    {
        /**
         * all holds every bean in the order added, and each bean is also in exactly one of checked
         * or unchecked as the same object.
         */
        protected ArrayList<PbIndexBean> checked = new ArrayList<>();
        protected ArrayList<PbIndexBean> unchecked = new ArrayList<>();
        protected ArrayList<PbIndexBean> all = new ArrayList<>();

        public ArrayList<PbIndexBean> getChecked()
        {
            return checked;
        }

        public ArrayList<PbIndexBean> getUnchecked()
        {
            return unchecked;
        }

        public ArrayList<PbIndexBean> getAll()
        {
            return all;
        }

        public void addChecked(PbIndexBean bean)
        {
            checked.add(bean);
            all.add(bean);
        }

        public void addUnchecked(PbIndexBean bean)
        {

            unchecked.add(bean);
            all.add(bean);
        }
    }


}
