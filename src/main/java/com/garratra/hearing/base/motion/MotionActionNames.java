/*
 * Turns a MotionEvent action code into a readable label, as for log output, covering five
 * single-pointer actions and falling back to a label that carries the raw number.
 */
package com.garratra.hearing.base.motion;

import android.view.MotionEvent;

/**
 * Motion事件信息
 * Action
 */
public class MotionActionNames {

    //获取事件的名字
    public static String getActionName(int action) {
        // Preset fallback, so an unmatched code such as 5 (ACTION_POINTER_DOWN) returns
        // "Unknow:id=5".
        String actionName = "Unknow:id=" + action;
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                actionName = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_DOWN:
                actionName = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_MOVE:
                actionName = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_OUTSIDE:
                actionName = "ACTION_OUTSIDE";
                break;
            case MotionEvent.ACTION_UP:
                actionName = "ACTION_UP";
                break;
        }
        return actionName;
    }
}
