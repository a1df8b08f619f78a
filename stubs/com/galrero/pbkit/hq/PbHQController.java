// Stand-in for the SDK's quote controller interface; the instance is PbHQControllerImpl.
package com.galrero.pbkit.hq;

import com.galrero.pbkit.hq.internal.PbHQControllerImpl;

public interface PbHQController {
    static PbHQController getInstance() {
        return PbHQControllerImpl.getInstance();
    }

    void addHQListener(PbHQListener listener);

    void removeHQListener(PbHQListener listener);
}
