// Stand-in for the SDK's option-underlying group entry: the underlying's code and display name.
package com.galrero.hqunit.data;

public class PbOptionBDGroupDetail {
    public BDItem m_item = new BDItem();

    public static class BDItem {
        public short market;
        public String code = "";
        public String optionBDName = "";
    }
}
