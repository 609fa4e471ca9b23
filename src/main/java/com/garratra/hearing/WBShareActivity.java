package com.garratra.hearing;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * Adds no members of its own; all behaviour comes from the superclass WBShareCallBackActivity.
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
