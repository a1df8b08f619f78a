// Stand-in for the SDK's first main screen, opened when startup ends: the PbBaseMainActivity layout (the status-bar
// and bottom-menu fields that the tree reads by reflection are declared in PbBaseMainActivity and PbBaseActivity).
package com.galrero.pbmobile.home;

public class PbFirstMainActivity extends PbBaseMainActivity {
}
