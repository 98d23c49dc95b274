/*
 * Subclass of JPush's JCommonService that adds nothing and inherits all behaviour.
 */
package com.draralix.www.driver.app.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}
