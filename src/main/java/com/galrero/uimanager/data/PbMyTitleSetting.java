/*
 * Public-field record for one title setting, with a readable toString and a field-by-field
 * comparison in isEqual.
 */
package com.galrero.uimanager.data;

public class PbMyTitleSetting {
	public String name = "";
	public String id = "";
    public String subID = "";
    public Boolean isFixed = false;//是否固定标题
    public Boolean isChecked = false;//是否选中
    public String sortType = "";//排序方式
    public String market = "";

    @Override
    public String toString() {
        return "PbMyTitleSetting [name=" + name + ", id=" + id + ", subID=" + subID + ", isFixed=" + isFixed
                + ", isChecked=" + isChecked + ", sortType=" + sortType + ", market=" + market + "]";
    }

	/**
	 * Compares name, id, subID, isFixed, isChecked and sortType; market is not compared. A null
	 * subID on either object is first replaced in place with "", so the call can change both
	 * objects. A null name, id or sortType on this object throws.
	 */
	public boolean isEqual(PbMyTitleSetting pbTitleSetting) {
		if (!name.equals(pbTitleSetting.name)) {
			return false;
		}
		if (!id.equals(pbTitleSetting.id)) {
			return false;
		}
        if (subID == null) {
            subID = "";
        }
        if (pbTitleSetting.subID == null) {
            pbTitleSetting.subID = "";
        }
        if (!subID.equals(pbTitleSetting.subID)) {
            return false;
        }
        if (isFixed != pbTitleSetting.isFixed) {
			return false;
		}
		if (isChecked != pbTitleSetting.isChecked) {
			return false;
		}
        if (!sortType.equals(pbTitleSetting.sortType)) {
            return false;
        }
        return true;
	}
}
