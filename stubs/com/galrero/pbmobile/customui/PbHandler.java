// Stands in for the SDK's PbHandler: a Handler on the main looper that the trade stand-in posts replies to.
package com.galrero.pbmobile.customui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class PbHandler extends Handler {
    public PbHandler() { super(Looper.getMainLooper()); }

    /** A reply is handled only when it carries its data bundle. */
    public boolean preHandleMessage(Message msg) { return msg != null && msg.peekData() != null; }
}
