// Stand-in for the SDK's line-type tables: Chinese name and saved type name of each drawing tool, and the reverse map.
package com.galrero.pbmobile.customui.render.line;

import java.util.HashMap;

public class PbLineType {
    public static final HashMap<Integer, String> chinaNameArray = new HashMap<>();
    public static final HashMap<Integer, String> typeNameArray = new HashMap<>();
    public static final HashMap<String, Integer> reverseNameTypeArray = new HashMap<>();

    static {
        String[][] types = {{"1", "直线", "StraightLine"}, {"2", "射线", "RayLine"}, {"3", "线段", "SegmentLine"},
                {"4", "水平线", "HorizontalLine"}, {"5", "折线", "PolyLine"}, {"6", "通道线", "ChannelLine"},
                {"7", "平行线", "ParallelLine"}, {"8", "垂直线", "VerticalLine"}, {"10", "矩形", "RectLine"},
                {"11", "黄金分割线", "GoldenLine"}, {"12", "百分比线", "PercentLine"}, {"13", "波浪尺", "WaveLine"},
                {"14", "平均周期线", "EqualCycleLine"}, {"15", "斐波那契线", "FibonacciLine"}};
        for (String[] r : types) {
            int type = Integer.parseInt(r[0]);
            chinaNameArray.put(type, r[1]);
            typeNameArray.put(type, r[2]);
            reverseNameTypeArray.put(r[2], type);
        }
    }
}
