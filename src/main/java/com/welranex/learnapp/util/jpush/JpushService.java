/*
 * Empty subclass of JPush's JCommonService that adds no behaviour of its own.
 */
package com.welranex.learnapp.util.jpush;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}
