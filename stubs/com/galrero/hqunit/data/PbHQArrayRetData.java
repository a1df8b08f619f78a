// Stand-in for the SDK's reply holder of a k-line request: the bars as a list.
package com.galrero.hqunit.data;

import java.util.ArrayList;

public class PbHQArrayRetData {
    public ArrayList<PbKLineRecord> datas = new ArrayList<>();
}
