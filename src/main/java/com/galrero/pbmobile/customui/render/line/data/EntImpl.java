package com.galrero.pbmobile.customui.render.line.data;

import java.util.ArrayList;

/**
 * 实体
 */
public class EntImpl {
    int kind; // 类型
    boolean selected;   // 是否选中
    /**
     * Neither list is created here; both stay null until assigned.
     */
    ArrayList<Param> params; // 参数
    ArrayList<Anchor> anchors; // 关键点
}
