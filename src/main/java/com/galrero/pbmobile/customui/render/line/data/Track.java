package com.galrero.pbmobile.customui.render.line.data;

/**
 * 轨道
 */
public class Track {
    String code; // 编码
    String name; // 名称

    String title; // 标题
    String subtitle; // 副标题

    String unit; // 单位

    String remark; // 备注

    String format; // 格式化

    int type; // 类型

    int status; // 状态

    int level; // 层级

    /**
     * Starts null; every field is package-private and has no initializer.
     */
    EntImpl entity; // 实体
}
