/*
 * Holds the options of one drawing tool: tag title, tag display mode, tag locations, and a list of
 * ratio lines, each with a value and a visibility flag. The suffix constructor takes defaults from
 * PbLineConstants.initSetting and then overlays anything saved in preferences under that suffix.
 * In JSON, tagShow travels as a Text object with an Option field, and the ratios travel as a Ratio
 * array of Value/Option pairs. In preferences, tagShow is stored as an int, and the ratios as two
 * parallel bracketed strings, one of values and one of flags. clone copies the ratio list entry by
 * entry but shares tagLocations.
 */
package com.galrero.pbmobile.customui.render.line.data;

import android.text.TextUtils;

import com.galrero.commutils.fileutils.PbLog;
import com.galrero.commutils.fileutils.PbPreferenceEngine;
import com.galrero.commutils.strbuf.PbSTD;
import com.galrero.pbmobile.customui.render.line.PbLineConstants;

import java.util.ArrayList;
import java.util.Arrays;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

public class Setting {

    // Setting 配置类的标识tag
    private static final String TAG = "Setting 保存";

    public String tagTitle = null;
    /**
     * The display mode, compared with Tag_Hide and Tag_Show_Left; loading treats 0 as unsaved.
     */
    public int tagShow;
    /**
     * Not written to JSON or preferences here; only isEmpty and clone read it.
     */
    public int[] tagLocations;
    /**
     * Null means there are no ratio lines, and saving then removes this suffix's stored ratios.
     */
    public ArrayList<Ratio> ratio;


    public Setting() {
    }

    /**
     * @param keySuffix 配置键的后缀，用于读取保存的配置
     */
    public Setting(int keySuffix) {
        // Defaults come first so that getSettingFromSharePre, which only overwrites what was
        // saved, keeps them for missing keys.
        PbLineConstants.initSetting(this, keySuffix);
        getSettingFromSharePre(keySuffix);
    }

    // 3 表示不显示标签
    public boolean showTag() {
        // True for any value other than Tag_Hide, including 0.
        return tagShow != PbLineConstants.Tag_Hide;
    }

    // 1 表示标签显示在左侧
    public boolean showTagAtLeft() {
        return tagShow == PbLineConstants.Tag_Show_Left;
    }

    /**
     *
     * JSONObject:= "Text":{"Option":1}
     *
     * @return Setting 中关于 Text 配置信息的 Json
     */
    public JSONObject getTextJSON() {
        // Returns null only when both tagLocations and ratio are null, even if tagShow is set.
        if(isEmpty()) return null;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Option", tagShow);
        return jsonObject;
    }

    /**
     * @param jsonObject = "Text":{"Option":1}
     * 解析 Setting 中关于 Text 配置信息的 Json
     */
    public void parseTextJSON(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Option must be integer-typed for the unboxing cast.
            tagShow = (int) jsonObject.get("Option");
        }
    }


    /**
     *
     * JSONArray:= "Ratio": [ { "Option": 1, "Value": 0.236 }, ]
     *
     * @return Setting 中关于 Ratio 配置信息的 Json
     */
    public JSONArray getRatioJsonArray() {
        // Returns null for a missing or empty list, so callers can leave the Ratio key out.
        if (ratio == null || ratio.isEmpty()) return null;
        JSONArray array = new JSONArray();
        for (Ratio r : ratio) {
            JSONObject obj = new JSONObject();
            obj.put("Value", r.value);
            // show is encoded as 1 or 0, and parseRatioJsonArray treats only 1 as shown.
            obj.put("Option", r.show ? 1 : 0);
            array.add(obj);
        }
        return array;
    }

    /**
     * 解析 Setting 中关于 Ratio 配置信息的 Json
     *
     * @param jsonArray "Ratio": [ { "Option": 1, "Value": 0.236 }, ]
     */
    public void parseRatioJsonArray(JSONArray jsonArray) {
        // Null or empty input keeps the current ratios; otherwise the list is fully replaced.
        if (jsonArray == null || jsonArray.isEmpty()) return;
        if (this.ratio == null) {
            this.ratio = new ArrayList<>();
        } else {
            this.ratio.clear();
        }
        for (Object obj : jsonArray) {
            JSONObject jsonObject = (JSONObject) obj;
            if (jsonObject == null) continue;
            // Value must be a floating-point JSON number, and Option must be an integer; Option 0
            // or 2 both parse as hidden.
            double value = (double) jsonObject.get("Value");
            int option = (int) jsonObject.get("Option");
            // The double value is narrowed to float.
            this.ratio.add(new Ratio((float) value, option == 1));
        }
    }

    @Override
    public String toString() {
        return "Setting{" +
                "tagTitle='" + tagTitle + '\'' +
                ", tagShow=" + tagShow +
                ", tagLocations=" + Arrays.toString(tagLocations) +
                ", ratio=" + ratio +
                '}';
    }

    public boolean isEmpty() {
        // Ignores tagShow and tagTitle, so a setting with only a display mode still counts as
        // empty.
        return (tagLocations == null) && (ratio == null);
    }

    @Override
    public Setting clone() {
        // Ratio entries are cloned one by one, while the tagLocations array is shared with the
        // copy.
        Setting copy = new Setting();
        copy.tagTitle = tagTitle;
        copy.tagLocations = tagLocations;
        copy.tagShow = tagShow;
        if (ratio != null) {
            ArrayList<Ratio> copiedRatios = new ArrayList<>();
            for (Ratio r : ratio) {
                copiedRatios.add(r.clone());
            }
            copy.ratio = copiedRatios;
        }
        return copy;
    }

    /**
     * Ratio
     */
    public static class Ratio {
        public float value;
        public boolean show;

        public Ratio(float value, boolean show) {
            this.value = value;
            this.show = show;
        }

        @Override
        public String toString() {
            return "Ratio{" +
                    "value=" + value +
                    ", show=" + show +
                    '}';
        }

        @Override
        public Ratio clone() {
            return new Ratio(this.value, this.show);
        }
    }

    /**
     * 保存数据到共享首选项
     * @param keySuffix 配置键的后缀
     */
    public void saveSettingToSharePre(int keySuffix) {
        PbPreferenceEngine.getInstance().saveInt("pref_name_hq_detail_draw_line_default", "def_setting_tag_show" + keySuffix, tagShow);
        if(ratio != null) {
            // Splits the ratios into two parallel arrays with matching indexes, so value i and
            // flag i belong together.
            float[] values = new float[ratio.size()];
            boolean[] shows = new boolean[ratio.size()];
            for(int i = 0; i < ratio.size(); i++) {
                Ratio r = ratio.get(i);
                values[i] = r.value;
                shows[i] = r.show;
            }

            // Arrays.toString produces text such as "[0.236, 0.382]" and "[true, false]", the
            // format getSettingFromSharePre strips and splits.
            PbPreferenceEngine.getInstance().saveString("pref_name_hq_detail_draw_line_default", "def_setting_values" + keySuffix, Arrays.toString(values));
            PbPreferenceEngine.getInstance().saveString("pref_name_hq_detail_draw_line_default", "def_setting_shows" + keySuffix, Arrays.toString(shows));
        }else{
            // 无比例：只去掉本类型的比例，其它类型的画笔和设置保留
            PbPreferenceEngine.getInstance().removeKey("pref_name_hq_detail_draw_line_default", "def_setting_values" + keySuffix);
            PbPreferenceEngine.getInstance().removeKey("pref_name_hq_detail_draw_line_default", "def_setting_shows" + keySuffix);
        }
    }

    /**
     * 从共享首选项 获取配置数据
     *
     * @param keySuffix 配置键的后缀
     */
    public void getSettingFromSharePre(int keySuffix) {
        // 0 doubles as "not saved", so a saved 0 cannot replace the default mode.
        int savedTagShow = PbPreferenceEngine.getInstance().getInt("pref_name_hq_detail_draw_line_default", "def_setting_tag_show" + keySuffix, 0);
        if (savedTagShow != 0) {
            this.tagShow = savedTagShow;
        }

        String valuesStr = PbPreferenceEngine.getInstance().getString("pref_name_hq_detail_draw_line_default", "def_setting_values" + keySuffix, "");
        String showStr = PbPreferenceEngine.getInstance().getString("pref_name_hq_detail_draw_line_default", "def_setting_shows" + keySuffix, "");

        PbLog.d(TAG, "getSettingFromSharePre valuesStr= " + valuesStr + ", showStr=" + showStr);

        // If either string is missing, the ratios from initSetting are kept.
        if(TextUtils.isEmpty(valuesStr) || TextUtils.isEmpty(showStr)) {
            return;
        }

        // Removes the brackets and splits on commas, so "[0.236, 0.382]" becomes "0.236" and "
        // 0.382", and the tokens are trimmed below.
        String[] values = valuesStr.replace("[", "").replace("]", "").trim().split(",");
        String[] shows = showStr.replace("[", "").replace("]", "").trim().split(",");

        // Mismatched counts leave the existing ratios unchanged, because the two lists are paired
        // by index.
        if(values.length != shows.length) {
            return;
        }

        if (this.ratio == null) {
            this.ratio = new ArrayList<>();
        } else {
            this.ratio.clear();
        }

        for(int i = 0; i < values.length; i++) {
            // parseBoolean returns true only for "true" in any letter case; any other token loads
            // as hidden.
            this.ratio.add(new Ratio(PbSTD.StringToValue(values[i].trim()), Boolean.parseBoolean(shows[i].trim())));
        }

        PbLog.d(TAG, "getSettingFromSharePre " + this.toString());
    }
}
