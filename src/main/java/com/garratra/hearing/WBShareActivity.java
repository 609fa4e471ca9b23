package com.garratra.hearing;

import com.umeng.socialize.media.u;

/**
 * Adds no members of its own; all behaviour comes from the superclass u.
 */
public class WBShareActivity extends u {
}
