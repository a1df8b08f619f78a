// Stand-in for one k-line bar of the SDK; prices are ints in thousandths as the tree's indicators expect.
package com.galrero.hqunit.data;

import java.io.Serializable;

public class PbKLineRecord implements Serializable {
    public long date;
    public int open;
    public int high;
    public int low;
    public int close;
    /** open interest (持仓量), in contracts */
    public long openInterest;
}
