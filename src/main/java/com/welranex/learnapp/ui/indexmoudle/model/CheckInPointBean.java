/*
 * One check-in point of a material, stored both as hour, min and sec and as a single jdsj value,
 * plus an isShow flag for display.
 */
package com.welranex.learnapp.ui.indexmoudle.model;

import java.io.Serializable;

public class CheckInPointBean implements Serializable {
    public boolean isShow = false;
    public int hour;//打卡点时
    public int min;//打卡点分
    public int sec;//打卡点秒
    public int jdsj;//打卡点时间
}
