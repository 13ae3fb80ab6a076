package com.dravara.daxiong.data.network.model;

import com.dravara.common.bean.BaseBean;

/**
 * A banner of the home page (ApiService.requestBanner).
 */
public class BannerBean extends BaseBean {
}
