// Stand-in for the SDK's "has a market and a code" interface.
package com.galrero.uimanager.data;

public interface PbCodeInterface {
    short getMarket();

    String getCode();
}
