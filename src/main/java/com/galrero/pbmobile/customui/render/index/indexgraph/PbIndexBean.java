/*
 * Holds one chart indicator's settings as read from the index configuration: its id and name,
 * default and user parameter lists, hint and output lists, horizontal line levels, decimals, flag
 * ints and a type code for where it is drawn. Two beans are equal when their IndexId strings
 * match, whatever else differs. The id "EMPTY" stands for the no-indicator choice, and the static
 * helpers map it to and from the Chinese label shown to the user.
 */
package com.galrero.pbmobile.customui.render.index.indexgraph;

import android.text.TextUtils;

import com.galrero.commutils.strbuf.PbSTD;

import java.util.List;

public class PbIndexBean
{
    /**
     * Codes stored in type; isMainIndicator and isSubIndicator test for 0 and 1 only, so the title
     * and K-line form codes answer false to both.
     */
    public static final int TYPE_TITLE = -1;
    public static final int TYPE_MAIN_INDICATOR = 0; // 主图
    public static final int TYPE_SUB_INDICATOR = 1;   // 副图
    public static final int TYPE_KLINE_FORM = 2;   // K线形态
    public static final int TYPE_KLINE_FORM_NOT_DISPLAYED = 3;   // 不显示的K线形态
    public static final int ZZ_INDEX_VALUE = 1;   //ZZ 指标的数值定义
    public static final int VIP_VALUE = 1;   //VIP的数值定义

    public String IndexId;// 指标ID 英文ID
    public String IndexName;
    public List<String> DefaultParams;//指标默认可设置参数
    /**
     * PbIndexManager fills this with its own list holding the default values, then replaces it
     * with the saved params when a selection is restored.
     */
    public List<String> UserParams;//用户实际已设置参数
    public List<String> PrevHint;// 可设置前的提示
    public List<String> NextHint;// 可设置后的的提示
    public List<String> OutputId;// 输出标识
    public List<String> OutputType;// 输出类型
    public List<String> HorizontalLines;// 水平线
    /**
     * PbIndexManager reads this from the configuration key spelled "Dicimal".
     */
    public int decimal;//小数精度
    public int IsVIP;//VIP标识
    public int IsZZIndex;//是否ZZ指标
    public int PermissionsId;//权限Id

    public int type;// 类型，是主图还是副图

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        // Only the ids are compared, so a bean whose user params were changed still equals the
        // catalog bean with the same id.
        if (obj != null && obj instanceof PbIndexBean)
        {
            PbIndexBean that = (PbIndexBean) obj;
            return that.IndexId.equals(IndexId);
        }
        return false;
    }

    public int getPermissionsId()
    {
        return PermissionsId;
    }

    public void setPermissionsId(int permissionsId)
    {
        PermissionsId = permissionsId;
    }

    public int getIsVIP()
    {
        return IsVIP;
    }

    public void setIsVIP(int isVIP)
    {
        IsVIP = isVIP;
    }

    public int getIsZZIndex()
    {
        return IsZZIndex;
    }

    public void setIsZZIndex(int isZZIndex)
    {
        IsZZIndex = isZZIndex;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

    public boolean isMainIndicator()
    {
        return type == TYPE_MAIN_INDICATOR;
    }

    public boolean isSubIndicator()
    {
        return type == TYPE_SUB_INDICATOR;
    }

    public void setIndexId(String IndexId)
    {
        this.IndexId = IndexId;
    }

    public String getIndexId()
    {
        return IndexId;
    }

    /**
     * Maps the Chinese no-indicator label to "EMPTY" and passes any other id through unchanged.
     */
    public static String getEnglishIndexIdByChinese(String indexID)
    {
        String str = indexID;
         if ("无指标".equals(str))
        {
            str = "EMPTY";
        }
        return str;
    }

    public static String getIndexNameByIndexId(PbIndexBean indexIdBean)
    {

        // A non-empty IndexName wins; otherwise the id is shown, with "EMPTY" turned back into the
        // Chinese label.
        if (!TextUtils.isEmpty(indexIdBean.IndexName))
        {
            return indexIdBean.IndexName;
        }

        String str = indexIdBean.IndexId;
         if ("EMPTY".equals(str))
        {
            str = "无指标";
        }
        return str;
    }

    public String getIndexName()
    {

        // Same lookup as the static getIndexNameByIndexId, applied to this bean.
        if (!TextUtils.isEmpty(this.IndexName))
        {
            return this.IndexName;
        }

        String str = this.IndexId;
         if ("EMPTY".equals(str))
        {
            str = "无指标";
        }
        return str;
    }

    /**
     * False only for the "EMPTY" id, so every other id, null included, allows parameter settings.
     */
    public static boolean isSetEnable(String uniqueID)
    {

        return !"EMPTY".equals(uniqueID);
    }

    public void setDefaultParams(List<String> DefaultParams)
    {
        this.DefaultParams = DefaultParams;
    }

    public List<String> getDefaultParams()
    {
        return DefaultParams;
    }

    public void setUserParams(List<String> UserParams)
    {
        this.UserParams = UserParams;
    }

    public List<String> getUserParams()
    {
        return UserParams;
    }

    public void setPrevHint(List<String> PrevHint)
    {
        this.PrevHint = PrevHint;
    }

    public List<String> getPrevHint()
    {
        return PrevHint;
    }

    public void setNextHint(List<String> NextHint)
    {
        this.NextHint = NextHint;
    }

    public List<String> getNextHint()
    {
        return NextHint;
    }

    public void setOutputId(List<String> OutputId)
    {
        this.OutputId = OutputId;
    }

    public List<String> getOutputId()
    {
        return OutputId;
    }

    public void setOutputType(List<String> OutputType)
    {
        this.OutputType = OutputType;
    }

    public List<String> getOutputType()
    {
        return OutputType;
    }

    public void setHorizontalLines(List<String> HorizontalLines)
    {
        this.HorizontalLines = HorizontalLines;
    }

    public List<String> getHorizontalLines()
    {
        return HorizontalLines;
    }

    /**
     * Parses each stored string with PbSTD.StringToDouble, keeping the order, so ["20","80"] gives
     * {20.0, 80.0}. A null list gives an empty array, so callers can loop without a check.
     */
    public double[] getHorizontalLinesArray()
    {

        if (HorizontalLines == null)
        {
            return new double[]{};
        }
        double[] doubles = new double[HorizontalLines.size()];

        for (int i = 0; i < HorizontalLines.size(); i++)
        {
            doubles[i] = PbSTD.StringToDouble(HorizontalLines.get(i));
        }

        return doubles;
    }


    // region 内部类
    public interface OUTPUT_TYPE
    {

        String DEFAULT_LINE = "L";
        String CIRCLEDOT = "CIRCLEDOT";
        String VOLSTICK = "VOLSTICK";
        String COLORSTICK = "COLORSTICK";
    }
// endregion

}
